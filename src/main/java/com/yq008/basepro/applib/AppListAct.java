/*
 * Deprecated abstract list activity that fixes AppListBaseAct's view-holder type to
 * RecyclerViewHolder, leaving the request type, item type and adapter type open.
 */
package com.yq008.basepro.applib;

import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerViewHolder;

@Deprecated
public abstract class AppListAct<RQT, ADT, AD extends RecyclerBaseAdapter<ADT, RecyclerViewHolder>>
        extends AppListBaseAct<RQT, ADT, RecyclerViewHolder, AD> {
}
