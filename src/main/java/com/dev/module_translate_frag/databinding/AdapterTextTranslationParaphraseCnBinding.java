/*
 * Binds the adapter_text_translation_paraphrase_cn layout: a ConstraintLayout root with two
 * TextViews, one for content and one for the description. inflate creates the tree, and bind
 * resolves both children in order. A binding is returned only when both children exist.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class AdapterTextTranslationParaphraseCnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdapterParaphraseContent;

  @NonNull
  public final TextView tvAdapterParaphraseDesc;

  private AdapterTextTranslationParaphraseCnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdapterParaphraseContent, @NonNull TextView tvAdapterParaphraseDesc) {
    this.rootView = rootView;
    this.tvAdapterParaphraseContent = tvAdapterParaphraseContent;
    this.tvAdapterParaphraseDesc = tvAdapterParaphraseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTextTranslationParaphraseCnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextTranslationParaphraseCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater compute layout params from the
    // parent without adding the view to it.
    View root = inflater.inflate(R.layout.adapter_text_translation_paraphrase_cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextTranslationParaphraseCnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Content is looked up before description, so if both are absent the error names
      // tv_adapter_paraphrase_content.
      id = R.id.tv_adapter_paraphrase_content;
      TextView tvAdapterParaphraseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterParaphraseContent == null) {
        break missingId;
      }

      id = R.id.tv_adapter_paraphrase_desc;
      TextView tvAdapterParaphraseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterParaphraseDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterTextTranslationParaphraseCnBinding((ConstraintLayout) rootView,
          tvAdapterParaphraseContent, tvAdapterParaphraseDesc);
    }
    // getResourceName turns the int id into a readable package:type/entry name, so the message
    // shows which view id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
