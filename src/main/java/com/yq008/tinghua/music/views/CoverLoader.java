/*
 * Turns a Music's local cover file into a new round bitmap, or falls back to one shared grey disc;
 * callers reach it through the single INSTANCE. The disc is drawn on first need and the same
 * bitmap is returned for every later miss.
 */
package com.yq008.tinghua.music.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.yq008.tinghua.databean.Music;
import com.yq008.tinghua.music.utils.ImageUtils;
import com.yq008.tinghua.music.utils.ScreenUtils;

import java.io.File;

/**
 * Round album covers for the player's turntable: the music's cover file when it is on the device,
 * else a plain grey disc. Online covers are loaded by the player itself.
 */
public class CoverLoader {

    private static final CoverLoader INSTANCE = new CoverLoader();
    private Bitmap defaultCover;

    public static CoverLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap loadRound(Music music) {
        // A null music, a null path, or a path that is missing or not a regular file all skip
        // straight to the grey disc.
        if (music != null && music.getCoverPath() != null && new File(music.getCoverPath()).isFile()) {
            Bitmap cover = BitmapFactory.decodeFile(music.getCoverPath());
            if (cover != null) {
                return ImageUtils.createCircleImage(cover);
            }
        }
        if (defaultCover == null) {
            // The disc is half the screen width: a 1080 px screen gives a 540 px square with a 270
            // px circle centred in it, and ARGB_8888 keeps the corners transparent.
            int size = ScreenUtils.getScreenWidth() / 2;
            defaultCover = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(0x88, 0x88, 0x88));
            new Canvas(defaultCover).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return defaultCover;
    }
}
