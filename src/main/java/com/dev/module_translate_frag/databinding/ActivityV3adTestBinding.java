/*
 * Binds the activity_v3ad_test layout to typed fields. inflate builds the view tree and bind looks
 * up eighteen child views by id, then the private constructor stores them with the FrameLayout
 * root. A caller uses inflate, or bind when it already holds the inflated root, then reads the
 * public fields or passes getRoot() on. An instance either holds all eighteen views or is never
 * created. The first absent id raises NullPointerException naming it, and a root that is not a
 * FrameLayout raises ClassCastException.
 */
package com.dev.module_translate_frag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

/**
 * A view binding for the ActivityV3adTest layout file.
 */
public final class ActivityV3adTestBinding implements ViewBinding {

    /**
     * Top view of the layout, kept private and handed out only through getRoot(). It is the same
     * object that was passed to bind, only cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Three FrameLayout containers and one LinearLayoutCompat are bound alongside fourteen
     * Buttons. Each field holds the child that bind found under the R.id of the same name.
     */
    @NonNull
    public final FrameLayout flAdBannerContainer;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final FrameLayout flAdSplashContainer;

    @NonNull
    public final LinearLayoutCompat llGg;

    @NonNull
    public final Button tvNeedPay;

    @NonNull
    public final Button tvP1;

    @NonNull
    public final Button tvP2;

    @NonNull
    public final Button tvP3;

    @NonNull
    public final Button tvP4;

    @NonNull
    public final Button tvP5;

    @NonNull
    public final Button tvShowBannerAd;

    @NonNull
    public final Button tvShowFullAd;

    @NonNull
    public final Button tvShowFullAd1;

    @NonNull
    public final Button tvShowInfoAd;

    @NonNull
    public final Button tvShowInsertAd;

    @NonNull
    public final Button tvShowInsertAd1;

    @NonNull
    public final Button tvShowRewardAd;

    @NonNull
    public final Button tvShowSplashAd;

    /**
     * Private, so instances come only from bind. bind passes the root and then the eighteen
     * children in field order, and it has already rejected any null.
     */
    private ActivityV3adTestBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flAdBannerContainer, @NonNull FrameLayout flAdContainer,
            @NonNull FrameLayout flAdSplashContainer, @NonNull LinearLayoutCompat llGg,
            @NonNull Button tvNeedPay, @NonNull Button tvP1, @NonNull Button tvP2,
            @NonNull Button tvP3, @NonNull Button tvP4, @NonNull Button tvP5,
            @NonNull Button tvShowBannerAd, @NonNull Button tvShowFullAd,
            @NonNull Button tvShowFullAd1, @NonNull Button tvShowInfoAd,
            @NonNull Button tvShowInsertAd, @NonNull Button tvShowInsertAd1,
            @NonNull Button tvShowRewardAd, @NonNull Button tvShowSplashAd) {
        this.rootView = rootView;
        this.flAdBannerContainer = flAdBannerContainer;
        this.flAdContainer = flAdContainer;
        this.flAdSplashContainer = flAdSplashContainer;
        this.llGg = llGg;
        this.tvNeedPay = tvNeedPay;
        this.tvP1 = tvP1;
        this.tvP2 = tvP2;
        this.tvP3 = tvP3;
        this.tvP4 = tvP4;
        this.tvP5 = tvP5;
        this.tvShowBannerAd = tvShowBannerAd;
        this.tvShowFullAd = tvShowFullAd;
        this.tvShowFullAd1 = tvShowFullAd1;
        this.tvShowInfoAd = tvShowInfoAd;
        this.tvShowInsertAd = tvShowInsertAd;
        this.tvShowInsertAd1 = tvShowInsertAd1;
        this.tvShowRewardAd = tvShowRewardAd;
        this.tvShowSplashAd = tvShowSplashAd;
    }

    /**
     * Narrows the ViewBinding return type so callers get a FrameLayout without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_* attributes are not applied. The view gets default
     * LayoutParams only when some parent later adds it.
     */
    @NonNull
    public static ActivityV3adTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater with attachToRoot false lets the root's layout_* attributes
     * be read against that parent while this method decides on attachment. When attachToParent is
     * true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityV3adTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_v3ad_test, parent, false);
        // The view is added before bind runs, so it stays in the parent even if bind then throws
        // for a missing id.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order inside the labeled block, and the first null lookup breaks
     * out with id still set to that view's id. For example, if tvP3 is absent, the seven lookups
     * up to tvP2 succeed and id is left as R.id.tvP3. Only the first missing id is reported, even
     * when several are absent.
     */
    @NonNull
    public static ActivityV3adTestBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.flAdBannerContainer;
            // A view of another type under this id throws ClassCastException at this assignment
            // instead of yielding null.
            FrameLayout flAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdBannerContainer == null) {
                break missingId;
            }

            id = R.id.flAdContainer;
            FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }

            id = R.id.flAdSplashContainer;
            FrameLayout flAdSplashContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdSplashContainer == null) {
                break missingId;
            }

            id = R.id.llGg;
            LinearLayoutCompat llGg = ViewBindings.findChildViewById(rootView, id);
            if (llGg == null) {
                break missingId;
            }

            id = R.id.tvNeedPay;
            Button tvNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedPay == null) {
                break missingId;
            }

            id = R.id.tvP1;
            Button tvP1 = ViewBindings.findChildViewById(rootView, id);
            if (tvP1 == null) {
                break missingId;
            }

            id = R.id.tvP2;
            Button tvP2 = ViewBindings.findChildViewById(rootView, id);
            if (tvP2 == null) {
                break missingId;
            }

            id = R.id.tvP3;
            Button tvP3 = ViewBindings.findChildViewById(rootView, id);
            if (tvP3 == null) {
                break missingId;
            }

            id = R.id.tvP4;
            Button tvP4 = ViewBindings.findChildViewById(rootView, id);
            if (tvP4 == null) {
                break missingId;
            }

            id = R.id.tvP5;
            Button tvP5 = ViewBindings.findChildViewById(rootView, id);
            if (tvP5 == null) {
                break missingId;
            }

            id = R.id.tvShowBannerAd;
            Button tvShowBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowBannerAd == null) {
                break missingId;
            }

            id = R.id.tvShowFullAd;
            Button tvShowFullAd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowFullAd == null) {
                break missingId;
            }

            id = R.id.tvShowFullAd1;
            Button tvShowFullAd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvShowFullAd1 == null) {
                break missingId;
            }

            id = R.id.tvShowInfoAd;
            Button tvShowInfoAd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowInfoAd == null) {
                break missingId;
            }

            id = R.id.tvShowInsertAd;
            Button tvShowInsertAd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowInsertAd == null) {
                break missingId;
            }

            id = R.id.tvShowInsertAd1;
            Button tvShowInsertAd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvShowInsertAd1 == null) {
                break missingId;
            }

            id = R.id.tvShowRewardAd;
            Button tvShowRewardAd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowRewardAd == null) {
                break missingId;
            }

            id = R.id.tvShowSplashAd;
            Button tvShowSplashAd = ViewBindings.findChildViewById(rootView, id);
            if (tvShowSplashAd == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null. The cast requires the root
            // to be a FrameLayout, matching getRoot().
            return new ActivityV3adTestBinding((FrameLayout) rootView, flAdBannerContainer,
                    flAdContainer, flAdSplashContainer, llGg, tvNeedPay, tvP1, tvP2, tvP3, tvP4,
                    tvP5, tvShowBannerAd, tvShowFullAd, tvShowFullAd1, tvShowInfoAd,
                    tvShowInsertAd, tvShowInsertAd1, tvShowRewardAd, tvShowSplashAd);
        }
        // Runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
