/*
 * Draws a record-player view: a black disc, the cover bitmap rotating at its centre, and a needle
 * pivoting from the top. A looping ValueAnimator supplies the cover angle and redraws on each
 * update. start and pause flip the needle between two fixed angles and resume or pause the
 * animator, so the cover keeps its angle across pauses.
 */
package com.yq008.tinghua.music.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Player turntable: a black disc with the round cover in its middle that turns while playing,
 * and a needle that lies on the disc while playing and lifts off when paused.
 */
public class AlbumCoverView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Needle rotation in degrees about its top pivot: 0 rests it on the disc, -25 swings it
     * counterclockwise off.
     */
    private static final float NEEDLE_PLAY = 0f;
    private static final float NEEDLE_PAUSE = -25f;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One linear turn every 20000 ms, repeated forever, which is 18 degrees per second.
     */
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    private Bitmap cover;
    private float coverAngle;
    private float needleAngle = NEEDLE_PAUSE;
    /**
     * Guards start and pause so repeated calls do not restart the animator or redraw needlessly.
     */
    private boolean playing;

    public AlbumCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        discPaint.setColor(Color.BLACK);
        needlePaint.setColor(Color.LTGRAY);
        needlePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        rotation.setDuration(20000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(this);
    }

    /** Puts the needle on the disc (playing) or off it, without animation. */
    public void initNeedle(boolean isPlaying) {
        // Sets the angle directly, for restoring the needle to match the player state when the
        // screen opens.
        needleAngle = isPlaying ? NEEDLE_PLAY : NEEDLE_PAUSE;
        invalidate();
    }

    public void setCoverBitmap(Bitmap bitmap) {
        cover = bitmap;
        // Resets the angle, but while the animator runs the next update overwrites it with the
        // animated value.
        coverAngle = 0;
        invalidate();
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        needleAngle = NEEDLE_PLAY;
        // Resuming a started animator continues from the paused angle instead of jumping back to
        // 0.
        if (rotation.isStarted()) {
            rotation.resume();
        } else {
            rotation.start();
        }
        invalidate();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        needleAngle = NEEDLE_PAUSE;
        rotation.pause();
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        coverAngle = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops update callbacks so a detached view is no longer invalidated.
        rotation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // For a 400x600 view: size 400, disc radius 160, centre y 300 + 20 = 320, cover radius
        // 104.
        float size = Math.min(getWidth(), getHeight());
        float discRadius = size * 0.4f;
        float cy = getHeight() / 2f + size * 0.05f;
        canvas.drawCircle(cx, cy, discRadius, discPaint);
        if (cover != null) {
            float coverRadius = discRadius * 0.65f;
            canvas.save();
            canvas.rotate(coverAngle, cx, cy);
            // The bitmap is scaled into the square around the centre; the canvas rotation makes it
            // spin.
            canvas.drawBitmap(cover, null, new android.graphics.RectF(cx - coverRadius, cy - coverRadius, cx + coverRadius, cy + coverRadius), null);
            canvas.restore();
        }
        // Needle pivots at the top centre.
        canvas.save();
        canvas.rotate(needleAngle, cx, 0);
        // The line runs from the pivot to a point up and to the right of the disc centre, so the
        // rotation above moves only its far end.
        canvas.drawLine(cx, 0, cx + discRadius * 0.35f, cy - discRadius * 0.55f, needlePaint);
        canvas.restore();
    }
}
