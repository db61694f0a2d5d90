/*
 * A singleton that loads images from a url into views through Glide with a stored context; init
 * must run before display, since display uses the context that init stores.
 */
package com.alnelin.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载 (Glide), 请求跟随应用的生命周期
 */
public class ImageLoader {
    private static final ImageLoader sInstance = new ImageLoader();

    private Context mContext;

    public static ImageLoader getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void display(ImageView view, String url) {
        Glide.with(mContext).load(url).into(view);
    }
}
