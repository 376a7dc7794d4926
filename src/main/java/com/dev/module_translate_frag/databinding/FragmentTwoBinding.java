/*
 * Binds the views of the fragment_two layout to typed fields. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent, so an
 * instance exists only once all six views are found. The binding keeps no state beyond these
 * references.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dev.module_translate_frag.R;

public final class FragmentTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibCopy;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvDst;

  @NonNull
  public final TextView tvSrc;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibCopy,
      @NonNull ImageView ivFinish,
      @NonNull ImageView ivVoice,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvDst,
      @NonNull TextView tvSrc) {
    this.rootView = rootView;
    this.ibCopy = ibCopy;
    this.ivFinish = ivFinish;
    this.ivVoice = ivVoice;
    this.lottieAnimationView = lottieAnimationView;
    this.tvDst = tvDst;
    this.tvSrc = tvSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached to anything, and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching and then adds the view itself, so bind always
    // gets the layout's own root rather than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block so that after a break it still names the view that
    // was not found; for example, if iv_voice is absent, the first two lookups succeed and the
    // message names iv_voice.
    missingId: {
      id = R.id.ib_copy;
      ImageButton ibCopy = ViewBindings.findChildViewById(rootView, id);
      if (ibCopy == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_dst;
      TextView tvDst = ViewBindings.findChildViewById(rootView, id);
      if (tvDst == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, as the rootView field's type
      // requires.
      return new FragmentTwoBinding((ConstraintLayout) rootView, ibCopy, ivFinish, ivVoice, lottieAnimationView, tvDst, tvSrc);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
