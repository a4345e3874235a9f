/*
 * Stand-in server: the forum's posting endpoints (new-thread check, reply, new thread, attachment
 * upload). Replies and threads go into the same in-memory lists the reading endpoints answer from
 * (Store.seed("forum_threads"), Store.seed("forum_posts")); an upload into Store.images as
 * "forumimage/AID", which forumimage serves.
 */
package com.nordavex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ForumPostRoutes {
    private static final AtomicInteger nextAid = new AtomicInteger(1000);

    static void register() {
        StubServer.route("forum:newthread", req -> "checkpost".equals(req.get("submodule")) ? checkpost(req) : newthread(req));
        StubServer.route("forum:sendreply", ForumPostRoutes::sendreply);
        StubServer.route("forum:forumupload", ForumPostRoutes::upload);
    }

    /** Discuz-style hashes: fixed per user, so a form only posts for the user it was made for. */
    static String hash(String kind, JsonObject user) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((kind + "|" + user.get("uid").getAsString()).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d)).substring(8, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject answer(JsonObject variables, String messageval, String messagestr) {
        JsonObject o = new JsonObject();
        o.addProperty("Version", "1");
        o.addProperty("Charset", "UTF-8");
        o.add("Variables", variables);
        if (messageval != null) {
            JsonObject m = new JsonObject();
            m.addProperty("messageval", messageval);
            m.addProperty("messagestr", messagestr);
            o.add("Message", m);
        }
        return o;
    }

    private static String saltkey(Request req) {
        Matcher m = Pattern.compile("IINd_fd2a_saltkey=([^;\\s]+)").matcher(req.headers.getOrDefault("cookie", ""));
        return m.find() && !m.group(1).equals("null") ? m.group(1) : Long.toString(System.nanoTime(), 36);
    }

    private static JsonObject byField(String seed, String field, String value) {
        for (JsonElement e : Store.seed(seed).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static Response checkpost(Request req) {
        JsonObject user = req.user();
        String salt = saltkey(req);
        JsonObject v = new JsonObject();
        v.addProperty("cookiepre", "IINd_fd2a_");
        v.addProperty("saltkey", salt);
        v.addProperty("member_uid", user == null ? "0" : user.get("uid").getAsString());
        if (user == null) return Response.json(answer(v, "to_login", "请先登录后才能发帖"));
        JsonObject forum = byField("forum_forums", "fid", req.get("fid"));
        if (forum == null) return Response.json(answer(v, "forum_nonexistence", "抱歉，指定的版块不存在"));
        v.addProperty("formhash", hash("formhash", user));
        v.addProperty("tid", "0");
        v.addProperty("pid", "0");
        JsonObject gcookie = new JsonObject();
        for (String k : new String[]{"connect_is_bind", "lastact", "lastvisit", "lip", "mobile", "security_cookiereport", "sid", "st_t"}) {
            gcookie.addProperty("IINd_fd2a_" + k, "");
        }
        gcookie.addProperty("IINd_fd2a_connect_is_bind", "0");
        gcookie.addProperty("IINd_fd2a_saltkey", salt);
        gcookie.addProperty("cookiepre", "IINd_fd2a_");
        v.add("gcookie", gcookie);
        JsonObject allowperm = new JsonObject();
        allowperm.addProperty("uploadhash", hash("upload", user));
        v.add("allowperm", allowperm);
        if (forum.has("threadtypes")) v.add("threadtypes", forum.get("threadtypes"));
        return Response.json(answer(v, null, null));
    }

    /** The form's common checks: a logged-in user and that user's formhash. Null when they pass. */
    private static Response refuse(Request req, JsonObject user) {
        JsonObject v = new JsonObject();
        v.addProperty("tid", req.get("tid").isEmpty() ? "0" : req.get("tid"));
        v.addProperty("pid", "0");
        if (user == null) return Response.json(answer(v, "to_login", "请先登录"));
        if (!hash("formhash", user).equals(req.get("formhash"))) {
            return Response.json(answer(v, "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交"));
        }
        return null;
    }

    private static synchronized JsonObject addPost(JsonObject thread, JsonObject user, String message, JsonArray images, boolean first) {
        JsonArray posts = Store.seed("forum_posts").getAsJsonArray();
        int pid = 0, number = 0;
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            pid = Math.max(pid, p.get("pid").getAsInt());
            if (p.get("tid").getAsString().equals(thread.get("tid").getAsString())) number++;
        }
        String now = Long.toString(System.currentTimeMillis() / 1000);
        JsonObject post = new JsonObject();
        post.addProperty("pid", Integer.toString(pid + 1));
        post.addProperty("tid", thread.get("tid").getAsString());
        post.addProperty("first", first ? "1" : "0");
        post.addProperty("author", user.get("username").getAsString());
        post.addProperty("authorid", user.get("uid").getAsString());
        post.addProperty("dateline", now);
        post.addProperty("number", Integer.toString(number + 1));
        post.addProperty("message", message);
        post.add("imagelist", images);
        posts.add(post);
        thread.addProperty("lastpost", now);
        thread.addProperty("lastposter", user.get("username").getAsString());
        if (!first) thread.addProperty("replies", Integer.toString(thread.get("replies").getAsInt() + 1));
        return post;
    }

    private static Response sendreply(Request req) {
        JsonObject user = req.user();
        Response no = refuse(req, user);
        if (no != null) return no;
        JsonObject thread = byField("forum_threads", "tid", req.get("tid"));
        JsonObject v = new JsonObject();
        v.addProperty("tid", req.get("tid"));
        v.addProperty("pid", "0");
        if (thread == null) return Response.json(answer(v, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除"));
        if (req.get("message").trim().isEmpty()) return Response.json(answer(v, "post_sm_isnull", "抱歉，您尚未输入内容"));
        JsonObject post = addPost(thread, user, req.get("message"), new JsonArray(), false);
        v.add("pid", post.get("pid"));
        return Response.json(answer(v, "post_reply_succeed", "回复发布成功"));
    }

    private static Response newthread(Request req) {
        JsonObject user = req.user();
        Response no = refuse(req, user);
        if (no != null) return no;
        JsonObject v = new JsonObject();
        v.addProperty("tid", "0");
        v.addProperty("pid", "0");
        String fid = req.get("fid");
        JsonObject forum = byField("forum_forums", "fid", fid);
        if (forum == null) return Response.json(answer(v, "forum_nonexistence", "抱歉，指定的版块不存在"));
        if (req.get("subject").trim().isEmpty() || req.get("message").trim().isEmpty()) {
            return Response.json(answer(v, "post_sm_isnull", "抱歉，您尚未输入标题或内容"));
        }
        JsonObject types = forum.has("threadtypes") ? forum.getAsJsonObject("threadtypes") : null;
        if (types != null && "1".equals(types.get("required").getAsString())
                && !types.getAsJsonObject("types").has(req.get("typeid"))) {
            return Response.json(answer(v, "post_type_isnull", "抱歉，请选择主题对应的分类"));
        }
        // The attachments the message names become the post's pictures, in Discuz's stored form.
        JsonArray images = new JsonArray();
        Matcher m = Pattern.compile("\\[attachimg\\](\\d+)\\[/attachimg\\]").matcher(req.get("message"));
        while (m.find()) if (Store.images.containsKey("forumimage/" + m.group(1))) images.add(m.group(1));
        String message = req.get("message").replaceAll("\\[attachimg\\](\\d+)\\[/attachimg\\]", "[attach]$1[/attach]");
        JsonObject thread = new JsonObject();
        synchronized (ForumPostRoutes.class) {
            JsonArray threads = Store.seed("forum_threads").getAsJsonArray();
            int tid = 0;
            for (JsonElement e : threads) tid = Math.max(tid, e.getAsJsonObject().get("tid").getAsInt());
            thread.addProperty("tid", Integer.toString(tid + 1));
            thread.addProperty("fid", fid);
            thread.addProperty("typeid", req.get("typeid"));
            thread.addProperty("subject", req.get("subject"));
            thread.addProperty("author", user.get("username").getAsString());
            thread.addProperty("authorid", user.get("uid").getAsString());
            thread.addProperty("dateline", Long.toString(System.currentTimeMillis() / 1000));
            thread.addProperty("views", "0");
            thread.addProperty("replies", "0");
            thread.addProperty("attachment", images.size() > 0 ? "2" : "0");
            threads.add(thread);
        }
        JsonObject post = addPost(thread, user, message, images, true);
        v.add("tid", thread.get("tid"));
        v.add("pid", post.get("pid"));
        return Response.json(answer(v, null, null));
    }

    /** Multipart Filedata with uid, hash and _secdata; answers DISCUZUPLOAD|0|aid|1. */
    private static Response upload(Request req) {
        JsonObject user = req.user();
        byte[] file = req.files.get("Filedata");
        if (user == null || file == null || !user.get("uid").getAsString().equals(req.get("uid"))
                || !hash("upload", user).equals(req.get("hash"))) {
            return Response.text(403, "DISCUZUPLOAD|1|0|0");
        }
        String aid = Integer.toString(nextAid.incrementAndGet());
        Store.images.put("forumimage/" + aid, file);
        return Response.text("DISCUZUPLOAD|0|" + aid + "|1");
    }
}
