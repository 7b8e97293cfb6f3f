/*
 * Validates PayParams on the main thread, reports a game_call_pay event, normalises the price to
 * fen and passes the order to the channel service. Validation is an else-if chain: the first
 * failing check appends the params to the message, and control falls through to a 12004 failure.
 * When every check passes, the task reports the event, converts the price and asks PayLimiter. It
 * then calls payService.pay or fails with 12003. The caller's params are changed in place.
 */
package com.zeus.pay.impl.payment;

import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.common.config.ZeusConfig;
import com.zeus.core.impl.report.ErrorReporter;
import com.zeus.indulgence.impl.limit.PayLimiter;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayTracker;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;

/**
 * description：发起充值任务
 */
class PayTask implements Runnable {

    final PayManager manager;
    final PayParams params;
    final OnPayListener listener;

    PayTask(PayManager manager, PayParams params, OnPayListener listener) {
        this.manager = manager;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Collects the failure message; the later 12003 paths reuse it.
        StringBuilder stringBuilder = new StringBuilder();
        String msg;
        if (params != null) {
            LogUtils.d(PayManager.TAG, "[pay] " + params);
            if (TextUtils.isEmpty(params.getProductId())) {
                stringBuilder.append("").append(params).append("");
            } else if (!params.getProductId().matches("")) {
                stringBuilder.append("").append(params).append("");
            } else if (TextUtils.isEmpty(params.getProductName())) {
                stringBuilder.append("").append(params).append("");
            } else if (params.getProductName().matches("")) {
                stringBuilder.append("").append(params).append("");
            } else if (TextUtils.isEmpty(params.getProductDesc())) {
                stringBuilder.append("").append(params).append("");
            } else if (params.getProductDesc().matches("")) {
                stringBuilder.append("").append(params).append("");
            } else if (params.getPrice() <= 0) {
                stringBuilder.append("").append(params).append("");
            } else if (!TextUtils.isEmpty(params.getOrderId()) && !params.getOrderId().matches("")) {
                stringBuilder.append("").append(params).append("");
            } else if (!TextUtils.isEmpty(params.getOrderId()) && params.getOrderId().length() > 32) {
                stringBuilder.append("").append(params).append("");
            } else if (!TextUtils.isEmpty(params.getDeveloperPayload()) && params.getDeveloperPayload().length() > 64) {
                stringBuilder.append("").append(params).append("");
            } else {

                PayEvent payEvent = new PayEvent();
                payEvent.setPayPlatform(manager.getPayPlatform());
                payEvent.setPayEvent("game_call_pay");
                payEvent.setZeusOrderId(TextUtils.isEmpty(params.getOrderId()) ? "" : params.getOrderId());
                payEvent.setPayScene(params.getPayScene());
                payEvent.setGameOrderId(params.getOrderId());
                payEvent.setProductCategory(params.getProductCategory());
                payEvent.setProductId(params.getProductId());
                payEvent.setProductName(params.getProductName());
                payEvent.setProductDesc(params.getProductDesc());
                // The event price is in fen. For example, 6 with a null or yuan unit gives 600,
                // while 600 with RMB_FEN stays 600.
                payEvent.setPrice(params.getUnit() == PayParams.UNIT.RMB_FEN ? params.getPrice() : params.getPrice() * 100);
                payEvent.setChannelOrderId("");
                payEvent.setBuyNum(1);
                payEvent.setExtraMessage(params.getDeveloperPayload());
                ChannelPayAnalytics.analytics(payEvent);

                //货币单位转分
                PayParams.UNIT unit = params.getUnit() == null ? PayParams.UNIT.RMB_YUAN : params.getUnit();
                int price = params.getPrice();
                if (unit == PayParams.UNIT.RMB_YUAN) {
                    params.setUnit(PayParams.UNIT.RMB_FEN);
                    params.setPrice(price * 100);
                }

                // The limiter gets yuan as a float, for example 600 / 100f = 6.0.
                if (PayLimiter.canPay(params.getPrice() / 100f)) {
                    if (manager.payService != null) {
                        // In test pay mode the converted price is replaced by a small fixed fen
                        // amount: 1 by default, or 10 or 100 for certain platform names.
                        if (ZeusConfig.isTestPay()) {
                            final String payPlatform = manager.getPayPlatform();
                            int newCharged = 1;
                            if (!TextUtils.isEmpty(payPlatform)) {
                                if (payPlatform.equals("chaos") ||
                                        payPlatform.equals("taptap") ||
                                        payPlatform.equals("")) {
                                    newCharged = 10;
                                } else if (payPlatform.equals("") ||
                                        payPlatform.contains("") ||
                                        payPlatform.contains("") ||
                                        payPlatform.equals("")) {
                                    newCharged = 100;
                                }
                            }
                            params.setPrice(newCharged);
                        }
                        // The listener goes to the channel, which reports the outcome.
                        manager.payService.pay(params, listener);
                    } else {
                        // Without a channel service the task tracks the error, fails with 12003
                        // and sends an error report.
                        msg = stringBuilder.append("").append(params).append("").toString();
                        PayTracker.onPayError(msg);
                        if (listener != null) {
                            listener.onPayFailed(12003, msg);
                        }
                        ErrorReporter.report(msg);
                    }
                } else {
                    // A limiter refusal fails with 12003 and sends an error report, but does not
                    // call PayTracker.
                    if (listener != null) {
                        listener.onPayFailed(12003, "未成年人支付限制！");
                    }
                    msg = stringBuilder.append("msg=[支付失败，未成年人支付限制]").append("，PayParams=[").append(params).append("").toString();
                    ErrorReporter.report(msg);
                }
                // Returning keeps the pay, no-service and limiter paths away from the 12004
                // callback below.
                return;
            }
            // Reached only when a validation check failed.
            msg = stringBuilder.toString();
            PayTracker.onPayError(msg);
        } else {
            stringBuilder.append("").append(params).append("");
            msg = stringBuilder.toString();
            PayTracker.onPayError(msg);
        }
        // Both validation failures and null params end here with 12004.
        if (listener != null) {
            listener.onPayFailed(12004, msg);
        }
    }

}
