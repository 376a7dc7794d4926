/*
 * Binds the settings screen's layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout, to typed fields. The screen holds a Group, an action bar, three recycler
 * lists, four text views and three dividers. inflate turns the layout resource into a tree and
 * passes it to bind. bind resolves each required view in a fixed order and builds the holder only
 * when all twelve are present; otherwise it throws and names the first missing one. getRoot hands
 * back the NestedScrollView, so callers receive that concrete type without casting.
 */
package com.sy.module_permission_center_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.lib_base.widget.MyActionBar;
import com.sy.module_permission_center_hmy.R;

public final class ModulePermissionActivitySettingBinding implements ViewBinding {
  /**
   * The root is typed as NestedScrollView, which matches the covariant return of getRoot and the
   * cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * An androidx Group is a helper that applies its own visibility to the views it references, so
   * toggling this one field shows or hides a whole set of user-info views together.
   */
  @NonNull
  public final Group groupUserInfo;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final RecyclerView rclAgreement;

  @NonNull
  public final RecyclerView rclPermissionManager;

  @NonNull
  public final RecyclerView rclUserInfo;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvCompanyEmail;

  @NonNull
  public final TextView tvPermissionManagerTitle;

  @NonNull
  public final TextView tvUserInfoTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  private ModulePermissionActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupUserInfo, @NonNull MyActionBar myActionBar,
      @NonNull RecyclerView rclAgreement, @NonNull RecyclerView rclPermissionManager,
      @NonNull RecyclerView rclUserInfo, @NonNull TextView tvAgreementTitle,
      @NonNull TextView tvCompanyEmail, @NonNull TextView tvPermissionManagerTitle,
      @NonNull TextView tvUserInfoTitle, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.groupUserInfo = groupUserInfo;
    this.myActionBar = myActionBar;
    this.rclAgreement = rclAgreement;
    this.rclPermissionManager = rclPermissionManager;
    this.rclUserInfo = rclUserInfo;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvCompanyEmail = tvCompanyEmail;
    this.tvPermissionManagerTitle = tvPermissionManagerTitle;
    this.tvUserInfoTitle = tvUserInfoTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivitySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the returned NestedScrollView is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivitySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always receives the
    // inflated root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.module_permission_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // groupUserInfo is checked first and viewLine3 last. If several views are absent, the break at
    // the earliest one fixes id to that view, so the exception names only that view.
    missingId: {
      id = R.id.groupUserInfo;
      Group groupUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfo == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rclAgreement;
      RecyclerView rclAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rclAgreement == null) {
        break missingId;
      }

      id = R.id.rclPermissionManager;
      RecyclerView rclPermissionManager = ViewBindings.findChildViewById(rootView, id);
      if (rclPermissionManager == null) {
        break missingId;
      }

      id = R.id.rclUserInfo;
      RecyclerView rclUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rclUserInfo == null) {
        break missingId;
      }

      id = R.id.tvAgreementTitle;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tvCompanyEmail;
      TextView tvCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmail == null) {
        break missingId;
      }

      id = R.id.tvPermissionManagerTitle;
      TextView tvPermissionManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionManagerTitle == null) {
        break missingId;
      }

      id = R.id.tvUserInfoTitle;
      TextView tvUserInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoTitle == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. A tree whose root is any other
      // view type throws ClassCastException here, even when all twelve children were found.
      return new ModulePermissionActivitySettingBinding((NestedScrollView) rootView, groupUserInfo,
          myActionBar, rclAgreement, rclPermissionManager, rclUserInfo, tvAgreementTitle,
          tvCompanyEmail, tvPermissionManagerTitle, tvUserInfoTitle, viewLine1, viewLine2,
          viewLine3);
    }
    // id holds the value assigned just before the failed lookup. Example: if only tvCompanyEmail
    // is missing, the first six checks pass, id becomes the tvCompanyEmail id, and the message
    // ends in "id/tvCompanyEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
