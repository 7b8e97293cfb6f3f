/*
 * Reports failure 12005, network unavailable, through EmptyOrderTask's run.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.base.net.RequestCallback;

/**
 * description：网络不可用任务
 */
class NetworkErrorTask extends EmptyOrderTask {

    NetworkErrorTask(PayManager manager, RequestCallback callback) {
        super(manager, callback, 12005, "network unavailable");
    }

}
