/*
 * Receives a request's response body, or an error code and message.
 */
package com.zeus.core.impl.base.net;

/**
 * description：网络请求回调
 */
public interface RequestCallback {

    void onSuccess(String result);

    void onFailed(int errorCode, String errorMsg);

}
