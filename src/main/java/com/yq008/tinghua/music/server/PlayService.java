/*
 * Plays audio for the app from one long-lived MediaPlayer, either an entry of the AppCache music
 * list or a single Music item. State moves IDLE → PREPARING (play) → PLAYING (onPrepared via
 * startPlayer) ↔ PAUSE, and back to IDLE on stop or error. While PLAYING, a main-looper runnable
 * ticks every 300 ms. Each tick stores the percent heard in the AppCache progress map, adds
 * elapsed time to Preferences, and publishes the position to the listener. The noisy-audio
 * receiver is registered only while PLAYING. The progress map is persisted on pause, completion
 * and destroy.
 */
package com.yq008.tinghua.music.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.music.receiver.NoisyAudioStreamReceiver;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 音乐播放服务 (bind 后由 AppCache 持有)：播放 AppCache 的播放列表或单首音频，
 * 进度、切歌等通过 OnPlayerEventListener 通知播放页
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Intent action handled by onStartCommand, so the play/pause toggle can be triggered through
     * startService without binding.
     */
    public static final String ACTION_MEDIA_PLAY_PAUSE = "com.yq008.tinghua.ACTION_MEDIA_PLAY_PAUSE";

    /**
     * Only play() sets PREPARING (or IDLE if the source fails), startPlayer sets PLAYING, pause
     * and single-item completion set PAUSE, and stop, onError and onDestroy set IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * Tick period in ms for progress publishing; it is also the granularity of listen-time
     * accounting.
     */
    private static final long TIME_UPDATE = 300L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final NoisyAudioStreamReceiver mNoisyReceiver = new NoisyAudioStreamReceiver();
    private final IntentFilter mNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Keeps register and unregister paired, since Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    private boolean mNoisyRegistered;

    private MediaPlayer mPlayer;
    private Music mPlayingMusic;
    private int mPlayState = STATE_IDLE;
    private OnPlayerEventListener mListener;
    private NewPlayListener mNewPlayListener;
    /**
     * Wall-clock ms of the last listen-time accounting; startPlayer resets it so paused or
     * preparing time is never counted.
     */
    private long mLastTick;

    private final Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // The chain reschedules itself only while PLAYING, so any state change ends it without
            // an explicit cancel.
            if (isPlaying()) {
                int position = mPlayer.getCurrentPosition();
                recordProgress(position);
                recordListenTime();
                if (mListener != null) mListener.onPublish(position);
                mHandler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MEDIA_PLAY_PAUSE.equals(intent.getAction())) {
            playPause();
        }
        // The service is not recreated after the system kills it; a null intent is tolerated above
        // anyway.
        return START_NOT_STICKY;
    }

    /**
     * 注册播放页监听；已有当前音频时立即通知一次 onChange
     */
    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
        if (mListener != null && mPlayingMusic != null) mListener.onChange(mPlayingMusic);
    }

    public void setNewPlayListener(NewPlayListener listener) {
        mNewPlayListener = listener;
    }

    /**
     * 播放列表中 position 位置的音频，越界时循环到另一端
     */
    public void play(int position) {
        List<Music> list = AppCache.getMusicList();
        // An empty list leaves state and playingPos untouched.
        if (list.isEmpty()) return;
        // Wraps by one step only, to the other end: with 5 items, play(-1) gives 4 and play(5) or
        // play(9) gives 0.
        if (position < 0) {
            position = list.size() - 1;
        } else if (position >= list.size()) {
            position = 0;
        }
        // Set here for the list case; markPlaying in play(Music) recomputes it from the id anyway.
        AppCache.playingPos = position;
        play(list.get(position));
    }

    /**
     * Bookkeeping comes first: the song id and category count are recorded, checks are updated,
     * and ticks and the noisy receiver are stopped before reset, so no tick reads a reset player.
     * Listeners are told of the change even when setDataSource fails and the state falls back to
     * IDLE.
     */
    public void play(Music music) {
        mPlayingMusic = music;
        Preferences.saveCurrentSongId(music.getId());
        Preferences.addMusicTypeCount(music.getTypeId());
        markPlaying();
        mHandler.removeCallbacks(mPublishRunnable);
        unregisterNoisy();
        try {
            mPlayer.reset();
            mPlayer.setDataSource(music.getPath());
            mPlayer.prepareAsync();
            // Set only after prepareAsync succeeds; onPrepared ignores callbacks unless the state
            // is still PREPARING.
            mPlayState = STATE_PREPARING;
        } catch (Exception e) {
            e.printStackTrace();
            mPlayState = STATE_IDLE;
        }
        if (mListener != null) mListener.onChange(music);
        if (mNewPlayListener != null) mNewPlayListener.play(music);
    }

    public void playPause() {
        if (isPreparing()) {
            // Toggling while loading cancels the load but keeps mPlayingMusic, so the next toggle
            // replays the same item through the branch below.
            stop();
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            resume();
        } else if (mPlayingMusic != null) {
            play(mPlayingMusic);
        } else {
            // With no current item, plays the remembered list position, wrapped by play(int).
            play(AppCache.playingPos);
        }
    }

    public void next() {
        play(AppCache.playingPos + 1);
    }

    public void prev() {
        play(AppCache.playingPos - 1);
    }

    /**
     * 跳到 msec 毫秒处 (播放或暂停中)
     */
    public void seekTo(int msec) {
        // Ignored in IDLE and PREPARING; the listener gets the target position immediately instead
        // of waiting for the next tick.
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(msec);
            if (mListener != null) mListener.onPublish(msec);
        }
    }

    /**
     * 停止播放，保留当前音频
     */
    public void stop() {
        // pause() first saves progress, stops ticks and notifies the listener; from PREPARING it
        // does nothing, and reset alone cancels the pending prepare.
        if (mPlayState == STATE_IDLE) return;
        pause();
        mPlayer.reset();
        mPlayState = STATE_IDLE;
    }

    /**
     * 停止播放并清掉当前音频 (退出登录)
     */
    public void stopPlay() {
        stop();
        mPlayingMusic = null;
    }

    /**
     * AppCache 的播放列表换了：重新找到正在播放的位置
     */
    public void updateOnlineMusicList() {
        // Re-matches the current item by id in the new list, updating checks and playingPos.
        markPlaying();
        if (mListener != null) mListener.onMusicListUpdate();
    }

    public Music getPlayingMusic() {
        return mPlayingMusic;
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mPlayState == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    private void pause() {
        if (!isPlaying()) return;
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublishRunnable);
        unregisterNoisy();
        // Persists the whole AppCache progress map so percentages survive a process restart.
        Preferences.saveMusicPro(AppCache.getMusicProgress());
        if (mListener != null) mListener.onPlayerPause();
    }

    private void resume() {
        if (!isPausing()) return;
        startPlayer();
        if (mListener != null) mListener.onPlayerResume();
    }

    private void startPlayer() {
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        mLastTick = System.currentTimeMillis();
        // Removing before posting keeps at most one tick chain alive after repeated resumes.
        mHandler.removeCallbacks(mPublishRunnable);
        mHandler.post(mPublishRunnable);
        if (!mNoisyRegistered) {
            // From API 33 registerReceiver takes an export flag; the receiver is kept unexported
            // there.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(mNoisyReceiver, mNoisyFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mNoisyReceiver, mNoisyFilter);
            }
            mNoisyRegistered = true;
        }
    }

    private void unregisterNoisy() {
        if (mNoisyRegistered) {
            unregisterReceiver(mNoisyReceiver);
            mNoisyRegistered = false;
        }
    }

    /**
     * 列表里正在播放的一项打勾，并记下它的位置
     */
    private void markPlaying() {
        List<Music> list = AppCache.getMusicList();
        for (int i = 0; i < list.size(); i++) {
            Music music = list.get(i);
            // Matched by id: with duplicates every copy gets checked and playingPos ends on the
            // last one; with no current item all are unchecked and playingPos stays as it was.
            boolean playing = mPlayingMusic != null && music.getId() == mPlayingMusic.getId();
            if (playing) AppCache.playingPos = i;
            if (music.isChecked() != playing) music.setChecked(playing);
        }
    }

    /**
     * 记下收听百分比 (a_id -> 百分比)
     */
    private void recordProgress(int position) {
        int duration = mPlayer.getDuration();
        if (mPlayingMusic == null || duration <= 0) return;
        // Multiplies in long to avoid int overflow: position 90000 of duration 240000 gives
        // 9000000 / 240000 = 37, so "37", capped at 100. The map is written only when the string
        // changes, about once per percent rather than every tick.
        String percent = String.valueOf(Math.min(100, (int) (position * 100L / duration)));
        if (!percent.equals(mPlayingMusic.getProgress())) {
            mPlayingMusic.setProgress(percent);
            AppCache.getMusicProgress().put(String.valueOf(mPlayingMusic.getId()), percent);
        }
    }

    /**
     * 累计收听时长 (毫秒)，等上传
     */
    private void recordListenTime() {
        long now = System.currentTimeMillis();
        // Clamped at 0 in case the clock moves backwards; a zero gap skips the write.
        int elapsed = (int) Math.max(0, now - mLastTick);
        mLastTick = now;
        if (elapsed == 0) return;
        // Stores the date of the first untransferred listening once; later ticks keep it until it
        // is cleared elsewhere.
        if (StringUtils.isEmpty(Preferences.getLastTime())) {
            Preferences.setLastTime(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));
        }
        Preferences.setListenLength(Preferences.getListenLength() + elapsed);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Drops a prepared callback that arrives after stop() or onError moved the state away from
        // PREPARING.
        if (!isPreparing()) return;
        int duration = mp.getDuration();
        if (duration > 0) mPlayingMusic.setDuration(duration);
        // 接着上次听到的地方播放
        String progress = mPlayingMusic.getProgress();
        if (!StringUtils.isEmpty(progress) && duration > 0) {
            int percent = Integer.parseInt(progress);
            // A saved "37" on a 240000 ms track seeks to 88800 ms; 0 and 100 start from the
            // beginning. The long cast avoids overflow.
            if (percent > 0 && percent < 100) mp.seekTo((int) (duration * (long) percent / 100));
        }
        startPlayer();
        if (mListener != null) mListener.onPlayerStart();
        // Broadcasts the now-playing item on the default EventBus to any subscriber.
        EventBus.getDefault().post(mPlayingMusic);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only a completion that arrives while PLAYING is counted as a full listen.
        if (!isPlaying()) return;
        if (mPlayingMusic != null) {
            mPlayingMusic.setProgress("100");
            AppCache.getMusicProgress().put(String.valueOf(mPlayingMusic.getId()), "100");
        }
        recordListenTime();
        Preferences.saveMusicPro(AppCache.getMusicProgress());
        // With a single item the player stays on it in PAUSE instead of restarting it through
        // next().
        if (AppCache.getMusicList().size() > 1) {
            next();
        } else {
            mPlayState = STATE_PAUSE;
            pauseUi();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mPlayer.reset();
        mPlayState = STATE_IDLE;
        pauseUi();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    /**
     * Stops ticks and the receiver and tells the UI, without touching the player or the state.
     */
    private void pauseUi() {
        mHandler.removeCallbacks(mPublishRunnable);
        unregisterNoisy();
        if (mListener != null) mListener.onPlayerPause();
    }

    @Override
    public void onDestroy() {
        // Ticks are stopped before release so no runnable reaches a released player; AppCache is
        // then cleared so nothing uses this instance.
        mHandler.removeCallbacks(mPublishRunnable);
        unregisterNoisy();
        Preferences.saveMusicPro(AppCache.getMusicProgress());
        mPlayer.release();
        mPlayState = STATE_IDLE;
        AppCache.setPlayService(null);
        super.onDestroy();
    }

    /**
     * Local binder that hands bound clients the service instance itself.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * 开始播放新音频时通知 (客户页刷新播放标记)
     */
    public interface NewPlayListener {
        void play(Music music);
    }
}
