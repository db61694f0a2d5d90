/*
 * Base activity for screens. Unless the user has closed playback, it wraps each screen's layout in
 * a frame that also holds a current-play bar, and on resume it shows that bar only while the play
 * service is playing or preparing. It restores the logged-in user from the saved-state bundle on
 * create and writes it back on save. The title bar's right icon becomes a shortcut to the player
 * screen. Handler messages carrying a Response go to handleResponseMessage, where a not-logged-in
 * error code signs the user out.
 */
package com.yq008.tinghua.ab;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.util.UserDataHelper;
import com.yq008.tinghua.util.binding.ViewBinder;
import com.yq008.tinghua.widget.PlayInfoLayout;

public abstract class AbAct extends AppActivity {
    public final String TAG = "tag";
    /**
     * Created lazily by getHandler(), so it exists only once a subclass asks for it.
     */
    private ActivityWeakHandler mHandler;
    public User user;

    /**
     * Reads the static flag on every call, so a screen created after the user closes playback lays
     * out without the bar; subclasses may override it, as AbBindingAct does to always return
     * false.
     */
    protected boolean needShow() {
        return !MyApp.closeByUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBinder.bind(this);
        if (isAddBackButton()) {
            addBackButton();
        }
        user = UserDataHelper.getInstance().getUser(savedInstanceState);
        if (titleBar != null && titleBar.getRightImageView() != null) {
            titleBar.setRightImageResource(R.mipmap.home_play_icon);
            titleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtils.gotoPlay(AbAct.this);
                }
            });
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating here and passing the view to the View overload means both overloads share one
        // wrapping path.
        if (needShow()) {
            setContentView(View.inflate(this, layoutResID, null));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (needShow()) {
            // The outer layout supplies content_frameLayout, which receives the screen's view at
            // full size, and the play bar. playInfoLayout is assigned only on this branch, so it
            // stays null otherwise, which onResume and onDestroy test for.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UserDataHelper.getInstance().saveUser(outState, user);
    }

    public void addBackButton() {
        addBackButton(R.mipmap.arrow_back);
    }


    @Override
    public int getStatusBarColor() {
        return R.color.launchStatusBarColor;
    }

    PlayInfoLayout playInfoLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // There are three cases: with no play service the bar is hidden; while the service is
        // playing or preparing it is shown and refreshed with reBindPlayInfo; in any other service
        // state it is hidden.
        if (needShow() && playInfoLayout != null) {
            if (AppCache.getPlayService() == null) {
                playInfoLayout.setVisibility(View.GONE);
            } else if (AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPreparing()) {
                playInfoLayout.setVisibility(View.VISIBLE);
                playInfoLayout.reBindPlayInfo();
            } else {
                playInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false after opening the login screen when Preferences reports no login, so callers
     * should stop the guarded action on false.
     */
    public boolean isLogin() {
        if (!Preferences.isLogin()) {
            openActivity(LoginIndexAct.class);
            return false;
        }
            return true;
    }

    public void replace(Fragment fragment) {
    }

    public void replace(Fragment fragment, boolean isAddToBack) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playInfoLayout!=null)
            playInfoLayout.release();
    }

    protected BaseWeakHandler getHandler() {
        if (mHandler == null)
            mHandler = new ActivityWeakHandler(this);
        return mHandler;
    }

    public void handleMessage(Message msg) {
        // Messages whose obj is not a Response are ignored.
        if (msg.obj instanceof Response)
            handleResponseMessage(msg, (Response) msg.obj);
    }

    protected void handleResponseMessage(Message msg, Response response) {
        // Only the code table's not-logged-in code acts here, by calling onUserExited on the
        // shared UserManager; any other code is left to subclasses that override this method.
        if (response.errorCode == BaseCodeTable.getInstance().getNotLoginCode()) {
            UserManager userManager = UserManager.getInstance();
            userManager.onUserExited();
        }
    }

    static class ActivityWeakHandler extends BaseWeakHandler<AbAct> {

        public ActivityWeakHandler(AbAct outClass) {
            super(outClass);
        }

        @Override
        public void handleMessage(Message msg) {
            // getOutClass() can return null, in which case the message is dropped rather than
            // delivered.
            AbAct outClass = getOutClass();
            if (outClass != null) {
                outClass.handleMessage(msg);
            }
        }
    }
}
