/*
 * Decides whether a payment may go ahead under age-based limits. It uses an age stored in the
 * zeus_indulgence preferences and the month total from PayRecorder; with no stored age, every
 * payment is allowed.
 */
package com.zeus.indulgence.impl.limit;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.common.record.PayRecorder;

/**
 * description：未成年人支付限制
 */
public class PayLimiter {

    public static boolean canPay(float amount) {
        SharedPreferences preferences = ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_indulgence", Context.MODE_PRIVATE);
        if (!preferences.contains("age")) {
            return true;
        }
        int age = preferences.getInt("age", 0);
        // The month total is kept in fen, so it is divided by 100 to get yuan and the new amount,
        // in yuan, is added: 15000 fen plus 50 gives 200, which ages 8 to 15 still allow.
        float monthTotal = PayRecorder.getMonthTotal() / 100f + amount;
        if (age < 8) {
            return false;
        } else if (age < 16) {
            return amount <= 50 && monthTotal <= 200;
        } else if (age < 18) {
            return amount <= 100 && monthTotal <= 400;
        }
        return true;
    }

}
