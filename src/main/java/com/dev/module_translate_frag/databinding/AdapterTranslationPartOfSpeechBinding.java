/*
 * Binds the adapter_translation_part_of_speech layout: a LinearLayout root with two TextViews,
 * tvAdapterSpeechCn and tvAdapterSpeechEn. inflate builds the tree, and bind resolves both
 * children by id in that order. bind throws if either child is missing.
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

public final class AdapterTranslationPartOfSpeechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterSpeechCn;

  @NonNull
  public final TextView tvAdapterSpeechEn;

  private AdapterTranslationPartOfSpeechBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdapterSpeechCn, @NonNull TextView tvAdapterSpeechEn) {
    this.rootView = rootView;
    this.tvAdapterSpeechCn = tvAdapterSpeechCn;
    this.tvAdapterSpeechEn = tvAdapterSpeechEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTranslationPartOfSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTranslationPartOfSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that suit that
    // parent; the manual addView then attaches only when asked. Passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_translation_part_of_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTranslationPartOfSpeechBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block gives a single exit for a missing view: break skips the return and falls
      // through to the error, with id naming the failed lookup. For example, if
      // tv_adapter_speech_cn is found but tv_adapter_speech_en is not, id was reassigned before
      // the second lookup, so the message names tv_adapter_speech_en.
      id = R.id.tv_adapter_speech_cn;
      TextView tvAdapterSpeechCn = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterSpeechCn == null) {
        break missingId;
      }

      id = R.id.tv_adapter_speech_en;
      TextView tvAdapterSpeechEn = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterSpeechEn == null) {
        break missingId;
      }

      return new AdapterTranslationPartOfSpeechBinding((LinearLayout) rootView, tvAdapterSpeechCn,
          tvAdapterSpeechEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
