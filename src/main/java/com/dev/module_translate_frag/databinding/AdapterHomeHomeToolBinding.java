/*
 * Binds the adapter_home_home_tool layout: a ConstraintLayout root with a single ImageView,
 * iv_adapter_home_home_tool_image. inflate builds the tree and calls bind, which returns a binding
 * only when that ImageView is present and otherwise throws NullPointerException naming it.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

/**
 * A view binding for the AdapterHomeHomeTool layout file.
 */
public final class AdapterHomeHomeToolBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAdapterHomeHomeToolImage;

    private AdapterHomeHomeToolBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAdapterHomeHomeToolImage) {
        this.rootView = rootView;
        this.ivAdapterHomeHomeToolImage = ivAdapterHomeHomeToolImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHomeHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHomeHomeToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.adapter_home_home_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomeHomeToolBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // This is the only lookup, so any failure message always names this id.
            id = R.id.iv_adapter_home_home_tool_image;
            ImageView ivAdapterHomeHomeToolImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAdapterHomeHomeToolImage == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new AdapterHomeHomeToolBinding((ConstraintLayout) rootView,
                    ivAdapterHomeHomeToolImage);
        }
        // Reached only when the ImageView lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
