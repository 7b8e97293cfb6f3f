/*
 * Reports an error only by writing it to the error log, prefixed [report].
 */
package com.zeus.core.impl.report;

import com.zeus.log.api.LogUtils;

/**
 * description：错误上报
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(String msg) {
        LogUtils.e(TAG, "[report] " + msg);
    }

}
