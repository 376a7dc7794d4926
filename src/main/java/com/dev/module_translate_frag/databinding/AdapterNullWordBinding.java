/*
 * Wraps the lone TextView that makes up the whole adapter_null_word layout, so the binding needs
 * no child lookups; both inflate overloads end in bind.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module_translate_frag.R;

public final class AdapterNullWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AdapterNullWordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNullWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes, so the caller
    // must supply layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNullWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_null_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNullWordBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and the cast below would let null
    // through. A null root is therefore rejected here with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterNullWordBinding((TextView) rootView);
  }
}
