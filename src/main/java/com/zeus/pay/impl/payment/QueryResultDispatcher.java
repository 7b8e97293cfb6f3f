/*
 * Delivers the channel's list of recovered orders to the game listener. A non-empty list first
 * posts a QuerySuccessNotifier to report events for each order, then passes the same list to
 * onQuerySuccess. A null or empty list gives onQueryFailed with 12001. With a null listener the
 * events are still posted but nothing is delivered.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * description：查询结果处理任务
 */
class QueryResultDispatcher implements Runnable {

    final QueryCallbackHolder callbackHolder;
    final List<PayOrderInfo> orders;

    QueryResultDispatcher(QueryCallbackHolder callbackHolder, List<PayOrderInfo> orders) {
        this.callbackHolder = callbackHolder;
        this.orders = orders;
    }

    @Override
    public void run() {
        // Null and empty lists are handled the same way.
        if (orders != null && orders.size() > 0) {
            // Reporting is posted rather than run inline, and it reads the same list through this
            // task.
            ZeusSDK.getInstance().post(new QuerySuccessNotifier(this));
            if (callbackHolder.listener != null) {
                callbackHolder.listener.onQuerySuccess(orders);
                LogUtils.d(PayManager.TAG, "[onQuerySuccess return] " + orders);
            }
        } else {
            if (callbackHolder.listener != null) {
                callbackHolder.listener.onQueryFailed(12001, "PayOrderInfo is null");
            }
        }
    }

}
