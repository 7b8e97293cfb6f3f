/*
 * Passes a request's success or failure on unchanged to a wrapped callback. It runs on whatever
 * thread calls it, and a null callback makes both methods do nothing.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.base.net.RequestCallback;

/**
 * description：查询结果回调
 */
class OrderResultCallback implements RequestCallback {

    final PayManager manager;
    final RequestCallback callback;

    OrderResultCallback(PayManager manager, RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }

}
