/*
 * Base screen on the common PLEActivity that restyles the title bar, hosts a mini player bar and
 * lazily provides one MyDialog. initTitleView adds a hidden PlayInfoLayout to the
 * fl_activity_bottom frame. onResume shows it only while the play service from AppCache is playing
 * or preparing and MyApp.closeByUser is unset, and onDestroy releases it. getMyDialog creates the
 * dialog on first use and returns the same one afterwards.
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

public abstract class PLEActivity extends com.alnelin.common.activities.PLEActivity {


    /**
     * Null until initTitleView runs, which is why onResume and onDestroy check it before use.
     */
    private PlayInfoLayout pilPlayInfo;//定义音频控制布局

    protected BaseDialog dialog;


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


    @Override
    public CommonActivity.Tint getTint() {
        CommonActivity.Tint tint = super.getTint();
        // Both branches assign the same colour, so the status bar tint is launchStatusBarColor on
        // every API level.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1){
            tint.mStatusBarColor = ContextCompat.getColor(mActivity, R.color.launchStatusBarColor);
        }else {
            tint.mStatusBarColor = ContextCompat.getColor(mActivity, R.color.launchStatusBarColor);
        }
        return tint;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

        FrameLayout flPlay = (FrameLayout) getTitleLayout().findViewById(R.id.fl_activity_bottom);
        pilPlayInfo = new PlayInfoLayout(this);
        pilPlayInfo.setVisibility(View.GONE);

        // -1 is MATCH_PARENT for the width, while the height wraps the player bar's content.
        flPlay.addView(pilPlayInfo,-1, ViewGroup.LayoutParams.WRAP_CONTENT);


    }



    /**
     * Returns false once MyApp.closeByUser is set, and then onResume leaves the bar's visibility
     * as it was.
     */
    protected boolean needShow() {
        return !MyApp.closeByUser;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (needShow() && pilPlayInfo!=null) {
            // A missing service hides the bar, a service that is playing or preparing shows it and
            // rebinds its play info, and any other state hides it.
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
        // Covers the case where initTitleView never ran and the bar was never created.
        if (pilPlayInfo!=null) {
            pilPlayInfo.release();
        }

    }
    /**
     * Creates the dialog only while the field is null, marking it not cancelable by an outside
     * touch, so later calls return the same instance.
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
