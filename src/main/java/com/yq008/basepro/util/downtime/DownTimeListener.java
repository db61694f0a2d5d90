/*
 * Receives a countdown's start, each remaining second, and its end.
 */
package com.yq008.basepro.util.downtime;

/**
 * 倒计时回调(主线程)
 */
public interface DownTimeListener {
    void onTimeStart();

    /** 剩余秒数 */
    void onTimeNext(Long second);

    void onTimeCompleted();
}
