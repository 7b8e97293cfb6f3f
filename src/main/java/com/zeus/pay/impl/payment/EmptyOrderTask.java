/*
 * Runnable that reports one fixed failure to a RequestCallback, so that failure can be posted like
 * any other task. By default it reports code 12004 for an empty order id; subclasses pass other
 * codes and messages.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.base.net.RequestCallback;

/**
 * description：失败回调任务，默认为订单号为空
 */
class EmptyOrderTask implements Runnable {

    final PayManager manager;
    final RequestCallback callback;
    final int errorCode;
    final String errorMsg;

    EmptyOrderTask(PayManager manager, RequestCallback callback) {
        // The default failure is 12004 with the message orderId is empty.
        this(manager, callback, 12004, "orderId is empty");
    }

    EmptyOrderTask(PayManager manager, RequestCallback callback, int errorCode, String errorMsg) {
        this.manager = manager;
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        // A null callback makes the task do nothing.
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }

}
