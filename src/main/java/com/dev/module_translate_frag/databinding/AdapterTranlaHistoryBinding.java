/*
 * Binds the adapter_tranla_history row layout: a LinearLayout root, an ImageView ivFz and two
 * TextViews for the from and to history text. bind uses the root itself as clItem and resolves the
 * other three by id. It fails on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_translate_frag.R;

public final class AdapterTranlaHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final ImageView ivFz;

  @NonNull
  public final TextView tvAdapterHistoryFrom;

  @NonNull
  public final TextView tvAdapterHistoryTo;

  private AdapterTranlaHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clItem,
      @NonNull ImageView ivFz, @NonNull TextView tvAdapterHistoryFrom,
      @NonNull TextView tvAdapterHistoryTo) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivFz = ivFz;
    this.tvAdapterHistoryFrom = tvAdapterHistoryFrom;
    this.tvAdapterHistoryTo = tvAdapterHistoryTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTranlaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTranlaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_tranla_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTranlaHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clItem is taken from the root rather than looked up, because findChildViewById searches
      // only the root's descendants. No id is assigned for it, so it can never be the name in the
      // error.
      LinearLayout clItem = (LinearLayout) rootView;

      // Lookups run ivFz, then from, then to. The first one that returns null ends the block, with
      // id still naming it.
      id = R.id.ivFz;
      ImageView ivFz = ViewBindings.findChildViewById(rootView, id);
      if (ivFz == null) {
        break missingId;
      }

      id = R.id.tv_adapter_history_from;
      TextView tvAdapterHistoryFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterHistoryFrom == null) {
        break missingId;
      }

      id = R.id.tv_adapter_history_to;
      TextView tvAdapterHistoryTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterHistoryTo == null) {
        break missingId;
      }

      return new AdapterTranlaHistoryBinding((LinearLayout) rootView, clItem, ivFz,
          tvAdapterHistoryFrom, tvAdapterHistoryTo);
    }
    // This line is reached only through a break, so id is always one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
