/* Stand-in server: the statistics hosts and the pictures (uploaded ones, else a placeholder). */
package com.nordavex.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreRoutes {
    /** The last request the statistics endpoint was sent for each action `a`. */
    public static final Map<String, Request> stats = new ConcurrentHashMap<>();

    static void register() {
        StubServer.route("index.php", req -> {
            stats.put(req.get("a"), req);
            return Response.text("0");
        });
        StubServer.route("image", req -> {
            byte[] up = Store.images.get(req.path);
            return Response.png(up != null ? up : Store.placeholderPng(req.path));
        });
    }
}
