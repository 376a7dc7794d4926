/*
 * Binds the collection list screen's layout, which has an action bar, five text views and four
 * divider views, to typed fields in one pass. inflate turns the layout resource into a view tree
 * and then calls bind. bind can also be used alone on an existing tree. bind looks up each
 * required child in a fixed order and stops at the first one it cannot find, so an object is only
 * built when all ten views are present. The object keeps no state beyond these final references,
 * and getRoot gives back the ConstraintLayout they were found under.
 */
package com.sy.module_permission_center_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.lib_base.widget.MyActionBar;
import com.sy.module_permission_center_hmy.R;

public final class ModulePermissionActivityCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsePermissionInfo;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * The constructor is private, so bind is the only way to build an instance; every field
   * therefore refers to a view found under the same root.
   */
  private ModulePermissionActivityCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar myActionBar, @NonNull TextView tvDeviceInfo, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvUsePermissionInfo, @NonNull TextView tvUserInfo,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4) {
    this.rootView = rootView;
    this.myActionBar = myActionBar;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUsePermissionInfo = tvUsePermissionInfo;
    this.tvUserInfo = tvUserInfo;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivityCollectionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the inflated root gets no layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivityCollectionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time; the optional addView below does the attaching, so
    // attachToParent true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.module_permission_activity_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivityCollectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The lookups run in declaration order, and each one overwrites id before it searches.
    // Example: if both tvTip and viewLine4 are absent, the block breaks at tvTip and viewLine4 is
    // never checked, so the exception names only tvTip.
    missingId: {
      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsePermissionInfo;
      TextView tvUsePermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePermissionInfo == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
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

      id = R.id.viewLine4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups succeeded. The cast fails with
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ModulePermissionActivityCollectionListBinding((ConstraintLayout) rootView,
          myActionBar, tvDeviceInfo, tvTip, tvTitle, tvUsePermissionInfo, tvUserInfo, viewLine1,
          viewLine2, viewLine3, viewLine4);
    }
    // id still holds the value set just before the failed lookup, so the resource name resolved
    // here is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
