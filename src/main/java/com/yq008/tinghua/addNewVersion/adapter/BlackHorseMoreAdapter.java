/*
 * Shows groups of items: one row per BlackHorseBean, with the group name as header and its list in
 * a grid. Each bind creates a new BlackHorseMoreDetailsAdapter for the grid. It also sets a click
 * listener that opens BlackHorseDetailsActivity for the tapped entry, passing the entry's id and
 * the title given to the constructor.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.widgets.EnoughHeightGridView;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseDetailsActivity;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseBean;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseListBean;

import java.util.List;

public class BlackHorseMoreAdapter extends ListAdapter<BlackHorseBean> {

    /**
     * The title from the constructor is passed as extra_title to every details screen opened from
     * any group.
     */
    private String titleName ;

    public BlackHorseMoreAdapter(List<BlackHorseBean> datas, Context context,String name) {
        super(datas, context);
        titleName = name;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_black_horse_more,parent,false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        ViewHolder holder1 = (ViewHolder) holder;

        final BlackHorseBean blackHorseBean = datas.get(position);
        //获奖课程
        BlackHorseMoreDetailsAdapter adapter = new BlackHorseMoreDetailsAdapter(null, mContext);
        holder1.grid.setAdapter(adapter);
        adapter.setData(blackHorseBean.getList());
        //Head
        holder1.tvHead.setText(blackHorseBean.getName());
        // The listener captures this row's bean, so a tap always resolves against the group now
        // shown in the row.
        holder1.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long itemId) {
                Intent intent = new Intent(mContext, BlackHorseDetailsActivity.class);
                // itemPosition indexes the group's list directly, and each element is cast to
                // BlackHorseListBean to read the id sent as extra_id.
                intent.putExtra("extra_id",((BlackHorseListBean) blackHorseBean.getList().get(itemPosition)).getId());
                intent.putExtra("extra_title",titleName);
                mContext.startActivity(intent);
            }
        });
    }

    class ViewHolder extends BaseViewHolder{
        @Bind(R.id.grid_view)
        EnoughHeightGridView grid ;
        @Bind(R.id.tv_head)
        TextView tvHead ;
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
