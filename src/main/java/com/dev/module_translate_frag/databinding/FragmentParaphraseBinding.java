/*
 * Binds the fragment_paraphrase layout: a ConstraintLayout root containing an ImageView
 * ivTitleDesc and a RecyclerView rvTranslationParaphrase. Both inflate overloads inflate without
 * attaching, add the root to the parent only if asked, then pass it to bind. bind resolves the two
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class FragmentParaphraseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleDesc;

  @NonNull
  public final RecyclerView rvTranslationParaphrase;

  private FragmentParaphraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleDesc, @NonNull RecyclerView rvTranslationParaphrase) {
    this.rootView = rootView;
    this.ivTitleDesc = ivTitleDesc;
    this.rvTranslationParaphrase = rvTranslationParaphrase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParaphraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParaphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paraphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParaphraseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is image, then list. If iv_title_desc is missing, rv_translation_paraphrase
      // is never searched and the message names iv_title_desc.
      id = R.id.iv_title_desc;
      ImageView ivTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleDesc == null) {
        break missingId;
      }

      id = R.id.rv_translation_paraphrase;
      RecyclerView rvTranslationParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslationParaphrase == null) {
        break missingId;
      }

      return new FragmentParaphraseBinding((ConstraintLayout) rootView, ivTitleDesc,
          rvTranslationParaphrase);
    }
    // id still holds the value set just before the failed lookup, which is why the reported name
    // is accurate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
