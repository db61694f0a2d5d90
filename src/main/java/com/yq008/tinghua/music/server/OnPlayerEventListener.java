/*
 * Callbacks PlayService-side playback code sends to the UI: track changes, start, pause and
 * resume, progress updates, stop-timer countdowns, and changes to the playlist.
 */
package com.yq008.tinghua.music.server;

import com.yq008.tinghua.databean.Music;

public interface OnPlayerEventListener {

    /**
     * 切换歌曲
     */
    void onChange(Music music);

    /**
     * 切换到播放
     */
    void onPlayerStart();

    /**
     * 切换到暂停
     */
    void onPlayerPause();

    /**
     * 切换到恢复
     */
    void onPlayerResume();

    /**
     * 发布播放进度
     * @param progress 当前播放进度
     */
    void onPublish(int progress);

    /**
     * 定时停止播放
     */
    void onTimer(long remain);

    /**
     * 当前播放歌曲列表有更新，UI可能需要做对应操作
     */
    void onMusicListUpdate();

}
