/*
 * Wraps the adapter_null layout, whose root is itself a TextView with no child views to look up.
 * inflate builds it, and bind just checks and casts the root.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.module_translate_frag.R;

/**
 * A view binding for the AdapterNull layout file.
 */
public final class AdapterNullBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private AdapterNullBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the TextView root itself, so callers set text on it directly.
     */
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_null, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNullBinding bind(@NonNull View rootView) {
        // No ids are looked up here. The only checks are this null test and the cast below, which
        // throws ClassCastException for any view that is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AdapterNullBinding((TextView) rootView);
    }
}
