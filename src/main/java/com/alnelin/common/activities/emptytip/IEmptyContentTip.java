/*
 * Declares the callbacks a page uses to report its content status, either as one status code with
 * an optional error code, message and retry listener, or through one named method per state.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;

/**
 * 内容状态提示; status: 1 空, 2 加载中, 3 加载成功, 4 加载失败
 */
public interface IEmptyContentTip {

    void onContentStatusChanged(int status);

    void onContentStatusChanged(int status, int errorCode);

    void onContentStatusChanged(int status, String errorMsg);

    void onContentStatusChanged(int status, String errorMsg, View.OnClickListener retryListener);

    void onContentStatusChanged(int status, int errorCode, View.OnClickListener retryListener);

    /**
     * The named handle methods cover the same four states as the status codes.
     */
    void handleEmptyContent();

    void handleLoadingContent();

    void handleLoadSuccessful();

    void handleLoadFailure(String errorMsg);

    void handleLoadFailure(int errorCode);

    void handleLoadFailure(String errorMsg, View.OnClickListener retryListener);

    void handleLoadFailure(int errorCode, View.OnClickListener retryListener);
}
