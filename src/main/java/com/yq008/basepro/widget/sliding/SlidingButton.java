/*
 * A toggle switch drawn from five bitmaps: a back image, a mask clipped to it that slides with the
 * thumb, a front image and a pressed or released thumb. setImageResource must run before layout
 * and drawing, because it loads these and sets the size and both stops. Drags move the thumb
 * centre between the stops, release snaps it to the nearer one, and a tap toggles with a stepped
 * slide. Each position change is posted to SlidingButtonHandler, which sets thumbX and
 * startPosition and redraws. The own checked flag and listener change only when the thumb lands on
 * a stop in a new state.
 */
package com.yq008.basepro.widget.sliding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.CheckBox;

/**
 * 自定义滑动开关
 */

public class SlidingButton extends CheckBox {

    //处理类
    private Handler handler = new SlidingButtonHandler(this);

    //按钮的X位置
    final float positionToX(float position) {
        // Positions are thumb centres, so subtracting half the thumb gives the left edge; for
        // example, centre 20 with a 40 px thumb draws at x 0.
        return position - thumbWidth / 2;
    }

    /**
     * Taken from the back background in setImageResource and used as the measured width.
     */
    private float viewWidth;

    private float viewHeight;

    private Bitmap maskBitmap;

    private Bitmap frontBackground;

    private Bitmap backBackground;

    private Context context;
    /**
     * Opacity of the layer saved in onDraw; 0xFF is fully opaque.
     */
    private int alpha;
    private RectF bounds;
    private PorterDuffXfermode xfermode;
    /**
     * Vertical inset for every bitmap; setImageResource makes it 0, so the measured height equals
     * the back image height.
     */
    private float offsetY;
    private Bitmap thumb;
    private Bitmap thumbPressed;
    private Bitmap thumbReleased;
    /**
     * The class keeps its own checked state, and isChecked returns this instead of the CheckBox
     * state.
     */
    private boolean checked;
    /**
     * True only while the loop in startAnimation runs; onTouchEvent drops events during that time.
     */
    private boolean animating;
    private Paint paint;
    private float thumbWidth;
    /**
     * In pixels per second; init rounds 350 dp, so density 2 gives 700.
     */
    private float slideSpeed;
    /**
     * Left edge of the thumb and the mask, written by setImageResource and by the handler.
     */
    float thumbX = 0;

    /**
     * Thumb-centre stops for checked and unchecked; drags clamp position between them.
     */
    private float onPosition;
    private float offPosition;

    /**
     * 滑动开关的当前位置
     */
    private float position;

    /**
     * 动画开始的位置
     */
    float startPosition;
    /**
     * 动画当前所处位置
     */
    private float animPosition;

    /**
     * 按钮是否被移动
     */
    private boolean moved;

    /**
     * 按钮上次触摸的位置
     */
    private float downX;

    /**
     * 更新按钮滑动位置
     *
     * @param x        按钮新的位置
     * @param duration 是否运动已达位置调用
     */
    private void updatePosition(float x, boolean duration) {
        // Guards calls that arrive before the field initializer has assigned handler, such as an
        // overridden method invoked from the superclass constructor.
        if (handler != null) {
            // x is boxed as a Float and applied only when the handler's looper processes the
            // message, so thumbX lags behind this call.
            handler.obtainMessage(0, x).sendToTarget();
        }
    }

    /**
     * 将按钮移动到左、右、中位置（按位置移动）
     *
     * @param position 要移动到的位置
     */
    private void moveTo(float position) {
        updatePosition(position, false);
    }

    /**
     * Steps animPosition from startPosition by one 16 ms frame of slideSpeed per iteration and
     * posts each step, until it reaches a stop; with stops 20 and 80 and speed 700 it goes 20,
     * 31.2, 42.4 and so on, clamping at 80. The loop runs to a stop, not to position, and callers
     * always set position to a stop. All steps are queued at once, and the thumb moves as the
     * handler works through them.
     */
    private void startAnimation() {
        // When the thumb already sits at the target, nothing happens, and checked and the listener
        // stay untouched.
        if (startPosition != position) {
            animating = true;
            float s = slideSpeed;
            if (startPosition > position) {
                s = -slideSpeed;
            }
            animPosition = startPosition;
            while (true) {
                animPosition += 16 * s / 1000;
                // At a stop it clamps, posts the final position, and changes checked and calls the
                // listener only if the state differs.
                if (animPosition >= onPosition) {
                    animPosition = onPosition;
                    updatePosition(animPosition, true);
                    if (!checked) {
                        checked = true;
                        if (checkedChangeListener != null) {
                            checkedChangeListener.onCheckedChanged(this, checked);
                        }
                    }
                    break;
                } else if (animPosition <= offPosition) {
                    animPosition = offPosition;
                    updatePosition(animPosition, true);
                    if (checked) {
                        checked = false;
                        if (checkedChangeListener != null) {
                            checkedChangeListener.onCheckedChanged(this, checked);
                        }
                    }
                    break;
                } else {
                    updatePosition(animPosition, true);
                }
            }
            animating = false;
        }
    }


    public SlidingButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        alpha = 0xFF;
        checked = false;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest whole pixel.
        slideSpeed = (int) (350 * metrics.density + 0.5f);
    }

    /**
     * Moves the thumb straight to position with no slide; the state changes only when position
     * exactly equals a stop, so positions in the middle of a drag leave checked as it is.
     */
    private void applyPosition() {
        moveTo(position);
        if (position == onPosition) {
            if (!checked) {
                checked = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, checked);
                }
            }
        } else if (position == offPosition) {
            if (checked) {
                checked = false;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, checked);
                }
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order matters: the back image fills the layer, the mask drawn with SRC_IN keeps
        // only its pixels that overlap the back image, and the front image and thumb go on top.
        // bounds reach 20 px past each side.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(backBackground, 0, offsetY, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, thumbX, offsetY, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frontBackground, 0, offsetY, paint);
        canvas.drawBitmap(thumb, thumbX, 0.4f + offsetY, paint);
        canvas.restore();
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always asks for the back image size.
        setMeasuredDimension((int) viewWidth, (int) (viewHeight + 2 * offsetY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are dropped while the slide loop runs, but the method still returns true, so it
        // consumes every event.
        if (!animating) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    downX = event.getX();
                    thumb = thumbPressed;
                    // A drag starts from the stop of the current state, and startPosition marks
                    // that stop as the slide origin.
                    if (checked) {
                        position = onPosition;
                    } else {
                        position = offPosition;
                    }
                    startPosition = position;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offset = event.getX() - downX;
                    // Moves of less than 5 px from the last accepted point are ignored; downX is
                    // reset after each accepted move, so offset is one step and not the total.
                    if (Math.abs(offset) < 5) {
                        break;
                    }

                    moved = true;
                    downX = event.getX();
                    position += offset;
                    if (position < offPosition) {
                        position = offPosition;
                    }

                    if (position > onPosition) {
                        position = onPosition;
                    }

                    // Reaching an end stop during the drag can already flip checked and call the
                    // listener.
                    applyPosition();
                    break;
                default:
                    // Any other action, such as up or cancel, ends the gesture.
                    if (moved) {
                        thumb = thumbReleased;
                        // A drag snaps to the nearer stop by the midpoint; stops 20 and 80 give
                        // 50, so 49 goes off and 50 goes on. startPosition now holds the last
                        // position the handler applied, which is where the slide begins.
                        if (position < offPosition + (onPosition - offPosition) / 2) {
                            position = offPosition;
                        } else {
                            position = onPosition;
                        }
                        startAnimation();
                    } else {
                        // A tap with no accepted move toggles with the slide.
                        setChecked(!checked, true);
                    }
                    break;
            }
        }

        return true;
    }

    @Override
    public boolean performClick() {
        // Toggles without animation and reports the click as handled.
        setChecked(!checked);
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        // The plain CheckBox setter jumps to the stop without animation.
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animated) {
        if (checked) {
            position = onPosition;
        } else {
            position = offPosition;
        }
        // Both paths fire the listener only when the thumb lands on a stop in a changed state.
        if (animated) {
            startAnimation();
        } else {
            applyPosition();
        }
    }

    /**
     * @param mask1     滑动开关遮罩图
     * @param frontBack 滑动开关底部图片正面
     * @param back      滑动开关底部图片反面
     * @param me1       按钮未按压效果
     * @param me2       按钮按压效果
     */
    public void setImageResource(int mask1, int frontBack, int back, int me1, int me2) {
        // Each id must decode to a bitmap; the lines below read sizes from the back and pressed
        // images.
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), mask1);
        frontBackground = BitmapFactory.decodeResource(context.getResources(), frontBack);
        backBackground = BitmapFactory.decodeResource(context.getResources(), back);
        thumbReleased = BitmapFactory.decodeResource(context.getResources(), me1);
        thumbPressed = BitmapFactory.decodeResource(context.getResources(), me2);

        viewWidth = backBackground.getWidth();
        viewHeight = backBackground.getHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The factor 0 makes offsetY 0 at any density.
        offsetY = (int) (0 * metrics.density + 0.5f);

        bounds = new RectF(-20, offsetY, viewWidth + 20, viewHeight + offsetY);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        thumb = thumbReleased;
        // The pressed image's width sets both stops.
        thumbWidth = thumbPressed.getWidth();

        // The checked stop is the right end and the unchecked stop the left end, each inset by
        // half a thumb.
        onPosition = viewWidth - thumbWidth / 2;
        offPosition = thumbWidth / 2;

        if (checked) {
            position = onPosition;
        } else {
            position = offPosition;
        }
        // thumbX is set directly here, not through the handler, so the first draw already shows
        // the thumb at its stop.
        thumbX = positionToX(position);
    }


    /**
     * 选择框改变监听事件对象
     */
    private OnCheckedChangeListener checkedChangeListener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept in this class and not passed to CheckBox, so only this class's own state changes
        // call it.
        checkedChangeListener = listener;
    }

    @Override
    public void toggle() {
        // Toggles without animation.
        setChecked(!checked);
    }
}
