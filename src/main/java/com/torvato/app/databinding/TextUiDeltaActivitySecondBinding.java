/*
 * Wraps a LinearLayout root with one required TextView so callers reach both through fields. Both
 * inflate methods create the views from the layout resource and pass the root to bind. bind finds
 * the text view by id and returns a new binding; if the view is missing, it throws an error that
 * names the id.
 */
package com.torvato.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.app.R;

public final class TextUiDeltaActivitySecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once from bind's successful lookup and never changed afterwards.
   */
  @NonNull
  public final TextView tvText;

  private TextUiDeltaActivitySecondBinding(
      @NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextUiDeltaActivitySecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextUiDeltaActivitySecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comjgwkmtoqygaetcom_jgwkmto_qygaet_ui_izkwtd3_activity_lujicb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextUiDeltaActivitySecondBinding bind(
      @NonNull View rootView) {
    // Leaves the block to the error below when the view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_lkgwem;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException.
      return new TextUiDeltaActivitySecondBinding((LinearLayout) rootView,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
