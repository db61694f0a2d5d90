/*
 * Single callback that receives an update check's result and its force flag.
 */
package com.yq008.basepro.applib.listener;

/**
 * 检查更新结果，updateUrl 为 null 表示没有新版本
 */
public interface AppUpdateListener {
    void updateListener(String updateUrl, boolean isForce);
}
