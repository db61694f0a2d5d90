/*
 * Lists finished downloads from the Aria download manager and lets the user play them or
 * batch-delete them. getListData runs on each resume: it rebuilds the datas list from completed
 * Aria tasks and drops records whose file is gone. A tap on the manage label switches between
 * normal mode, where tapping an item starts playback, and management mode, where taps toggle item
 * checkboxes and the delete bar is shown. The fields isChecked, chooseCount, the static SHOW_CB
 * and the checkbox drawables hold the selection state, and the click handlers keep them in step.
 */
package com.yq008.tinghua.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindFragment;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.databinding.FragmentDownloadAlreadyBinding;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.adapter.DownloadAlreadyAdapter;
import com.yq008.tinghua.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Use the {@link DownloadAlreadyFrag#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DownloadAlreadyFrag
        extends AbListBindFragment<FragmentDownloadAlreadyBinding, ArrayList, DataPlayBase, DownloadAlreadyAdapter>
        implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The three constants are the values that ALL_CHECKED_STATE is set to; the handlers set it to
     * CHECKED_UNDEFINE on item and choose-all clicks and to CHECKED_FALSE on each manage toggle.
     */
    public static final int CHECKED_TRUE = 0x000b;
    public static final int CHECKED_FALSE = 0x0016;
    public static final int CHECKED_UNDEFINE = 0x0000;

    /**
     * Static, so its value outlives any one fragment instance; onCreate resets it to false so a
     * new instance starts outside management mode.
     */
    public static boolean SHOW_CB = false;
    public static int ALL_CHECKED_STATE = CHECKED_UNDEFINE;

    /**
     * Starts true and is flipped on every manage tap, so true means management mode is off and the
     * next tap turns it on.
     */
    public boolean isManage = true;

    private TextView cbChooseAll, tvTotalManage, tvChooseCount;
    private Button btnDelete;
    private LinearLayout layoutDelete;

    private final String TAG = "tag";
    /**
     * Whether the choose-all control currently shows the checked drawable.
     */
    private boolean isChecked = false;
    /**
     * Number of checked items, kept in step by item taps, choose-all and delete.
     */
    private int chooseCount = 0;
    private TextView tvEmptyView;

    private String mParam1;
    private String mParam2;
    private ArrayList<DataPlayBase> datas = new ArrayList<>();
    /**
     * Saved playback progress keyed by item a_id, read in initOnlineMusic to resume a track.
     */
    private Map<String, String> musicPro = new HashMap<>();
    private Drawable drawableChecked, drawableNormal;

    public DownloadAlreadyFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DownloadAlreadyFrag.
     */
    public static DownloadAlreadyFrag newInstance(String param1, String param2) {
        DownloadAlreadyFrag fragment = new DownloadAlreadyFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the flag is static and may still be true from an earlier instance.
        SHOW_CB = false;
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress map is read once per view creation, so later progress updates are not seen
        // until the view is rebuilt.
        musicPro = AppCache.getMusicProgress();
        initListView(2, new DownloadAlreadyAdapter(), "暂无数据");
        setOnItemClickListener(new OnItemClickListener<DataPlayBase, DownloadAlreadyAdapter>() {
            @Override
            public void onItemClick(DownloadAlreadyAdapter adapter, View view, DataPlayBase bean, int position) {
                // In management mode a tap toggles the item's check; otherwise it starts or
                // resumes playback.
                ALL_CHECKED_STATE = CHECKED_UNDEFINE;
                if (SHOW_CB) {
                    bean.setIs_checked(!bean.is_checked());
                    if (bean.is_checked()) {
                        // The count goes up before the empty-data check below, so it reflects the
                        // toggle even if that check returns early.
                        chooseCount++;
                        ArrayList<DataPlayBase> templs = (ArrayList<DataPlayBase>) adapter.getData();
                        if (templs == null || templs.size() == 0)
                            return;
                        // 当勾选的条目不为空的时候判断是否全选，同时改变全选按钮状态,规模比较小使用全循环
                        boolean flag = false;
                        // Stops at the first unchecked item. For example, with three items of
                        // which two were checked, checking the third finds none unchecked, so flag
                        // stays false and choose-all turns checked.
                        for (DataPlayBase t : templs) {
                            if (!t.is_checked()) {
                                flag = true;
                                break;
                            }
                        }
                        isChecked = flag ? false : true;
                        cbChooseAll.setCompoundDrawables(
                                flag ? drawableNormal : drawableChecked,
                                null, null, null
                        );
                    } else {
                        // Unchecking any item means not all are checked, so choose-all is cleared
                        // without scanning the list.
                        chooseCount--;
                        isChecked = false;
                        cbChooseAll.setCompoundDrawables(drawableNormal, null, null, null);
                    }
                    tvChooseCount.setText("已选择" + chooseCount + "条");
                } else {
                    // Compares against the stored current song id as a string; if the tapped item
                    // is already the current song, the player screen is opened without restarting
                    // playback.
                    if (bean.getA_id().equals(Preferences.getCurrentSongId() + "")) {
                        openActivity(AudioPlayAct.class);
                    } else
                        initOnlineMusic(bean);
                }
            }
        });

        cbChooseAll = (TextView) view.findViewById(R.id.tv_choose_all);
        tvTotalManage = (TextView) view.findViewById(R.id.tv_download_manage);
        tvChooseCount = (TextView) view.findViewById(R.id.tv_download_choose_count);
        btnDelete = (Button) view.findViewById(R.id.btn_download_delete);
        layoutDelete = (LinearLayout) view.findViewById(R.id.ll_download_delete_layout);
        tvEmptyView = (TextView) view.findViewById(R.id.tv_empty);

        cbChooseAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        tvTotalManage.setOnClickListener(this);

        // setCompoundDrawables uses each drawable's own bounds, so the bounds are set here to the
        // minimum size; without them the icons would draw with empty bounds.
        drawableChecked = getResources().getDrawable(R.drawable.cb_download_checked);
        drawableChecked.setBounds(0, 0, drawableChecked.getMinimumWidth(), drawableChecked.getMinimumHeight());
        drawableNormal = getResources().getDrawable(R.drawable.cb_download_nomal);
        drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
    }

    /**
     * Runs PlayOnlineMusic asynchronously and only reacts on success, by handing the prepared
     * Music to the shared play service; prepare and failure do nothing.
     */
    private void play(DataPlayBase onlineMusic) {
        new PlayOnlineMusic(getActivity(), onlineMusic) {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                AppCache.getPlayService().play(music);

            }

            @Override
            public void onExecuteFail(Exception e) {
            }
        }.execute();
    }

    // 调用在线音乐播放接口
    private void initOnlineMusic(DataPlayBase bean) {
        // Marks the bean's origin with setFrom(1) and copies saved progress for its a_id, if any,
        // before playback starts, then opens the player with the bean under "online_music".
        String aid = bean.getA_id();
        bean.setFrom(1);
        if (musicPro != null && musicPro.containsKey(aid)) {
            bean.setProgress(musicPro.get(aid));
        }
        play(bean);
        openActivity(AudioPlayAct.class, "online_music", bean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up downloads that finished or files that were removed
        // while the fragment was hidden.
        getListData();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_download_already;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setPageHeadColor() {
        return 0;
    }

    @Override
    public void getListData() {
        // Rebuilt from scratch each time, so checked flags and chooseCount from before are not
        // carried over into the new beans.
        datas.clear();
        List<DownloadEntity> templs = Aria.download(getActivity()).getTaskList();
        if (templs != null && templs.size() > 0) {
            for (Iterator<DownloadEntity> iterator = templs.iterator(); iterator.hasNext(); ) {
                DownloadEntity temp = iterator.next();
                // Only completed tasks belong here; unfinished ones are listed by DownloadNowFrag.
                if (temp.isDownloadComplete()) {
                    // A completed task with no path or a missing file has its Aria record removed
                    // and is skipped, so a file deleted outside the app disappears from the list.
                    if (StringUtils.isEmpty(temp.getDownloadPath()) || (!new File(temp.getDownloadPath()).exists())) {
                        // 解决删除文件数据不同步的问题
                        Aria.download(DownloadAlreadyFrag.this).load(temp.getDownloadUrl()).removeRecord();
                        iterator.remove();
                        continue;
                    }
                    // Each task's extra string holds the item as JSON; entries that parse to null
                    // are skipped.
                    DataPlayBase bean = new Gson().fromJson(temp.getStr(), DataPlayBase.class);
                    if (bean != null) {
                        String path = temp.getDownloadPath();
                        if (!StringUtils.isEmpty(path) && new File(path).exists()) {
                            bean.setPath(path);
                        }
                        datas.add(bean);
                    }
                }
            }
        }
        if (datas.size() == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            tvEmptyView.setVisibility(View.GONE);
            // In normal mode the choose-all label shows the total count instead of a select-all
            // prompt.
            cbChooseAll.setText("共" + datas.size() + "条");
            setListData(datas);
        }
    }

    @Override
    public void onSucceed(int what, ArrayList datas) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_all:
                // Choose-all acts only while management mode is on, that is, when isManage is
                // false.
                if (!isManage) {
                    ALL_CHECKED_STATE = CHECKED_UNDEFINE;
                    isChecked = !isChecked;
                    // Selecting all sets the count to the list size, and clearing sets it to 0, so
                    // the count matches the flags written in the loop below.
                    chooseCount = isChecked ? datas.size() : 0;
                    tvChooseCount.setText("已选择" + chooseCount + "条");
                    cbChooseAll.setCompoundDrawables(isChecked ? drawableChecked : drawableNormal, null, null, null);
                    for (DataPlayBase data : datas) {
                        data.setIs_checked(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_download_manage:
                // Reads isManage before it is flipped at the end of this case: true means entering
                // management mode, so the delete bar, unchecked icon, cancel text and select-all
                // text are shown.
                layoutDelete.setVisibility(isManage ? View.VISIBLE : View.GONE);
                isChecked = false;
                cbChooseAll.setCompoundDrawables(isManage ? drawableNormal : null, null, null, null);
                tvTotalManage.setText(isManage ? "取消" : "批量管理");
                cbChooseAll.setText(isManage ? "全选" : "共" + datas.size() + "条");
                // Every toggle, entering or leaving, clears all checks and resets the count to 0.
                chooseCount = 0;
                tvChooseCount.setText("已选择" + chooseCount + "条");
                ALL_CHECKED_STATE = CHECKED_FALSE;
                SHOW_CB = isManage;
                for (DataPlayBase data : datas) {
                    data.setIs_checked(isChecked);
                }
                adapter.notifyDataSetChanged();
                isManage = !isManage;
                break;
            case R.id.btn_download_delete:
                if (chooseCount > 0) {
                    // Uses the iterator's remove so items can be dropped while iterating. Each
                    // checked item has its file deleted and its Aria record removed, and
                    // chooseCount goes down once per item.
                    for (Iterator<DataPlayBase> iter = datas.iterator(); iter.hasNext(); ) {
                        DataPlayBase s = iter.next();
                        if (s.is_checked()) {
                            // 删除文件
                            new File(s.getPath()).delete();

                            Aria.download(getActivity()).load(s.getA_content()).removeRecord();
                            iter.remove();
                            chooseCount--;
                        }
                    }
                    tvChooseCount.setText("已选择" + chooseCount + "条");
                    adapter.notifyDataSetChanged();
                    if (datas.isEmpty()) {
                        tvEmptyView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

}
