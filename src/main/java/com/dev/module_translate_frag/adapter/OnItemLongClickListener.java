/*
 * Receives a row or child-view long press with its item and position.
 */
package com.dev.module_translate_frag.adapter;

import android.view.View;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(RVBaseAdapter<T> adapter, View view, T item, int position);
}
