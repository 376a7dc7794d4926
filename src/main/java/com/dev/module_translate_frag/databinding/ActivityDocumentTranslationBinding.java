/*
 * Gives typed access to the document translation screen's views, including a SmartCameraView from
 * the smartcameralib library. Both inflate overloads inflate activity_document_translation and
 * pass the root to bind. bind looks up all six field views beneath the root and only then calls
 * the private constructor, so every field on a returned instance is set. A missing view stops
 * binding with a NullPointerException that carries the resource name of the absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

import me.pqpo.smartcameralib.SmartCameraView;

public final class ActivityDocumentTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's SmartCameraView; if the layout declares a different view class under
   * camera_view, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartCameraView cameraView;

  @NonNull
  public final ConstraintLayout clBottomTake;

  @NonNull
  public final ImageView ivTakePhone;

  @NonNull
  public final LinearLayout llFanYiYu;

  @NonNull
  public final TextView tvMu;

  @NonNull
  public final TextView tvYuan;

  private ActivityDocumentTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartCameraView cameraView, @NonNull ConstraintLayout clBottomTake,
      @NonNull ImageView ivTakePhone, @NonNull LinearLayout llFanYiYu, @NonNull TextView tvMu,
      @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clBottomTake = clBottomTake;
    this.ivTakePhone = ivTakePhone;
    this.llFanYiYu = llFanYiYu;
    this.tvMu = tvMu;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is neither attached nor given LayoutParams derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the addView below, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_document_translation, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentTranslationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // camera_view is checked first, so a layout missing it reports camera_view even if later ids
      // such as tv_mu are also absent.
      id = R.id.camera_view;
      SmartCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cl_bottom_take;
      ConstraintLayout clBottomTake = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTake == null) {
        break missingId;
      }

      id = R.id.iv_take_phone;
      ImageView ivTakePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhone == null) {
        break missingId;
      }

      id = R.id.ll_fan_yi_yu;
      LinearLayout llFanYiYu = ViewBindings.findChildViewById(rootView, id);
      if (llFanYiYu == null) {
        break missingId;
      }

      id = R.id.tv_mu;
      TextView tvMu = ViewBindings.findChildViewById(rootView, id);
      if (tvMu == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      // Casting the root requires the top element of activity_document_translation to be a
      // ConstraintLayout.
      return new ActivityDocumentTranslationBinding((ConstraintLayout) rootView, cameraView,
          clBottomTake, ivTakePhone, llFanYiYu, tvMu, tvYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
