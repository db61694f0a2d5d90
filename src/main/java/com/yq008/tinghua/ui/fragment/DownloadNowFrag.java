/*
 * Shows downloads that are not yet complete and lets the user pause, resume or clear all of them.
 * onCreateView builds the list once from Aria's task list, skipping completed tasks, and hands it
 * to DownloadNowAdapter. onResume registers a scheduler listener whose running and complete
 * callbacks pass each task's entity to the adapter's updateState. The start/pause and clear
 * controls act on every Aria task at once and keep the label and empty view in step.
 */
package com.yq008.tinghua.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.Gson;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbFragment;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.ui.adapter.DownloadNowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link DownloadNowFrag#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DownloadNowFrag extends AbFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView rvDownload;
    private ArrayList<DataPlayBase> datas = new ArrayList<>();
    private DownloadNowAdapter adapter;
    private LinearLayout layoutClear, layoutStartPause, layoutManage;
    private TextView tvEmpty, tvStartPause;
    /**
     * Assumes tasks are running when the screen opens, so the first tap on the start/pause control
     * stops all tasks.
     */
    private boolean isDownloading = true;

    public DownloadNowFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DownloadNowFrag.
     */
    public static DownloadNowFrag newInstance(String param1, String param2) {
        DownloadNowFrag fragment = new DownloadNowFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_now, container, false);
        rvDownload = (RecyclerView) view.findViewById(R.id.rv_download_now);
        layoutClear = (LinearLayout) view.findViewById(R.id.ll_download_clear);
        layoutStartPause = (LinearLayout) view.findViewById(R.id.ll_download_start_pause);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty_view);
        tvStartPause = (TextView) view.findViewById(R.id.tv_download_start_pause);
        layoutManage = (LinearLayout) view.findViewById(R.id.ll_download_task_manage);
        tvEmpty.setVisibility(View.GONE);
        layoutStartPause.setOnClickListener(this);
        layoutClear.setOnClickListener(this);
        // The list is built only here, when the view is created; later changes arrive through the
        // scheduler listener.
        datas.clear();
        List<DownloadEntity> templs = Aria.download(this).getTaskList();
        if (templs != null && templs.size() > 0) {
            for (DownloadEntity temp : templs) {
                // Completed tasks are left to DownloadAlreadyFrag, so only pending or running ones
                // are parsed from their JSON extra string.
                if (temp.isDownloadComplete()) {
                    continue;
                }
                DataPlayBase bean = new Gson().fromJson(temp.getStr(), DataPlayBase.class);
                if (bean != null) {
                    datas.add(bean);
                }
            }
        }
        // The pause and clear controls are hidden when there is nothing to manage.
        layoutManage.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new DownloadNowAdapter(datas);
        rvDownload.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDownload.setAdapter(adapter);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener object is registered on each resume.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_download_start_pause:
                if (isDownloading) {
                    // Stopping or resuming applies to all tasks; the label is switched to show the
                    // action the next tap will take.
                    Aria.download(DownloadNowFrag.this).stopAllTask();
                    tvStartPause.setText("开始下载");
                } else {
                    Aria.download(DownloadNowFrag.this).resumeAllTask();
                    tvStartPause.setText("暂停下载");
                }
                isDownloading = !isDownloading ? true : false;
                break;
            case R.id.ll_download_clear:
                // Tasks are stopped before being removed, then the local list is cleared to match.
                Aria.download(DownloadNowFrag.this).stopAllTask();
                Aria.download(DownloadNowFrag.this).removeAllTask();
                datas.clear();
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    final class MySchedulerListener extends Aria.DownloadSchedulerListener {

        @Override
        public void onTaskPre(DownloadTask task) {

        }

        @Override
        public void onTaskStop(DownloadTask task) {
            super.onTaskStop(task);
        }

        @Override
        public void onTaskCancel(DownloadTask task) {
            super.onTaskCancel(task);
        }

        @Override
        public void onTaskRunning(DownloadTask task) {
            super.onTaskRunning(task);
            // Progress updates go straight to the adapter, which matches the entity to its row.
            adapter.updateState(task.getDownloadEntity());
            Log.i("tag", "onTaskRunning: " + task.getDownloadEntity().getFileName() + "-----" + task.getCurrentProgress());
        }

        @Override
        public void onTaskStart(DownloadTask task) {
            super.onTaskStart(task);
            Log.i("tag", "onTaskStart: ---->" + task.getDownloadEntity().getFileName());
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            super.onTaskComplete(task);
            // After the adapter processes the completed entity, an item count of zero switches the
            // screen to its empty state and hides the controls.
            adapter.updateState(task.getDownloadEntity());
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                layoutManage.setVisibility(View.GONE);
            }
            Log.i("tag", "onTaskComplete: " + task.getDownloadEntity().getFileName());
        }

        @Override
        public void onTaskResume(DownloadTask task) {
            super.onTaskResume(task);
        }
    }
}
