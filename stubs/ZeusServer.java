/*
 * Stand-in for the SDK's server: payment is the store's billing, not rebuilt, so an order query answers 404
 * "order not paid", an upload 200 "ok". Prints each request. Start: java stubs/ZeusServer.java [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class ZeusServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8089), 0);
        server.createContext("/order/query", exchange -> answer(exchange, 404, "order not paid"));
        server.createContext("/order/upload", exchange -> answer(exchange, 200, "ok"));
        server.start();
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
        exchange.sendResponseHeaders(status, text.length());
        exchange.getResponseBody().write(text.getBytes());
        exchange.close();
    }

}
