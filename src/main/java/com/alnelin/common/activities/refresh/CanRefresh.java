/*
 * Marks a page that PLEHelper lets refresh by pulling the content down.
 */
package com.alnelin.common.activities.refresh;

/**
 * 支持下拉刷新的页面
 */
public interface CanRefresh {
    void onBeginRefresh();
}
