/*
 * Binds the activity_voice layout, whose ConstraintLayout root must contain one FrameLayout with
 * id fl_container, exposed as flContainer. inflate builds the tree and hands the root to bind.
 * bind either returns the binding or throws NullPointerException naming fl_container.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

/**
 * A view binding for the ActivityVoice layout file.
 */
public final class ActivityVoiceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private ActivityVoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root here. When attachToParent is true it must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The field is flContainer but the lookup uses the layout id fl_container. Matching
            // goes by R.id, not by the field name.
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ActivityVoiceBinding((ConstraintLayout) rootView, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
