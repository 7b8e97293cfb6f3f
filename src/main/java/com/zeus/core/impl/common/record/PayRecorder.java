/*
 * Keeps a running total of amounts paid in the current calendar month in shared preferences,
 * starting again from zero when the month changes. It needs ZeusSDK.init first, for the context.
 */
package com.zeus.core.impl.common.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.ZeusSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description：本月支付金额记录
 */
public class PayRecorder {

    public static synchronized void record(int price) {
        // Reads the total before writing, so a total stored for an earlier month is dropped:
        // recording 600 in a new month stores 600, not the old sum plus 600.
        preferences().edit().putString("month", month()).putInt("total", getMonthTotal() + price).apply();
    }

    public static synchronized int getMonthTotal() {
        SharedPreferences preferences = preferences();
        // Compares against the month as yyyyMM text from the device clock; no stored month, or a
        // different one, gives 0.
        return month().equals(preferences.getString("month", null)) ? preferences.getInt("total", 0) : 0;
    }

    private static SharedPreferences preferences() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_pay_record", Context.MODE_PRIVATE);
    }

    private static String month() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }

}
