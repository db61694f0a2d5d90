/*
 * Base activity that colors the system bars or makes them transparent during onCreate, then calls
 * subclass hooks in a fixed order: launch extras, pre-content restore, content creation,
 * post-content restore. It also builds launch intents from alternating key/value arguments. It
 * lazily creates a Handler that forwards Response messages to handleResponseMessage, and onDestroy
 * drops that handler's pending messages so no result arrives after the page is gone.
 */
package com.alnelin.common.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础 Activity: 状态栏/导航栏着色, 启动参数, 状态恢复, 接收请求结果的 Handler, 启动 Activity 和提示
 */
public class CommonActivity extends FragmentActivity {

    /**
     * Set before super.onCreate, so it already points at this activity while the framework runs
     * its own creation steps; subclasses use it as the outer context.
     */
    protected CommonActivity mActivity;
    /**
     * Created on the first getHandler call; it stays null if nothing ever asked for it, which
     * onDestroy checks.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        // Bar tint is applied before any content is set up, using whatever getTint returns;
        // subclasses override getTint to change it.
        applyTranslationStatusBarAndNavigationBar(getTint());
        Bundle extras = getIntent().getExtras();
        // Extras are handed over before content creation, so initContentView can rely on values
        // set in onInitExtras.
        if (extras != null) {
            onInitExtras(extras);
        }
        // Restore is split around initContentView: fields needed to build the content come back
        // before it, and view state after it, since the views do not exist at the first call.
        if (savedInstanceState != null) {
            restoreInstanceOnCreateBefore(savedInstanceState);
        }
        initContentView();
        if (savedInstanceState != null) {
            restoreInstanceOnCreateAfter(savedInstanceState);
        }
    }

    /**
     * 建立页面内容 (在 onInitExtras/restoreInstanceOnCreateBefore 之后, restoreInstanceOnCreateAfter 之前)
     */
    protected void initContentView() {
    }

    /**
     * 启动参数 (intent 有 extras 时调用)
     */
    protected void onInitExtras(Bundle extras) {
    }

    public void restoreInstanceOnCreateBefore(Bundle savedInstance) {
    }

    public void restoreInstanceOnCreateAfter(Bundle savedInstance) {
    }

    /**
     * 默认着色: 不透明黑色状态栏和导航栏
     */
    public Tint getTint() {
        return new Tint();
    }

    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        applyTranslationStatusBarAndNavigationBar(tint.mTranslationStatusBar, tint.mTranslationNavigationBar,
                tint.mStatusBarColor, tint.mNavigationBarColor, tint.mIsHalfTransparent, tint.mIsNightMode);
    }

    /**
     * @param translationStatusBar     内容延伸到状态栏下 (状态栏透明)
     * @param translationNavigationBar 内容延伸到导航栏下 (导航栏透明)
     * @param isHalfTransparent        透明的栏用半透明黑色
     * @param isNightMode              夜间模式: 状态栏用浅色图标
     */
    public void applyTranslationStatusBarAndNavigationBar(boolean translationStatusBar, boolean translationNavigationBar,
                                                          int statusBarColor, int navigationBarColor,
                                                          boolean isHalfTransparent, boolean isNightMode) {
        // setStatusBarColor, setNavigationBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API
        // 21, so on older devices the whole method does nothing and the default bars stay.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // Translucent flags take precedence over custom bar colors, so they are cleared, and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the window paints the colors set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int transparent = isHalfTransparent ? 0x33000000 : Color.TRANSPARENT;
        // Starts from the current flags rather than zero so flags set elsewhere survive;
        // LAYOUT_STABLE keeps the insets fixed while the content runs under a bar.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (translationStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (translationNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // LIGHT_STATUS_BAR exists only from API 23; removing it gives light status bar icons that
        // suit a dark background.
        if (isNightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // A bar the content extends under gets the transparent or half-transparent color, and
        // otherwise gets the given color. Example: with translationStatusBar and isHalfTransparent
        // both true, the status bar becomes 0x33000000 whatever statusBarColor is.
        window.setStatusBarColor(translationStatusBar ? transparent : statusBarColor);
        window.setNavigationBarColor(translationNavigationBar ? transparent : navigationBarColor);
    }

    /**
     * @param fromResources true: colorRes 是颜色资源 id; false: colorRes 就是颜色值
     */
    public int getColor(int colorRes, boolean fromResources) {
        // Example: getColor(Color.RED, false) returns Color.RED unchanged; with true, the same int
        // would be looked up as a resource id.
        return fromResources ? ContextCompat.getColor(this, colorRes) : colorRes;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param extras 键值对 key1, value1, key2, value2...
     */
    public void launchActivity(Class<?> cls, Object... extras) {
        startActivity(buildIntent(cls, extras));
    }

    public void launchActivityForResult(Class<?> cls, int requestCode, Object... extras) {
        startActivityForResult(buildIntent(cls, extras), requestCode);
    }

    /**
     * Walks extras two at a time as key and value. Keys go through String.valueOf, so a null key
     * becomes the text "null". A trailing key with no value is dropped: for ("id", 5, "name") only
     * id=5 is put.
     */
    @SuppressWarnings("unchecked")
    private Intent buildIntent(Class<?> cls, Object... extras) {
        Intent intent = new Intent(this, cls);
        if (extras == null) {
            return intent;
        }
        for (int i = 0; i + 1 < extras.length; i += 2) {
            String key = String.valueOf(extras[i]);
            Object value = extras[i + 1];
            // Branch order matters: String and ArrayList are Serializable, so they must match
            // before the Serializable branch to keep their specific extra types. A null value
            // matches nothing and is skipped.
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof List && isParcelableList((List<?>) value)) {
                // Copied into a new ArrayList because putParcelableArrayListExtra takes only
                // ArrayList; an empty list, or one holding only nulls, also passes
                // isParcelableList.
                intent.putParcelableArrayListExtra(key, new ArrayList<>((List<? extends Parcelable>) value));
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value != null) {
                // Any other non-null object is sent as its toString text.
                intent.putExtra(key, String.valueOf(value));
            }
        }
        return intent;
    }

    /**
     * Returns true when every non-null element is Parcelable; nulls are ignored, so an empty list
     * counts as parcelable.
     */
    private static boolean isParcelableList(List<?> list) {
        for (Object o : list) {
            if (o != null && !(o instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 接收请求结果的 Handler (弱引用本页面), 结果交给 {@link #handleResponseMessage(Message, Response)}
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new ActivityHandler(this);
        }
        return mHandler;
    }

    /**
     * 处理请求结果; 未登录的返回码通知 UserManager 用户已退出
     */
    protected void handleResponseMessage(Message msg, Response response) {
        // Subclasses that override this should call super to keep the not-logged-in check, which
        // compares errorCode on every response, successful or not.
        if (response.errorCode == BaseCodeTable.getInstance().getNotLoginCode()) {
            UserManager.getInstance().onUserExited();
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so queued responses cannot
            // reach a destroyed page.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Static, so it holds no implicit reference to the activity and reaches the page only through
     * getOutClass.
     */
    private static class ActivityHandler extends BaseWeakHandler<CommonActivity> {
        ActivityHandler(CommonActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonActivity activity = getOutClass();
            // Skips the message when getOutClass yields null or obj is not a Response, so other
            // message types posted to this handler are ignored.
            if (activity != null && msg.obj instanceof Response) {
                activity.handleResponseMessage(msg, (Response) msg.obj);
            }
        }
    }

    /**
     * 状态栏和导航栏的着色
     */
    public static class Tint {
        /**
         * When true, the matching bar becomes transparent and the content is laid out beneath it,
         * and the bar's color field is not used.
         */
        public boolean mTranslationStatusBar;
        public boolean mTranslationNavigationBar;
        /** 状态栏颜色 (颜色值) */
        public int mStatusBarColor = Color.BLACK;
        /** 导航栏颜色 (颜色值) */
        public int mNavigationBarColor = Color.BLACK;
        /**
         * Affects only the bars whose translation flag is set.
         */
        public boolean mIsHalfTransparent;
        public boolean mIsNightMode;
    }
}
