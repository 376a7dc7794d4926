/*
 * Wraps the third-party manifest screen's layout, holding an action bar, a recycler list, a title
 * text, a description text and a divider. inflate inflates the layout resource and passes it to
 * bind. bind also accepts a tree the caller already has. bind looks up each child by id, stops at
 * the first one absent and throws with its resource name, so a returned object has all five views
 * set. getRoot returns the ConstraintLayout under which they were found.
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

public final class ModulePermissionActivityThirdManifestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final RecyclerView rvThirdManifest;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  /**
   * The constructor is private and only called by bind after every lookup succeeded, which is what
   * keeps the non-null fields non-null.
   */
  private ModulePermissionActivityThirdManifestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar myActionBar, @NonNull RecyclerView rvThirdManifest,
      @NonNull TextView tvDescribe, @NonNull TextView tvTitle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.myActionBar = myActionBar;
    this.rvThirdManifest = rvThirdManifest;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivityThirdManifestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivityThirdManifestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.module_permission_activity_third_manifest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivityThirdManifestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Lookups run in field order, and the first null one breaks out with id left on that view, so
    // later views are not checked.
    missingId: {
      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rvThirdManifest;
      RecyclerView rvThirdManifest = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdManifest == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ModulePermissionActivityThirdManifestBinding((ConstraintLayout) rootView,
          myActionBar, rvThirdManifest, tvDescribe, tvTitle, viewLine1);
    }
    // The message uses the full "package:id/entry" resource name, for example one ending in
    // rvThirdManifest, so a mismatched layout is easy to trace to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
