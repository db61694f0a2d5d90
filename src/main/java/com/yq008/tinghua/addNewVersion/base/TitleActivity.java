/*
 * Base screen on the common TitleActivity with the same behaviour as the PLEActivity base here: a
 * restyled title bar, a mini player bar and a lazily created MyDialog. initTitleView adds a hidden
 * PlayInfoLayout to fl_activity_bottom, onResume decides its visibility from the AppCache play
 * service and MyApp.closeByUser, and onDestroy releases it.
 */
package com.yq008.tinghua.addNewVersion.base;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnelin.common.activities.CommonActivity;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.widget.dialog.BaseDialog;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.widget.PlayInfoLayout;

public abstract class TitleActivity extends com.alnelin.common.activities.TitleActivity {

    /**
     * Stays null until initTitleView runs, hence the null checks in onResume and onDestroy.
     */
    private PlayInfoLayout pilPlayInfo;//定义音频控制布局

    protected BaseDialog dialog;

    @Override
    protected void initTitleView() {
        super.initTitleView();

        FrameLayout flPlay = (FrameLayout) getTitleLayout().findViewById(R.id.fl_activity_bottom);
        pilPlayInfo = new PlayInfoLayout(this);
        pilPlayInfo.setVisibility(View.GONE);

        // Passing -1 for both width and height makes the player bar MATCH_PARENT in both
        // directions, unlike the PLEActivity base, which wraps its height.
        flPlay.addView(pilPlayInfo,-1, -1);
    }

    @Override
    protected void addTitleHeader(ViewGroup titleContainer) {
        super.addTitleHeader(titleContainer);
        getTitleContainer().setBackgroundColor(getColor(R.color.launchStatusBarColor,true));
        getTvTitle().setTextColor(getColor(R.color.white,true));
        getViewDivider().setVisibility(View.GONE);

        getIvBack().setImageResource(R.mipmap.arrow_back);
    }

    @Override
    public TextView addRightBtn(String title, int tag) {
        TextView textView= super.addRightBtn(title, tag);
        textView.setTextColor(getColor(R.color.white,true));
        textView.setTextSize(14);
        return textView;
    }



    /**
     * Returns false once MyApp.closeByUser is set, and then onResume leaves the bar untouched.
     */
    protected boolean needShow() {
        return !MyApp.closeByUser;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (needShow() && pilPlayInfo!=null) {
            // No service hides the bar, playing or preparing shows it and rebinds its play info,
            // and any other state hides it again.
            if (AppCache.getPlayService() == null) {
                pilPlayInfo.setVisibility(View.GONE);
            } else if (AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPreparing()) {
                pilPlayInfo.setVisibility(View.VISIBLE);
                //重新开启刷新
                pilPlayInfo.reBindPlayInfo();
            } else
                pilPlayInfo.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against initTitleView never having created the bar.
        if (pilPlayInfo!=null) {
            pilPlayInfo.release();
        }

    }


    @Override
    public CommonActivity.Tint getTint() {
        CommonActivity.Tint tint = super.getTint();
        // Both branches assign launchStatusBarColor, so the tint is the same on every API level.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1){
            tint.mStatusBarColor = ContextCompat.getColor(mActivity, R.color.launchStatusBarColor);
        }else {
            tint.mStatusBarColor = ContextCompat.getColor(mActivity, R.color.launchStatusBarColor);
        }
        return tint;
    }

    /**
     * Builds the dialog only while the field is null and disables dismissal by outside touch, so
     * every later call returns that one instance.
     */
    private BaseDialog initDialog() {
        if (dialog == null) {
            synchronized (this) {
                dialog = new MyDialog(this);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
        return dialog;
    }

    /**
     * The cast relies on the field holding the MyDialog that initDialog creates.
     */
    public MyDialog getMyDialog() {
        return (MyDialog) initDialog();
    }
}
