/*
 * Shows audio items in a list. createViewHolder inflates a row layout into a Holder, and
 * handleData fills that row for one position of datas. Each row shows a playing image chosen by
 * isCheck, the title, a time line built from the add time and duration, and a downloaded icon when
 * a matching mp3 exists in the music folder. Taps on four of the row's views go, with the row
 * position, to the listener set on the base ListAdapter.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.util.TimeUtils;

import java.io.File;
import java.util.List;

public class AudioListAdapter extends ListAdapter<AudioListBean> {

    public AudioListAdapter(List<AudioListBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new Holder(getLayoutInflater().inflate(R.layout.layout_listen_music_item,parent,false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        Holder holder1 = (Holder) holder;
        AudioListBean audioListBean = datas.get(position);
        // An isCheck of 1 shows the playing image; any other value shows the default image.
        if(audioListBean.isCheck == 1){
            holder1.is_playing.setImageResource(R.drawable.audio_playe);
        }else{
            holder1.is_playing.setImageResource(R.drawable.audio_palying_default);
        }
        // A new listener is made on each bind and captures this position, so a reused row reports
        // the item it now shows; the view argument tells which control was tapped.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickedListener!=null){
                    mViewClickedListener.onViewClicked(position,view);
                }
            }
        };
        holder1.is_playing.setOnClickListener(click);
        holder1.single_audio.setOnClickListener(click);
        holder1.more_audio.setOnClickListener(click);
        holder1.linearLayout.setOnClickListener(click);

        holder1.mName.setText(audioListBean.getTitle());

        // The duration is turned into a string before convertSecondToMin, and both values fill the
        // double_value_show_time format.
        holder1.date.setText(mContext.getString(R.string.double_value_show_time,audioListBean.getAddtime(), TimeUtils.convertSecondToMin(""+audioListBean.getDuration())));

        String mySDCardPath = FileUtils.getMusicDir();
        // The expected file is the music folder path plus the title plus .mp3, so a title of Song
        // is looked up as Song.mp3 in that folder.
        String Path = mySDCardPath + audioListBean.getTitle()+".mp3";
        File file = new File(Path);
        if(file.exists()){
            Drawable dr = mContext.getResources().getDrawable(R.drawable.aleardy_download);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            holder1.date.setCompoundDrawables(dr,null,null,null);
        }else{
            // The icon is cleared explicitly so a reused row does not keep the icon from an
            // earlier item.
            holder1.date.setCompoundDrawables(null,null,null,null);
        }

    }

    class Holder extends BaseViewHolder{

        @Bind(R.id.is_playing)
        ImageView is_playing ;
        @Bind(R.id.name)
        TextView mName ;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.single_audio)
        ImageView single_audio ;
        @Bind(R.id.more_audio)
        ImageView more_audio ;
        @Bind(R.id.ll_layout)
        LinearLayout linearLayout ;

        public Holder(View rootView) {
            super(rootView);
        }
    }
}
