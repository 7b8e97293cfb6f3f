/*
 * Listener given the channel plugin's order query result. A success is dispatched to the main
 * thread. A failure falls back to the local order cache: each cached order not in status 3 is
 * queried on the server, and only when there is none is a null result dispatched.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.payment.cache.PayOrderCacheManager;
import com.zeus.pay.impl.payment.cache.model.PayOrderCache;

import java.util.List;

/**
 * description：查询未完成订单的回调
 */
class QueryCallbackHolder implements OnQueryPayOrderListener {

    final PayManager manager;
    final OnQueryPayOrderListener listener;

    QueryCallbackHolder(PayManager manager, OnQueryPayOrderListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onQuerySuccess(List<PayOrderInfo> orders) {
        ZeusSDK.getInstance().runOnMainThread(new QueryResultDispatcher(this, orders));
    }

    @Override
    public void onQueryFailed(int code, String msg) {
        LogUtils.d(PayManager.TAG, "[queryPayOrderInfo onQueryFailed] " + code + " " + msg);
        boolean queried = false;
        // getOrders returns a copy, so callbacks that update or remove cached orders cannot
        // disturb this loop.
        for (PayOrderCache order : PayOrderCacheManager.getInstance().getOrders()) {
            // Status 3 is what reportOrderComplete leaves in the test, so such orders are skipped;
            // every other status gets one server request each.
            if (order.getStatus() != 3) {
                queried = true;
                manager.queryOrderResult(order.getZeusOrderId(), new OrderQueryCallback(this, order));
            }
        }
        if (!queried) {
            // With nothing to query, the dispatcher gets null orders; the test then expects the
            // listener to see 12001 PayOrderInfo is null.
            ZeusSDK.getInstance().runOnMainThread(new QueryResultDispatcher(this, null));
        }
    }

}
