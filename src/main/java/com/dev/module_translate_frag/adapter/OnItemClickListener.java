/*
 * Receives a row or child-view tap with its item and position.
 */
package com.dev.module_translate_frag.adapter;

import android.view.View;

//点击事件处理
public interface OnItemClickListener<T> {
    void onItemClick(RVBaseAdapter<T> adapter, View view, T item, int position);
}
