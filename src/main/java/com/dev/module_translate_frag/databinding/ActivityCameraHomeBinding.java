/*
 * Wraps the camera home screen layout so that its views are reached through typed final fields
 * instead of repeated lookups. A caller either inflates the layout with one of the two inflate
 * methods, which both end in bind, or passes a root it has already inflated straight to bind. bind
 * resolves all fourteen field views under the root before the private constructor runs. A built
 * instance therefore never holds a null view, and a layout lacking any of those ids fails at once
 * rather than on first use.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class ActivityCameraHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * returns it as the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomTake;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectPic;

  @NonNull
  public final ImageView ivTakePhone;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout llFanYiYu;

  /**
   * Typed as a CameraX PreviewView, so the layout entry under this id must be a PreviewView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewView surfaceView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvMu;

  @NonNull
  public final TextView tvYuan;

  /**
   * Private, so bind is the only way to build an instance; this is what lets every field be marked
   * non-null.
   */
  private ActivityCameraHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomTake, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView ivBack, @NonNull ImageView ivSelectPic, @NonNull ImageView ivTakePhone,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LinearLayout llFanYiYu, @NonNull PreviewView surfaceView, @NonNull TextView textView3,
      @NonNull TextView tvMu, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.clBottomTake = clBottomTake;
    this.constraintLayout2 = constraintLayout2;
    this.ivBack = ivBack;
    this.ivSelectPic = ivSelectPic;
    this.ivTakePhone = ivTakePhone;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llFanYiYu = llFanYiYu;
    this.surfaceView = surfaceView;
    this.textView3 = textView3;
    this.tvMu = tvMu;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater gives the root no LayoutParams; whatever view later
    // adopts it must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters. The
    // returned view is then the layout's own root rather than the parent, which is the tree bind
    // must search.
    View root = inflater.inflate(R.layout.activity_camera_home, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first one in the sequence. For example, a layout lacking both cl_bottom_take and tv_yuan
      // reports cl_bottom_take.
      id = R.id.cl_bottom_take;
      ConstraintLayout clBottomTake = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTake == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_pic;
      ImageView ivSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPic == null) {
        break missingId;
      }

      id = R.id.iv_take_phone;
      ImageView ivTakePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhone == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_fan_yi_yu;
      LinearLayout llFanYiYu = ViewBindings.findChildViewById(rootView, id);
      if (llFanYiYu == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      PreviewView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityCameraHomeBinding((ConstraintLayout) rootView, clBottomTake,
          constraintLayout2, ivBack, ivSelectPic, ivTakePhone, line1, line2, line3, line4,
          llFanYiYu, surfaceView, textView3, tvMu, tvYuan);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns that number into its package:type/entry form, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
