/*
 * HandlerRequestImpl subclass that passes the handler to the base class and exposes it through
 * getHandler.
 */
package com.yq008.tinghua.addNewVersion.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;

public class BaseHandlerRequest extends HandlerRequestImpl {

    public BaseHandlerRequest(Handler handler) {
        super(handler);
    }

    public Handler getHandler() {
        return mHandler;
    }
}
