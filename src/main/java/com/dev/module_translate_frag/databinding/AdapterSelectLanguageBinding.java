/*
 * Binds the adapter_select_language layout: a LinearLayout root holding one TextView found by id.
 * inflate builds the view tree and passes it to bind, which looks up the child and fails at once
 * if it is absent. As a result, any binding returned has both fields set.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class AdapterSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterSelectLanguage;

  private AdapterSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdapterSelectLanguage) {
    this.rootView = rootView;
    this.tvAdapterSelectLanguage = tvAdapterSelectLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be computed. Attaching is done by hand
    // below, so the value returned is always the inflated row rather than the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was missing.
    // Reaching the return means every view was found.
    missingId: {
      id = R.id.tv_adapter_select_language;
      TextView tvAdapterSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterSelectLanguage == null) {
        break missingId;
      }

      return new AdapterSelectLanguageBinding((LinearLayout) rootView, tvAdapterSelectLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
