/*
 * Collects the fields of one payment event as named values so the event can be logged as a single
 * line. Each setter stores its argument under a fixed key, and toString prints them all;
 * ChannelPayAnalytics logs events in this form.
 */
package com.zeus.analytics.impl.ifc.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * description：支付事件
 */
public class PayEvent {
    /**
     * LinkedHashMap keeps keys in the order each was first set, so toString lists fields in call
     * order. Setting a key again replaces its value but keeps its place, and a field never set
     * does not appear at all.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setPayPlatform(String payPlatform) { values.put("payPlatform", payPlatform); }
    public void setPayEvent(String payEvent) { values.put("payEvent", payEvent); }
    public void setPayScene(String payScene) { values.put("payScene", payScene); }
    public void setProductCategory(String productCategory) { values.put("productCategory", productCategory); }
    public void setZeusOrderId(String zeusOrderId) { values.put("zeusOrderId", zeusOrderId); }
    public void setGameOrderId(String gameOrderId) { values.put("gameOrderId", gameOrderId); }
    public void setChannelOrderId(String channelOrderId) { values.put("channelOrderId", channelOrderId); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }
    public void setPrice(int price) { values.put("price", price); }
    public void setBuyNum(int buyNum) { values.put("buyNum", buyNum); }
    public void setExtraMessage(String extraMessage) { values.put("extraMessage", extraMessage); }

    @Override
    public String toString() {
        // Uses the map's own toString, giving text such as PayEvent{payEvent=cp_success,
        // price=600}; a comma follows a value only when another field comes after it.
        return "PayEvent" + values;
    }

}
