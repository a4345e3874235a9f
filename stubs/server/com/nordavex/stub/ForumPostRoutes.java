/*
 * Stand-in server: the forum's posting endpoints (new-thread check, reply, new thread, attachment
 * upload). Replies and threads go into the lists the reading endpoints of ForumRoutes answer from
 * (seeds forum_threads and forum_posts); an upload goes into Store.images as "forumimage/AID",
 * which forumimage serves.
 */
package com.nordavex.stub;

import static com.nordavex.stub.ForumRoutes.answer;
import static com.nordavex.stub.ForumRoutes.message;
import static com.nordavex.stub.ForumRoutes.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

class ForumPostRoutes {
    private static final AtomicInteger nextAid = new AtomicInteger(1000);

    static void register() {
        StubServer.route("forum:newthread", req -> "checkpost".equals(req.get("submodule")) ? checkpost(req) : newthread(req));
        StubServer.route("forum:sendreply", ForumPostRoutes::sendreply);
        StubServer.route("forum:forumupload", ForumPostRoutes::upload);
    }

    /** Discuz-style hashes (form, upload): fixed per user, so a form posts only for its user. */
    static String hash(String kind, JsonObject user) {
        try {
            // Takes characters 8 to 15 of the MD5 hex, as Discuz does, but hashes only the kind
            // and the uid. Discuz's form hash also mixes in the time, the username and the site's
            // auth key, so it changes over time. Here it never changes for a user, so any form
            // that user fetched earlier still passes refuse.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((kind + "|" + s(user, "uid")).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).substring(8, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Response checkpost(Request req) throws Exception {
        JsonObject user = req.user();
        if (user == null) return message("to_login", "请先登录后才能发帖");
        JsonObject forum = ForumRoutes.forum(req.get("fid"));
        if (forum == null) return message("forum_nonexistence", "抱歉，指定的版块不存在");
        String salt = ForumRoutes.saltkey(req);
        JsonObject v = new JsonObject();
        v.addProperty("cookiepre", "IINd_fd2a_");
        v.addProperty("saltkey", salt);
        v.addProperty("member_uid", s(user, "uid"));
        v.addProperty("formhash", ForumRoutes.formhash(req));
        v.addProperty("tid", "0");
        v.addProperty("pid", "0");
        JsonObject gcookie = new JsonObject();
        for (String k : new String[]{"connect_is_bind", "lastact", "lastvisit", "lip", "mobile", "security_cookiereport", "sid", "st_t"}) {
            gcookie.addProperty("IINd_fd2a_" + k, "");
        }
        gcookie.addProperty("IINd_fd2a_saltkey", salt);
        gcookie.addProperty("cookiepre", "IINd_fd2a_");
        v.add("gcookie", gcookie);
        JsonObject allowperm = new JsonObject();
        allowperm.addProperty("uploadhash", hash("upload", user));
        v.add("allowperm", allowperm);
        if (forum.has("threadtypes")) v.add("threadtypes", forum.get("threadtypes"));
        return answer(v);
    }

    /** The form's checks: a logged-in user sending that user's form hash. Null when they pass. */
    private static Response refuse(Request req) throws Exception {
        if (req.user() == null) return message("to_login", "请先登录");
        if (!ForumRoutes.formhash(req).equals(req.get("formhash"))) {
            return message("submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        }
        return null;
    }

    /** Stores a post; an image the app sent as [attachimg] is kept as [attach], as shown. */
    private static synchronized JsonObject addPost(String tid, JsonObject user, String message) {
        JsonArray posts = Store.seed("forum_posts").getAsJsonArray();
        long pid = 0;
        for (JsonObject p : ForumRoutes.list("forum_posts")) pid = Math.max(pid, Long.parseLong(s(p, "pid")));
        JsonObject post = new JsonObject();
        post.addProperty("pid", String.valueOf(pid + 1));
        post.addProperty("tid", tid);
        post.addProperty("authorid", s(user, "uid"));
        post.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        post.addProperty("message", message.replaceAll("\\[attachimg\\](\\d+)\\[/attachimg\\]", "[attach]$1[/attach]"));
        posts.add(post);
        return post;
    }

    private static Response sendreply(Request req) throws Exception {
        Response no = refuse(req);
        if (no != null) return no;
        if (Store.find(ForumRoutes.list("forum_threads"), "tid", req.get("tid")) == null) {
            return message("thread_nonexistence", "抱歉，指定的主题不存在或已被删除或正在被审核");
        }
        if (req.get("message").trim().isEmpty()) return message("post_sm_isnull", "抱歉，您尚未输入内容");
        JsonObject post = addPost(req.get("tid"), req.user(), req.get("message"));
        JsonObject v = new JsonObject();
        v.addProperty("tid", req.get("tid"));
        v.add("pid", post.get("pid"));
        return answer(v, "post_reply_succeed", "回复发布成功");
    }

    private static Response newthread(Request req) throws Exception {
        Response no = refuse(req);
        if (no != null) return no;
        JsonObject forum = ForumRoutes.forum(req.get("fid"));
        if (forum == null) return message("forum_nonexistence", "抱歉，指定的版块不存在");
        if (req.get("subject").trim().isEmpty() || req.get("message").trim().isEmpty()) {
            return message("post_sm_isnull", "抱歉，您尚未输入标题或内容");
        }
        JsonObject types = forum.has("threadtypes") ? forum.getAsJsonObject("threadtypes") : null;
        if (types != null && "1".equals(s(types, "required")) && !types.getAsJsonObject("types").has(req.get("typeid"))) {
            return message("post_type_isnull", "抱歉，请选择主题对应的分类");
        }
        JsonObject thread = new JsonObject();
        synchronized (ForumPostRoutes.class) {
            long tid = 0;
            for (JsonObject t : ForumRoutes.list("forum_threads")) tid = Math.max(tid, Long.parseLong(s(t, "tid")));
            thread.addProperty("tid", String.valueOf(tid + 1));
            thread.addProperty("fid", s(forum, "fid"));
            thread.addProperty("typeid", req.get("typeid"));
            thread.addProperty("authorid", s(req.user(), "uid"));
            thread.addProperty("subject", req.get("subject"));
            thread.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            thread.addProperty("views", "0");
            thread.addProperty("displayorder", "0");
            Store.seed("forum_threads").getAsJsonArray().add(thread);
        }
        JsonObject post = addPost(s(thread, "tid"), req.user(), req.get("message"));
        JsonObject v = new JsonObject();
        v.add("tid", thread.get("tid"));
        v.add("pid", post.get("pid"));
        return answer(v);
    }

    /** Multipart Filedata with uid, hash and _secdata; answers DISCUZUPLOAD|0|AID|1. */
    private static Response upload(Request req) throws Exception {
        JsonObject user = req.user();
        byte[] file = req.files.get("Filedata");
        if (user == null || file == null || !s(user, "uid").equals(req.get("uid")) || !hash("upload", user).equals(req.get("hash"))) {
            return Response.text(403, "DISCUZUPLOAD|1|0|0");
        }
        String aid = String.valueOf(nextAid.incrementAndGet());
        Store.images.put("forumimage/" + aid, file);
        return Response.text("DISCUZUPLOAD|0|" + aid + "|1");
    }
}
