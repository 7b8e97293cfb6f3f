/*
 * Receives the orders found by an order query, or an error code and message when it fails.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * description：查询订单监听器
 */
public interface OnQueryPayOrderListener {

    void onQuerySuccess(List<PayOrderInfo> orders);

    void onQueryFailed(int code, String msg);

}
