/*
 * Hosts the main screen, where a four-tab radio group switches among fragments held in one list.
 * Switching hides the current fragment and either shows the next or adds it on its first visit. On
 * creation it binds the playback service if none is cached and starts update checks. It also
 * uploads stored listening time, requests member data and popup ads, and may resume downloads. The
 * ad reply is split between the home and customer fragments. onResume shows the now-playing bar
 * only while a cached service is playing or preparing and MyApp.closeByUser is false. Back asks
 * for confirmation before stopping playback and exiting.
 */
package com.yq008.tinghua.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.tencent.bugly.beta.Beta;
import com.yq008.basepro.applib.listener.AppUpdateListener;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.AppActivityManager;
import com.yq008.basepro.widget.dialog.DialogClickListener;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.bean.AlertAdsBean;
import com.yq008.tinghua.bean.AppUpdateInfo;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.server.PlayService;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.fragment.BookFragment;
import com.yq008.tinghua.ui.fragment.CustomerFragment;
import com.yq008.tinghua.ui.fragment.HomeFragment;
import com.yq008.tinghua.ui.fragment.MyFragment;
import com.yq008.tinghua.util.AppUtil;
import com.yq008.tinghua.util.PlayInfoBar;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.ZZUtil;
import com.yq008.tinghua.widget.CustomDialog;
import com.yq008.tinghua.widget.PlayInfoLayout;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Implements the radio group listener itself, so every tab check is routed to onCheckedChanged.
 */
public class TinghuaMainAct extends AbAct implements RadioGroup.OnCheckedChangeListener{

    @Override
    protected boolean needShow() {
        return false;
    }

    /**通知*/
    public static final String MESSAGE_RECEIVED_ACTION = "com.yq008.tinghua.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private CustomerFragment customerFragment;
    /**
     * List index is the tab position used by onCheckedChanged and changeFragment: 0 home, 1 book,
     * 2 customer, 3 user.
     */
    private ArrayList<Fragment> lsFragments=new ArrayList<>();
    private PlayInfoLayout playInfoLayout;

    String TAG="tag";
    private RadioGroup rgTab;

    /**
     * Position of the fragment now shown; changeFragment hides the fragment at this index before
     * showing the next one.
     */
    private int tabPos=0;

    /**
     * Static so other code can ask whether this screen is resumed; set in onResume and cleared in
     * onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar();
        // The update helper is initialised before initView, because checkUpdate, called from
        // initView, calls autoUpdate on the same helper.
        UpdateHelper.getInstance().init(this, getResources().getColor(R.color.launchStatusBarColor));
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binds only when no service is cached yet; PlayServiceConnection fills the cache once the
        // bind completes.
        if (AppCache.getPlayService() == null) {
            bindService();
        }

        openFloatWindow();
    }

    private void doNothing(){

    }


    private void openFloatWindow(){
        PlayInfoBar.init(this);
    }
    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        ServiceConnection mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int setContentView() {
        return R.layout.tinghua_main_act;
    }

    @Override
    public String setTitle() {
        return "";
    }
    @Override
    public boolean isAddBackButton(){
        return false;
    }


    @Override
    public int getStatusBarColor() {
        return R.color.launchStatusBarColor;
    }


    public void initView(){
        rgTab=(RadioGroup) findViewById(R.id.rg_main_tab_change);
        rgTab.setOnCheckedChangeListener(this);

        playInfoLayout = (PlayInfoLayout) findViewById(R.id.current_play_info_layout);

        //未登录时拦截该标签的按下事件
        findViewById(R.id.tab_main_customer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // Returning true on ACTION_DOWN consumes the touch, so the customer radio
                    // button is never checked and onCheckedChanged is not reached for it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && !isLogin()) {
                        return true;
                    }
                return false;
            }
        });


        homeFragment= HomeFragment.newInstance("");
        lsFragments.add(homeFragment);
        lsFragments.add(BookFragment.newInstance(""));
        customerFragment= CustomerFragment.newInstance();
        lsFragments.add(customerFragment);
        lsFragments.add(MyFragment.newInstance(""));
        // Lets the home fragment switch tabs by checking the customer button, which triggers
        // onCheckedChanged just like a tap.
        homeFragment.setGoHomeCustomer(new HomeFragment.GoHomeCustomer() {
            @Override
            public void goToCustomer() {
                rgTab.check(R.id.tab_main_customer);
            }
        });


        fragmentManager=getSupportFragmentManager();
        // initFlag lists positions already added to the container; home starts in it because it is
        // added just below.
        initFlag="0";
        tabPos=0;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments restored after a recreation are dropped, so the home fragment is not added twice.
        for (Fragment restored : fragmentManager.getFragments()) {
            fragmentTransaction.remove(restored);
        }
        fragmentTransaction.add(R.id.fl_main_fragments,homeFragment);
        // commitNow applies the removals and the add synchronously, so the container holds only
        // home before any tab change runs.
        fragmentTransaction.commitNow();

        Beta.checkUpgrade(false,false);

        AppUtil.getInstance().userEarPhone(this, Preferences.useEarPhone());
        checkUpdate();

        //上传学习时长
        uploadLearnTime();

        getData();

        getAds();

        // All pending downloads resume only when the auto-download preference is on.
        if(Preferences.autoDownload()){
            Aria.download(this).resumeAllTask();
        }
    }

    private void uploadLearnTime(){
        // Uploads only when a user id, a last-time value and a nonzero listen length are all
        // stored.
        if(!StringUtils.isEmpty(Preferences.getUserId()) && !StringUtils.isEmpty(Preferences.getLastTime()) && Preferences.getListenLength() != 0) {
            ParamsString parmas = new ParamsString(API.Method.RECORD_LEARN);
            // Listen length is divided by 1000 and sent as whole seconds through integer division;
            // for example, 90500 is sent as "90".
            parmas.add("time", Preferences.getLastTime()).add("u_id", user.u_id).add("learn",Preferences.getListenLength() / 1000 + "");
            sendJsonObjectPost(parmas, null, new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                    // The counters are cleared only on a successful reply, so after a failed
                    // upload the values stay stored for the next call.
                    if (jObj.isSuccess()) {
                        Preferences.setListenLength(0);
                        Preferences.setLastTime("");
                    }
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Ids matched by no case fall back to position 0.
        int pos=0;
        switch (checkedId){
            case R.id.tab_main_home:
                pos=0;
                break;
            case R.id.tab_main_book:
                pos=1;
                break;
            case R.id.tab_main_customer:
                pos=2;
                break;
            case R.id.tab_main_user:
                pos=3;
                break;
        }
        // Skips the tab already shown, so the same fragment is never hidden and shown in one
        // transaction.
        if (tabPos!=pos){
            changeFragment(pos);
        }
    }

    /**
     * Comma-joined positions already added, for example "0" and then "0,2" after the customer tab.
     * contains() works because positions are the single digits 0 to 3.
     */
    private String initFlag="";
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled=true;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:{
                // isAddBackButton returns false in this class, so back always opens the exit
                // confirmation.
                if(isAddBackButton()) {
                    closeActivity();
                }else{
                    new CustomDialog.Builder(this).setMessage("确定退出听话吗？").setPositiveBtn("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Before AppExit is called, earphone mode is switched off and playback
                            // is stopped.
                            AppUtil.getInstance().userEarPhone(TinghuaMainAct.this,false);

                            AppCache.getPlayService().stop();
                            AppActivityManager.getInstance().AppExit(TinghuaMainAct.this);
                        }
                    }).create().show();
                }
                break;
            }
            // The menu key is swallowed with no action, because handled stays true.
            case KeyEvent.KEYCODE_MENU://过滤menu按键
            {
                break;
            }
            default:
                handled=super.onKeyDown(keyCode, event);
                break;

        }
        return handled;
    }

    private void getData() {
        if(isLogin()) {
            ParamsString parmas = new ParamsString(API.Method.GET_USER_MEMBER);
            parmas.add("u_id",Preferences.getUserId());
            // The reply body is ignored; the request is only sent for a logged-in user.
            sendJsonObjectPost(parmas, new HttpCallBack<MyJsonObject>() {
                @Override
                public void onSucceed(int what, MyJsonObject jObj) {
                }
            });
        }
    }

    private void getAds() {
        ParamsString params = new ParamsString("advertPopup");
        params.add("userId", Preferences.getUserId());
        sendJsonObjectPost(params, new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                // Only a successful reply is parsed; each popup section goes to the fragment that
                // displays it.
                if (jObj.isSuccess()) {
                    try {
                        String jsonDataString = jObj.getJsonDataString();
                        ZZUtil.log(jsonDataString);
                        // A malformed payload throws from Gson, which this catch does not cover;
                        // a null payload yields a null bean and is skipped.
                        AlertAdsBean alertAdsBean = new Gson().fromJson(jsonDataString,AlertAdsBean.class);
                        if (alertAdsBean == null) return;

                        AlertAdsBean.PopupBean customerHomePopup = alertAdsBean.getCustomerHomePopup();
                        customerFragment.setAlertAdsBean(customerHomePopup);

                        AlertAdsBean.PopupBean homePopupList = alertAdsBean.getHomePopupList();
                        homeFragment.setAlertAdsBean(homePopupList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void changeFragment(int nextPos){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A position that was already added only swaps visibility. For example, with tabPos 0 and
        // initFlag "0,2", choosing 2 hides home and shows customer.
        if(initFlag.contains(nextPos+"")){
            transaction.hide(lsFragments.get(tabPos));
            transaction.show(lsFragments.get(nextPos));
        }else{
            // On a first visit the position is recorded, the current fragment is hidden and the
            // new one is added, so each fragment is added once and then reused.
            if (fragmentManager.getFragments()!=null){
                initFlag=initFlag+","+nextPos;
                transaction.hide(lsFragments.get(tabPos));
                transaction.add(R.id.fl_main_fragments,lsFragments.get(nextPos));
            }else {
                // With no fragment list, the flag restarts at "0" and the fragment is added
                // without hiding anything.
                initFlag="0";
                transaction.add(R.id.fl_main_fragments,lsFragments.get(nextPos));
            }
        }
        // commit() is asynchronous, unlike commitNow in initView, so the switch is applied on a
        // later frame.
        transaction.commit();

        tabPos=nextPos;
    }

    /**
     * 检查app 是否需要更新
     */
    private void checkUpdate() {
        // The third argument is 1000*60*60*24 = 86,400,000 ms, a 24-hour period.
        UpdateHelper.getInstance().autoUpdate(this.getPackageName(), false, 1000 * 60 * 60 * 24);
        AppUtil.getInstance().checkUpdate(this, null, new AppUpdateListener() {
            @Override
            public void updateListener(final String updateUrl, boolean isForce) {
                // A null url means no update is offered, so no dialog is shown.
                if (updateUrl == null) return;
                // A forced update shows a non-cancelable dialog whose middle button starts the
                // download; an optional update offers no and yes buttons instead.
                if (isForce) {
                    new MyDialog(TinghuaMainAct.this).showCancle("有重大更新，请立即升级!")
                            .setOnClickView(R.id.btn_mid, new DialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppUtil.getInstance()
                                            .startAppUpdate(getApplicationContext(), new AppUpdateInfo("基础框架", R.mipmap.ic_launcher, updateUrl));
                                }
                            })
                            .setCancelable(false);
                } else {
                    new MyDialog(TinghuaMainAct.this).showCancleAndSure("更新提示", "发现最新版本，是否升级", "否", "是", new DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.getInstance()
                                    .startAppUpdate(getApplicationContext(), new AppUpdateInfo("基础框架", R.mipmap.ic_launcher, updateUrl));
                        }
                    });
                }
            }
        });
    }

    private void initSystemBar() {
        // On Lollipop and later the layout extends under a transparent status bar; KitKat can only
        // ask for a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment at tabPos, the one currently shown.
        lsFragments.get(tabPos).onActivityResult(requestCode, resultCode, data);
    }

    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to PlayService.PlayBinder to reach the service, which is then
            // cached in AppCache for the rest of the app.
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // With no cached service the bar is hidden; it stays hidden when the user closed it or
        // nothing is playing or preparing. Otherwise it is shown and rebound to the current track.
        if (AppCache.getPlayService() == null) {
            playInfoLayout.setVisibility(View.GONE);
        } else if (MyApp.closeByUser || (!AppCache.getPlayService().isPlaying() && !AppCache.getPlayService().isPreparing())) {
            playInfoLayout.setVisibility(View.GONE);
        } else {
            playInfoLayout.setVisibility(View.VISIBLE);
            playInfoLayout.reBindPlayInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null is checked first because findViewById may have returned null for the layout.
        if (playInfoLayout != null) {
            playInfoLayout.release();
        }
    }
}
