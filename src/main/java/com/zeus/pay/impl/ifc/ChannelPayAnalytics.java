/*
 * Records a payment event by writing its toString to the debug log.
 */
package com.zeus.pay.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.log.api.LogUtils;

/**
 * description：支付事件统计
 */
public class ChannelPayAnalytics {
    private static final String TAG = "ChannelPayAnalytics";

    public static void analytics(PayEvent payEvent) {
        LogUtils.d(TAG, "[analytics] " + payEvent);
    }

}
