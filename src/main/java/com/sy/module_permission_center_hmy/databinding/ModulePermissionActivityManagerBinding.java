/*
 * Gives typed access to the views of the permission manager screen: its action bar, one recycler
 * list, three text views and a divider. inflate inflates the layout resource and hands the tree to
 * bind. bind fetches each child by id in a fixed order and builds the holder only if all of them
 * exist. Otherwise it throws with the resource name of the first absent view. Apart from these
 * final view references the object holds nothing, and getRoot returns the ConstraintLayout they
 * hang from.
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

import com.torvato.lib_base.widget.MyActionBar;
import com.sy.module_permission_center_hmy.R;

public final class ModulePermissionActivityManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final RecyclerView rclPrivacyManager;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewLine1;

  private ModulePermissionActivityManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar myActionBar, @NonNull RecyclerView rclPrivacyManager,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvGoSetting, @NonNull TextView tvTip,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.myActionBar = myActionBar;
    this.rclPrivacyManager = rclPrivacyManager;
    this.tvEmptyTip = tvEmptyTip;
    this.tvGoSetting = tvGoSetting;
    this.tvTip = tvTip;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivityManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root that takes no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivityManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that match it; attaching is done
    // separately so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.module_permission_activity_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivityManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each failed check jumps past the constructor call to the throw below, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rclPrivacyManager;
      RecyclerView rclPrivacyManager = ViewBindings.findChildViewById(rootView, id);
      if (rclPrivacyManager == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tvGoSetting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, because the cast here throws
      // ClassCastException for any other view type.
      return new ModulePermissionActivityManagerBinding((ConstraintLayout) rootView, myActionBar,
          rclPrivacyManager, tvEmptyTip, tvGoSetting, tvTip, viewLine1);
    }
    // The name comes from the root's Resources, so it is the full "package:id/entry" string. For
    // example, a missing empty-state text is reported by its tvEmptyTip entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
