/*
 * An order as stored in the cache: PayParams plus a status code, with gameOrderId as another name
 * for the inherited orderId.
 */
package com.zeus.pay.impl.payment.cache.model;

import com.zeus.pay.api.entity.PayParams;

/**
 * description：缓存的订单，价格单位为分
 */
public class PayOrderCache extends PayParams {
    private int status;

    public String getGameOrderId() { return getOrderId(); }
    public void setGameOrderId(String gameOrderId) { setOrderId(gameOrderId); }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

}
