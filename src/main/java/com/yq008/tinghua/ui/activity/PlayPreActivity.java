/*
 * Pre-play screen for an online item: it receives a DataPlayBase through the intent, shows its
 * cover and title, loads a per-user course page into a WebView and fetches class info to fill in
 * the duration and the yearly membership price. The buttons lead through a member tip popup to a
 * payment popup. Payment completion arrives either through onPopPay or, on resume, through the
 * shared MyApp.payCode flag. Both paths go into initPaySuccessView, which decides through
 * payForFriend whether the next action plays the item or opens the friend gift screen.
 */
package com.yq008.tinghua.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.executor.PlayOnlineMusic;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.widget.popup.PopMemberTip;
import com.yq008.tinghua.widget.popup.PopPaySelect;

import org.json.JSONException;
import org.json.JSONObject;

//在线预播放界面 显示播放准备数据 控制播放
public class PlayPreActivity extends AbAct implements
        View.OnClickListener, PopMemberTip.OnPopMemberListener, PopPaySelect.OnPopPayListener{

    @Bind(R.id.iv_pre_cover)
    private ImageView iv_cover;
    @Bind(R.id.tv_pre_content)
    private TextView tv_content;
    @Bind(R.id.btn_confirm)
    private Button btn_confirm;
    @Bind(R.id.btn_consent)
    private Button btnConsent;
    @Bind(R.id.btn_gift_friend)
    private Button btnSendFirend;


    // 标记付费类型
    private int payType;
    // 会员提示弹窗  付款弹窗
    private PopMemberTip popMemberTip;
    private PopPaySelect popPay;

    // 标记已完成会员支付
    private boolean payForFriend = false;
    // 网页内容
    @Bind(R.id.web_content)
    private WebView web;
    /**
     * Set from the "music" intent extra in onCreate; supplies the cover, title, id for the page
     * URL and request, and is handed to the player.
     */
    private DataPlayBase music;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );


        // Read before initView, which uses its id for the URL and the info request.
        music = getIntent().getParcelableExtra( "music" );
        ImageLoader.showImage( iv_cover, music.getA_cover() );

        // Must run before initView, because initView calls web.loadUrl.
        initWebView( web );
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Position -11 is not completed in onPopPay; its completion is signalled by MyApp.payCode
        // being 1 when this screen resumes.
        if ( payType == -11 && MyApp.payCode == 1 ) {
            initPaySuccessView();
        }
    }

    /**
     * Creates and attaches a WebView only when none was bound, then configures it and shows a
     * loading dialog that onPageFinished dismisses.
     */
    protected void initWebView( ViewGroup content ) {

        if ( web == null ) {
            web = new WebView( this );
            web.setLayoutParams(
                    new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
            if ( content != null ) {
                content.addView( web );
            }
        }
        getDialog().showLoading( getString( R.string.loading ) );
        web.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl( url );
                return true;
            }

            @Override
            public void onPageFinished( WebView view, String url ) {
                getDialog().dismiss();
            }
        } );
        web.setWebChromeClient( new WebChromeClient() {
            @Override
            public void onProgressChanged( WebView view, int progress ) {
                super.onProgressChanged( view, progress );
            }
        } );
        WebSettings settings = web.getSettings();
        // The window gets hardware acceleration only from API 14 up; an unparsable version reads
        // as 0 and skips it.
        if ( getPhoneAndroidSDK() >= 14 ) {
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED );
        }
        settings.setJavaScriptEnabled( true );
        settings.setJavaScriptCanOpenWindowsAutomatically( true );
        settings.setDomStorageEnabled( true );
        // Wide viewport plus overview mode fit the page to the screen width.
        settings.setUseWideViewPort( true );
        settings.setLoadWithOverviewMode( true );
    }

    /**
     * Build.VERSION.SDK is a string, so it is parsed; a parse failure is logged and yields 0.
     */
    protected int getPhoneAndroidSDK() {
        int version = 0;
        try {
            version = Integer.valueOf( android.os.Build.VERSION.SDK );
        } catch ( NumberFormatException e ) {
            e.printStackTrace();
        }
        return version;
    }

    private void initView() {

        if ( music != null ) {
            titleBar.setTitle( music.getA_title() );
        }
        // 支付业务统一管理
        popPay = new PopPaySelect( this, user.getU_id() );
        // 设置支付弹窗的回调
        popPay.setOnPopItemClick( this );

        // The page is specific to both the signed-in user id and the item id.
        String url = "http://app.listen-app.example/Home/web/course/uid/" + user.getU_id() + "/aid/" + music.getA_id() + "/type/1?from=singlemessage";
        web.loadUrl( url );
        titleBar.setRightImageResource( R.mipmap.home_play_icon );
        // The play icon is configured but stays hidden.
        titleBar.getRightImageView().setVisibility( View.GONE );

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        ImageView imgRight = titleBar.getRightImageView();
        imgRight.setLayoutParams( params );

        // 12dp converted to pixels pads both right-hand title bar icons.
        int dp = ScreenUtils.dp2px( ( float ) 12.0 );
        imgRight.setPadding( 0, dp, dp, dp );

        ImageView iv_share = new ImageView( this );
        iv_share.setLayoutParams( params );
        iv_share.setPadding( dp, 0, dp, 0 );
        iv_share.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        iv_share.setImageResource( R.mipmap.share_play_icon );
        iv_share.setId( R.id.img_share );
        iv_share.setOnClickListener( this );
        iv_share.setVisibility( View.GONE );
        // Index 0 places the share icon before the existing right image; it is hidden, and its
        // clicks reach onClick through the img_share id.
        titleBar.getRightLayout().addView( iv_share, 0 );

        // Called last because its success handler writes the price into popPay, which must already
        // exist.
        getPlayData();
    }

    /**
     * Posts CLASS_INFO with a_id. Non-empty success data fills the duration, price label and
     * popups. A failed response shows the server message, and JSON errors are only logged.
     */
    private void getPlayData() {
        ParamsString parmas = new ParamsString( API.Method.CLASS_INFO );

        parmas.add( "a_id", music.getA_id() );

        sendJsonObjectPost( parmas, getString( R.string.loading ), new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed( int what, MyJsonObject jObj ) {
                try {
                    if ( jObj.isSuccess() ) {
                        if ( !StringUtils.isEmpty( jObj.getJsonDataString() ) ) {
                            JSONObject json = jObj.getJsonDataObject();
                            tv_content.setText( json.getString( "duration" ) );
                            String price = json.getString( "vip" );

                            btn_confirm.setText( "会员：￥" + price + "/年" );

                            popPay.setPrice( price );
                            // Twelve months matches the per-year price shown on the confirm
                            // button.
                            popPay.setMonth( "12" );
                            // The member tip popup exists only after this success branch runs, and
                            // it carries the same price.
                            popMemberTip = new PopMemberTip( PlayPreActivity.this, price );
                            popMemberTip.setOnPopMemberListener( PlayPreActivity.this );
                        }
                    } else {
                        MyToast.showError( jObj.getMsg() );
                    }
                } catch ( JSONException e ) {
                    e.printStackTrace();
                }

            }

        } );

    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.img_share:

                MyToast.showOk( "share" );
                break;
            case R.id.btn_confirm:

                // After a completed membership payment, confirm starts playback, opens the player
                // with the item under "online_music" and closes this screen. Before payment it
                // shows the member tip instead.
                if ( payForFriend ) {
                    play( music );
                    openActivity( AudioPlayAct.class, "online_music", music );
                    closeActivity();
                } else {
                    popMemberTip.showPopupWindow();
                }
                break;
            case R.id.btn_gift_friend:
                popMemberTip.showPopupWindow();
                break;
            case R.id.btn_consent:

                // The consent button leaves for the join settings screen and closes this one.
                openActivity( SettingJoinAct.class );
                closeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * PlayOnlineMusic resolves the item asynchronously; a non-null Music is passed to the shared
     * play service, while prepare and failure do nothing.
     */
    private void play( DataPlayBase onlineMusic ) {
        new PlayOnlineMusic( this, onlineMusic ) {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onExecuteSuccess( Music music ) {
                if ( music != null ) {
                    AppCache.getPlayService().play( music );

                }
            }

            @Override
            public void onExecuteFail( Exception e ) {
            }
        }.execute();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_play_pre;
    }

    @Override
    public String setTitle() {
        // Empty here because initView sets the title from the item.
        return "";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onPopPay( int pos ) {
        payType = pos;
        if ( pos != -11 ) {
            initPaySuccessView();
        }
    }

    /**
     * The first success (payForFriend false) marks the user as VIP in the database and
     * preferences, shows the gift button, turns confirm into play and sets payForFriend. A later
     * success opens the friend gift screen. Both branches reset MyApp.payCode to -1 and payType to
     * 0, so onResume does not run this again.
     */
    private void initPaySuccessView() {
        if ( payForFriend ) {
            MyApp.payCode = -1;
            payType = 0;
            openActivity( PresentFriendAct.class );
        } else {
            // 付款成功
            UserDao dao = new UserDao();
            user.u_vip = "1";
            dao.save( user );
            Preferences.setIsVip( true );

            btnSendFirend.setVisibility( View.VISIBLE );
            btn_confirm.setText( "播放" );
            payForFriend = true;
            // 标记使用完毕
            MyApp.payCode = -1;
            payType = 0;
        }

    }

    @Override
    public void onPopMemberClick() {
        // Once membership is paid, the payment popup is switched to paying for someone else ("1")
        // with its code view hidden; otherwise it pays for the user ("0").
        if ( payForFriend ) {
            popPay.setPayFor( "1" );
            popPay.hideCodeView();
        } else {
            popPay.setPayFor( "0" );
        }
        popPay.showPopupWindow();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Back steps through the page history first and only leaves the screen when the WebView
        // has nowhere to go back to.
        if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && web.canGoBack() ) {
            web.goBack();    //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

}
