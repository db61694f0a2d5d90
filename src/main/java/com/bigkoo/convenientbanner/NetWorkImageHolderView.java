/*
 * Each banner page gets its own holder: createView makes and keeps one ImageView, and UpdateUI
 * loads the page's url into that view, so createView must run first.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * The app's banner page for a network image: not part of the ConvenientBanner library (it follows the
 * holder of the library's demo), but imported by the app from this package. Each page shows the image
 * at its url, loaded through Glide.
 */
public class NetWorkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
