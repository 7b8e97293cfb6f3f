/*
 * Singleton entry point for payments that routes calls to the channel service registered as
 * "pay_service" or to the network request layer. It also turns order data into analytics
 * PayEvents. payService stays null when the registered service is missing or not an IPayService;
 * methods then report an error or skip the channel call. Network results return through wrapper
 * callbacks, and locally detected errors are delivered on the main thread through small task
 * objects. init passes the context to PayOrderCacheManager, whose cache the query, report and
 * clear paths read and write.
 */
package com.zeus.pay.impl.payment;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.common.net.RequestManager;
import com.zeus.core.impl.common.service.ServiceManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayTracker;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.IPayService;
import com.zeus.pay.impl.ifc.entity.ProductIdInfo;
import com.zeus.pay.impl.payment.cache.PayOrderCacheManager;
import com.zeus.pay.impl.payment.cache.model.PayOrderCache;

import java.util.List;

public class PayManager {
    /**
     * Log tag shared by the other classes in this package.
     */
    static final String TAG = "com.zeus.pay.impl.a.r";
    private static PayManager instance;
    private static final Object lock = new Object();
    private List<ProductIdInfo> productIdInfos;

    /**
     * Package-private so PayTask can test and call it directly; null when no suitable service is
     * registered.
     */
    IPayService payService;

    private PayManager() {
        IService service = ServiceManager.getInstance().getService("pay_service");
        LogUtils.d(TAG, "[pay init] " + service);
        // A null lookup result also fails instanceof, so payService simply stays null.
        if (service instanceof IPayService) {
            payService = (IPayService) service;
        }
    }

    public void init(Context context){
        PayOrderCacheManager.getInstance().init(context);
    }

    public static PayManager getInstance() {
        // The first check avoids locking once the instance exists; the second stops two threads
        // that both saw null from each creating one.
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询上次未完成订单，包括恢复未完成的内购订单、用于后续恢复内购订单
     *
     * @param listener 查询缺失订单监听器
     */
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        LogUtils.d(TAG, "[queryPayOrderInfo] ");
        if (payService != null) {
            // The holder bundles this manager with the listener, so later callbacks can report
            // events and reach the game.
            payService.queryPayOrderInfo(new QueryCallbackHolder(this, listener));
        } else if (listener != null) {
            // Error 12002 when there is no channel service; with a null listener the call does
            // nothing.
            listener.onQueryFailed(12002, "channel pay plugin is null.");
        }
    }

    /**
     * 上报订单完成情况
     *
     * @param payOrderInfo       订单信息
     * @param isConsumePurchasing 是否消耗商品
     */
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isConsumePurchasing) {
        LogUtils.d(TAG, "[reportOrderComplete] ");
        if (payOrderInfo == null) {
            LogUtils.w(TAG, "[reportOrderComplete] payOrderInfo is null");
            return;
        }
        // The tracker is notified even when no cache entry exists for the order.
        PayTracker.onOrderComplete(payOrderInfo);

        //上报cp_success
        PayOrderCache model = PayOrderCacheManager.getInstance().getOrder(payOrderInfo.getZeusOrderId());
        LogUtils.d(TAG, "[reportOrderComplete] PayOrderCacheModel=" + model);
        if (model != null) {
            PayEvent payEvent = new PayEvent();
            payEvent.setPayPlatform(getPayPlatform());
            payEvent.setPayEvent("cp_success");
            payEvent.setPayScene(model.getPayScene());
            payEvent.setProductCategory(model.getProductCategory());
            payEvent.setZeusOrderId(payOrderInfo.getZeusOrderId());
            payEvent.setGameOrderId(model.getGameOrderId());
            payEvent.setChannelOrderId(model.getChannelOrderId());
            payEvent.setProductId(model.getProductId());
            payEvent.setProductName(model.getProductName());
            payEvent.setProductDesc(model.getProductDesc());
            payEvent.setPrice(model.getPrice());
            // Buy count is always 1.
            payEvent.setBuyNum(1);
            payEvent.setExtraMessage(model.getDeveloperPayload());
            ChannelPayAnalytics.analytics(payEvent);
            // Status 3 is written after the cp_success event, replacing the 0 that
            // OrderQueryCallback sets.
            model.setStatus(3);
            PayOrderCacheManager.getInstance().updateOrder(model);
        }

        if (payService != null) {
            // The channel is told last; isConsumePurchasing is passed through unchanged.
            payService.reportOrderComplete(payOrderInfo, isConsumePurchasing);
        }
    }

    /**
     * 付费逻辑处理。
     *
     * @param params   订单参数
     * @param listener 订单监听器
     */
    public void pay(PayParams params, OnPayListener listener) {
        // No checks here; all validation runs inside PayTask on the main thread.
        ZeusSDK.getInstance().runOnMainThread(new PayTask(this, params, listener));
    }

    /**
     * 查询支付结果
     *
     * @param orderId  订单号
     * @param callback 回调监听器
     */
    public void queryOrderResult(String orderId, RequestCallback callback) {
        LogUtils.d(TAG, "[queryOrderResult] " + orderId);
        if (NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            if (!TextUtils.isEmpty(orderId)) {
                // OrderResultCallback wraps the caller's callback.
                RequestManager.queryOrderResult(orderId, new OrderResultCallback(this, callback));
            } else {
                // An empty id sends no request; the caller is answered through EmptyOrderTask on
                // the main thread.
                ZeusSDK.getInstance().runOnMainThread(new EmptyOrderTask(this, callback));
            }
        } else {
            LogUtils.e(TAG, "[queryOrderResult failed] network unavailable");
            ZeusSDK.getInstance().runOnMainThread(new NetworkErrorTask(this, callback));
        }
    }

    /**
     * 清空订单缓存
     */
    public void clearOrderCache() {
        PayOrderCacheManager.getInstance().clearOrders();
    }

    /**
     * 上传订单信息
     *
     * @param payOrderInfo 订单信息
     */
    public void uploadPayOrderInfo(String payOrderInfo, RequestCallback callback) {
        LogUtils.d(TAG, "[uploadPayOrderInfo] " + payOrderInfo);
        if (!TextUtils.isEmpty(payOrderInfo)) {
            // Only a non-empty payload is uploaded; an empty one is answered through
            // UploadEmptyTask on the main thread.
            RequestManager.uploadPayOrderInfo(payOrderInfo, new UploadResultCallback(this, callback));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new UploadEmptyTask(this, callback));
        }
    }

    /**
     * 获取充值渠道名
     */
    public String getPayPlatform() {
        // Null without a service, so events then carry a null platform.
        return payService != null ? payService.getPayPlatform() : null;
    }

    public List<ProductIdInfo> getProductIdInfos() {
        return productIdInfos;
    }

    /**
     * 上报支付事件
     *
     * @param eventName 事件名
     */
    final void reportPayEvent(String eventName, PayOrderInfo info, PayOrderCache cache) {
        // An empty event name or null info sends nothing; cache may be null, in which case scene,
        // category, description and price are left unset.
        if (!TextUtils.isEmpty(eventName) && info != null) {
            PayEvent payEvent = new PayEvent();
            payEvent.setPayPlatform(getPayPlatform());
            payEvent.setPayEvent(eventName);
            payEvent.setZeusOrderId(info.getZeusOrderId());
            payEvent.setGameOrderId(info.getOrderId());
            payEvent.setChannelOrderId(info.getChannelOrderId());
            payEvent.setProductName(info.getProductName());
            payEvent.setProductId(info.getProductId());
            payEvent.setBuyNum(1);
            payEvent.setExtraMessage(info.getDeveloperPayload());
            if (cache != null) {
                payEvent.setPayScene(cache.getPayScene());
                payEvent.setProductCategory(cache.getProductCategory());
                payEvent.setProductDesc(cache.getProductDesc());
                payEvent.setPrice(cache.getPrice());
            }
            ChannelPayAnalytics.analytics(payEvent);
        }
    }

}
