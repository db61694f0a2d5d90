/*
 * onTimeStart runs synchronously on the constructing thread. An RxJava interval then ticks once a
 * second from 0, each tick is turned into seconds remaining and delivered on the main thread, and
 * completion calls onTimeCompleted.
 */
package com.yq008.basepro.util.downtime;

import com.yq008.basepro.util.rxjava.RxManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 倒计时：创建即开始，每秒回调剩余秒数；订阅加入 RxManager，页面销毁时一并取消
 */
public class DownTimer {

    public DownTimer(RxManager rxManager, final int seconds, final DownTimeListener listener) {
        listener.onTimeStart();
        // take(seconds + 1) passes ticks 0..seconds, so for 3 it emits 3, 2, 1, 0 over three
        // seconds and then completes. seconds must not be negative, because take rejects a
        // negative count.
        rxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long passed) {
                        return seconds - passed;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) {
                        listener.onTimeNext(second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only printed, and onTimeCompleted is then not called.
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        listener.onTimeCompleted();
                    }
                }));
    }
}
