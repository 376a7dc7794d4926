/*
 * Holds typed references to the views of the collection info list screen: its action bar, its
 * recycler list and a divider view. Callers either call inflate, which inflates the layout
 * resource and passes the new tree to bind, or call bind on a view they already have. In both
 * cases bind resolves every child once, so the public fields are set for the life of the object.
 * getRoot returns the ConstraintLayout at the top of the tree, which is what a caller attaches or
 * sets as content.
 */
package com.sy.module_permission_center_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.lib_base.widget.MyActionBar;
import com.sy.module_permission_center_hmy.R;

public final class ModulePermissionActivityCollectionInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final RecyclerView rclInfoList;

  @NonNull
  public final View viewLine1;

  private ModulePermissionActivityCollectionInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar myActionBar, @NonNull RecyclerView rclInfoList,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.myActionBar = myActionBar;
    this.rclInfoList = rclInfoList;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivityCollectionInfoListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivityCollectionInfoListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it
    // without adding the view; the view is added below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.module_permission_activity_collection_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivityCollectionInfoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so if several
    // views are missing only the first in this order is reported.
    missingId: {
      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rclInfoList;
      RecyclerView rclInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rclInfoList == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ModulePermissionActivityCollectionInfoListBinding((ConstraintLayout) rootView,
          myActionBar, rclInfoList, viewLine1);
    }
    // getResourceName gives the "package:type/entry" form, ending in "id/rclInfoList" for the
    // list, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
