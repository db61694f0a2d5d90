/*
 * Base activity for list screens whose rows use binding holders; it repeats AbAct's behaviour on
 * top of the list base class. Unless the user closed playback, it wraps the layout with a
 * current-play bar that shows only while the play service plays or prepares. It saves and restores
 * the logged-in user, guards actions behind a login check, and routes Response messages so that a
 * not-logged-in code signs the user out. It adds checkServiceAlive, which sends the user back to
 * the launch screen when the play service is gone.
 */
package com.yq008.tinghua.ab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.AppListBaseAct;
import com.yq008.basepro.applib.widget.recyclerview.RecycleBindingHolder;
import com.yq008.basepro.applib.widget.recyclerview.RecyclerBaseAdapter;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.launch.LaunchAct;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.util.UserDataHelper;
import com.yq008.tinghua.util.binding.ViewBinder;
import com.yq008.tinghua.widget.PlayInfoLayout;

/**
 * AD must be a RecyclerBaseAdapter of ADT items using RecycleBindingHolder, matching the holder
 * type given to the parent.
 */
public abstract class AbListBindingAct<RQT, ADT, AD extends RecyclerBaseAdapter<ADT, RecycleBindingHolder>> extends AppListBaseAct<RQT, ADT, RecycleBindingHolder, AD> {
    private ActivityWeakHandler mHandler;
    /**
     * Checked at each setContentView and onResume call, so closing playback affects screens laid
     * out afterwards.
     */
    protected boolean needShow() {
        return !MyApp.closeByUser;
    }
    protected int getMarginBottom()
    {
        return 0;
    }
    public User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAddBackButton()) {
            addBackButton();
        }
        ViewBinder.bind(this);
        user = UserDataHelper.getInstance().getUser(savedInstanceState);
        // Unlike AbAct, no icon image is set here; the click opens the player screen using
        // whatever image the layout gives.
        if (titleBar != null && titleBar.getRightImageView() != null) {
            // Both titleBar and its right image view are null-checked here.
            titleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtils.gotoPlay(activity);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Same routing as AbAct: the int overload inflates the layout and reuses the View
        // overload, so wrapping happens in one place.
        if (needShow()) {
            setContentView(View.inflate(this, layoutResID, null));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (needShow()) {
            // playInfoLayout is assigned only here; when needShow() is false it stays null, which
            // onResume and onDestroy check.
            super.setContentView(R.layout.activity_base_play_status);
            FrameLayout content = (FrameLayout) findViewById(R.id.content_frameLayout);
            playInfoLayout = (PlayInfoLayout) findViewById(R.id.current_play_info_layout);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            content.addView(view, layoutParams);
        } else {
            super.setContentView(view);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needShow() && playInfoLayout != null) {
            // One condition covers both a missing service and its state; for example, a service
            // that exists but is paused hides the bar, just as no service at all does.
            if (AppCache.getPlayService() != null && (AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPreparing())) {
                playInfoLayout.setVisibility(View.VISIBLE);
                playInfoLayout.reBindPlayInfo();
            } else {
                playInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    PlayInfoLayout playInfoLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playInfoLayout != null)
            playInfoLayout.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UserDataHelper.getInstance().saveUser(outState, user);
    }

    public void addBackButton() {
        addBackButton(R.mipmap.arrow_back);
    }

    /**
     * When no play service exists, this starts LaunchAct, calls AppCache.clearStack() and returns
     * false; callers should stop on false, since the service they need is absent.
     */
    protected boolean checkServiceAlive() {
        if (AppCache.getPlayService() == null) {
            startActivity(new Intent(this, LaunchAct.class));
            AppCache.clearStack();
            return false;
        }
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.launchStatusBarColor;
    }

    /**
     * Opens the login screen and returns false when Preferences reports no login.
     */
    public boolean isLogin() {
        if (!Preferences.isLogin()) {
            openActivity(LoginIndexAct.class);
            return false;
        }
        return true;
    }


    protected BaseWeakHandler getHandler() {
        if (mHandler == null)
            mHandler = new ActivityWeakHandler(this);
        return mHandler;
    }

    public void handleMessage(Message msg) {
        // Only Response objects are passed on; other messages are ignored.
        if (msg.obj instanceof Response)
            handleResponseMessage(msg, (Response) msg.obj);
    }

    protected void handleResponseMessage(Message msg, Response response) {
        // A match with the code table's not-logged-in code calls onUserExited; other codes do
        // nothing here.
        if (response.errorCode == BaseCodeTable.getInstance().getNotLoginCode()) {
            UserManager userManager = UserManager.getInstance();
            userManager.onUserExited();
        }
    }

    static class ActivityWeakHandler extends BaseWeakHandler<AbListBindingAct> {

        public ActivityWeakHandler(AbListBindingAct outClass) {
            super(outClass);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null outer instance means the message is dropped.
            AbListBindingAct outClass = getOutClass();
            if (outClass != null) {
                outClass.handleMessage(msg);
            }
        }
    }
}
