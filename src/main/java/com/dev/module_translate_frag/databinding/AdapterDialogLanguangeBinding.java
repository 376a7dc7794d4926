/*
 * Binds the adapter_dialog_languange layout: a LinearLayout root holding a RecyclerView and a
 * TextView. bind checks rv_adapter_dialog_language before tv_adapter_dialog_desc, so when both are
 * absent the error names the RecyclerView id.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

/**
 * A view binding for the AdapterDialogLanguange layout file.
 */
public final class AdapterDialogLanguangeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found here only as a view; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAdapterDialogLanguage;

    @NonNull
    public final TextView tvAdapterDialogDesc;

    private AdapterDialogLanguangeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvAdapterDialogLanguage, @NonNull TextView tvAdapterDialogDesc) {
        this.rootView = rootView;
        this.rvAdapterDialogLanguage = rvAdapterDialogLanguage;
        this.tvAdapterDialogDesc = tvAdapterDialogDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDialogLanguangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDialogLanguangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        // Otherwise parent only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.adapter_dialog_languange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDialogLanguangeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rv_adapter_dialog_language;
            RecyclerView rvAdapterDialogLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvAdapterDialogLanguage == null) {
                break missingId;
            }

            id = R.id.tv_adapter_dialog_desc;
            TextView tvAdapterDialogDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAdapterDialogDesc == null) {
                break missingId;
            }

            // Reached only with both children found. The cast requires the root to be a
            // LinearLayout.
            return new AdapterDialogLanguangeBinding((LinearLayout) rootView,
                    rvAdapterDialogLanguage, tvAdapterDialogDesc);
        }
        // Runs only after a break, with id still holding whichever of the two lookups returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
