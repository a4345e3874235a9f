/* Stand-in server: an answer (JSON, text or a picture). */
package com.nordavex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Response {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final int status;
    final String type;
    final byte[] body;

    Response(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Response json(Object o) {
        return new Response(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The /V1/ answer: {code, msg, data}; no data when it is null. */
    public static Response v1(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return json(o);
    }

    /** A /V1/ success with its data. */
    public static Response ok(JsonElement data) {
        return v1(0, "成功", data);
    }

    /** A /V1/ refusal: its code and msg, with an empty data. */
    public static Response fail(int code, String msg) {
        return v1(code, msg, new JsonObject());
    }

    public static Response text(String s) {
        return text(200, s);
    }

    static Response text(int status, String s) {
        return new Response(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String s) {
        return new Response(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Response png(byte[] png) {
        return new Response(200, "image/png", png);
    }
}
