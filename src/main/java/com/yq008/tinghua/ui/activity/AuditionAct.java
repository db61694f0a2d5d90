/*
 * Plays a time-limited trial of an audio track, taken either from a JSON track list in the intent
 * (at a start index) or from a single parcelable track, and offers membership once the trial limit
 * is passed. MediaPlayerHelper drives playback and calls back play, pause and progress. play
 * starts or resumes the cover rotation and sizes the seek bar, pause freezes it, and progress
 * moves the bar until LISTEN_TIME is exceeded, then pauses and sets hasEnd. The prev and next
 * buttons wrap around musicList and call reset, which reloads the track and its labels. onCreate
 * must resolve onlineMusic before computing LISTEN_TIME and calling initView, since both read it.
 */
package com.yq008.tinghua.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.MediaPlayerHelper;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.music.utils.ScreenUtils;
import com.yq008.tinghua.ui.dialog.LoadingDialog;
import com.yq008.tinghua.ui.dialog.ZZDialog;
import com.yq008.tinghua.ui.setting.SettingJoinAct;
import com.yq008.tinghua.util.PlayDataUtils;
import com.yq008.tinghua.util.TimeUtils;
import com.yq008.tinghua.util.ZZUtil;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.util.binding.ViewBinder;
import com.yq008.tinghua.widget.popup.PopShare;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

public class AuditionAct extends AbAct implements SeekBar.OnSeekBarChangeListener, PopShare.OnPopShareSuccess, MediaPlayerHelper.PlayListener, MediaPlayerHelper.SeekListener {
    public static final String POSITION_KEY = "position";
    @Bind(R.id.iv_back)
    private ImageView ivBack;
    @Bind(R.id.tv_title)
    private TextView tvTitle;
    @Bind(R.id.music_cover_iv)
    private CircleImageView coverImg;
    @Bind(R.id.sb_progress)
    private SeekBar sbProgress;
    @Bind(R.id.tv_play_auther_name)
    private TextView tvName;
    @Bind(R.id.tv_current_time)
    private TextView tvCurrentTime;
    @Bind(R.id.tv_total_time)
    private TextView tvTotalTime;

    @Bind(R.id.ll_play_top_layout)
    private LinearLayout llContent;

    @Bind(R.id.iv_prev)
    private ImageView ivPrev;
    @Bind(R.id.iv_play)
    private ImageView ivPlay;
    @Bind(R.id.iv_next)
    private ImageView ivNext;


    private PopShare popShare;


    int currentPosition;
    List<DataPlayBase> musicList;
    ObjectAnimator oaAnimator;
    /**
     * Animator play time saved by pause on pre-KitKat devices, where the animator is cancelled
     * rather than paused, and restored by play.
     */
    long currentPlayTime;
    private int mLastProgress;

    /**
     * Trial limit in milliseconds, compared against player progress; the default here is replaced
     * in onCreate.
     */
    private int LISTEN_TIME = 61 * 1000;
    private boolean isFistIn = true;

    String aid;
    MediaPlayerHelper playerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is shown, so the display does not sleep during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ViewBinder.bind(this);
        // Listeners are registered before any start call so that the play, pause, progress and
        // seek callbacks reach this activity.
        playerHelper = new MediaPlayerHelper(this, new LoadingDialog(this));
        playerHelper.setPlayListener(this);
        playerHelper.setSeekListener(this);

        initSystemBar();

        String json = getIntent().getStringExtra("online_music_list");
        if (json != null && json.length() > 0) {
            // A TypeToken is needed so Gson builds a List of DataPlayBase rather than untyped
            // maps, since the generic type is erased at runtime.
            Type type = new TypeToken<List<DataPlayBase>>() {
            }.getType();
            musicList = new Gson().fromJson(json, type);
        }
        // Defaults to 0; when a list is passed, the value is used directly as an index into
        // musicList.
        currentPosition = getIntent().getIntExtra(POSITION_KEY, 0);
        if (musicList != null && musicList.size() > 0) {
            onlineMusic = musicList.get(currentPosition);
        }
        // Falls back to the single parcelable track when no list, or an empty list, was passed;
        // onlineMusic must be non-null here because the next line reads it.
        if (onlineMusic == null)
            onlineMusic = getIntent().getParcelableExtra("online_music");
        // Computed once from the starting track: 30 audition seconds gives (30 + 1) * 1000 = 31000
        // ms, and progress must strictly exceed that before the trial ends.
        LISTEN_TIME = (onlineMusic.getAuditionSeconds() + 1) * 1000;
        sbProgress.setOnSeekBarChangeListener(this);
        initView();
    }


    @Override
    protected boolean needShow() {
        return false;
    }

    private void initView() {
        if (onlineMusic == null)
            return;
        // One full turn every 36 seconds at constant speed, repeating without end (-1 is
        // ValueAnimator.INFINITE); it is only started from play.
        oaAnimator = ObjectAnimator.ofFloat(coverImg, "rotation", 0f, 360f);
        oaAnimator.setDuration(36000);
        oaAnimator.setInterpolator(new LinearInterpolator());
        oaAnimator.setRepeatCount(-1);

        playerHelper.start(onlineMusic.getA_content());
        tvTitle.setText(onlineMusic.getA_title());
        tvName.setText(onlineMusic.getA_author());
        // reset also sets aid, zeroes the bar, loads the cover image and calls pause, which only
        // puts the button icon and the animation into the paused state.
        reset(onlineMusic);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses audio when the screen is no longer visible; onDestroy then stops the helper
        // entirely.
        playerHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerHelper.stop();
    }

    /**
     * The negative button does nothing in its handler; the positive one opens SettingJoinAct and
     * closes this trial screen.
     */
    private void showListenEndDialog() {
        new ZZDialog(this).setTitle("试听结束").setMessage("是否立即购买听话猫会员")
                .setNegative("取消", new ZZDialog.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositive("立即购买", Color.parseColor("#f30504"), new ZZDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(SettingJoinAct.class);
                closeActivity();
            }
        }).show();
    }

    /**
     * On Lollipop and later the layout is drawn under a transparent status bar, and on KitKat the
     * status bar is made translucent. In both cases llContent is padded by the status bar height
     * so the top controls are not drawn beneath it.
     */
    private void initSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int px = ScreenUtils.getSystemBarHeight();
            llContent.setPadding(0, px, 0, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int px = ScreenUtils.getSystemBarHeight();
            llContent.setPadding(0, px, 0, 0);
        }
    }

    /**
     * Dispatches clicks by view id; share only runs when a current track exists.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.iv_share:
                if (onlineMusic != null) {
                    PlayDataUtils.share(this, onlineMusic);
                }
                break;
            case R.id.iv_prev:
                prev();
                break;
            case R.id.iv_play:
                ZZUtil.log("play click");
                // Toggles playback. After the trial ended, start() is used instead of resume() and
                // hasEnd is cleared, so the next click takes the resume path again.
                if (playerHelper.isPlaying()) {
                    playerHelper.pause();
                } else
                    if (hasEnd) {
                        playerHelper.start();
                        hasEnd=false;
                    }else {
                        playerHelper.resume();
                    }
                break;
            case R.id.iv_next:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a list. Otherwise it advances and wraps, e.g. size 3 at index 2 goes to
     * index 0.
     */
    private void next() {
        if (musicList == null || musicList.size() == 0) {
            return;
        }
        int size = musicList.size();
        currentPosition++;
        if (currentPosition >= size) {
            currentPosition = 0;
        }
        DataPlayBase nextMusic = musicList.get(currentPosition);
        reset(nextMusic);
    }

    /**
     * Steps back and wraps from index 0 to the last index, e.g. size 3 goes from index 0 to index
     * 2.
     */
    private void prev() {
        if (musicList == null || musicList.size() == 0) {
            return;
        }
        currentPosition--;
        if (currentPosition < 0) {

            currentPosition = musicList.size() - 1;
        }
        DataPlayBase prevMusic = musicList.get(currentPosition);
        reset(prevMusic);
    }

    /**
     * Switches the current track. It updates onlineMusic and aid so that share and later clicks
     * refer to the new track, and restarts the bar at 0 before starting the new content.
     */
    private void reset(DataPlayBase dataPlayBase) {
        onlineMusic = dataPlayBase;
        aid = dataPlayBase.getA_id();
        sbProgress.setProgress(0);
        playerHelper.start(dataPlayBase.getA_content());
        ImageLoader.showImage(coverImg, dataPlayBase.getA_cover());
        tvTitle.setText(dataPlayBase.getA_title());
        tvName.setText(dataPlayBase.getA_author());
        pause();
    }

    @Override
    public void onShareSuccess() {
        shareSuccess();
    }

    /**
     * Reports a completed share with the current track id and the user id; a success response is
     * ignored and a failure shows the server message.
     */
    private void shareSuccess() {
        ParamsString parmas = new ParamsString(API.Method.SHARE_SUCC);
        // aid follows the current track, set in reset.
        parmas.add("a_id", aid).add("u_id", Preferences.getUserId());
        sendJsonObjectPost(parmas, getString(R.string.loading), new HttpCallBack<MyJsonObject>() {

            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (jObj.isSuccess()) {

                    } else {
                        MyToast.showError(jObj.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The track currently loaded; it is read by initView, the share click and shareSuccess (via
     * aid), and is replaced by reset.
     */
    DataPlayBase onlineMusic;


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only while playing, in the same milliseconds as the bar (its max is the duration). A
     * drag while paused is undone by snapping the bar and the time label back to the player's
     * position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playerHelper.isPlaying()) {
            int progress = seekBar.getProgress();
            playerHelper.seekTo(progress);
            tvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        } else {
            tvCurrentTime.setText(formatTime(playerHelper.getCurrentPosition()));
            seekBar.setProgress(playerHelper.getCurrentPosition());
        }
    }


    /**
     * Formats a millisecond value with the pattern mm:ss for the current and total time labels.
     */
    private String formatTime(long time) {
        String timeText = TimeUtils.formatTime("mm:ss", time);
        return timeText;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_audition;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    /**
     * Player callback. On KitKat and later the animator is started once and then resumed, because
     * pause and resume exist only from that API. Older versions restart it and jump to the saved
     * currentPlayTime. The bar max and total time come from the player's duration.
     */
    @Override
    public void play() {
        ivPlay.setImageResource(R.mipmap.icon_audition_pause);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!oaAnimator.isStarted()) {

                oaAnimator.start();
            } else if (oaAnimator.isPaused())
                oaAnimator.resume();
        } else {
            if (!oaAnimator.isRunning()) {
                oaAnimator.start();
                oaAnimator.setCurrentPlayTime(currentPlayTime);
            }
        }
        int duration = playerHelper.getMax();
        sbProgress.setMax(duration);
        tvTotalTime.setText(formatTime(duration));
    }

    /**
     * Counterpart of play: on KitKat and later it pauses the animator, while older versions save
     * its play time and cancel it.
     */
    @Override
    public void pause() {
        ivPlay.setImageResource(R.mipmap.icon_audition_play);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!oaAnimator.isPaused())
                oaAnimator.pause();
        } else {
            if (oaAnimator.isRunning()) {
                currentPlayTime = oaAnimator.getCurrentPlayTime();
                oaAnimator.cancel();
            }
        }
    }

    /**
     * Set once progress passes the trial limit; it makes the next play click call start() instead
     * of resume().
     */
    boolean hasEnd = false;

    /**
     * Player progress callback in milliseconds. Past LISTEN_TIME it shows the dialog and pauses
     * without moving the bar any further; otherwise it updates the bar and the current time.
     */
    @Override
    public void progress(int progress) {
        if (progress > LISTEN_TIME) {
            showListenEndDialog();
            playerHelper.pause();
            hasEnd = true;
            //播放试听结束逻辑
        } else {
            sbProgress.setProgress(progress);
            tvCurrentTime.setText(formatTime(progress));
        }
    }

}
