/*
 * Carries no settings; Builder.build always returns a new, empty options object.
 */
package com.alnelin.imageloader;

/**
 * 图片显示选项 (Glide 默认: 内存和磁盘缓存, 无占位图)
 */
public class ImageDisplayOptions {

    private ImageDisplayOptions() {
    }

    public static class Builder {

        public ImageDisplayOptions build() {
            return new ImageDisplayOptions();
        }
    }
}
