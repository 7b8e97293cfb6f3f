/*
 * Passes tags and messages straight to Android's Log at the debug, warning and error levels.
 */
package com.zeus.log.api;

import android.util.Log;

/**
 * description：日志工具
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

}
