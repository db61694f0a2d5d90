/*
 * Turns a bitmap grey by drawing it through a colour matrix with zero saturation into a bitmap of
 * the same size. The target comes from the Glide bitmap pool when possible, and the result is
 * wrapped so Glide can return it to that pool.
 */
package com.yq008.basepro.util.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 *  黑白灰Transformation
 */
public class GrayscaleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public GrayscaleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public GrayscaleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public String getId() {
        // Fixed id shared by all instances of this transformation.
        return "GrayscaleTransformation()";
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // Some bitmaps report no config. In that case ARGB_8888 is used so that the pool lookup
        // and createBitmap still get a valid config.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmapPool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }

        Canvas canvas = new Canvas(result);
        ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 maps each colour to a grey of matching luminance and leaves alpha
        // unchanged.
        saturation.setSaturation(0f);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));

        // Draws at (0, 0) with no scaling, because result has exactly the source's width and
        // height.
        canvas.drawBitmap(source, 0, 0, paint);

        return BitmapResource.obtain(result, bitmapPool);
    }
}
