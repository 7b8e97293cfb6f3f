/*
 * Reports failure 12004 with the message payOrderInfo is empty, the same code as an empty order
 * id.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.base.net.RequestCallback;

/**
 * description：上传内容为空任务
 */
class UploadEmptyTask extends EmptyOrderTask {

    UploadEmptyTask(PayManager manager, RequestCallback callback) {
        super(manager, callback, 12004, "payOrderInfo is empty");
    }

}
