/*
 * Binds the activity_wen_dang layout: a ConstraintLayout root holding fifteen required views.
 * These are a CardView, a constraint Flow helper, five ImageViews, two LinearLayouts, a
 * MyActionBar and five TextViews. inflate builds the tree, bind looks up each id in a fixed order,
 * and the private constructor stores the found views in final public fields. A binding exists only
 * if all fifteen are found; otherwise NullPointerException names the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;
import com.torvato.lib_base.widget.MyActionBar;

/**
 * A view binding for the ActivityWenDang layout file.
 */
public final class ActivityWenDangBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields are camelCase while the layout ids use underscores, for example clWen for cl_wen and
     * iv1 for iv_1. bind holds that mapping.
     */
    @NonNull
    public final CardView clWen;

    /**
     * Flow is itself a View subclass, so it is found by id like any other child.
     */
    @NonNull
    public final Flow flFlow;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView ivFrom;

    @NonNull
    public final ImageView ivShan;

    @NonNull
    public final ImageView ivTo;

    @NonNull
    public final ImageView ivZhuang;

    @NonNull
    public final LinearLayout llCn;

    @NonNull
    public final LinearLayout llEn;

    /**
     * The view with id myActionBar must be this class or a subclass. Otherwise the typed lookup in
     * bind throws ClassCastException.
     */
    @NonNull
    public final MyActionBar myActionBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvClick;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTo;

    /**
     * Private; only bind calls it, passing the root and then the fifteen views in field order.
     */
    private ActivityWenDangBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clWen,
            @NonNull Flow flFlow, @NonNull ImageView iv1, @NonNull ImageView ivFrom,
            @NonNull ImageView ivShan, @NonNull ImageView ivTo, @NonNull ImageView ivZhuang,
            @NonNull LinearLayout llCn, @NonNull LinearLayout llEn, @NonNull MyActionBar myActionBar,
            @NonNull TextView tv1, @NonNull TextView tvClick, @NonNull TextView tvFrom,
            @NonNull TextView tvName, @NonNull TextView tvTo) {
        this.rootView = rootView;
        this.clWen = clWen;
        this.flFlow = flFlow;
        this.iv1 = iv1;
        this.ivFrom = ivFrom;
        this.ivShan = ivShan;
        this.ivTo = ivTo;
        this.ivZhuang = ivZhuang;
        this.llCn = llCn;
        this.llEn = llEn;
        this.myActionBar = myActionBar;
        this.tv1 = tv1;
        this.tvClick = tvClick;
        this.tvFrom = tvFrom;
        this.tvName = tvName;
        this.tvTo = tvTo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWenDangBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not applied until some parent
        // adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWenDangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's LayoutParams. When attachToParent is true it
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_wen_dang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already attached at this point, so a failure in bind leaves it in parent.
        return bind(root);
    }

    /**
     * Checks ids in a fixed order and stops at the first null. For example, if iv_shan is absent,
     * the four lookups cl_wen, fl_flow, iv_1 and iv_from succeed, and id is left as R.id.iv_shan
     * for the message.
     */
    @NonNull
    public static ActivityWenDangBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cl_wen;
            CardView clWen = ViewBindings.findChildViewById(rootView, id);
            if (clWen == null) {
                break missingId;
            }

            id = R.id.fl_flow;
            Flow flFlow = ViewBindings.findChildViewById(rootView, id);
            if (flFlow == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_from;
            ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
            if (ivFrom == null) {
                break missingId;
            }

            id = R.id.iv_shan;
            ImageView ivShan = ViewBindings.findChildViewById(rootView, id);
            if (ivShan == null) {
                break missingId;
            }

            id = R.id.iv_to;
            ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
            if (ivTo == null) {
                break missingId;
            }

            id = R.id.iv_zhuang;
            ImageView ivZhuang = ViewBindings.findChildViewById(rootView, id);
            if (ivZhuang == null) {
                break missingId;
            }

            id = R.id.ll_cn;
            LinearLayout llCn = ViewBindings.findChildViewById(rootView, id);
            if (llCn == null) {
                break missingId;
            }

            id = R.id.ll_en;
            LinearLayout llEn = ViewBindings.findChildViewById(rootView, id);
            if (llEn == null) {
                break missingId;
            }

            id = R.id.myActionBar;
            MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
            if (myActionBar == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_click;
            TextView tvClick = ViewBindings.findChildViewById(rootView, id);
            if (tvClick == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_to;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
            // ConstraintLayout.
            return new ActivityWenDangBinding((ConstraintLayout) rootView, clWen, flFlow, iv1,
                    ivFrom, ivShan, ivTo, ivZhuang, llCn, llEn, myActionBar, tv1, tvClick, tvFrom,
                    tvName, tvTo);
        }
        // Runs only after a break, so id holds the first missing view. The message carries its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
