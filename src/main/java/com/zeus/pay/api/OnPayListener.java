/*
 * Told when a payment fails, with an error code and message.
 */
package com.zeus.pay.api;

/**
 * description：支付监听器
 */
public interface OnPayListener {

    void onPayFailed(int code, String msg);

}
