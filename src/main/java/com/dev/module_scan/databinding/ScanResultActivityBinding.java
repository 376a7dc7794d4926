/*
 * Binds the seven views of the scan_result_activity layout, five ImageViews and two TextViews,
 * into typed fields under a LinearLayout root. inflate builds the layout detached, attaches it by
 * hand if asked, and passes the root to bind. bind looks up ivBack, ivOne, ivPdf, ivSave, ivTwo,
 * tvCp and tvResult in that order and throws a NullPointerException naming the first absent id.
 */
package com.dev.module_scan.databinding;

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

import com.dev.module_scan.R;

public final class ScanResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final TextView tvCp;

  @NonNull
  public final TextView tvResult;

  /**
   * Called only by bind, after every view has been found.
   */
  private ScanResultActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivOne, @NonNull ImageView ivPdf, @NonNull ImageView ivSave,
      @NonNull ImageView ivTwo, @NonNull TextView tvCp, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivOne = ivOne;
    this.ivPdf = ivPdf;
    this.ivSave = ivSave;
    this.ivTwo = ivTwo;
    this.tvCp = tvCp;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; when attachToParent is
    // true, parent must be non-null and receives the root through addView.
    View root = inflater.inflate(R.layout.scan_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to that view's id for the message below. For
    // example, if only tv_cp is absent, the first five lookups succeed and the error names tv_cp.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.tv_cp;
      TextView tvCp = ViewBindings.findChildViewById(rootView, id);
      if (tvCp == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ScanResultActivityBinding((LinearLayout) rootView, ivBack, ivOne, ivPdf, ivSave,
          ivTwo, tvCp, tvResult);
    }
    // Converts the missing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
