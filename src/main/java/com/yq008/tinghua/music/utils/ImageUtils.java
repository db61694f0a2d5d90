/*
 * Crops a bitmap to its centred square and draws that square through a circular shader.
 */
package com.yq008.tinghua.music.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class ImageUtils {

    /**
     * 取图片中间的正方形裁成圆形
     */
    public static Bitmap createCircleImage(Bitmap source) {
        // A 300x200 source gives size 200, left 50 and top 0, so the middle 200x200 is kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, left, top, size, size);
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The clamped shader maps the square's pixels onto the circle; anti-aliasing smooths the
        // edge and the corners stay transparent.
        new Canvas(target).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return target;
    }
}
