/*
 * Binds the four views of one row of the translation history list (item_translate_history) to
 * typed fields. inflate creates the row detached, attaches it itself only on request and passes
 * the row's root to bind. bind finds each child by id in order and throws at the first missing
 * one, naming it. A LinearLayout is the expected root.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class ItemTranslateHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvWord;

  /**
   * Private: instances come only from bind, once all four views are present.
   */
  private ItemTranslateHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSave,
      @NonNull TextView tvCopy,
      @NonNull TextView tvTranslate,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivSave = ivSave;
    this.tvCopy = tvCopy;
    this.tvTranslate = tvTranslate;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the row itself, not the parent; adding it
    // afterwards keeps the attach option working.
    View root = inflater.inflate(R.layout.item_translate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateHistoryBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id whose lookup failed; with tv_copy absent, iv_save
    // passes and the error names tv_copy.
    missingId: {
      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root cast fails if the layout's root is not a LinearLayout.
      return new ItemTranslateHistoryBinding((LinearLayout) rootView, ivSave, tvCopy, tvTranslate, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
