/*
 * A short-lived preview player separate from PlayService. start(url) releases any old player,
 * builds a new one and shows the dialog while it prepares asynchronously. Once prepared, playback
 * starts and a 300 ms main-looper runnable reports the position to the SeekListener. PlayListener
 * hears play and pause, including on completion and error. Every control call is a no-op until a
 * player exists and is prepared.
 */
package com.yq008.tinghua.music.utils;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 试听用的播放器：start(url) 加载时显示 loading，播放中定时报告进度
 */
public class MediaPlayerHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final long TIME_UPDATE = 300L;

    private final Dialog mLoading;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    /**
     * True only between onPrepared and the next release or error; it gates every call that touches
     * the player.
     */
    private boolean mPrepared;
    private PlayListener mPlayListener;
    private SeekListener mSeekListener;

    private final Runnable mPublish = new Runnable() {
        @Override
        public void run() {
            // The chain stops itself once playback stops, so pause and completion need no extra
            // cancel.
            if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
                mSeekListener.progress(mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    public MediaPlayerHelper(Context context, Dialog loading) {
        mLoading = loading;
    }

    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    public void setSeekListener(SeekListener seekListener) {
        mSeekListener = seekListener;
    }

    /**
     * 从头播放 url
     */
    public void start(String url) {
        // Each url gets a fresh MediaPlayer; the old one is released and its ticks and dialog
        // cleared first.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(url);
            // The dialog is shown only once the data source is accepted; onPrepared, onError or
            // release dismisses it.
            mLoading.show();
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 当前音频从头再播：回到 0 之后才开始播放
     */
    public void start() {
        if (mPlayer == null || !mPrepared) return;
        // One-shot listener that clears itself, so later seekTo calls do not restart playback.
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                mp.setOnSeekCompleteListener(null);
                play();
            }
        });
        mPlayer.seekTo(0);
    }

    public void resume() {
        if (mPlayer == null || !mPrepared || mPlayer.isPlaying()) return;
        play();
    }

    public void pause() {
        if (mPlayer == null || !mPrepared || !mPlayer.isPlaying()) return;
        mPlayer.pause();
        mHandler.removeCallbacks(mPublish);
        mPlayListener.pause();
    }

    public void stop() {
        release();
    }

    public void seekTo(int msec) {
        if (mPlayer != null && mPrepared) mPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    /**
     * 时长，毫秒
     */
    public int getMax() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    private void play() {
        // Posts the runnable after a removal so repeated resume calls never stack tick chains.
        mPlayer.start();
        mHandler.removeCallbacks(mPublish);
        mHandler.post(mPublish);
        mPlayListener.play();
    }

    private void release() {
        mHandler.removeCallbacks(mPublish);
        dismissLoading();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Leaves the helper unprepared, so every public control does nothing until start(url)
        // again.
        mPrepared = false;
    }

    private void dismissLoading() {
        if (mLoading.isShowing()) mLoading.dismiss();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        dismissLoading();
        play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mPublish);
        // Completion is reported as pause; the player stays prepared, so start() can replay it
        // from 0.
        mPlayListener.pause();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // After an error the player is kept but marked unprepared, so controls do nothing until
        // start(url).
        mPrepared = false;
        mHandler.removeCallbacks(mPublish);
        dismissLoading();
        mPlayListener.pause();
        return true;
    }

    public interface PlayListener {
        void play();

        void pause();
    }

    public interface SeekListener {
        void progress(int progress);
    }
}
