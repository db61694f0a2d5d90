/*
 * Receives tap and long-press events for a list row at its adapter position.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
