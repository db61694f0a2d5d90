/*
 * Binds daily DataPlayBase rows, each with a hidden share and download panel, a listened marker, a
 * today or yesterday icon and a date-repeat flag, and tracks download progress for them. An arrow
 * toggles the panel with a horizontal scale animation. Share requires login, download also
 * requires membership for vip items, and both collapse the panel. Progress comes back through
 * updateState, which finds the row by download URL in mPositions. updateSetData builds that map
 * from the current data, so callers rebuild it after the data changes.
 */
package com.yq008.tinghua.ui.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBindingAdapter;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.http.tools.ResCompat;
import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.FileUtils;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.RjylListActivity;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.PlayDataUtils;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.widget.popup.PopShare;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ListRjylItemAdapter extends RecyclerBindingAdapter<DataPlayBase> {
    /**
     * Maps each item's a_content, which is also the URL given to the download task, to its list
     * index. When two items share an a_content, the later index wins.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();
    private Drawable drawableToday = ResCompat.getDrawable(R.mipmap.today_icon);   //今天
    private Drawable drawableYesteday;
    private PopShare popShare;

    public ListRjylItemAdapter(Activity context) {
        super(R.layout.item_rjyl_list_layout);                   //设计的每一个item的布局
        drawableToday.setBounds(0, 0, drawableToday.getMinimumWidth(), drawableToday.getMinimumHeight());   //用于为drawable对象设置大小和位置
        //setBounds可以当做是对drawable对象的一个描述，根据setBounds()对图像进行定位和设定大小，也就是一个矩形。
        //setBounds(left,top, right,bottom)其包含了四个参数:Rect.left,Rect.top,Rect.right,Rect.bottom

        drawableYesteday = ResCompat.getDrawable(R.mipmap.yestday_icon);     //昨天
        drawableYesteday.setBounds(0, 0, drawableYesteday.getMinimumWidth(), drawableYesteday.getMinimumHeight());

        popShare = new PopShare(context);                    //分享弹窗
        // activity is only set when the context is an AppActivity, and it stays null otherwise.
        // Both sharing and the download record request go through it.
        if (context instanceof AppActivity) activity = (AppActivity) context;

        // Indexes whatever mData holds at this point. Rows added later are found by updateState
        // only after another updateSetData call.
        updateSetData();            //更新数据
    }

    @Override
    protected void convert(RecycleBindingHolder holder, ViewDataBinding binding, final DataPlayBase item) {
        binding.setVariable(31, item);
        final RelativeLayout rl_pop = holder.getView(R.id.rl_share_download_layout);
        // Listeners are recreated on every bind because holders are reused, so each closure refers
        // to the current item and its own panel.
        holder.getView(R.id.iv_list_rjyl_items_show).setOnClickListener(new View.OnClickListener() {  //点击弹出分享面板
            @Override
            public void onClick(View v) {
                if (rl_pop.getVisibility() != View.VISIBLE) {         //如果要弹出的面板不可见
                    rl_pop.setVisibility(View.VISIBLE);                       //让面板变成可见
                    // The pivot is the right edge at mid-height, so the panel grows leftward from
                    // the right side. For example, a width of 300 and a height of 80 give a pivot
                    // of (300, 40).
                    rl_pop.setPivotX(rl_pop.getWidth());                      //设置缩放中心的横坐标
                    rl_pop.setPivotY(rl_pop.getHeight() / 2);                 //设置缩放中心的纵坐标
                    ObjectAnimator.ofFloat(rl_pop, "scaleX", 0f, 1f)   //动画
                            .setDuration(200).start();           //动画运行的时间
                } else {
                    ObjectAnimator.ofFloat(rl_pop, "scaleX", 1f, 0f)
                            .setDuration(200).start();
                    // The panel becomes GONE only after 200 ms, the same as the shrink duration,
                    // so the animation plays out before the view leaves the layout.
                    rl_pop.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_pop.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }
        });
        // The listened marker shows only when the item has a non-empty progress value.
        holder.getView(R.id.tv_list_rjyl_readed).setVisibility(
                StringUtils.isEmpty(item.getProgress()) ? View.GONE : View.VISIBLE);  //收听进度

        String time = item.getTime();          //条目时间

        // "今" is checked before "昨"; an empty time, or one with neither character, gets type 2 and
        // no icon.
        if (StringUtils.isEmpty(time)) {        //如果时间为空
            item.setIcon_type(2);                   //将时间的类型设置为2
        } else if (time.contains("今")) {
            item.setIcon_type(0);                 //设置为“今天”
        } else if (time.contains("昨")) {
            item.setIcon_type(1);                  //设置为“昨天”
        } else {
            item.setIcon_type(2);
        }

        TextView tvDate = holder.getView(R.id.tv_list_rjyl_time);  //在时间左侧设置对应的图标
        // The drawable is reset on every bind, including to null, so a reused date view drops any
        // icon left from another item.
        if (item.getIcon_type() == 0) {
            tvDate.setCompoundDrawables(drawableToday, null, null, null);
        } else if (item.getIcon_type() == 1) {
            tvDate.setCompoundDrawables(drawableYesteday, null, null, null);
        } else {
            tvDate.setCompoundDrawables(null, null, null, null);
        }
        holder.getView(R.id.iv_list_rjyl_share).setOnClickListener(new View.OnClickListener() {  //分享
            @Override
            public void onClick(View v) {
                if (!Preferences.isLogin()) {  //判断是否登录了，没有登录不能进行分享，否则进行分享，调用分享的接口
                    mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
                    return;
                }
                // After sharing, the panel collapses with the same shrink-then-GONE sequence the
                // arrow uses.
                PlayDataUtils.share(activity, item);  //调用分享组件
                ObjectAnimator.ofFloat(rl_pop, "scaleX", 1f, 0f)    //收起面板的动画
                        .setDuration(200).start();
                rl_pop.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_pop.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });
        ImageView ivDownload = holder.getView(R.id.iv_list_rjyl_download);     //下载
        ivDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Preferences.isLogin()) {      //判断是否进行了登录
                            mContext.startActivity(new Intent(mContext, LoginIndexAct.class));
                            return;
                        }
                        // Only a vip value of exactly "1" sends non-members to the membership
                        // screen.
                        if (!Preferences.isVip() && item.getVip().equals("1")) {     //如果不是VIP用户并且需要vip权限才能进行操作
                            mContext.startActivity(new Intent(mContext, SettingJoinAct.class));
                            return;
                        }

                        // An item already marked loaded skips the download and goes straight to
                        // collapsing the panel.
                        if (!item.is_loaded()) {                                    //如果未下载
                            DownloadEntity downloadEntity = new DownloadEntity();
                            // The whole item is serialized with Gson into the entity's string
                            // field, so it stays attached to the download task.
                            downloadEntity.setStr(new Gson().toJson(item));             //将条目以json格式存入downloadEntity
                            // The title is used unchanged in the path. A title such as "../a"
                            // resolves outside the music directory, so the click returns without
                            // downloading.
                            String path = FileUtils.getMusicDir() + item.getA_title() + ".mp3";  //获取下载路径
                            if (!isInsideDir(FileUtils.getMusicDir(), path)) {
                                return;
                            }
                            downloadEntity.setDownloadUrl(item.getA_content()).setDownloadPath(path).setFileName(item.getA_title());
                            // If a task already exists for this path, the click returns before any
                            // request is sent and the panel stays open.
                            if (Aria.download(mContext).load(path).taskExists()) {      //如果下载任务已经存在
                                return;
                            }

                            // The record request is sent first, but its response is not waited on;
                            // the download starts right after.
                            activity.sendJsonObjectPost(new ParamsString("DownloadRecord").add("aid", item.getA_id()).add("uid", Preferences.getUserId()), new HttpCallBack<MyJsonObject>() {
                                @Override
                                public void onSucceed(int what, MyJsonObject responseData) {

                                }
                            });
                            Aria.download(mContext).load(downloadEntity).start();        //开始下载
                        }

                        ObjectAnimator.ofFloat(rl_pop, "scaleX", 1f, 0f)
                                .setDuration(200).start();
                        rl_pop.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_pop.setVisibility(View.GONE);       //动画结束后隐藏面板
                            }
                        }, 200);
                    }
                }

        );

        int is_show = item.getIs_show();
        // Only a negative is_show is computed, once per item, against the static
        // RjylListActivity.DATE_LABEL. A time equal to the stored label gives 1, an empty time
        // gives 1, and any other time gives 0 and becomes the new label.
        if (is_show < 0) {
            if (StringUtils.isEmpty(time)) {
                item.setIs_show(1);
            } else {
                boolean is_show_text = time.equals(RjylListActivity.DATE_LABEL);
                if (!is_show_text) RjylListActivity.DATE_LABEL = time;
                item.setIs_show(is_show_text ? 1 : 0);
            }
        }
    }

    private void shareSuccess(String aid) {

    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. The base gets
     * a trailing separator so that "/sdcard/music2/a.mp3" does not pass as inside "/sdcard/music".
     * Any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private AppActivity activity;

    /**
     * Only puts entries and never clears the map. Keys of items no longer in mData keep their old
     * indexes until they are removed.
     */
    public void updateSetData() {
        int i = 0;
        for (DataPlayBase entity : mData) {
            mPositions.put(entity.getA_content(), i);
            i++;
        }
    }

    /**
     * Synchronized on the adapter, as indexItem is. State 1 clears the progress text and marks the
     * item loaded; any other state stores a percentage and refreshes the row. Positions are
     * checked against mData.size() because the map may hold indexes from a longer list.
     */
    public synchronized void updateState(DownloadEntity entity) {
        if (entity.getState() == 1) {
            int position = indexItem(entity.getDownloadUrl());
            if (position == -1 || position >= mData.size()) return;
            getItem(position).setDownloadPro("");
            getItem(position).setIs_loaded(true);
        } else {
            int position = indexItem(entity.getDownloadUrl());
            if (position == -1 || position >= mData.size()) return;

            long size = entity.getFileSize();
            long progress = entity.getCurrentProgress();
            // The multiplication happens in long before dividing, so large files don't overflow.
            // Example: 1536 of 6144 bytes gives 153600 / 6144 = 25. A size of 0 gives 0 instead of
            // dividing by zero.
            int current = (int) (size == 0 ? 0 : progress * 100 / size);
            mData.get(position).setDownloadPro(current + "");
            notifyItemChanged(position);

        }
    }

    /**
     * Scans every key with equals, so the result matches a direct lookup, at a cost that grows
     * with the number of keys. A null or unknown url returns -1.
     */
    private synchronized int indexItem(String url) {
        Set<String> keys = mPositions.keySet();
        for (String key : keys) {
            if (key.equals(url)) {
                return mPositions.get(key);
            }
        }
        return -1;
    }
}
