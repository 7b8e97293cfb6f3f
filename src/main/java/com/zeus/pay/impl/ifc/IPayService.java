/*
 * Contract for a channel pay plugin, registered through ServiceManager as an IService. The plugin
 * takes payments, returns orders to restore through a query listener, is told when an order
 * completes, and names its platform.
 */
package com.zeus.pay.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

/**
 * description：渠道支付插件接口
 */
public interface IPayService extends IService {

    void pay(PayParams params, OnPayListener listener);

    void queryPayOrderInfo(OnQueryPayOrderListener listener);

    void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isConsumePurchasing);

    String getPayPlatform();

}
