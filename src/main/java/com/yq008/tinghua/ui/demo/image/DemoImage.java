/*
 * Demo page showing six ways of loading the same network image through ImageLoader: plain, rounded
 * corners, circle, and the grayscale form of each. Each loop pass adds a numbered caption and then
 * its ImageView, so captions and images alternate down the content column.
 */
package com.yq008.tinghua.ui.demo.image;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yq008.basepro.util.autolayout.utils.AutoUtils;
import com.yq008.basepro.util.image.ImageLoader;
import com.yq008.tinghua.ui.demo.DemoDocumentBase;

/**
 * 图片处理
 */

public class DemoImage extends DemoDocumentBase {

    String picUrl = "http://a.hiphotos.baidu.com/zhidao/pic/item/f9dcd100baa1cd11aa2ca018bf12c8fcc3ce2d74.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate does not call initView, so this class calls it here to look up the
        // container before anything is added.
        initView();

    }

    @Override
    public void initView() {
        super.initView();

        addTextView("使用说明：\n" +
                "图片加载请参考DemoImage类，以下提供简单的图片功能展示。");

        for (int i = 1; i <= 6; i++) {
            ImageView iv_iamge = new ImageView(this);
            // Width and height both come from getWidthSize(350), so every image is square; only
            // the left margin uses getWidthSizeBigger.
            LinearLayout.LayoutParams params=  new LinearLayout.LayoutParams(AutoUtils.getWidthSize(350), AutoUtils.getWidthSize(350));
            params.leftMargin= AutoUtils.getWidthSizeBigger(40);

            // i runs from 1 to 6, so exactly one branch matches on each pass and every ImageView
            // gets a loader call.
            if (i == 1) {
                addTextView(i + ".加载普通网络图片");
                ImageLoader.showImage(iv_iamge, picUrl);
            } else if (i == 2) {
                addTextView(i + ".加载带圆角的网络图片");
                ImageLoader.showCornersImage(iv_iamge, picUrl, 60);
            } else if (i == 3) {
                addTextView(i + ".加载圆形的网络图片");
                ImageLoader.showCircleImage(iv_iamge, picUrl);
            } else if (i == 4) {
                addTextView(i + ".加载网络图片并使图片置灰");
                ImageLoader.showImageToGray(iv_iamge, picUrl);
            } else if (i == 5) {
                addTextView(i + ".加载带圆角网络图片并使图片置灰");
                ImageLoader.showCornersImageToGray(iv_iamge, picUrl, 60);
            } else if (i == 6) {
                addTextView(i + ".加载圆形网络图片并使图片置灰");
                ImageLoader.showCircleImageToGray(iv_iamge, picUrl);
            }

            addView(iv_iamge,params);
        }
    }
}
