/*
 * Binds the dialog_select_launch layout: a LinearLayout root with two ImageViews, a RecyclerView,
 * from and to TextViews, and a plain View named viewDialogDissmiss. inflate produces the tree, and
 * bind resolves the six children in declaration order, giving up at the first one that is absent.
 * A returned binding therefore holds every child, so callers can use the public fields without
 * null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class DialogSelectLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogQie;

  @NonNull
  public final ImageView ivDialogSelectLanguageDown;

  @NonNull
  public final RecyclerView rvDialogSelectLanguage;

  @NonNull
  public final TextView tvDialogFrom;

  @NonNull
  public final TextView tvDialogTo;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDialogDissmiss;

  private DialogSelectLaunchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogQie, @NonNull ImageView ivDialogSelectLanguageDown,
      @NonNull RecyclerView rvDialogSelectLanguage, @NonNull TextView tvDialogFrom,
      @NonNull TextView tvDialogTo, @NonNull View viewDialogDissmiss) {
    this.rootView = rootView;
    this.ivDialogQie = ivDialogQie;
    this.ivDialogSelectLanguageDown = ivDialogSelectLanguageDown;
    this.rvDialogSelectLanguage = rvDialogSelectLanguage;
    this.tvDialogFrom = tvDialogFrom;
    this.tvDialogTo = tvDialogTo;
    this.viewDialogDissmiss = viewDialogDissmiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups follow in a fixed order, each assigning id first. If both tv_dialog_from and
      // tv_dialog_to are missing, the error names tv_dialog_from because it is checked first.
      id = R.id.iv_dialog_qie;
      ImageView ivDialogQie = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogQie == null) {
        break missingId;
      }

      id = R.id.iv_dialog_select_language_down;
      ImageView ivDialogSelectLanguageDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogSelectLanguageDown == null) {
        break missingId;
      }

      id = R.id.rv_dialog_select_language;
      // findChildViewById returns the found view as the declared type. A view with this id that is
      // not a RecyclerView therefore throws ClassCastException here, not the missing-view error.
      RecyclerView rvDialogSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogSelectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_from;
      TextView tvDialogFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFrom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_to;
      TextView tvDialogTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTo == null) {
        break missingId;
      }

      id = R.id.view_dialog_dissmiss;
      View viewDialogDissmiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogDissmiss == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new DialogSelectLaunchBinding((LinearLayout) rootView, ivDialogQie,
          ivDialogSelectLanguageDown, rvDialogSelectLanguage, tvDialogFrom, tvDialogTo,
          viewDialogDissmiss);
    }
    // This line is reached only by a break, so id is the last id assigned, which belongs to the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
