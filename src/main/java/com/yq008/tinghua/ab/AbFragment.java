/*
 * Base fragment that keeps the logged-in user across saved state. Its login check opens the login
 * screen for a result and reloads the user from the local database when that returns OK. Fragment
 * replacement is forwarded to the host AbAct. Handler messages carrying a Response reach
 * handleResponseMessage, which logs and drops them once the fragment is detached or has no host.
 * The lazily built handler is cleared on destroy.
 */
package com.yq008.tinghua.ab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.AppFragment;
import com.yq008.tinghua.R;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.util.UserDataHelper;

public abstract class AbFragment extends AppFragment {
    public static final String TAG = "tag";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UserDataHelper.getInstance().saveUser(outState, user);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserDataHelper.getInstance().getUser(savedInstanceState);
    }

    /**
     * Created on the first getHandler() call and reset to null in onDestroy, so a later call
     * builds a fresh one.
     */
    protected FragmentWeakHandler mHandler;
    protected User user;

    public void replace(Fragment fragment) {
        getAbActivity().replace(fragment);
    }

    public void replace(Fragment fragment, boolean isAddToBack) {
        getAbActivity().replace(fragment, isAddToBack);
    }

    /**
     * Casts the host activity, so these helpers require an AbAct host; with any other activity
     * type the cast throws.
     */
    public AbAct getAbActivity() {
        return ((AbAct) getActivity());
    }

    @Override
    protected int setPageHeadColor() {
        return getResources().getColor(R.color.blue);
    }

    public boolean isLogin() {
        if (!Preferences.isLogin()) {
            // Request code 222 is the value onActivityResult matches to reload the user.
            openActivityForResult(LoginIndexAct.class, 222);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other request leaves user unchanged; on success the first
        // stored User row replaces it.
        if (resultCode== Activity.RESULT_OK&&requestCode == 222) {
            user = new UserDao().queryForFirst();
        }
    }

    protected BaseWeakHandler getHandler() {
        if (mHandler == null)
            mHandler = new FragmentWeakHandler(this);
        return mHandler;
    }

    public void handleMessage(Message msg) {
        if (msg.obj instanceof Response)
            handleResponseMessage(msg, (Response) msg.obj);
    }

    protected void handleResponseMessage(Message msg, Response response) {
        // Detached means removed from its activity, and a null host means not attached; in both
        // cases the response goes only to discardResponse. Unlike AbAct, there is no not-logged-in
        // check here.
        if (isDetached() || getHost() == null) discardResponse(response);
    }

    protected void discardResponse(Response response) {
        ALog.d(TAG, "Discard Response " + response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so none of them reaches a
            // destroyed fragment.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    static class FragmentWeakHandler extends BaseWeakHandler<AbFragment> {

        public FragmentWeakHandler(AbFragment outClass) {
            super(outClass);
        }

        @Override
        public void handleMessage(Message msg) {
            AbFragment outClass = getOutClass();
            if (outClass != null) {
                outClass.handleMessage(msg);
            }
        }
    }
}
