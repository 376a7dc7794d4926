/*
 * Binds the floatbar layout, whose ConstraintLayout root has no child views referenced, so the
 * binding carries only the root.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.module_translate_frag.R;

public final class FloatbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FloatbarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.floatbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatbarBinding bind(@NonNull View rootView) {
    // @NonNull alone does not stop null at runtime, and the cast below would pass null through. A
    // null root is therefore rejected here with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloatbarBinding((ConstraintLayout) rootView);
  }
}
