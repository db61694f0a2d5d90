/*
 * Typed row-click callback; RecyclerBaseAdapter passes the clicked item and its data position,
 * which does not count the header.
 */
package com.yq008.basepro.applib.widget.recyclerview.listener;

import android.view.View;

/**
 * Typed row click: the adapter, the clicked row view, the row's item and its data position.
 */
public interface OnItemClickListener<T, A> {
    void onItemClick(A adapter, View view, T item, int position);
}
