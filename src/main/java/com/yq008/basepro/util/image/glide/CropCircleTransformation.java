/*
 * Crops a bitmap to a circle for Glide: the largest centred square of the source is painted
 * through a shader as a filled circle into a square ARGB_8888 bitmap. The result bitmap is taken
 * from the bitmap pool when one is available, and it is handed back wrapped so Glide can return it
 * to that pool.
 */
package com.yq008.basepro.util.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 *  圆形Transform
 */
public class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public CropCircleTransformation(Context context) {
        // Uses the pool held by the app's Glide instance for the given context.
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public String getId() {
        // Constant id, so every instance is keyed as the same transformation.
        return "CropCircleTransformation()";
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The circle's diameter is the shorter side, so the whole circle fits inside the source.
        int size = Math.min(source.getWidth(), source.getHeight());

        // x and y are the offsets that centre the square. For example, a 300x200 source gives size
        // 200, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // ARGB_8888 keeps an alpha channel, so the area outside the drawn circle can stay
        // transparent.
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by (-x, -y) puts source pixel (x, y) at the canvas origin. In the
        // example above, column 50 of the source is drawn at column 0.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        // Centre and radius are both size/2, so the circle touches all four edges of the square.
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(result, bitmapPool);
    }
}
