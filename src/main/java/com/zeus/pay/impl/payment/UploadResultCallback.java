/*
 * Forwards upload results exactly as OrderResultCallback does, adding nothing of its own.
 */
package com.zeus.pay.impl.payment;

import com.zeus.core.impl.base.net.RequestCallback;

/**
 * description：上传结果回调
 */
class UploadResultCallback extends OrderResultCallback {

    UploadResultCallback(PayManager manager, RequestCallback callback) {
        super(manager, callback);
    }

}
