/*
 * Logs payment flow events: errors at error level, and a completed order at debug level by its
 * zeusOrderId, which needs a non-null order.
 */
package com.zeus.pay.impl;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * description：支付流程追踪
 */
public class PayTracker {
    private static final String TAG = "PayTracker";

    public static void onPayError(String msg) {
        LogUtils.e(TAG, "[onPayError] " + msg);
    }

    public static void onOrderComplete(PayOrderInfo payOrderInfo) {
        LogUtils.d(TAG, "[onOrderComplete] " + payOrderInfo.getZeusOrderId());
    }

}
