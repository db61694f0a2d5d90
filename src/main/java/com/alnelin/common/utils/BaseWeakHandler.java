/*
 * A Handler bound to the main looper that holds its owner only weakly; getOutClass returns null
 * once the owner has been collected, so callers must check it.
 */
package com.alnelin.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 弱引用外部类的 Handler (主线程)
 */
public class BaseWeakHandler<T> extends Handler {
    private final WeakReference<T> mOutClass;

    public BaseWeakHandler(T outClass) {
        super(Looper.getMainLooper());
        mOutClass = new WeakReference<>(outClass);
    }

    public T getOutClass() {
        return mOutClass.get();
    }
}
