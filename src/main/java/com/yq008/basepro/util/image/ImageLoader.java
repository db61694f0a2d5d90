/*
 * Loads an image into an ImageView with Glide, optionally turned gray, cropped to a circle or
 * given rounded corners. Every method takes a plain View and casts it to ImageView, so passing any
 * other kind of view throws ClassCastException. Each request is tied to the view's Context, and
 * all transformed variants go through load.
 */
package com.yq008.basepro.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.yq008.basepro.util.image.glide.CropCircleTransformation;
import com.yq008.basepro.util.image.glide.GrayscaleTransformation;
import com.yq008.basepro.util.image.glide.RoundedCornersTransformation;

/**
 * 图片加载 (Glide)，url 可以是网络地址或本地文件路径
 */
public class ImageLoader {

    public static void showImage(View view, String url) {
        Glide.with(view.getContext()).load(url).into((ImageView) view);
    }

    public static void showImageToGray(View view, String url) {
        Context context = view.getContext();
        load(view, url, new GrayscaleTransformation(context));
    }

    public static void showCircleImage(View view, String url) {
        Context context = view.getContext();
        load(view, url, new CropCircleTransformation(context));
    }

    public static void showCircleImageToGray(View view, String url) {
        Context context = view.getContext();
        // The transformations run in order: the circle is cut first, then the result is turned
        // gray.
        load(view, url, new CropCircleTransformation(context), new GrayscaleTransformation(context));
    }

    public static void showCornersImage(View view, String url, int radius) {
        Context context = view.getContext();
        // radius is in pixels of the loaded bitmap, not of the view, because the transformation
        // draws at the bitmap's own size.
        load(view, url, new RoundedCornersTransformation(context, radius));
    }

    public static void showCornersImageToGray(View view, String url, int radius) {
        Context context = view.getContext();
        load(view, url, new RoundedCornersTransformation(context, radius), new GrayscaleTransformation(context));
    }

    @SafeVarargs
    private static void load(View view, String url, Transformation<Bitmap>... transformations) {
        Glide.with(view.getContext()).load(url).bitmapTransform(transformations).into((ImageView) view);
    }
}
