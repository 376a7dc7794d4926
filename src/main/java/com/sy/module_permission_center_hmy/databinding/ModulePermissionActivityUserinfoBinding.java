/*
 * Inflates or wraps the user-info screen layout and holds typed references to its list and its
 * save text. Both inflate overloads end in bind, which looks up each required child by id in turn.
 * The constructor runs only after every child is found, and the root must be a ConstraintLayout.
 */
package com.sy.module_permission_center_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_permission_center_hmy.R;

public final class ModulePermissionActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rclUserInfo;

  @NonNull
  public final TextView tvSaveInfo;

  private ModulePermissionActivityUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rclUserInfo,
      @NonNull TextView tvSaveInfo) {
    this.rootView = rootView;
    this.rclUserInfo = rclUserInfo;
    this.tvSaveInfo = tvSaveInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is then
    // done explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_permission_activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break leaves id on the first missing view.
    // For example, a layout without tvSaveInfo reports that name.
    missingId: {
      id = R.id.rclUserInfo;
      RecyclerView rclUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rclUserInfo == null) {
        break missingId;
      }

      id = R.id.tvSaveInfo;
      TextView tvSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveInfo == null) {
        break missingId;
      }

      return new ModulePermissionActivityUserinfoBinding((ConstraintLayout) rootView, rclUserInfo, tvSaveInfo);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
