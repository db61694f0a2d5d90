package com.yq008.basepro.util.rxjava;

import android.support.v4.util.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 统一管理rxjava订阅和解绑
 */

public class RxManager {
    public RxBus mRxBus = null;
    private ArrayMap<String, Observable<?>> observableMap;
    private CompositeDisposable compositeDisposable;

    /**
     * 单个订阅add
     */
    public <T> void add(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 消息订阅add
     */
    public <T> void add(String eventName, Consumer<T> consumer) {
        // The map and the bus are set up together, and a CompositeDisposable is created only if
        // none exists yet.
        if (observableMap == null||mRxBus == null) {
            observableMap = new ArrayMap<>();
            mRxBus = RxBus.get();
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // eventName reaches register(Object), so this is a ReplaySubject. The consumer then runs
        // on the main thread.
        Observable<T> mObservable = mRxBus.register(eventName);
        // The observable is kept so clear can unregister it from the bus. A second add with the
        // same name replaces the entry and unregisters the earlier subject.
        Observable<?> previous = observableMap.put(eventName, mObservable);
        if (previous != null) mRxBus.unregister(eventName, previous);
        compositeDisposable.add(mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /**
     * Subscriptions are disposed first, then the subjects are removed from the bus, then all
     * fields are reset so the next add starts over.
     */
    public void clear() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        if (observableMap != null) {
            Set<Map.Entry<String, Observable<?>>> entrySet = observableMap.entrySet();
            Iterator<Map.Entry<String, Observable<?>>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Observable<?>> next = iterator.next();
                mRxBus.unregister(next.getKey(), next.getValue());
            }
            observableMap.clear();
        }

        observableMap = null;
        mRxBus = null;
        compositeDisposable = null;
    }

    public void post(Object tag) {
        // post still works after clear, because the bus is fetched again when needed.
        if (mRxBus == null) mRxBus = RxBus.get();
        mRxBus.post(tag);
    }

    public void post(Object tag, Object content) {
        if (mRxBus == null) mRxBus = RxBus.get();
        mRxBus.post(tag, content);
    }
}
