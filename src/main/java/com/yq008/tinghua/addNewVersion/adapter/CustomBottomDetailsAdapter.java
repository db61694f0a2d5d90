/*
 * Backs a ListView of CustomBottomDetailsBean rows, each showing an icon, a title and up to three
 * sub-titles drawn from the row's own list. The type given at construction decides what every tap
 * does. Icon and title taps open a per-type activity. Sub-title taps open
 * BlackHorseDetailsActivity for type 3, and for types 2, 4 and 5 they play the entry's audio
 * through playAudio and open AudioPlayAct. extraName travels into most of these intents and into
 * the played data, and row views are recycled through a Holder kept in each row's tag.
 */
package com.yq008.tinghua.addNewVersion.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.imageloader.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseActivity;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.BlackHorseMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.KangMeiMoreActivity;
import com.yq008.tinghua.addNewVersion.activity.LeaderDetailsActivity;
import com.yq008.tinghua.addNewVersion.activity.ShowFamilyMoreActivity;
import com.yq008.tinghua.addNewVersion.bean.CustomBottomDetailsBean;
import com.yq008.tinghua.addNewVersion.bean.CustomBottomDetailsLineBean;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.ui.activity.AudioPlayAct;

import java.io.File;
import java.util.List;

/**
 * <li>功能描述 : 自定义底部  列表
 */
public class CustomBottomDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomBottomDetailsBean> mBean;

    /**
     * Selects the tap behaviour in every listener below; only 2, 3, 4 and 5 have cases, so any
     * other value makes all taps do nothing.
     */
    private int type;
    private String extraName;//传递 ui TITLE 头部的名称

    /**
     * Calls init on the shared ImageLoader before any row calls display on it. The list is kept by
     * reference, not copied, so the caller's later edits reach getView.
     */
    public CustomBottomDetailsAdapter(Context context, List<CustomBottomDetailsBean> bean,int type, String name) {
        this.mContext = context;
        this.mBean = bean;
        ImageLoader.getInstance().init(context);
        this.type = type;
        this.extraName = name;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the list passed to the constructor was null.
        return mBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id does not follow an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // Views are looked up only when a new row is inflated; a recycled row reuses the Holder
        // stored in its tag, which assumes every convertView came from this method.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_bottom_list_item, null);

            holder = new Holder();

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title_one = (TextView) convertView.findViewById(R.id.title_one);
            holder.title_two = (TextView) convertView.findViewById(R.id.title_two);
            holder.title_three = (TextView) convertView.findViewById(R.id.title_three);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // All content and listeners below are reset on each call, so a recycled row never keeps
        // the previous position's image, texts or handlers.
        ImageLoader.getInstance().display(holder.icon, mBean.get(position).getImg());
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Icon taps: type 2 opens LeaderDetailsActivity, type 3 a black-horse screen, and
                // types 4 and 5 their more-list screens.
                switch (type) {
                    case 2:
                        Intent intent2 = new Intent(mContext, LeaderDetailsActivity.class);
                        // extra_id carries the author id, while extra_message carries the entry's
                        // own id.
                        intent2.putExtra("extra_id",mBean.get(position).getAuthorid());
                        intent2.putExtra("extra_message",mBean.get(position).getId());
                        intent2.putExtra("extra_title",extraName);
                        mContext.startActivity(intent2);
                        break;

                    case 3:
                        // Only the first row opens BlackHorseActivity; every later row opens
                        // BlackHorseMoreActivity. Neither gets an id, only the title, and the two
                        // use different keys for it.
                        if (position == 0) {

                            Intent intent3 = new Intent(mContext, BlackHorseActivity.class);
                            intent3.putExtra("extra_title_name",extraName);
                            mContext.startActivity(intent3);

                        } else {
                            Intent intent3 = new Intent(mContext, BlackHorseMoreActivity.class);
                            intent3.putExtra("extra_name",extraName);
                            mContext.startActivity(intent3);
                        }

                        break;

                    case 4:
                        // Types 4 and 5 pass the entry's own id and name instead of extraName.
                        Intent intent4 = new Intent(mContext, KangMeiMoreActivity.class);
                        intent4.putExtra("extra_id",mBean.get(position).getId());
                        intent4.putExtra("extra_name",mBean.get(position).getName());
                        mContext.startActivity(intent4);
                        break;

                    case 5:
                        Intent intent5 = new Intent(mContext, ShowFamilyMoreActivity.class);
                        intent5.putExtra("extra_id",mBean.get(position).getId());
                        intent5.putExtra("extra_name",mBean.get(position).getName());
                        mContext.startActivity(intent5);
                        break;
                }

            }
        });
        holder.title.setText(mBean.get(position).getName());

        // Title taps route exactly as icon taps do, case for case, so a change to one switch must
        // be made in the other too.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 2:
                        Intent intent2 = new Intent(mContext, LeaderDetailsActivity.class);
                        intent2.putExtra("extra_id",mBean.get(position).getAuthorid());
                        intent2.putExtra("extra_message",mBean.get(position).getId());
                        intent2.putExtra("extra_title",extraName);
                        mContext.startActivity(intent2);
                        break;

                    case 3:
                        if (position == 0) {

                            Intent intent3 = new Intent(mContext, BlackHorseActivity.class);
                            intent3.putExtra("extra_title_name",extraName);
                            mContext.startActivity(intent3);

                        } else {
                            Intent intent3 = new Intent(mContext, BlackHorseMoreActivity.class);
                            intent3.putExtra("extra_name",extraName);
                            mContext.startActivity(intent3);
                        }
                        break;

                    case 4:
                        Intent intent4 = new Intent(mContext, KangMeiMoreActivity.class);
                        intent4.putExtra("extra_id",mBean.get(position).getId());
                        intent4.putExtra("extra_name",mBean.get(position).getName());
                        mContext.startActivity(intent4);
                        break;

                    case 5:
                        Intent intent5 = new Intent(mContext, ShowFamilyMoreActivity.class);
                        intent5.putExtra("extra_id",mBean.get(position).getId());
                        intent5.putExtra("extra_name",mBean.get(position).getName());
                        mContext.startActivity(intent5);
                        break;
                }
            }
        });


        // Shows as many sub-titles as the list has entries, up to three: size 1 shows one, size 2
        // shows two, size 3 or more shows three. For size 0 all three are cleared and hidden.
        if (mBean.get(position).getList().size() < 2 && mBean.get(position).getList().size() > 0) {

            // postion_one is a format string that takes the title as its argument; reading entry 0
            // is safe here because this branch needs a size of exactly 1.
            holder.title_one.setText(mContext.getString(R.string.postion_one, mBean.get(position).getList().get(0).getTitle()));
            // Empty text and INVISIBLE rather than GONE keep the row's height the same whatever
            // the count, and they erase titles a recycled row still held.
            holder.title_two.setText("");
            holder.title_three.setText("");

            holder.title_one.setVisibility(View.VISIBLE);
            holder.title_two.setVisibility(View.INVISIBLE);
            holder.title_three.setVisibility(View.INVISIBLE);

        } else if (mBean.get(position).getList().size() < 3 && mBean.get(position).getList().size() > 0) {

            holder.title_one.setText(mContext.getString(R.string.postion_one, mBean.get(position).getList().get(0).getTitle()));
            holder.title_two.setText(mContext.getString(R.string.postion_two, mBean.get(position).getList().get(1).getTitle()));
            holder.title_three.setText("");

            holder.title_one.setVisibility(View.VISIBLE);
            holder.title_two.setVisibility(View.VISIBLE);
            holder.title_three.setVisibility(View.INVISIBLE);

        } else if (mBean.get(position).getList().size() > 2) {

            holder.title_one.setText(mContext.getString(R.string.postion_one, mBean.get(position).getList().get(0).getTitle()));
            holder.title_two.setText(mContext.getString(R.string.postion_two, mBean.get(position).getList().get(1).getTitle()));
            holder.title_three.setText(mContext.getString(R.string.postion_three, mBean.get(position).getList().get(2).getTitle()));

            holder.title_one.setVisibility(View.VISIBLE);
            holder.title_two.setVisibility(View.VISIBLE);
            holder.title_three.setVisibility(View.VISIBLE);
        } else {
            // Reached only for an empty list; a null list would already have thrown at the first
            // size call.
            holder.title_one.setText("");
            holder.title_two.setText("");
            holder.title_three.setText("");

            holder.title_one.setVisibility(View.INVISIBLE);
            holder.title_two.setVisibility(View.INVISIBLE);
            holder.title_three.setVisibility(View.INVISIBLE);
        }

        // Each sub-title view always reads a fixed entry: title_one index 0, title_two 1,
        // title_three 2. The entry is looked up at tap time, not at bind time.
        holder.title_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 2:
                        // The file name is the entry's title, as downloads name the file.
                        playAudio(mBean.get(position).getList().get(0).getId(), mBean.get(position).getList().get(0).getTitle(), mContext);
                        break;

                    case 3:
                        // Type 3 sub-titles open the detail screen with the entry id and extraName
                        // instead of playing audio.
                        Intent intent3 = new Intent(mContext, BlackHorseDetailsActivity.class);
                        intent3.putExtra("extra_id",mBean.get(position).getList().get(0).getId());
                        intent3.putExtra("extra_title",extraName);
                        mContext.startActivity(intent3);
                        break;

                    case 4:
                        playAudio(mBean.get(position).getList().get(0).getId(), mBean.get(position).getList().get(0).getTitle(), mContext);
                        break;

                    case 5:
                        playAudio(mBean.get(position).getList().get(0).getId(), mBean.get(position).getList().get(0).getTitle(), mContext);
                        break;
                }
            }
        });
        // Same routing as title_one, for the second entry.
        holder.title_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 2:
                        playAudio(mBean.get(position).getList().get(1).getId(), mBean.get(position).getList().get(1).getTitle(), mContext);
                        break;

                    case 3:
                        Intent intent3 = new Intent(mContext, BlackHorseDetailsActivity.class);
                        intent3.putExtra("extra_id",mBean.get(position).getList().get(1).getId());
                        intent3.putExtra("extra_title",extraName);
                        mContext.startActivity(intent3);
                        break;

                    case 4:
                        playAudio(mBean.get(position).getList().get(1).getId(), mBean.get(position).getList().get(1).getTitle(), mContext);
                        break;

                    case 5:
                        playAudio(mBean.get(position).getList().get(1).getId(), mBean.get(position).getList().get(1).getTitle(), mContext);
                        break;
                }
            }
        });
        // Same routing again, for the third entry; this view is only visible when the list has
        // three or more entries.
        holder.title_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 2:
                        playAudio(mBean.get(position).getList().get(2).getId(), mBean.get(position).getList().get(2).getTitle(), mContext);
                        break;

                    case 3:
                        Intent intent3 = new Intent(mContext, BlackHorseDetailsActivity.class);
                        intent3.putExtra("extra_id",mBean.get(position).getList().get(2).getId());
                        intent3.putExtra("extra_title",extraName);
                        mContext.startActivity(intent3);
                        break;

                    case 4:
                        playAudio(mBean.get(position).getList().get(2).getId(), mBean.get(position).getList().get(2).getTitle(), mContext);
                        break;

                    case 5:
                        playAudio(mBean.get(position).getList().get(2).getId(), mBean.get(position).getList().get(2).getTitle(), mContext);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the five row views in the row's tag so findViewById runs once per inflated row, not
     * on every getView.
     */
    class Holder {
        ImageView icon;
        TextView title;
        TextView title_one;
        TextView title_two;
        TextView title_three;
    }


    /**
     * Builds a DataPlayBase holding extraName as its sub-title and the entry id, and starts
     * playback through play. It then opens AudioPlayAct with the same data, extra_type 1 and
     * extraName. The mContext parameter hides the field of the same name; every caller passes the
     * field.
     */
    private void playAudio(String id, String name, Context mContext) {

        final DataPlayBase data = new DataPlayBase();
        data.setCustomSubTitle(extraName);
        data.setA_id(id);
        // For a name of Lesson the path is FileUtils.getMusicDir() followed by Lesson.mp3. Only if
        // that file exists is it set as the data's path; otherwise no path is set here.
        String ss = FileUtils.getMusicDir() + name + ".mp3";

        File mm = new File(ss);
        if (mm.exists()) {

            data.setPath(ss);
        }
        // play receives the same data object that is then put into the intent under online_music.
        play(data, mContext);

        Intent intent = new Intent(mContext, AudioPlayAct.class);
        intent.putExtra("online_music", data);
        intent.putExtra("extra_type", 1);
        intent.putExtra("extra_from_title_name", extraName);
        mContext.startActivity(intent);

    }

    /**
     * Casts the context to Activity, so the adapter must be built with an Activity or a tap throws
     * ClassCastException. The PlayOnlineMusic task is created and executed at once, and on success
     * its Music goes to the play service held by AppCache.
     */
    private void play(final DataPlayBase onlineMusic, Context mContext) {
        new PlayOnlineMusic((Activity) mContext, onlineMusic) {

            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                // A null service from AppCache at this point would throw.
                AppCache.getPlayService().play(music);
            }

            // Failures are not logged or shown, and the prepare callback is empty too.
            @Override
            public void onExecuteFail(Exception e) {
            }
        }.execute();
    }
}
