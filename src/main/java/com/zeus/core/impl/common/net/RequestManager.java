/*
 * Sends order queries and order uploads to the configured server over HTTP and hands the outcome
 * to a RequestCallback. Each request is queued on ZeusSDK's single background thread, so these
 * methods return at once and callbacks run on that thread, not the main thread.
 */
package com.zeus.core.impl.common.net;

import android.net.Uri;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.common.config.ZeusConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * description：服务器请求
 */
public class RequestManager {

    public static void queryOrderResult(String orderId, RequestCallback callback) {
        // Uri.encode escapes the id for the query string, so "paid 1" travels as paid%201 and the
        // server decodes it back to orderId=paid 1.
        request("GET", "order/query?orderId=" + Uri.encode(orderId), null, callback);
    }

    public static void uploadPayOrderInfo(String payOrderInfo, RequestCallback callback) {
        request("POST", "order/upload", payOrderInfo, callback);
    }

    private static void request(String method, String path, String body, RequestCallback callback) {
        ZeusSDK.getInstance().post(() -> {
            try {
                // The server URL is read when the request runs and must end with a slash, because
                // the path is appended directly.
                HttpURLConnection connection = (HttpURLConnection) new URL(ZeusConfig.getServerUrl() + path).openConnection();
                connection.setRequestMethod(method);
                // Only uploads carry a body; GET queries send none.
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                }
                int code = connection.getResponseCode();
                // Only status 200 counts as success; any other status, such as 404, goes to
                // onFailed with that status and the error body as the message.
                if (code == 200) {
                    callback.onSuccess(read(connection.getInputStream()));
                } else {
                    callback.onFailed(code, read(connection.getErrorStream()));
                }
            } catch (IOException e) {
                // Connection and read failures are reported as code -1 with the exception message,
                // which may be null.
                callback.onFailed(-1, e.getMessage());
            }
        });
    }

    /**
     * Returns the whole stream as UTF-8 text: the \A delimiter matches only at the start of input,
     * so one next call reads everything. A null stream, which getErrorStream can give, or empty
     * input yields an empty string.
     */
    private static String read(InputStream in) {
        if (in == null) {
            return "";
        }
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

}
