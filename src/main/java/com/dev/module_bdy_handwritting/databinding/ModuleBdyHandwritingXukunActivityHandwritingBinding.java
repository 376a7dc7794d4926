/*
 * Binds the handwriting screen's layout to typed fields. inflate builds the view tree from the
 * layout resource, attaches it to a parent if asked, and passes the root to bind. bind looks up
 * five required child views by id and wraps them, with the root, in one object whose fields never
 * change. The first absent id stops the lookup and raises a NullPointerException that names that
 * resource. The root must be a ConstraintLayout, because bind casts it.
 */
package com.dev.module_bdy_handwritting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_bdy_handwritting.R;

public final class ModuleBdyHandwritingXukunActivityHandwritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final EditText etWord1;

  @NonNull
  public final EditText etWord2;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout top;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ModuleBdyHandwritingXukunActivityHandwritingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPhoto, @NonNull EditText etWord1, @NonNull EditText etWord2,
      @NonNull ImageView imageBack, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.etWord1 = etWord1;
    this.etWord2 = etWord2;
    this.imageBack = imageBack;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBdyHandwritingXukunActivityHandwritingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBdyHandwritingXukunActivityHandwritingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets one path serve both attach modes. Here
    // parent only supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.module_bdy_handwriting_xukun_activity_handwriting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBdyHandwritingXukunActivityHandwritingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id holding the
    // id of the first missing view for the error message below.
    missingId: {
      id = R.id.btnPhoto;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.et_word1;
      EditText etWord1 = ViewBindings.findChildViewById(rootView, id);
      if (etWord1 == null) {
        break missingId;
      }

      id = R.id.et_word2;
      EditText etWord2 = ViewBindings.findChildViewById(rootView, id);
      if (etWord2 == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ModuleBdyHandwritingXukunActivityHandwritingBinding((ConstraintLayout) rootView,
          btnPhoto, etWord1, etWord2, imageBack, top);
    }
    // Turns the numeric id into its full resource name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
