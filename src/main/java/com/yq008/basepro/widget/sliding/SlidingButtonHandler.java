/*
 * Applies thumb positions posted by SlidingButton: each message carries a thumb-centre position,
 * which becomes the drawn left edge and the next slide origin, and then the view is redrawn.
 * Messages run on the looper of the thread that created the handler.
 */
package com.yq008.basepro.widget.sliding;

import android.os.Handler;
import android.os.Message;

/**
 * 滑动开关处理类
 */

class SlidingButtonHandler extends Handler {

    final SlidingButton button;

    /**
     * 更新按钮位置的消息
     */
    final int EVENT_TYPE_UPDATE_POSITION = 0;

    SlidingButtonHandler(SlidingButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EVENT_TYPE_UPDATE_POSITION:
                // msg.obj is unboxed from the Float that updatePosition posted.
                button.thumbX = button.positionToX((float) msg.obj);
                button.startPosition = (float) msg.obj;
                button.invalidate();
                break;
        }
    }
}
