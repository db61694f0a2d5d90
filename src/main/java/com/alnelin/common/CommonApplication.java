/*
 * Holds a library Application object that the host builds by hand rather than through the
 * manifest, keeps it as a static singleton, and initializes the shared ImageLoader when the host
 * forwards onCreate. attachExternalBaseContext must run first so the instance has a context before
 * onCreate uses it.
 */
package com.alnelin.common;

import android.app.Application;
import android.content.Context;

import com.alnelin.imageloader.ImageDisplayOptions;
import com.alnelin.imageloader.ImageLoader;

/**
 * 公共库的 Application, 由宿主 Application 托管 (不在清单中注册):
 * 宿主在 attachBaseContext 中调用 {@link #attachExternalBaseContext(Context)}, 在 onCreate 中调用 {@link #onCreate()}
 */
public class CommonApplication extends Application {
    /**
     * Null until attachExternalBaseContext runs; getInstance returns whichever instance was
     * attached last.
     */
    private static CommonApplication sInstance;

    public static CommonApplication attachExternalBaseContext(Context base) {
        CommonApplication app = new CommonApplication();
        app.attachBaseContext(base);
        sInstance = app;
        return app;
    }

    public static CommonApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(this);
    }

    public ImageDisplayOptions.Builder getImageLoaderDisplayOptionsBuilder() {
        return new ImageDisplayOptions.Builder();
    }
}
