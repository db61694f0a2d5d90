/*
 * Shows a list of AudioListBean items handed over in the launch bundle and lets the user tick
 * entries for download. onInitExtras reads the list before onViewInitialized gives it to the
 * adapter. Each tap on an item's status view flips that item's isCheck flag between 0 and 1, then
 * recounts the ticked items into the count label.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.adapter.ListAdapter;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.adapter.DownLoadAdapter;
import com.yq008.tinghua.addNewVersion.base.TitleActivity;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;

import java.util.List;

public class DownLoadActivity extends TitleActivity implements ListAdapter.ViewClickedListener{

    @Bind(R.id.tv_down_load)
    TextView tv_down_load;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.listView)
    ListView listView;

    DownLoadAdapter downLoadAdapter;
    /**
     * Filled from EXTRA_LIST_DATA in onInitExtras; it stays null if the bundle holds no list under
     * that key.
     */
    List<AudioListBean> lists;

    public static final String EXTRA_LIST_DATA            = "EXTRA_LIST_DATA";//列表数据

    private CustomRequest       customRequest;

    @Override
    protected int getContentView() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("下载");
    }
    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        lists = bundle.getParcelableArrayList(EXTRA_LIST_DATA);
    }
    @Override
    protected void onViewInitialized() {
        customRequest = new CustomRequest(getHandler());
        downLoadAdapter = new DownLoadAdapter(null,mActivity);
        listView.setAdapter(downLoadAdapter);
        // Registering the activity makes the adapter route item-view clicks to onViewClicked.
        downLoadAdapter.setOnViewClickedListener(this);
        downLoadAdapter.setData(lists);
        getPageData();
    }

    private void getPageData() {
        if (customRequest != null) {

        }

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @OnClick({ R.id.tv_down_load })
    void onClicked() {
    }
    @Override
    public void onViewClicked(int position, View view) {
        switch (view.getId()) {
            case R.id.download_statue://选中和取消
                downLoadAdapter.getItem(position);
                // Turns 1 into 0 and any other value into 1, so an unset flag becomes ticked.
                downLoadAdapter.getDatas().get(position).setIsCheck(downLoadAdapter.getDatas().get(position).getIsCheck() == 1 ? 0 : 1);
                downLoadAdapter.notifyDataSetChanged();

                // Recounts the whole list instead of keeping a running total; with three items
                // ticked, the label shows the count 3.
                int num = 0;
                for (AudioListBean beans : downLoadAdapter.getDatas()) {
                    if (beans.getIsCheck() == 1) {
                        num++;
                    }
                }
                tv_num.setText("已选择" + num + "条音频");
                break;
        }
    }
}
