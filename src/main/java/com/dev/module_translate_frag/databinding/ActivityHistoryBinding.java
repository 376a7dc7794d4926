/*
 * Binds the history screen's layout, whose LinearLayout root holds a FrameLayout and a MyActionBar
 * from lib_base. inflate produces the root, and bind resolves both children before building the
 * instance. If a child is not found, bind fails with a NullPointerException naming the first id it
 * could not find.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;
import com.torvato.lib_base.widget.MyActionBar;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MyActionBar myActionBar;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull MyActionBar myActionBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.myActionBar = myActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout's own LinearLayout root,
    // which bind then searches and casts.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate always passes false,
    // so that path never touches a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // fl_container is looked up before myActionBar, so if both are missing the message names
      // fl_container.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the ConstraintLayout roots of the other bindings,
      // or this cast throws ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, flContainer, myActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
