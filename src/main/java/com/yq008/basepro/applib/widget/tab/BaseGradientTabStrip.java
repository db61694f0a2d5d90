/*
 * Draws one tab per pager page in equal-width columns. Each tab has the page's normal and selected
 * icons drawn with opposite alpha at the same spot, and the title below in a colour blended
 * between two fixed colours. Nothing shows until bindViewPager runs, because getItemCount stays 0
 * before it. After binding, the page listener keeps currentPosition and positionOffset in step
 * with scrolling, and the adapter observer remeasures and redraws when the data changes. Taps are
 * mapped to tab indexes by their x position; they either switch the pager or report a tap, or
 * double tap, on the selected tab.
 */
package com.yq008.basepro.applib.widget.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A drawn tab strip bound to a ViewPager: one equal-width tab per page, each an optional icon
 * above the page title. While the pager scrolls, the colour of the titles and the icons fade from
 * the normal to the selected look; a tab may carry a small tag badge.
 */
public abstract class BaseGradientTabStrip extends View {
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tagTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The largest finger movement between down and up, on each axis, that still counts as a tap.
     */
    private final int touchSlop;
    /**
     * Two taps on the same tab within this many milliseconds make a double tap.
     */
    private final int doubleTapTimeout;
    private final float density;

    private ViewPager viewPager;
    private int currentPosition;
    /**
     * How far, from 0 to 1, the pager has moved from currentPosition towards the next page.
     */
    private float positionOffset;
    private OnItemClickListener listener;
    private float downX;
    private float downY;
    /**
     * Starts at -1 so the first tap can never complete a double tap.
     */
    private int lastTapPosition = -1;
    private long lastTapTime;

    /**
     * Page count, titles or icons may change with the adapter; the icon height feeds onMeasure, so
     * the view relayouts as well as redraws.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public interface OnItemClickListener {
        /** A tab other than the selected one was tapped. */
        void onItemClick(int position);

        /** The selected tab was tapped. */
        void onSelectedClick(int position);

        /** The selected tab was tapped twice in quick succession. */
        void onDoubleClick(int position);
    }

    public BaseGradientTabStrip(Context context) {
        this(context, null);
    }

    public BaseGradientTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sizes use scaledDensity so that the 15 sp titles and 9 sp tags follow the user's font
        // scale.
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        tagTextPaint.setTextAlign(Paint.Align.CENTER);
        tagTextPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        tagTextPaint.setColor(0xFFFFFFFF);
        tagPaint.setColor(0xFFFF4444);
        setClickable(true);
    }

    protected abstract Drawable getItemNormalDrawable(int position);

    protected abstract Drawable getItemSelectedDrawable(int position);

    protected abstract boolean isItemTagEnable(int position);

    protected abstract String getItemTag(int position);

    /** Follows the pager's scrolling and selection. */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                positionOffset = offset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // While a scroll offset is pending, onPageScrolled already drives the state; a
                // selection is applied here only when the offset is 0.
                if (positionOffset == 0) {
                    currentPosition = position;
                    invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Only an adapter already set on the pager at bind time is observed.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(observer);
        }
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected int getItemCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    protected CharSequence getItemText(int position) {
        // Inside this class it is called only after getItemCount is above 0, so the adapter is
        // non-null; a null title draws as empty text.
        CharSequence title = viewPager.getAdapter().getPageTitle(position);
        return title == null ? "" : title;
    }

    /** How far tab i looks selected, from 0 to 1. */
    private float selectedFraction(int i) {
        // Example: currentPosition 1 and offset 0.25 give tab 1 a value of 0.75, tab 2 a value of
        // 0.25 and every other tab 0, so the two neighbours cross-fade as the page moves.
        if (i == currentPosition) {
            return 1 - positionOffset;
        }
        if (i == currentPosition + 1) {
            return positionOffset;
        }
        return 0;
    }

    /**
     * Only normal icons are measured; every tab's title is placed under the tallest of them.
     */
    private int maxDrawableHeight() {
        int max = 0;
        for (int i = 0; i < getItemCount(); i++) {
            Drawable d = getItemNormalDrawable(i);
            if (d != null) {
                max = Math.max(max, d.getIntrinsicHeight());
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int drawableHeight = maxDrawableHeight();
        // The height is the padding, plus one text line, plus the tallest icon and a 4 dp gap if
        // any icon exists, plus 16 dp; the width takes the size the parent offers unless the spec
        // is unspecified.
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(fm.descent - fm.ascent)
                + (drawableHeight > 0 ? drawableHeight + (int) (4 * density) : 0) + (int) (16 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int drawableHeight = maxDrawableHeight();
        float gap = drawableHeight > 0 ? 4 * density : 0;
        // Centres the block of icon, gap and text vertically inside the padding.
        float contentTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()
                - drawableHeight - gap - textHeight) / 2;
        for (int i = 0; i < count; i++) {
            float f = selectedFraction(i);
            float centerX = getPaddingLeft() + tabWidth * i + tabWidth / 2;
            Drawable normal = getItemNormalDrawable(i);
            Drawable selected = getItemSelectedDrawable(i);
            if (normal != null && normal.getIntrinsicWidth() > 0 && normal.getIntrinsicHeight() > 0) {
                // With no selected icon, the normal one stays opaque. Otherwise it fades out as f
                // rises while the selected one fades in, so at f = 0.5 both are drawn at alpha
                // 127.
                drawIcon(canvas, normal, centerX, contentTop, selected == null ? 255 : (int) (255 * (1 - f)));
            }
            if (selected != null && selected.getIntrinsicWidth() > 0 && selected.getIntrinsicHeight() > 0) {
                drawIcon(canvas, selected, centerX, contentTop, (int) (255 * f));
            }
            textPaint.setColor(blend(NORMAL_COLOR, SELECTED_COLOR, f));
            // ascent is negative, so subtracting it puts the top of the text right under the icon
            // area and gap.
            float baseline = contentTop + drawableHeight + gap - fm.ascent;
            CharSequence text = getItemText(i);
            canvas.drawText(text, 0, text.length(), centerX, baseline, textPaint);
            String tag = isItemTagEnable(i) ? getItemTag(i) : null;
            if (tag != null && tag.length() > 0) {
                float textWidth = textPaint.measureText(text, 0, text.length());
                // The badge starts at the right end of the title and at the top of the block, so
                // it sits up and to the right of the text.
                drawTag(canvas, tag, centerX + textWidth / 2, contentTop);
            }
        }
    }

    private void drawIcon(Canvas canvas, Drawable d, float centerX, float top, int alpha) {
        // mutate so that the alpha set here does not spread to other drawables sharing the same
        // state.
        d = d.mutate();
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        int left = (int) (centerX - w / 2f);
        d.setBounds(left, (int) top, left + w, (int) top + h);
        d.setAlpha(alpha);
        d.draw(canvas);
    }

    private void drawTag(Canvas canvas, String tag, float left, float top) {
        Paint.FontMetrics fm = tagTextPaint.getFontMetrics();
        float h = fm.descent - fm.ascent + 2 * density;
        // The badge is at least as wide as it is tall, so a one-character tag becomes a circle of
        // radius h/2 and a longer tag becomes a pill.
        float w = Math.max(h, tagTextPaint.measureText(tag) + 6 * density);
        RectF rect = new RectF(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, tagPaint);
        canvas.drawText(tag, rect.centerX(), rect.top + density - fm.ascent, tagTextPaint);
    }

    /**
     * Mixes each ARGB channel linearly: f = 0 gives from and f = 1 gives to. Example: 0xFF999999
     * to 0xFF333333 at 0.5 gives (153+51)/2 = 102, which is 0x66 per colour channel.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xFF) * (1 - f) + ((to >>> 24) & 0xFF) * f);
        int r = (int) (((from >> 16) & 0xFF) * (1 - f) + ((to >> 16) & 0xFF) * f);
        int g = (int) (((from >> 8) & 0xFF) * (1 - f) + ((to >> 8) & 0xFF) * f);
        int b = (int) ((from & 0xFF) * (1 - f) + (to & 0xFF) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that stays within touchSlop on both axes is a tap; drags are still
                // consumed but do nothing.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    int count = getItemCount();
                    int width = getWidth() - getPaddingLeft() - getPaddingRight();
                    if (count > 0 && width > 0) {
                        // Example: a padded width of 300 with 3 tabs and x 250 past the left
                        // padding gives 250*3/300 = 2, the third tab.
                        int position = (int) ((event.getX() - getPaddingLeft()) * count / width);
                        if (position >= 0 && position < count) {
                            onTabClick(position);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTabClick(int position) {
        long now = System.currentTimeMillis();
        // The last-tap fields are updated before branching, so every tap, including one that
        // switched pages, is the reference for the next double-tap check.
        boolean doubleTap = position == lastTapPosition && now - lastTapTime <= doubleTapTimeout;
        lastTapPosition = position;
        lastTapTime = now;
        // A tap on another tab smooth-scrolls the pager and reports onItemClick; a tap on the
        // selected tab reports onSelectedClick, followed by onDoubleClick on a quick repeat.
        if (viewPager != null && position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position, true);
            if (listener != null) {
                listener.onItemClick(position);
            }
        } else if (listener != null) {
            listener.onSelectedClick(position);
            if (doubleTap) {
                listener.onDoubleClick(position);
            }
        }
    }
}
