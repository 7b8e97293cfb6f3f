/*
 * Runnable that hands a list of orders to the outer query listener, reached through the callback's
 * holder. It does nothing when that listener is null; the callback itself must not be null.
 */
package com.zeus.pay.impl.payment;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * description：查询成功回调任务
 */
class QuerySuccessTask implements Runnable {

    final OrderQueryCallback callback;
    final List<PayOrderInfo> orders;

    QuerySuccessTask(OrderQueryCallback callback, List<PayOrderInfo> orders) {
        this.callback = callback;
        this.orders = orders;
    }

    @Override
    public void run() {
        if (callback.callbackHolder.listener != null) {
            callback.callbackHolder.listener.onQuerySuccess(orders);
        }
    }

}
