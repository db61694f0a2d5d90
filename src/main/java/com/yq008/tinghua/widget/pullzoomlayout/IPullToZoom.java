/*
 * Defines what a pull-to-zoom view must expose: its header, the view that zooms, and a root view
 * of type T. It also reports flags for zoom, parallax and hidden-header behaviour, and reads its
 * settings from styled XML attributes.
 */
package com.yq008.tinghua.widget.pullzoomlayout;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 下拉放大的基类
 */
public interface IPullToZoom<T extends View> {

    /**
     * Get HeaderView
     * @return Header View
     */
    View getHeaderView();

    /**
     * Get ZoomView
     *
     * @return Zoom View
     */
    View getZoomView();


    /**
     * Get PullRootView
     *
     * @return Pull Root View
     */
    T getPullRootView();

    /**
     * @return Return whether support zoom behavior.
     */
    boolean isPullToZoomEnabled();

    /**
     * @return Return whether support parallax zoom behavior.
     */
    boolean isParallax();

    /**
     * @return hide头部
     */
    boolean isHideHeader();

    boolean isZooming();

    /**
     * Handle styled attributes
     */
    void handleStyledAttributes(TypedArray a);
}
