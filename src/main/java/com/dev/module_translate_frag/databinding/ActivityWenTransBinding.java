/*
 * Binds the activity_wen_trans layout: a ConstraintLayout root with two ImageViews and three
 * TextViews. bind looks them up in the order iv_finish, tv_copy, tv_text, tv_yi, tv_yuan. inflate
 * produces the tree and delegates to bind, and the binding is built only if all five are found.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

/**
 * A view binding for the ActivityWenTrans layout file.
 */
public final class ActivityWenTransBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFinish;

    /**
     * tvCopy is typed as ImageView, so the view with id tv_copy must be an ImageView or subclass.
     * Any other type makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ImageView tvCopy;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvYi;

    @NonNull
    public final TextView tvYuan;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private ActivityWenTransBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFinish, @NonNull ImageView tvCopy, @NonNull TextView tvText,
            @NonNull TextView tvYi, @NonNull TextView tvYuan) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.tvCopy = tvCopy;
        this.tvText = tvText;
        this.tvYi = tvYi;
        this.tvYuan = tvYuan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWenTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWenTransBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_wen_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWenTransBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Stops at the first missing id. For example, if tv_yi is absent, the three earlier
        // lookups succeed and the message names tv_yi even if tv_yuan is also absent.
        missingId: {
            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            ImageView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_yi;
            TextView tvYi = ViewBindings.findChildViewById(rootView, id);
            if (tvYi == null) {
                break missingId;
            }

            id = R.id.tv_yuan;
            TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
            if (tvYuan == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ActivityWenTransBinding((ConstraintLayout) rootView, ivFinish, tvCopy,
                    tvText, tvYi, tvYuan);
        }
        // Runs only after a break. id then names the missing view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
