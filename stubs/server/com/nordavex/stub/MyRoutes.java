/* Stand-in server: the endpoints of the app's My area (login, registration, passwords). */
package com.nordavex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MyRoutes {
    /** SMS codes sent, by "phone#action" (1 register or bind, 2 forgotten password). */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    static void register() {
        StubServer.route("V1/User/login.json", req -> {
            JsonObject u = Store.user("username", req.get("username"));
            if (u == null) return Response.fail(1, "用户不存在");
            if (!u.get("password").getAsString().equals(req.get("password"))) return Response.fail(2, "密码错误");
            if (!req.get("openid").isEmpty()) u.addProperty("rd3_" + req.get("type"), req.get("openid"));
            return login(u);
        });
        StubServer.route("V1/User/checkrd3login.json", req -> {
            JsonObject u = req.get("openid").isEmpty() ? null : Store.user("rd3_" + req.get("type"), req.get("openid"));
            return u == null ? Response.fail(3, "该账号未绑定") : login(u);
        });
        StubServer.route("V1/User/checkrd3register.json", req -> {
            Response refused = refuse(req);
            if (refused != null) return refused;
            JsonObject u = newUser(req.get("username"), req.get("password"), "");
            u.addProperty("rd3_" + req.get("type"), req.get("openid"));
            u.addProperty("nickname", req.get("nickname"));
            return login(u);
        });
        StubServer.route("V1/User/register.json", req -> {
            Response refused = refuse(req);
            if (refused != null) return refused;
            if (Store.user("phone", req.get("phone")) != null) return Response.fail(4, "该手机号已注册");
            return login(newUser(req.get("username"), req.get("password"), req.get("phone")));
        });
        StubServer.route("V1/User/sendsms.json", req -> {
            String phone = req.get("phone");
            if (!phone.matches("1\\d{10}")) return Response.fail(5, "手机号格式不正确");
            if (req.get("action").equals("2") && Store.user("phone", phone) == null) return Response.fail(6, "该手机号未注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone + "#" + req.get("action"), code);
            // Unlike a real SMS endpoint, which delivers the code to the phone, this stub sends no
            // message: it only prints the code to standard output and also returns it in the
            // answer's data.
            System.out.println("stub sms: to " + phone + " code " + code);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return Response.ok(data);
        });
        StubServer.route("V1/User/checksms.json", req -> {
            String code = req.get("code");
            boolean right = !code.isEmpty() && (code.equals(codes.get(req.get("phone") + "#1")) || code.equals(codes.get(req.get("phone") + "#2")));
            JsonObject data = new JsonObject();
            data.addProperty("status", right ? "1" : "0");
            return Response.ok(data);
        });
        StubServer.route("V1/User/modifyPass.json", req -> {
            // the app sends no phone: the account is the one whose forgotten-password code this is
            if (req.get("newpassword").isEmpty()) return Response.fail(7, "请输入新密码");
            for (Map.Entry<String, String> e : codes.entrySet()) {
                if (e.getKey().endsWith("#2") && String.valueOf(req.getInt("code", -1)).equals(e.getValue())) {
                    JsonObject u = Store.user("phone", e.getKey().substring(0, e.getKey().length() - 2));
                    u.addProperty("password", req.get("newpassword"));
                    codes.remove(e.getKey());
                    JsonObject data = new JsonObject();
                    data.addProperty("status", 1);
                    return Response.ok(data);
                }
            }
            return Response.fail(8, "验证码已失效");
        });
    }

    /** A new account's name and password checked: the answer refusing them, or null. */
    private static Response refuse(Request req) {
        if (req.get("username").trim().isEmpty() || req.get("password").isEmpty()) return Response.fail(9, "用户名和密码不能为空");
        if (Store.user("username", req.get("username")) != null) return Response.fail(10, "用户名已存在");
        return null;
    }

    private static synchronized JsonObject newUser(String username, String password, String phone) {
        int uid = 1000;
        for (JsonElement e : Store.users()) uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(uid + 1));
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("phone", phone);
        u.addProperty("avatar", "http://api.app.example/uploads/avatar/" + (uid + 1) + ".png");
        Store.users().add(u);
        return u;
    }

    private static Response login(JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("_auth", Store.login(u));
        data.addProperty("uid", u.get("uid").getAsString());
        data.addProperty("username", u.get("username").getAsString());
        return Response.ok(data);
    }
}
