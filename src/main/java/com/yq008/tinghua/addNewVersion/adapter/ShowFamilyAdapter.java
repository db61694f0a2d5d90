/*
 * Shows family sections, each with a name, a nested list of audio items and a more link. Tapping
 * an audio item builds a DataPlayBase, runs PlayOnlineMusic for it and opens the playback screen
 * with the same data; tapping the more link opens ShowFamilyMoreActivity for that section.
 * mTitleName is fixed at construction and goes with every playback, as its subtitle and as an
 * extra.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.app.Activity;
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
import com.alnelin.common.widgets.EnoughHeightListView;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.ShowFamilyMoreActivity;
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyBean;
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyListBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;
import java.util.List;

public class ShowFamilyAdapter extends ListAdapter<ShowFamilyBean> {

    private final String mTitleName;

    public ShowFamilyAdapter(List<ShowFamilyBean> datas, Context context, String titleName) {
        super(datas, context);
        this.mTitleName = titleName;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ShowFamilyAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.item_kangmei, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ShowFamilyBean bean = datas.get(position);
        // A new detail adapter on each bind keeps a recycled section from showing the audio items
        // of the section it showed before.
        ShowFamilyDetailsAdapter adapter = new ShowFamilyDetailsAdapter(null, mContext);
        viewHolder.listView.setAdapter(adapter);
        adapter.setData(bean.getList());
        viewHolder.name.setText(bean.getName());
        viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on the nested list's adapter, the ShowFamilyDetailsAdapter set
                // above, returning ShowFamilyListBean items.
                ShowFamilyListBean beans = (ShowFamilyListBean) adapterView.getAdapter().getItem(i);
                playAudio(beans, mContext);
            }
        });
        viewHolder.tvSearchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opened screen has to read the section's id and name under the keys extra_id
                // and extra_name.
                Intent intent = new Intent(mContext, ShowFamilyMoreActivity.class);
                intent.putExtra("extra_id", bean.getId());
                intent.putExtra("extra_name", bean.getName());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * The local file is looked up by title alone: a title of Rain gives getMusicDir() followed by
     * Rain.mp3. Only when that file exists is its path put on base; otherwise base carries just
     * the id and the subtitle.
     */
    private void playAudio(ShowFamilyListBean audioListBean, Context mContext) {
        DataPlayBase base = new DataPlayBase();
        base.setA_id(audioListBean.getId());
        base.setCustomSubTitle(mTitleName);
        final String path = FileUtils.getMusicDir() + audioListBean.getTitle() + ".mp3";
        File file = new File(path);
        if (file.exists()) {
            base.setPath(path);
        }
        play(base, mContext);
        // The playback screen is started right after the task is launched and does not depend on
        // its result; it gets the same base under online_music, with extra_type 1 and the section
        // title.
        Intent intent = new Intent(mContext, AudioPlayAct.class);
        intent.putExtra("online_music", base);
        intent.putExtra("extra_type", 1);
        intent.putExtra("extra_from_title_name", mTitleName);
        mContext.startActivity(intent);
    }

    private void play(final DataPlayBase onlineMusic, final Context mContext) {
        // mContext is cast to Activity, so this adapter must be built with an Activity context or
        // a tap throws ClassCastException.
        PlayOnlineMusic playTask = new PlayOnlineMusic((Activity) mContext, onlineMusic) {
            @Override
            public void onExecuteSuccess(Music music) {
                // A successful task hands the resulting Music to the play service kept in
                // AppCache.
                AppCache.getPlayService().play(music);
            }

            @Override
            public void onExecuteFail(Exception e) {
            }

            @Override
            public void onPrepare() {

            }

        };
        playTask.execute();
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_search_more)
        TextView tvSearchMore;
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.listView)
        EnoughHeightListView listView;


        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
