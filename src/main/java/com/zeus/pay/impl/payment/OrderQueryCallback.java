/*
 * Handles the reply to a payment-result query for one cached order. On success it ignores the
 * reply text and builds a single PayOrderInfo from the cached entry. It then reports two analytics
 * events through the holder's manager, records the price, and writes the entry back with status 0.
 * Last, it hands the one-item list to a QuerySuccessTask on the main thread. On failure it removes
 * the cached entry and posts a QueryFailedTask on the main thread.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.common.record.PayRecorder;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.payment.cache.PayOrderCacheManager;
import com.zeus.pay.impl.payment.cache.model.PayOrderCache;

import java.util.ArrayList;
import java.util.List;

/**
 * description：查询渠道支付结果的任务
 */
class OrderQueryCallback implements RequestCallback {

    /**
     * Supplies the PayManager used for event reporting; this callback, and with it the holder, is
     * passed to the main-thread tasks.
     */
    final QueryCallbackHolder callbackHolder;
    /**
     * Cached order being queried: the source of every field copied into the result, and the entry
     * that is updated or removed.
     */
    final PayOrderCache orderModel;

    OrderQueryCallback(QueryCallbackHolder callbackHolder, PayOrderCache orderModel) {
        this.callbackHolder = callbackHolder;
        this.orderModel = orderModel;
    }

    @Override
    public void onSuccess(String result) {
        // The result string is never read, so the list always holds exactly one order built from
        // the cache entry.
        List<PayOrderInfo> orders = new ArrayList<>();
        PayOrderInfo order = new PayOrderInfo();
        order.setOrderId(orderModel.getGameOrderId());
        order.setZeusOrderId(orderModel.getZeusOrderId());
        order.setChannelOrderId(orderModel.getChannelOrderId());
        order.setProductId(orderModel.getProductId());
        order.setProductName(orderModel.getProductName());
        order.setDeveloperPayload(orderModel.getDeveloperPayload());
        orders.add(order);
        //上报事件
        callbackHolder.manager.reportPayEvent("channel_query_success", order, orderModel);
        // Both events carry the same order and cache entry; the query event is sent before the pay
        // event.
        callbackHolder.manager.reportPayEvent("channel_pay_success", order, orderModel);
        PayRecorder.record(orderModel.getPrice());
        // Status 0 is set before updateOrder so the saved entry carries it; reportOrderComplete
        // later replaces it with 3.
        orderModel.setStatus(0);
        PayOrderCacheManager.getInstance().updateOrder(orderModel);
        // The listener side runs only after the cache has been updated.
        ZeusSDK.getInstance().runOnMainThread(new QuerySuccessTask(this, orders));
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        LogUtils.d(PayManager.TAG, "[queryOrderResult onFailed] ");
        // The entry is removed before the failure task is posted, so it is already gone when the
        // failure is handled.
        PayOrderCacheManager.getInstance().removeOrder(orderModel);
        ZeusSDK.getInstance().runOnMainThread(new QueryFailedTask(this, errorCode, errorMsg));
    }

}
