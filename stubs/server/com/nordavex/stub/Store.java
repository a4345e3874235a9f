/* Stand-in server: seed data from stubs/data, plus what the app sends (users, sessions, uploads) kept in memory. */
package com.nordavex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Store {
    private static final Map<String, JsonElement> seeds = new HashMap<>();
    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Pictures the app uploaded, by the path they are served under. */
    public static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** A seed file of stubs/data (name without .json), read once; callers may change what it holds. */
    public static synchronized JsonElement seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try (Reader r = Files.newBufferedReader(Paths.get("stubs/data", n + ".json"), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static JsonArray users() {
        return seed("users").getAsJsonArray();
    }

    /** The user whose field has this value, or null. */
    public static JsonObject user(String field, String value) {
        return find(list(users()), field, value);
    }

    /** The first object of the list whose field has this value, or null. */
    public static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        return null;
    }

    /** Starts a session for the user and returns its token (the app's _auth). */
    public static String login(JsonObject user) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        sessions.put(auth, user);
        return auth;
    }

    public static JsonObject session(String auth) {
        return auth == null || auth.isEmpty() ? null : sessions.get(auth);
    }

    public static boolean logout(String auth) {
        return auth != null && sessions.remove(auth) != null;
    }

    /** Page (from 1) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    public static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** A plain one-colour picture, the colour picked by the name so that pictures tell apart. */
    public static byte[] placeholderPng(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
