/*
 * Runnable that hands a failure code and message to the outer query listener, reached through the
 * callback's holder. It does nothing when that listener is null; the callback itself must not be
 * null.
 */
package com.zeus.pay.impl.payment;

/**
 * description：查询失败回调任务
 */
class QueryFailedTask implements Runnable {

    final OrderQueryCallback callback;
    final int errorCode;
    final String errorMsg;

    QueryFailedTask(OrderQueryCallback callback, int errorCode, String errorMsg) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (callback.callbackHolder.listener != null) {
            callback.callbackHolder.listener.onQueryFailed(errorCode, errorMsg);
        }
    }

}
