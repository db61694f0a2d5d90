/*
 * Builds a timed listening list. Choosing 15, 30, 60 or 120 minutes posts LISTEN_ANY with that
 * length in seconds. paseData turns the returned items into online Music entries, starts playback
 * at the first entry, and shows a popup whose progress bar a background thread advances through
 * the Handler. When the bar first reaches 100, the activity opens AudioPlayAct and closes itself.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.popup.PopCustomView;

import java.util.ArrayList;

import org.json.JSONException;

public class SettingListenAnyAct extends AbAct {

    @Bind(R.id.tv_listen_name)
    private TextView tvName;

    private PopCustomView popView;

    private TextView tvChooseCount;
    private ProgressBar progressBar;

    /**
     * Item count of the last reply; both the ticking thread and the Handler read it to spread 100
     * percent across the items.
     */
    private int size;//数据的长度

    /**
     * Replaced in onCreate by the list AppCache returns; paseData clears and refills that object
     * before calling play(0).
     */
    private ArrayList<Music> musicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvName.setText(user.u_name + ",您好！");

        titleBar.setRightImageResource(R.mipmap.home_play_icon);

        View popContentView = LayoutInflater.from(this).inflate(R.layout.pop_listen_choose_layout, null);
        tvChooseCount = (TextView) popContentView.findViewById(R.id.tv_listen_choose_count);
        progressBar = (ProgressBar) popContentView.findViewById(R.id.progress_listen_choose);

        popView = new PopCustomView(this, popContentView);

        musicList = (ArrayList<Music>) AppCache.getMusicList();
    }

    public void onClick(View v) {
        // Stays 0 if the clicked view is none of the four buttons, and 0 is still sent.
        int seconds = 0;
        switch (v.getId()) {
            case R.id.tv_listen_15:
                seconds = 15 * 60;
                break;
            case R.id.tv_listen_30:
                seconds = 30 * 60;
                break;
            case R.id.tv_listen_60:
                seconds = 60 * 60;
                break;
            case R.id.tv_listen_120:
                seconds = 120 * 60;
                break;
        }
        getData(seconds);
    }

    private void getData(int time) {
        ParamsString parmas = new ParamsString(API.Method.LISTEN_ANY);
        // Example: tv_listen_30 sends time "1800".
        parmas.add("u_id", user.u_id).add("time", time + "");

        sendJsonObjectPost(parmas, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {
                        paseData(jObj.getJsonDataString());
                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void paseData(String jsonDataString) {

        if (StringUtils.isEmpty(jsonDataString)) {
            MyToast.showError("获取数据为空，请重试！");

        } else {
            // Gson returns null for a JSON null, which the next check treats the same as an empty
            // list.
            final ArrayList<DataPlayBase> templs = new Gson().fromJson(
                    jsonDataString, new TypeToken<ArrayList<DataPlayBase>>() {
                    }.getType());

            if (templs == null || templs.size() == 0) {
                MyToast.showError("获取数据为空，请重试！");
                return;
            }

            size = templs.size();
            tvChooseCount.setText("以为您精选" + size + "条音频");

            popView.showPopupWindow();
            progressBar.setProgress(0);
            // Posts message 100 every 150 ms, size times in all, so 20 items take about three
            // seconds.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < size; i++) {
                        try {
                            Thread.sleep(150);
                            handle.sendEmptyMessage(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();

            // The list is filled on this thread right after the ticker starts, so it is complete
            // before play(0) and before any progress message is handled.
            musicList.clear();
            for (int i = 0; i < templs.size(); i++) {
                DataPlayBase tempBean = templs.get(i);
                Music music = new Music();
                music.setType(Music.Type.ONLINE);
                // Duration is in milliseconds: an empty a_duration defaults to 60000 (one minute),
                // otherwise seconds are multiplied by 1000, for example "245" gives 245000.
                if (StringUtils.isEmpty(tempBean.getA_duration())) {
                    music.setDuration(60000);
                } else {
                    music.setDuration(Long.valueOf(tempBean.getA_duration())
                            * 1000);
                }

                music.setPath(tempBean.getA_content());
                music.setTitle(tempBean.getA_title());
                music.setAlbum(tempBean.getA_title());
                music.setCoverPath(tempBean.getA_cover());
                // a_id must be numeric text because it becomes the Music id through Long.valueOf.
                music.setId(Long.valueOf(tempBean.getA_id()));
                music.setArtist(tempBean.getA_author());
                music.setTypeName(tempBean.getCt_name());
                music.setA_describe(tempBean.getA_describe());

                music.setTypeId(tempBean.getCt_pid());

                musicList.add(music);

            }

            AppCache.getPlayService().play(0);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_listen_any;
    }

    @Override
    public String setTitle() {
        return "随时听";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                int oldProgress = progressBar.getProgress();
                // Each step adds ceil(100 / size); with 3 items that is 34, giving 34, 68 and then
                // 102, while with 200 items each step adds 1 and the bar reaches 100 after 100
                // steps.
                int progress = oldProgress
                        + (int) Math.ceil(100.0 / size);
                progressBar.setProgress(progress);
                // Checking oldProgress lets only the step that first reaches 100 open
                // AudioPlayAct, even though messages keep arriving for the remaining items.
                if (progress >= 100 && oldProgress < 100) {
                    openActivity(AudioPlayAct.class);
                    closeActivity();
                }
            }
        }
    };

}
