/*
 * Vertical wheel picker drawn entirely on a canvas. Items are stacked around the view's centre
 * line, with selectedPosition at the centre and dragOffset shifting the whole list while a finger
 * is down. When the finger lifts, the offset is rounded to whole items, the selection moves by
 * that many and is clamped to the list, and the offset resets to zero. The listener fires only
 * when the selection actually changed. setData and setSelectedItemPosition keep the selection
 * inside the list.
 */
package com.yq008.tinghua.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: drag it up or down, it settles on the nearest item, which is
 * drawn in the middle band and reported to the OnItemSelectedListener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The view is five rows tall, with the selected row in the middle.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private String maximumWidthText = "";
    /**
     * Stays 0 for an empty list, so the clamping below never leaves it negative.
     */
    private int selectedPosition;
    /**
     * One row is twice the text size.
     */
    private float itemHeight;
    /** Drag offset in px while the finger is down; positive moves the items down. */
    private float dragOffset;
    /**
     * The finger's y at ACTION_DOWN. MOVE measures the drag from here.
     */
    private float downY;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp, so the text follows the user's font size setting.
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // A shorter list pulls the selection back to its last item. An empty list gives 0. The
        // listener is not told.
        if (selectedPosition > this.data.size() - 1) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    /** The widest text the wheel must fit; sets its width. */
    public void setMaximumWidthText(String text) {
        maximumWidthText = text == null ? "" : text;
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        // For an empty list, min gives -1 and max lifts it back to 0.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the widest text plus one row height of spare room, plus padding.
        int width = (int) (paint.measureText(maximumWidthText) + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // ascent is negative and descent positive, so this moves the baseline to put the text's
        // vertical centre on y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            // Example: selectedPosition 3 and no drag puts item 5 two rows below the centre.
            float y = centerY + (i - selectedPosition) * itemHeight + dragOffset;
            // Items more than one row outside the view are skipped. The margin lets partly visible
            // rows still draw.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Only the item within half a row of the centre gets the darker colour.
            boolean inBand = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(inBand ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xAA, 0xAA, 0xAA));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to choose, touches are not taken.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                // The drag may not run past the first or last item.
                float max = selectedPosition * itemHeight;
                // Example: 10 items with selectedPosition 2 allows a drag from +2 rows down to -7
                // rows.
                float min = -(data.size() - 1 - selectedPosition) * itemHeight;
                dragOffset = Math.max(min, Math.min(max, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: a row of 100 px and a drag of -160 gives Math.round(-1.6) = -2, so the
                // selection moves 2 items down the list.
                int moved = Math.round(dragOffset / itemHeight);
                int position = Math.max(0, Math.min(data.size() - 1, selectedPosition - moved));
                dragOffset = 0;
                // changed is worked out before the assignment, so the listener fires only on a
                // real change.
                boolean changed = position != selectedPosition;
                selectedPosition = position;
                invalidate();
                if (changed && listener != null) {
                    listener.onItemSelected(this, data.get(position), position);
                }
                return true;
        }
        // Other actions go to the default View handling.
        return super.onTouchEvent(event);
    }
}
