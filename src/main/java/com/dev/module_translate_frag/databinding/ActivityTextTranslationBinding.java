/*
 * Binds the text translation screen: an EditText for input, several ImageView controls, TextViews,
 * two LinearLayouts and a ViewPager2, all under a ConstraintLayout root. Callers get an instance
 * from inflate, which inflates activity_text_translation and hands the root to bind, or by calling
 * bind on a root they already hold. bind looks up the sixteen field views in a fixed order and
 * builds the binding only when all of them are found. The first absent id aborts with a
 * NullPointerException carrying that id's resource name. The fields are public and final, so after
 * binding callers read them directly.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dev.module_translate_frag.R;

public final class ActivityTextTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one field typed as EditText, so it is the binding's only editable input view.
   */
  @NonNull
  public final EditText etTranslationOriginal;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivTextTranslationQie;

  @NonNull
  public final ImageView ivTranslationCopy;

  @NonNull
  public final ImageView ivTranslationMuPlay;

  @NonNull
  public final ImageView ivTranslationYuanPlay;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llTextTranslationTop;

  @NonNull
  public final TextView tvTextTranslation;

  @NonNull
  public final TextView tvTextTranslationFrom;

  @NonNull
  public final TextView tvTextTranslationTo;

  /**
   * Typed as ImageView even though its name starts with tv; code using this field gets ImageView
   * methods, not TextView ones.
   */
  @NonNull
  public final ImageView tvTranslationEmpty;

  @NonNull
  public final TextView tvTranslationTranslation;

  @NonNull
  public final TextView tvWarning;

  /**
   * The binding only holds this reference and sets no adapter, so the pager shows nothing until a
   * caller gives it one.
   */
  @NonNull
  public final ViewPager2 vpTranslation;

  /**
   * Private, with every view passed in, so instances come only from bind and no field can be left
   * null.
   */
  private ActivityTextTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTranslationOriginal, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFinish, @NonNull ImageView ivTextTranslationQie,
      @NonNull ImageView ivTranslationCopy, @NonNull ImageView ivTranslationMuPlay,
      @NonNull ImageView ivTranslationYuanPlay, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llTextTranslationTop, @NonNull TextView tvTextTranslation,
      @NonNull TextView tvTextTranslationFrom, @NonNull TextView tvTextTranslationTo,
      @NonNull ImageView tvTranslationEmpty, @NonNull TextView tvTranslationTranslation,
      @NonNull TextView tvWarning, @NonNull ViewPager2 vpTranslation) {
    this.rootView = rootView;
    this.etTranslationOriginal = etTranslationOriginal;
    this.ivDelete = ivDelete;
    this.ivFinish = ivFinish;
    this.ivTextTranslationQie = ivTextTranslationQie;
    this.ivTranslationCopy = ivTranslationCopy;
    this.ivTranslationMuPlay = ivTranslationMuPlay;
    this.ivTranslationYuanPlay = ivTranslationYuanPlay;
    this.ll1 = ll1;
    this.llTextTranslationTop = llTextTranslationTop;
    this.tvTextTranslation = tvTextTranslation;
    this.tvTextTranslationFrom = tvTextTranslationFrom;
    this.tvTextTranslationTo = tvTextTranslationTo;
    this.tvTranslationEmpty = tvTranslationEmpty;
    this.tvTranslationTranslation = tvTranslationTranslation;
    this.tvWarning = tvWarning;
    this.vpTranslation = vpTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root is neither attached nor
    // given LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout's own root. Passing true would
    // make the inflater return the parent, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.activity_text_translation, parent, false);
    // A true attachToParent with a null parent would call addView on null, so callers asking for
    // attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextTranslationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports. For example, with both
      // iv_finish and tv_warning absent, the message names iv_finish, because it is searched
      // first.
      id = R.id.et_translation_original;
      EditText etTranslationOriginal = ViewBindings.findChildViewById(rootView, id);
      if (etTranslationOriginal == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_text_translation_qie;
      ImageView ivTextTranslationQie = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTranslationQie == null) {
        break missingId;
      }

      id = R.id.iv_translation_copy;
      ImageView ivTranslationCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationCopy == null) {
        break missingId;
      }

      id = R.id.iv_translation_mu_play;
      ImageView ivTranslationMuPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationMuPlay == null) {
        break missingId;
      }

      id = R.id.iv_translation_yuan_play;
      ImageView ivTranslationYuanPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationYuanPlay == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_text_translation_top;
      LinearLayout llTextTranslationTop = ViewBindings.findChildViewById(rootView, id);
      if (llTextTranslationTop == null) {
        break missingId;
      }

      id = R.id.tv_text_translation;
      TextView tvTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTranslation == null) {
        break missingId;
      }

      id = R.id.tv_text_translation_from;
      TextView tvTextTranslationFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTranslationFrom == null) {
        break missingId;
      }

      id = R.id.tv_text_translation_to;
      TextView tvTextTranslationTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTranslationTo == null) {
        break missingId;
      }

      // This lookup is assigned to an ImageView, so the layout entry for tv_translation_empty must
      // be an ImageView or a subclass, or a ClassCastException is thrown here.
      id = R.id.tv_translation_empty;
      ImageView tvTranslationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationEmpty == null) {
        break missingId;
      }

      id = R.id.tv_translation_translation;
      TextView tvTranslationTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationTranslation == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.vp_translation;
      ViewPager2 vpTranslation = ViewBindings.findChildViewById(rootView, id);
      if (vpTranslation == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of activity_text_translation; any other
      // root type throws ClassCastException.
      return new ActivityTextTranslationBinding((ConstraintLayout) rootView, etTranslationOriginal,
          ivDelete, ivFinish, ivTextTranslationQie, ivTranslationCopy, ivTranslationMuPlay,
          ivTranslationYuanPlay, ll1, llTextTranslationTop, tvTextTranslation,
          tvTextTranslationFrom, tvTextTranslationTo, tvTranslationEmpty, tvTranslationTranslation,
          tvWarning, vpTranslation);
    }
    // Reached only after a break, which leaves id set to the lookup that failed; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
