/*
 * Generated view binding for an item layout whose root is a LinearLayout holding an ImageView and
 * a TextView. inflate delegates to bind, which looks up both children by ID and throws if either
 * is missing.
 */
package com.torvato.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.module_user.R;

public final class ItemModuleUserVipIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipIconTitle;

  private ItemModuleUserVipIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipIcon, @NonNull TextView vipIconTitle) {
    this.rootView = rootView;
    this.vipIcon = vipIcon;
    this.vipIconTitle = vipIconTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleUserVipIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleUserVipIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind always gets the
    // layout root itself, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_module_user_vip_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleUserVipIconLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, id tracks the lookup in progress, so a break leaves it naming the
    // first missing view for the error message below.
    missingId: {
      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipIconTitle;
      TextView vipIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipIconTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ItemModuleUserVipIconLayoutBinding((LinearLayout) rootView, vipIcon, vipIconTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
