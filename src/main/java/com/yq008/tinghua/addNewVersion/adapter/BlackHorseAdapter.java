/*
 * Fills ranking list rows from BlackHorseBean items. createViewHolder inflates the row layout into
 * a ViewHolder, and handleData writes the rank, head image, title, time line and the listen,
 * collect and comment counts for one position. The rank comes from the list position, not from the
 * item, so the data list must already be in ranking order.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseBean;
import com.yq008.tinghua.util.TimeUtils;

import java.util.List;

public class BlackHorseAdapter extends ListAdapter<BlackHorseBean> {


    public BlackHorseAdapter(List<BlackHorseBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_black_horse,parent,false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        ViewHolder holder1 = (ViewHolder) holder;
        BlackHorseBean black = datas.get(position);
        // Positions 0 to 2 show the images one, two and three and hide the number; from position 3
        // on, the text shows the position plus one, so position 3 shows 4. Every branch sets the
        // visibility of both views so that a reused row switches cleanly.
        if (position==0){
            holder1.rankImg.setImageResource(R.drawable.one);
            holder1.rankImg.setVisibility(View.VISIBLE);
            holder1.rank.setVisibility(View.GONE);
        }else if (position==1){
            holder1.rankImg.setImageResource(R.drawable.two);
            holder1.rankImg.setVisibility(View.VISIBLE);
            holder1.rank.setVisibility(View.GONE);
        }else if (position==2){
            holder1.rankImg.setImageResource(R.drawable.three);
            holder1.rankImg.setVisibility(View.VISIBLE);
            holder1.rank.setVisibility(View.GONE);
        }else{
            holder1.rank.setText(String.valueOf(position+1));
            holder1.rankImg.setVisibility(View.GONE);
            holder1.rank.setVisibility(View.VISIBLE);
        }
        // ImageLoader loads the item's head image into the icon view.
        ImageLoader.getInstance().display(holder1.icon,black.getHeadimg());
        holder1.name.setText(black.getTitle());
        // The add time and the duration, converted by convertSecondToMin, fill the two slots of
        // one formatted string.
        holder1.date.setText(mContext.getString(R.string.double_value_show_time,black.getAddtime(),
                TimeUtils.convertSecondToMin(black.getDuration())));
        // Each count is put into its own string resource, so the wording lives in resources and
        // not in code.
        holder1.use_number.setText(mContext.getString(R.string.some_listen,black.getClick()));
        holder1.collect_number.setText(mContext.getString(R.string.some_collect,black.getCollect()));
        holder1.comment_number.setText(mContext.getString(R.string.some_comment,black.getMessagecount()));
    }

    class ViewHolder extends BaseViewHolder{
        @Bind(R.id.rank_img)
        ImageView rankImg ;
        @Bind(R.id.rank)
        TextView rank ;
        @Bind(R.id.icon)
        ImageView icon ;
        @Bind(R.id.name)
        TextView name ;
        @Bind(R.id.date)
        TextView date ;
        @Bind(R.id.use_number)
        TextView use_number ;
        @Bind(R.id.collect_number)
        TextView collect_number ;
        @Bind(R.id.comment_number)
        TextView comment_number ;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
