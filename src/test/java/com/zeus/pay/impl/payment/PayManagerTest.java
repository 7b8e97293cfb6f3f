/*
 * Robolectric tests drive PayManager with a local HTTP server, the stub pay plugin and the real
 * order cache, and collect every answer as text in results. Answers arrive from the background
 * worker or through the main looper, so await polls until the expected count arrives. The
 * singleton manager and cache carry state from one step to the next within a test, which is why
 * steps are ordered as they are.
 */
package com.zeus.pay.impl.payment;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.common.record.PayRecorder;
import com.zeus.core.impl.common.service.ServiceManager;
import com.zeus.indulgence.impl.limit.PayLimiter;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.*;
import com.zeus.pay.channel.StubPayService;
import com.zeus.pay.impl.payment.cache.PayOrderCacheManager;
import com.zeus.pay.impl.payment.cache.model.PayOrderCache;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;

/** Records what PayManager answers, as a game's callback and listener would. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest implements RequestCallback, OnQueryPayOrderListener {
    /**
     * Static, so one server serves every test in the class; port 0 lets it bind any free port.
     */
    private static HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final PayOrderCacheManager cache = PayOrderCacheManager.getInstance();
    /**
     * A Vector, because answers are added on the worker thread while the test thread reads and
     * clears.
     */
    private final List<String> results = new Vector<>();
    private PayManager manager;

    /** The server pays an orderId starting "paid" (200, the query), no other (404); an upload gets "got" and its body. */
    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/order/", exchange -> {
                String query = exchange.getRequestURI().getQuery();
                // A request with no query is an upload and is answered with got plus its body. A
                // query is echoed back, so the answer shows the decoded orderId.
                byte[] answer = (query == null ? "got " + new String(exchange.getRequestBody().readAllBytes()) : query).getBytes();
                // Only an orderId beginning with paid gets 200; x1 gets 404, which RequestManager
                // passes on as onFailed(404, "orderId=x1").
                exchange.sendResponseHeaders(query == null || query.startsWith("orderId=paid") ? 200 : 404, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            server.start();
        }
        // Set in every setUp, before any request runs, because ZeusConfig reads the property per
        // request.
        System.setProperty("zeus.server_url", "http://localhost:" + server.getAddress().getPort() + "/");
        ZeusSDK.getInstance().init(app);
        // Registered before manager.init, so the stub is in place when the manager starts.
        ServiceManager.getInstance().registerService("pay_service", new StubPayService());
        manager = PayManager.getInstance();
        manager.init(app);
    }

    @Test
    public void pay() throws Exception {
        PayParams params = new PayParams();
        params.setProductId("coin_1");
        params.setProductName("Coins");
        params.setProductDesc("100 coins");
        params.setPrice(6);
        // Both calls are expected to fail with 12004, the message being the params text, or null
        // for no params.
        manager.pay(params, this::onFailed);
        manager.pay(null, this::onFailed);
        assertEquals(List.of("12004 " + params, "12004 null"), await(2));
    }

    @Test
    public void queryPayOrderInfo() throws Exception {
        // done1 is in status 3, so when the stub's query fails, the fallback has nothing to ask
        // the server and the expected answer is 12001.
        cache.updateOrder(order("done1", 3));
        manager.queryPayOrderInfo(this);
        // Replaces the manager's plugin directly; this one returns one order, expected as a
        // success carrying z9.
        manager.payService = new StubPayService() {
            @Override
            public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
                listener.onQuerySuccess(List.of(order("z9", 0)));
            }
        };
        manager.queryPayOrderInfo(this);
        // With no plugin, the expected answer is 12002.
        manager.payService = null;
        manager.queryPayOrderInfo(this);
        manager.payService = new StubPayService();
        // paid1 and x1 are in status 1, so the fallback queries both: paid1 gets 200 and x1 gets
        // 404.
        cache.updateOrder(order("paid1", 1));
        cache.updateOrder(order("x1", 1));
        manager.queryPayOrderInfo(this);
        assertEquals(List.of("12001 PayOrderInfo is null", "ok z9", "12002 channel pay plugin is null.", "ok paid1", "404 orderId=x1"), await(5));
        // After the server confirms paid1, it is expected back in status 0, x1 is expected
        // removed, and paid1's 600 fen is expected in the month total.
        assertEquals(0, cache.getOrder("paid1").getStatus());
        assertNull(cache.getOrder("x1"));
        assertEquals(600, PayRecorder.getMonthTotal());
    }

    @Test
    public void reportOrderComplete() {
        cache.updateOrder(order("z1", 0));
        // A null order is expected to change nothing in the cache.
        manager.reportOrderComplete(null, true);
        assertEquals(0, cache.getOrder("z1").getStatus());
        // Reporting z1 is expected to set its cached status to 3 and to log a pay event in which
        // more fields follow payEvent=cp_success.
        manager.reportOrderComplete(order("z1", 0), true);
        assertEquals(3, cache.getOrder("z1").getStatus());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("payEvent=cp_success,")));
    }

    /** init reloads the cache file alone, as a restarted game does. */
    @Test
    public void initAndClearOrderCache() {
        // Since every update is written to the file, the order survives init; clearOrderCache is
        // expected to empty the file too.
        cache.updateOrder(order("z2", 1));
        manager.init(app);
        assertNotNull(cache.getOrder("z2"));
        manager.clearOrderCache();
        manager.init(app);
        assertNull(cache.getOrder("z2"));
    }

    @Test
    public void queryOrderResultAndUpload() throws Exception {
        // An empty id and an empty body are expected to fail with 12004; the space in "paid 1"
        // survives encoding and comes back decoded.
        manager.queryOrderResult("", this);
        manager.uploadPayOrderInfo("", this);
        manager.queryOrderResult("paid 1", this);
        manager.uploadPayOrderInfo("{}", this);
        assertEquals(List.of("12004 orderId is empty", "12004 payOrderInfo is empty", "ok orderId=paid 1", "ok got {}"), await(4));
        // With no active network, the next query is expected to fail with 12005.
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        manager.queryOrderResult("paid1", this);
        assertEquals(List.of("12005 network unavailable"), await(1));
    }

    /** Rows: age (-1: none stored), fen paid this month, amount in yuan, 1 when it may be paid. */
    @Test
    public void payLimiter() {
        // Totals add up across rows because each row records into the same month. The 15000 row
        // reaches exactly 200 yuan with 50 more; the next row's 100 fen makes 201, which is
        // refused. Later, 30000 fen plus 100 gives exactly 400, allowed, and 100 fen more is
        // refused.
        int[][] rows = {{-1, 0, 9999, 1}, {7, 0, 1, 0}, {8, 0, 50, 1}, {15, 0, 51, 0}, {8, 15000, 50, 1}, {8, 100, 50, 0},
                {16, 0, 100, 1}, {17, 0, 101, 0}, {17, 14900, 100, 1}, {16, 100, 100, 0}, {18, 0, 9999, 1}};
        for (int[] row : rows) {
            // Age -1 writes nothing, leaving the preference absent; this only works in the first
            // row, before any age is stored.
            if (row[0] >= 0) {
                app.getSharedPreferences("zeus_indulgence", 0).edit().putInt("age", row[0]).commit();
            }
            PayRecorder.record(row[1]);
            assertEquals("age " + row[0] + ", " + row[2], row[3] == 1, PayLimiter.canPay(row[2]));
        }
    }

    /**
     * Every test order costs 600, in fen, and is keyed by the given zeusOrderId.
     */
    private static PayOrderCache order(String zeusOrderId, int status) {
        PayOrderCache order = new PayOrderCache();
        order.setZeusOrderId(zeusOrderId);
        order.setPrice(600);
        order.setStatus(status);
        return order;
    }

    /**
     * Polls up to 500 times 10 ms, about 5 s, idling the main looper each time so answers posted
     * to the main thread run. It returns whatever arrived, even if fewer than count, and clears
     * results for the next step.
     */
    private List<String> await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> got = List.copyOf(results);
        results.clear();
        return got;
    }

    public void onSuccess(String result) {
        results.add("ok " + result);
    }

    public void onFailed(int code, String msg) {
        results.add(code + " " + msg);
    }

    /**
     * Records only the first order's zeusOrderId, prefixed ok.
     */
    public void onQuerySuccess(List<PayOrderInfo> orders) {
        onSuccess(orders.get(0).getZeusOrderId());
    }

    public void onQueryFailed(int code, String msg) {
        onFailed(code, msg);
    }

}
