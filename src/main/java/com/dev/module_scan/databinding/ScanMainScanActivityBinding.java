/*
 * Holds typed references to the views of the scan_main_scan_activity layout, so callers use fields
 * instead of searching by id. Creation runs inflate(inflater), then inflate(inflater, parent,
 * attach), then bind(root): the layout is inflated, optionally added to the parent, and bind looks
 * up nineteen child views by id in a fixed order. An instance is built only when every lookup
 * succeeds; the first absent id stops the search with a NullPointerException naming that resource.
 * bind casts the root to LinearLayout, so the layout's root must be one.
 */
package com.dev.module_scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_scan.R;

public final class ScanMainScanActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, reachable only through getRoot(); every public field is a view found
   * under it by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFlash;

  @NonNull
  public final HorizontalScrollView hsCredential;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPaishe;

  @NonNull
  public final ImageView ivXiangce;

  @NonNull
  public final RadioButton rbCph;

  @NonNull
  public final RadioButton rbHkb;

  @NonNull
  public final RadioButton rbJsz;

  @NonNull
  public final RadioButton rbMp;

  @NonNull
  public final RadioButton rbSfz;

  @NonNull
  public final RadioButton rbTy;

  @NonNull
  public final RadioButton rbXsz;

  @NonNull
  public final RadioButton rbYhk;

  @NonNull
  public final RadioButton rbZj;

  @NonNull
  public final RadioGroup rgCredential;

  @NonNull
  public final RadioGroup rgPaisheType;

  @NonNull
  public final TextView tvRight;

  /**
   * CameraX preview view, the last of the nineteen lookups in bind.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ScanMainScanActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFlash,
      @NonNull HorizontalScrollView hsCredential, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivPaishe, @NonNull ImageView ivXiangce,
      @NonNull RadioButton rbCph, @NonNull RadioButton rbHkb, @NonNull RadioButton rbJsz,
      @NonNull RadioButton rbMp, @NonNull RadioButton rbSfz, @NonNull RadioButton rbTy,
      @NonNull RadioButton rbXsz, @NonNull RadioButton rbYhk, @NonNull RadioButton rbZj,
      @NonNull RadioGroup rgCredential, @NonNull RadioGroup rgPaisheType, @NonNull TextView tvRight,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cbFlash = cbFlash;
    this.hsCredential = hsCredential;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivPaishe = ivPaishe;
    this.ivXiangce = ivXiangce;
    this.rbCph = rbCph;
    this.rbHkb = rbHkb;
    this.rbJsz = rbJsz;
    this.rbMp = rbMp;
    this.rbSfz = rbSfz;
    this.rbTy = rbTy;
    this.rbXsz = rbXsz;
    this.rbYhk = rbYhk;
    this.rbZj = rbZj;
    this.rgCredential = rgCredential;
    this.rgPaisheType = rgPaisheType;
    this.tvRight = tvRight;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanMainScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanMainScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.scan_main_scan_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanMainScanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, and the code after the block reports it; on success the method returns from
    // inside the block.
    missingId: {
      id = R.id.cb_flash;
      CheckBox cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.hs_credential;
      HorizontalScrollView hsCredential = ViewBindings.findChildViewById(rootView, id);
      if (hsCredential == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_paishe;
      ImageView ivPaishe = ViewBindings.findChildViewById(rootView, id);
      if (ivPaishe == null) {
        break missingId;
      }

      id = R.id.iv_xiangce;
      ImageView ivXiangce = ViewBindings.findChildViewById(rootView, id);
      if (ivXiangce == null) {
        break missingId;
      }

      id = R.id.rb_cph;
      RadioButton rbCph = ViewBindings.findChildViewById(rootView, id);
      if (rbCph == null) {
        break missingId;
      }

      id = R.id.rb_hkb;
      RadioButton rbHkb = ViewBindings.findChildViewById(rootView, id);
      if (rbHkb == null) {
        break missingId;
      }

      id = R.id.rb_jsz;
      RadioButton rbJsz = ViewBindings.findChildViewById(rootView, id);
      if (rbJsz == null) {
        break missingId;
      }

      id = R.id.rb_mp;
      RadioButton rbMp = ViewBindings.findChildViewById(rootView, id);
      if (rbMp == null) {
        break missingId;
      }

      id = R.id.rb_sfz;
      RadioButton rbSfz = ViewBindings.findChildViewById(rootView, id);
      if (rbSfz == null) {
        break missingId;
      }

      id = R.id.rb_ty;
      RadioButton rbTy = ViewBindings.findChildViewById(rootView, id);
      if (rbTy == null) {
        break missingId;
      }

      id = R.id.rb_xsz;
      RadioButton rbXsz = ViewBindings.findChildViewById(rootView, id);
      if (rbXsz == null) {
        break missingId;
      }

      id = R.id.rb_yhk;
      RadioButton rbYhk = ViewBindings.findChildViewById(rootView, id);
      if (rbYhk == null) {
        break missingId;
      }

      id = R.id.rb_zj;
      RadioButton rbZj = ViewBindings.findChildViewById(rootView, id);
      if (rbZj == null) {
        break missingId;
      }

      id = R.id.rg_credential;
      RadioGroup rgCredential = ViewBindings.findChildViewById(rootView, id);
      if (rgCredential == null) {
        break missingId;
      }

      id = R.id.rg_paishe_type;
      RadioGroup rgPaisheType = ViewBindings.findChildViewById(rootView, id);
      if (rgPaisheType == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ScanMainScanActivityBinding((LinearLayout) rootView, cbFlash, hsCredential,
          ivBack, ivBg, ivPaishe, ivXiangce, rbCph, rbHkb, rbJsz, rbMp, rbSfz, rbTy, rbXsz, rbYhk,
          rbZj, rgCredential, rgPaisheType, tvRight, viewFinder);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if cb_flash is absent, the first lookup breaks at once and the message ends in
    // id/cb_flash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
