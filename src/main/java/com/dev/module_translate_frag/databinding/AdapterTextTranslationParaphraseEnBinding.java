/*
 * Binds the adapter_text_translation_paraphrase_en layout, a ConstraintLayout root holding three
 * TextViews for content, description and word. bind resolves them in that order and stops at the
 * first one it cannot find, so any binding it returns has all three non-null. Both inflate
 * overloads route through bind.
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

public final class AdapterTextTranslationParaphraseEnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdapterParaphraseContent;

  @NonNull
  public final TextView tvAdapterParaphraseDesc;

  @NonNull
  public final TextView tvAdapterParaphraseWord;

  private AdapterTextTranslationParaphraseEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdapterParaphraseContent, @NonNull TextView tvAdapterParaphraseDesc,
      @NonNull TextView tvAdapterParaphraseWord) {
    this.rootView = rootView;
    this.tvAdapterParaphraseContent = tvAdapterParaphraseContent;
    this.tvAdapterParaphraseDesc = tvAdapterParaphraseDesc;
    this.tvAdapterParaphraseWord = tvAdapterParaphraseWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTextTranslationParaphraseEnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not
    // applied. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextTranslationParaphraseEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_text_translation_paraphrase_en, parent, false);
    if (attachToParent) {
      // Attaching here, rather than through the inflater, keeps the return value the row root
      // instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextTranslationParaphraseEnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id first. If only the word view is missing, id holds
      // tv_adapter_paraphrase_word when the block breaks, and that is the name reported.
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

      id = R.id.tv_adapter_paraphrase_word;
      TextView tvAdapterParaphraseWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterParaphraseWord == null) {
        break missingId;
      }

      return new AdapterTextTranslationParaphraseEnBinding((ConstraintLayout) rootView,
          tvAdapterParaphraseContent, tvAdapterParaphraseDesc, tvAdapterParaphraseWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the missing resource name and thrown as a NullPointerException,
    // the same exception type used by the explicit null checks in the single-view bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
