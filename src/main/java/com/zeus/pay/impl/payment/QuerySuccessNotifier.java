/*
 * Reports two analytics events per order in a dispatcher's list, looking up each order's cache
 * entry by Zeus order id so that scene, category, description and price are added when an entry
 * exists.
 */
package com.zeus.pay.impl.payment;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.payment.cache.PayOrderCacheManager;
import com.zeus.pay.impl.payment.cache.model.PayOrderCache;

/**
 * description：查询成功上报任务
 */
class QuerySuccessNotifier implements Runnable {

    final QueryResultDispatcher task;

    QuerySuccessNotifier(QueryResultDispatcher task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The dispatcher posts this only for a non-empty list.
        for (PayOrderInfo order : task.orders) {
            // A missing cache entry is allowed; reportPayEvent then sends only the order's own
            // fields.
            PayOrderCache model = PayOrderCacheManager.getInstance().getOrder(order.getZeusOrderId());
            task.callbackHolder.manager.reportPayEvent("channel_query_success", order, model);
            task.callbackHolder.manager.reportPayEvent("channel_pay_success", order, model);
        }
    }

}
