/*
 * Binds the dialog_select_word layout, a LinearLayout root holding an ImageView, a RecyclerView
 * and a plain View named viewDialogDissmiss. It has the same shape as DialogSelectLaunchBinding
 * but without ivDialogQie or the from and to TextViews. bind checks the three children in order
 * and builds a binding only when all are present.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class DialogSelectWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogSelectLanguageDown;

  @NonNull
  public final RecyclerView rvDialogSelectLanguage;

  @NonNull
  public final View viewDialogDissmiss;

  private DialogSelectWordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogSelectLanguageDown,
      @NonNull RecyclerView rvDialogSelectLanguage, @NonNull View viewDialogDissmiss) {
    this.rootView = rootView;
    this.ivDialogSelectLanguageDown = ivDialogSelectLanguageDown;
    this.rvDialogSelectLanguage = rvDialogSelectLanguage;
    this.viewDialogDissmiss = viewDialogDissmiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_word, parent, false);
    if (attachToParent) {
      // addView receives the already-inflated root, and it requires parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each findChildViewById, so the failure path can report which view was
      // missing. The order here is image, then list, then view.
      id = R.id.iv_dialog_select_language_down;
      ImageView ivDialogSelectLanguageDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogSelectLanguageDown == null) {
        break missingId;
      }

      id = R.id.rv_dialog_select_language;
      RecyclerView rvDialogSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogSelectLanguage == null) {
        break missingId;
      }

      id = R.id.view_dialog_dissmiss;
      // Any View subclass with this id passes, because the field is typed as View.
      View viewDialogDissmiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogDissmiss == null) {
        break missingId;
      }

      return new DialogSelectWordBinding((LinearLayout) rootView, ivDialogSelectLanguageDown,
          rvDialogSelectLanguage, viewDialogDissmiss);
    }
    // Turns the int id into its resource name, so the NullPointerException message identifies
    // which layout entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
