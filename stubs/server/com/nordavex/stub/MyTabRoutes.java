/* Stand-in server: the endpoints of the app's My tab (profile, logout, collections, avatar, feedback, phone binding, my threads). */
package com.nordavex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MyTabRoutes {
    /** Feedback the app sent (content, contact, uid), oldest first. */
    public static final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private static final AtomicInteger heads = new AtomicInteger();

    static void register() {
        StubServer.route("V1/User/getuser.json", req -> {
            JsonObject u = req.user();
            return u == null ? Response.fail(1, "请先登录") : Response.v1(0, "获取成功", profile(u));
        });
        StubServer.route("V1/User/loginout.json", req -> Store.logout(req.auth())
                ? Response.v1(0, "退出成功", status("1")) : Response.fail(1, "登录已失效"));
        StubServer.route("V1/Collect/index.json", req -> {
            JsonObject u = req.user();
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            d.add("list", list);
            if (u == null) return Response.v1(1, "请先登录", d);
            for (JsonObject c : Store.list(Store.seed("my_collections"))) {
                if (c.get("uid").getAsString().equals(u.get("uid").getAsString())) list.add(c);
            }
            return Response.v1(0, "获取成功", d);
        });
        StubServer.route("V1/User/modifyHead.json", req -> {
            JsonObject u = req.user();
            if (u == null) return Response.fail(1, "请先登录");
            byte[] png = Base64.getMimeDecoder().decode(req.get("image").replace(' ', '+'));
            if (png.length == 0) return Response.fail(1, "图片不能为空");
            String path = "uploads/avatar/" + u.get("uid").getAsString() + "_" + heads.incrementAndGet() + ".png";
            Store.images.put(path, png);
            u.addProperty("avatar", "http://api.app.example/" + path);
            return Response.v1(0, "头像修改成功", profile(u));
        });
        StubServer.route("V1/Feedback/index.json", req -> {
            if (req.get("content").trim().isEmpty()) return Response.fail(1, "内容不能为空");
            JsonObject u = req.user();
            feedback.add(Map.of("content", req.get("content"), "contact", req.get("contact"),
                    "uid", u == null ? "" : u.get("uid").getAsString()));
            return Response.v1(0, "提交成功,感谢您的反馈", status("1"));
        });
        StubServer.route("V1/User/setPhone.json", req -> {
            JsonObject u = req.user();
            if (u == null) return Response.v1(1, "请先登录", status("0"));
            String phone = req.get("phone");
            boolean right = !req.get("code").isEmpty() && req.get("code").equals(MyRoutes.codes.get(phone + "#1"));
            if (right) u.addProperty("phone", phone);
            return Response.v1(0, right ? "绑定成功" : "验证码不正确", status(right ? "1" : "0"));
        });
        StubServer.route("forum:mythread", req -> {
            JsonObject u = req.user();
            if (u == null) return ForumRoutes.message("to_login", "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : ForumRoutes.list("forum_threads")) {
                if (ForumRoutes.s(t, "authorid").equals(u.get("uid").getAsString())) mine.add(t);
            }
            mine.sort(Comparator.comparingLong(t -> -Long.parseLong(ForumRoutes.s(t, "dateline"))));
            JsonArray data = new JsonArray();
            for (JsonObject t : Store.page(mine, req.getInt("page", 1), 20)) {
                JsonObject row = ForumRoutes.threadRow(t);
                row.addProperty("fid", ForumRoutes.s(t, "fid"));
                row.addProperty("dateline", ForumRoutes.date(ForumRoutes.s(t, "dateline"), "yyyy-MM-dd'&nbsp;'HH:mm"));
                data.add(row);
            }
            JsonObject v = new JsonObject();
            v.add("data", data);
            return ForumRoutes.answer(v);
        });
    }

    private static JsonObject status(String status) {
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        return d;
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.get("uid").getAsString());
        d.addProperty("username", u.get("username").getAsString());
        d.addProperty("avatar", u.get("avatar").getAsString());
        return d;
    }

}
