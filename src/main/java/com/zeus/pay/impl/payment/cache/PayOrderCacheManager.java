/*
 * Keeps cached orders in memory keyed by zeusOrderId and mirrors them to a file in the app's files
 * directory using Java serialization. init must run first: it sets the file and reloads the map,
 * and every update, remove or clear rewrites the whole file. All public methods lock the same
 * instance, so no caller sees a map half changed.
 */
package com.zeus.pay.impl.payment.cache;

import android.content.Context;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.payment.cache.model.PayOrderCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * description：订单缓存
 */
public class PayOrderCacheManager {
    private static final String TAG = "PayOrderCacheManager";
    private static PayOrderCacheManager instance;
    /**
     * Insertion-ordered, so getOrders lists orders in the order they were first added; updating an
     * existing id keeps its place.
     */
    private final LinkedHashMap<String, PayOrderCache> orders = new LinkedHashMap<>();
    private File file;

    private PayOrderCacheManager() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PayOrderCacheManager getInstance() {
        if (instance == null) {
            instance = new PayOrderCacheManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        file = new File(context.getFilesDir(), "zeus_pay_orders");
        // Clearing before reading makes init yield exactly what the file holds, so calling it
        // again reloads rather than merges.
        orders.clear();
        if (file.exists()) {
            // A missing file leaves the cache empty; an unreadable or incompatible file is logged
            // and also leaves it empty.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                orders.putAll((Map<String, PayOrderCache>) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                LogUtils.e(TAG, "[init] " + e);
            }
        }
    }

    public synchronized PayOrderCache getOrder(String zeusOrderId) {
        return orders.get(zeusOrderId);
    }

    public synchronized List<PayOrderCache> getOrders() {
        // Returns a copy, so callers can loop over it while orders change.
        return new ArrayList<>(orders.values());
    }

    public synchronized void updateOrder(PayOrderCache order) {
        // Replaces any order with the same zeusOrderId; a null order throws before anything is
        // saved.
        orders.put(order.getZeusOrderId(), order);
        save();
    }

    public synchronized void removeOrder(PayOrderCache order) {
        orders.remove(order.getZeusOrderId());
        save();
    }

    public synchronized void clearOrders() {
        orders.clear();
        save();
    }

    private void save() {
        // Needs init to have set file. It overwrites the file with the whole map each time, and a
        // failed write is only logged, leaving memory and file out of step.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(orders);
        } catch (IOException e) {
            LogUtils.e(TAG, "[save] " + e);
        }
    }

}
