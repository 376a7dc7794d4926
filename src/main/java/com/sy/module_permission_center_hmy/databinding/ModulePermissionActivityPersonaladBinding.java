/*
 * Maps the personalised ad screen's layout onto typed fields: an action bar, a SwitchCompat
 * toggle, three text views and a divider. inflate inflates the layout resource and passes the tree
 * to bind. bind can also wrap a tree inflated elsewhere. bind finds each required child in order
 * and throws on the first one that is absent, so a returned object always has all six views.
 * getRoot returns the ConstraintLayout that contains them.
 */
package com.sy.module_permission_center_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.lib_base.widget.MyActionBar;
import com.sy.module_permission_center_hmy.R;

public final class ModulePermissionActivityPersonaladBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final SwitchCompat stRecommend;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final View viewLine1;

  private ModulePermissionActivityPersonaladBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar myActionBar, @NonNull SwitchCompat stRecommend,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvDescribe,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.myActionBar = myActionBar;
    this.stRecommend = stRecommend;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvDescribe = tvDescribe;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePermissionActivityPersonaladBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePermissionActivityPersonaladBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; addView below attaches it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_permission_activity_personalad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePermissionActivityPersonaladBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A lookup that returns null breaks out of the labelled block, skipping every later lookup and
    // the constructor, with id naming the view that was not found.
    missingId: {
      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.stRecommend;
      // The lookup's result type is taken from the variable, so a view with this id that is not a
      // SwitchCompat throws ClassCastException on assignment instead of failing the null check.
      SwitchCompat stRecommend = ViewBindings.findChildViewById(rootView, id);
      if (stRecommend == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new ModulePermissionActivityPersonaladBinding((ConstraintLayout) rootView, myActionBar,
          stRecommend, textView, textView2, tvDescribe, viewLine1);
    }
    // The resource name gives the exception a readable "package:id/entry" label, such as one
    // ending in textView2, instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
