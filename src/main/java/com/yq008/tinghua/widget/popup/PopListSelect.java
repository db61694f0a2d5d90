/*
 * Shows a bottom-sliding single-choice list with a title and a cancel control, built on a
 * caller-supplied RecyclerBaseAdapter whose items are cast to DataCheckedBase. bindEvent sets the
 * title, the list layout, the divider and the item listener once the popup view exists. pos tracks
 * the index of the currently checked item. onItemClick moves the checked flag to the tapped item
 * and reports the new index to the OnListSelectedListener, while tapping the already checked item
 * just closes the popup.
 */
package com.yq008.tinghua.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.basepro.applib.widget.recyclerview.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yq008.basepro.http.Http;
import com.yq008.basepro.util.autolayout.utils.AutoUtils;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataCheckedBase;
import com.yq008.tinghua.util.StringUtils;

import java.util.ArrayList;

public class PopListSelect extends BasePopupWindow implements View.OnClickListener, RecyclerBaseAdapter.OnItemClickListener {
    private View popupView;
    private String title;
    private RecyclerBaseAdapter adapter;

    public PopListSelect(Activity context, RecyclerBaseAdapter adapter) {
        super(context);
        this.adapter = adapter;
        bindEvent();
    }

    /**
     * pos gives the index of the item that starts out checked. It is assigned before bindEvent,
     * and the field initializer runs before this body, so it is not reset to 0.
     */
    public PopListSelect(Activity context, RecyclerBaseAdapter adapter, int pos) {
        super(context);
        this.pos = pos;
        this.adapter = adapter;
        bindEvent();
    }

    /**
     * Updates the shown title only once the popup view exists. Otherwise it just stores the value.
     */
    public void setTitle(String title) {
        this.title = title;
        if (popupView != null) {
            TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_pop_choice_title);
            tvTitle.setText(StringUtils.isEmpty(title) ? "分类" : title);
        }
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_list_choice_layout, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView != null) {
            TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_pop_choice_title);
            // The title is read here, during construction. A later setTitle call updates
            // the text already shown, and an empty title shows "分类".
            tvTitle.setText(StringUtils.isEmpty(title) ? "分类" : title);
            RecyclerView rv = (RecyclerView) popupView.findViewById(R.id.lv_single_choice);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            // Adds a one-unit divider, scaled through AutoUtils, in the gray_bg color between
            // rows.
            rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(Http.getContext()).size(AutoUtils.getWidthSizeBigger(1)).color(mContext.getResources().getColor(R.color.gray_bg)).build());
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
        }
    }

    /**
     * Passes the end of a load to the adapter so that its load-more state finishes.
     */
    public void onLoadComplete() {
        adapter.loadMoreComplete();
    }

    private int pos = 0;

    @Override
    public void onItemClick(RecyclerBaseAdapter recyclerBaseAdapter, View view, int i) {
        // Tapping the already checked row only closes the popup and sends no callback.
        if (pos == i) {
            dismiss();
        } else {
            // Assumes the adapter's data list holds DataCheckedBase items. It unchecks the old
            // index and checks the new one on the same list.
            ArrayList<DataCheckedBase> lsBase = (ArrayList<DataCheckedBase>) adapter.getData();
            lsBase.get(pos).setChecked(false);
            lsBase.get(i).setChecked(true);
            pos = i;
            // With no listener set, the selection moves but the popup stays open.
            if (item != null) {
                item.onListItemSelected(i);
                dismiss();
            }
        }
    }

    public interface OnListSelectedListener {
        public void onListItemSelected(int position);
    }

    private OnListSelectedListener item;

    public void setOnPopItemClick(OnListSelectedListener item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered in bindEvent, and every click that reaches here ends
        // by dismissing.
        if (v.getId() == R.id.wheel_choose_cancel_tv) {
            dismiss();
        }
        dismiss();
    }

}
