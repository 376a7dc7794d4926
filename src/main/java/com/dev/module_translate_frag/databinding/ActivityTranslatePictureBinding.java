/*
 * Binds the picture translation screen, whose ConstraintLayout root holds an ImageButton, a
 * ProgressBar, a RelativeLayout and a RecyclerView. inflate inflates activity_translate_picture
 * and passes the root to bind. bind finds all four views before the private constructor runs, so a
 * returned binding always has every field set. If any id is absent, bind throws a
 * NullPointerException naming the first missing one in lookup order.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class ActivityTranslatePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The binding sets no adapter or layout manager, so the list shows nothing until a caller
   * provides both.
   */
  @NonNull
  public final RecyclerView rvTrans;

  private ActivityTranslatePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton back, @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView rvTrans) {
    this.rootView = rootView;
    this.back = back;
    this.pbLoad = pbLoad;
    this.relativeLayout = relativeLayout;
    this.rvTrans = rvTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than the parent; the
    // parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_translate_picture, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslatePictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // back is looked up first, then pb_load, relativeLayout and rv_trans. A layout missing both
      // pb_load and rv_trans therefore reports pb_load.
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rv_trans;
      RecyclerView rvTrans = ViewBindings.findChildViewById(rootView, id);
      if (rvTrans == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityTranslatePictureBinding((ConstraintLayout) rootView, back, pbLoad,
          relativeLayout, rvTrans);
    }
    // id still holds the failed lookup here, because each break leaves it set to the view just
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
