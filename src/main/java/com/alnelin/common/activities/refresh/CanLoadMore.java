/*
 * Marks a page that PLEHelper asks to load the next page.
 */
package com.alnelin.common.activities.refresh;

/**
 * 支持滑到底部加载更多的页面
 */
public interface CanLoadMore {
    void onBeginLoadMore();
}
