/*
 * The stand-in server: the app's own servers (api, forum, stats, images) can't be had, so this small
 * HTTP/HTTPS server on the JDK's com.sun.net.httpserver answers every host the app calls. The hosts
 * file (stubs/hosts, copied to target/hosts) points those names at stub.ip; paths are matched without
 * the host. Each area registers its endpoints in its own Routes class; data comes from stubs/data.
 */
package com.nordavex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public interface Route {
        Response handle(Request req) throws Exception;
    }

    private static final Map<String, Route> routes = new HashMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    /** Starts the server once per JVM (tests call this before each screen). */
    public static synchronized void start() throws Exception {
        if (http != null) return;
        CoreRoutes.register();
        HomeRoutes.register();
        PhoneRoutes.register();
        ForumRoutes.register();
        MyRoutes.register();
        MyTabRoutes.register();
        String ip = System.getProperty("stub.ip", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        http.createContext("/", StubServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        String keystore = System.getProperty("stub.keystore");
        if (keystore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keystore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", StubServer::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        }
    }

    /** Registers an endpoint by its path without the host ("V1/Index/index.json"), or "forum:MODULE". */
    public static void route(String key, Route route) {
        routes.put(key, route);
    }

    private static void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = new Request(ex);
            Route route = routes.get(req.key());
            if (route == null && req.path.matches("(?i).*\\.(png|jpe?g|gif)$|.*avatar\\.php$")) route = routes.get("image");
            if (route == null) {
                System.out.println("stub: no route for " + req.key() + " " + req.params);
                res = Response.text(404, "{}");
            } else {
                res = route.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }
}
