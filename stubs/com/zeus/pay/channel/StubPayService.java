/*
 * Imitates a channel pay service whose payments and order queries always fail.
 */
package com.zeus.pay.channel;

import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.IPayService;

/**
 * description：stand-in for a channel pay plugin (a store's billing): answers unpaid
 */
public class StubPayService implements IPayService {

    @Override
    public void pay(PayParams params, OnPayListener listener) {
        listener.onPayFailed(12003, "not paid");
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQueryFailed(12001, "no purchase to restore");
    }

    @Override
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isConsumePurchasing) {
    }

    @Override
    public String getPayPlatform() {
        return "stub";
    }

}
