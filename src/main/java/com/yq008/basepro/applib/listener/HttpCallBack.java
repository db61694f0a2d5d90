/*
 * Abstract request callback: subclasses must supply onSucceed, while both failure paths end in the
 * typed onFailed, which shows an error toast unless overridden.
 */
package com.yq008.basepro.applib.listener;

import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.rest.Response;

/**
 * 请求回调，都在主线程。服务器的业务结果(成功或 status 非 1)都走 onSucceed，由调用方判断 isSuccess；
 * 网络错误、HTTP 错误或返回内容无法解析走 onFailed(what, Response)，默认再转到 onFailed(what, null)。
 */
public abstract class HttpCallBack<T> {

    public abstract void onSucceed(int what, T response);

    /**
     * 请求失败，response 为失败时得到的结果(网络失败时为 null)，默认提示错误
     */
    public void onFailed(int what, T response) {
        MyToast.showError("网络请求失败，请稍后重试");
    }

    /**
     * Unwraps the failed Response and passes its body to the typed onFailed, so overriding that
     * one method covers both failure paths.
     */
    public void onFailed(int what, Response<T> response) {
        onFailed(what, response.get());
    }
}
