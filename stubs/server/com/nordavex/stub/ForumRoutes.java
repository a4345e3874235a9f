/*
 * Stand-in server: the endpoints of the app's Forum area, a Discuz-style mobile API
 * (api/app/index.php?module=...) over the seeds forum_forums (groups, forums and sub-forums),
 * forum_threads, forum_posts and forum_slides, and the shared users. Counts, last posts, paging
 * and the thread's attachments are computed from the data; every scalar is sent as a string.
 */
package com.nordavex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class ForumRoutes {
    static void register() {
        ForumPostRoutes.register();
        StubServer.route("V1/BBSShow/index.json", req -> {
            JsonObject data = new JsonObject();
            data.add("slide", Store.seed("forum_slides"));
            return Response.ok(data);
        });
        StubServer.route("forum:hotforum", req -> {
            JsonArray data = new JsonArray();
            forums().stream().filter(f -> !"group".equals(s(f, "type")))
                    .sorted(Comparator.comparingInt(f -> -posts(s(f, "fid")).size())).limit(6)
                    .forEach(f -> {
                        JsonObject o = forumCounts(f);
                        List<JsonObject> ts = threads(s(f, "fid"));
                        ts.sort(Comparator.comparingLong(t -> -Long.parseLong(s(lastPost(t), "dateline"))));
                        o.addProperty("lastpost_tid", ts.isEmpty() ? "0" : s(ts.get(0), "tid"));
                        data.add(o);
                    });
            JsonObject v = new JsonObject();
            v.add("data", data);
            return answer(v);
        });
        StubServer.route("forum:hotthread", req -> {
            JsonArray data = new JsonArray();
            list("forum_threads").stream()
                    .sorted(Comparator.comparingInt(t -> -(replies(t) * 10 + Integer.parseInt(s(t, "views")))))
                    .limit(10).forEach(t -> {
                        JsonObject o = copy(t, "tid", "fid", "subject", "views");
                        o.addProperty("author", username(s(t, "authorid")));
                        o.addProperty("dateline", date(s(t, "dateline"), "yyyy-MM-dd"));
                        o.addProperty("replies", String.valueOf(replies(t)));
                        data.add(o);
                    });
            JsonObject v = new JsonObject();
            v.addProperty("saltkey", saltkey(req));
            v.add("data", data);
            return answer(v);
        });
        StubServer.route("forum:forumindex", req -> {
            JsonArray catlist = new JsonArray(), forumlist = new JsonArray();
            for (JsonObject g : forums()) {
                if (!"group".equals(s(g, "type"))) continue;
                JsonObject cat = copy(g, "fid", "name");
                JsonArray ids = new JsonArray();
                for (JsonObject f : children(s(g, "fid"))) {
                    ids.add(s(f, "fid"));
                    forumlist.add(forumCounts(f));
                }
                cat.add("forums", ids);
                catlist.add(cat);
            }
            JsonObject v = new JsonObject();
            v.addProperty("saltkey", saltkey(req));
            v.add("catlist", catlist);
            v.add("forumlist", forumlist);
            return answer(v);
        });
        StubServer.route("forum:forumdisplay", req -> {
            JsonObject f = forum(req.get("fid"));
            if (f == null) return message("forum_nonexistence", "抱歉，指定的版块不存在");
            int tpp = Math.max(1, req.getInt("tpp", 20));
            List<JsonObject> all = threads(s(f, "fid"));
            all.sort(Comparator.comparingInt((JsonObject t) -> -Integer.parseInt(s(t, "displayorder")))
                    .thenComparingLong(t -> -Long.parseLong(s(lastPost(t), "dateline"))));
            JsonArray rows = new JsonArray();
            for (JsonObject t : Store.page(all, req.getInt("page", 1), tpp)) {
                JsonObject row = threadRow(t);
                row.addProperty("dateline", date(s(t, "dateline"), "yyyy-MM-dd"));
                row.addProperty("lastpost", date(s(lastPost(t), "dateline"), "yyyy-MM-dd HH:mm"));
                rows.add(row);
            }
            JsonArray sublist = new JsonArray();
            children(s(f, "fid")).forEach(c -> sublist.add(forumCounts(c)));
            JsonObject v = listVariables(req, f);
            v.addProperty("cookiepre", "IINd_fd2a_");
            v.add("sublist", sublist);
            v.add("forum_threadlist", rows);
            v.addProperty("tpp", String.valueOf(tpp));
            v.addProperty("page", String.valueOf(Store.pages(all.size(), tpp)));
            JsonObject perm = new JsonObject();
            String allowed = req.user() == null ? "0" : "1";
            perm.addProperty("allowpost", allowed);
            perm.addProperty("allowreply", allowed);
            v.add("allowperm", perm);
            if (f.has("threadtypes")) v.add("threadtypes", f.get("threadtypes"));
            return answer(v);
        });
        StubServer.route("forum:toplist", req -> {
            JsonObject f = forum(req.get("fid"));
            if (f == null) return message("forum_nonexistence", "抱歉，指定的版块不存在");
            JsonArray rows = new JsonArray();
            threads(s(f, "fid")).stream().filter(t -> !"0".equals(s(t, "displayorder"))).forEach(t -> {
                JsonObject row = threadRow(t);
                row.addProperty("lastpost", s(lastPost(t), "dateline"));
                rows.add(row);
            });
            JsonObject v = listVariables(req, f);
            v.addProperty("tpp", String.valueOf(req.getInt("tpp", 20)));
            v.add("forum_threadlist", rows);
            return answer(v);
        });
        StubServer.route("forum:viewthread", req -> {
            JsonObject t = Store.find(list("forum_threads"), "tid", req.get("tid"));
            if (t == null) return message("thread_nonexistence", "抱歉，指定的主题不存在或已被删除或正在被审核");
            int page = Math.max(1, req.getInt("page", 1));
            if (page == 1) t.addProperty("views", String.valueOf(Integer.parseInt(s(t, "views")) + 1));
            List<JsonObject> posts = posts(t);
            JsonArray postlist = new JsonArray();
            int ppp = Math.max(1, req.getInt("ppp", 20)), number = (page - 1) * ppp;
            for (JsonObject p : Store.page(posts, page, ppp)) {
                JsonObject o = copy(p, "pid", "tid", "authorid", "dateline", "message");
                o.addProperty("author", username(s(p, "authorid")));
                o.addProperty("number", String.valueOf(++number));
                o.add("imagelist", attachments(s(p, "message")));
                postlist.add(o);
            }
            JsonObject thread = copy(t, "tid", "fid", "authorid", "subject", "views", "dateline");
            thread.addProperty("author", username(s(t, "authorid")));
            thread.addProperty("replies", String.valueOf(posts.size() - 1));
            thread.addProperty("attachment", attachment(t));
            thread.addProperty("pushedaid", "0");
            JsonObject perm = new JsonObject();
            String allowed = req.user() == null ? "0" : "1";
            perm.addProperty("allowpost", allowed);
            perm.addProperty("allowreply", allowed);
            JsonObject v = new JsonObject();
            JsonObject author = Store.user("uid", s(t, "authorid"));
            v.addProperty("member_avatar", author == null ? "" : s(author, "avatar"));
            v.add("allowperm", perm);
            v.add("thread", thread);
            v.add("postlist", postlist);
            return answer(v);
        });
        StubServer.route("forum:forumimage", req -> {
            byte[] up = Store.images.get("forumimage/" + req.get("aid"));
            return Response.png(up != null ? up : Store.placeholderPng("forumimage/" + req.get("aid")));
        });
        StubServer.route("forum:profile", req -> {
            JsonObject u = Store.user("uid", req.get("uid"));
            if (u == null) return message("space_does_not_exist", "抱歉，您指定的用户空间不存在");
            JsonObject space = copy(u, "uid", "username", "avatar");
            String uid = s(u, "uid");
            space.addProperty("threads", String.valueOf(list("forum_threads").stream().filter(t -> s(t, "authorid").equals(uid)).count()));
            space.addProperty("posts", String.valueOf(list("forum_posts").stream().filter(p -> s(p, "authorid").equals(uid)).count()));
            JsonObject v = new JsonObject();
            v.add("space", space);
            return answer(v);
        });
    }

    static String s(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static List<JsonObject> list(String seed) {
        return Store.list(Store.seed(seed));
    }

    static List<JsonObject> forums() {
        return list("forum_forums");
    }

    static JsonObject forum(String fid) {
        JsonObject f = Store.find(forums(), "fid", fid);
        return f == null || "group".equals(s(f, "type")) ? null : f;
    }

    static List<JsonObject> children(String fid) {
        return forums().stream().filter(f -> s(f, "fup").equals(fid)).collect(Collectors.toList());
    }

    static List<JsonObject> threads(String fid) {
        return list("forum_threads").stream().filter(t -> s(t, "fid").equals(fid)).collect(Collectors.toList());
    }

    /** A thread's posts, the opening post first. */
    static List<JsonObject> posts(JsonObject thread) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("forum_posts")) if (s(p, "tid").equals(s(thread, "tid"))) out.add(p);
        out.sort(Comparator.comparingLong(p -> Long.parseLong(s(p, "pid"))));
        return out;
    }

    /** All posts in a forum's threads. */
    static List<JsonObject> posts(String fid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : threads(fid)) out.addAll(posts(t));
        return out;
    }

    static int replies(JsonObject thread) {
        return Math.max(0, posts(thread).size() - 1);
    }

    static JsonObject lastPost(JsonObject thread) {
        List<JsonObject> ps = posts(thread);
        return ps.isEmpty() ? thread : ps.get(ps.size() - 1);
    }

    static String username(String uid) {
        JsonObject u = Store.user("uid", uid);
        return u == null ? "游客" : s(u, "username");
    }

    /** fid, name and the thread, post and today's post counts of a forum. */
    static JsonObject forumCounts(JsonObject f) {
        JsonObject o = copy(f, "fid", "name");
        List<JsonObject> ps = posts(s(f, "fid"));
        // Counts posts from the last 24 hours. Discuz's todayposts counts only posts since
        // midnight and is reset daily, so near midnight this count can be higher than Discuz would
        // give.
        long today = System.currentTimeMillis() / 1000 - 86400;
        o.addProperty("threads", String.valueOf(threads(s(f, "fid")).size()));
        o.addProperty("posts", String.valueOf(ps.size()));
        o.addProperty("todayposts", String.valueOf(ps.stream().filter(p -> Long.parseLong(s(p, "dateline")) > today).count()));
        return o;
    }

    /** A thread-list row; dateline and lastpost in Unix seconds. */
    static JsonObject threadRow(JsonObject t) {
        JsonObject row = copy(t, "tid", "subject", "dateline");
        JsonObject last = lastPost(t);
        row.addProperty("author", username(s(t, "authorid")));
        row.addProperty("lastposter", username(s(last, "authorid")));
        row.addProperty("replies", String.valueOf(replies(t)));
        row.addProperty("attachment", attachment(t));
        return row;
    }

    static JsonObject listVariables(Request req, JsonObject f) {
        JsonObject v = new JsonObject();
        v.addProperty("saltkey", saltkey(req));
        v.addProperty("formhash", formhash(req));
        v.add("forum", copy(f, "fid", "name"));
        return v;
    }

    /** The attachment flag of the whole thread (not of its first post): "2" when any of its posts holds an image, else "0". */
    static String attachment(JsonObject thread) {
        return posts(thread).stream().anyMatch(p -> attachments(s(p, "message")).size() > 0) ? "2" : "0";
    }

    /** The aids of the [attach]AID[/attach] tags in a post. */
    static JsonArray attachments(String message) {
        JsonArray out = new JsonArray();
        Matcher m = Pattern.compile("\\[attach(?:img)?\\](\\d+)\\[/attach(?:img)?\\]").matcher(message);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /** The saltkey the app sends back (cookie or header), else a new one. */
    static String saltkey(Request req) {
        String cookie = req.headers.getOrDefault("cookie", "");
        Matcher m = Pattern.compile("IINd_fd2a_saltkey=(\\w+)").matcher(cookie);
        if (m.find()) return m.group(1);
        String h = req.headers.get("iind_fd2a_saltkey");
        if (h != null && h.matches("\\w+")) return h;
        String abc = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder();
        Random r = new Random();
        for (int i = 0; i < 8; i++) b.append(abc.charAt(r.nextInt(abc.length())));
        return b.toString();
    }

    /** The form hash of the logged-in user (uid 0 for a visitor), as the posting endpoints check it. */
    static String formhash(Request req) {
        JsonObject u = req.user();
        if (u == null) {
            u = new JsonObject();
            u.addProperty("uid", "0");
        }
        return ForumPostRoutes.hash("formhash", u);
    }

    static String date(String seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.addProperty(f, s(from, f));
        return o;
    }

    /** The forum's answer: its Variables, and a Message (messageval, messagestr) when one is given. */
    static Response answer(JsonObject variables, String... message) {
        // Variables hold only what each route adds. The Discuz mobile API also puts its common
        // fields into every answer (cookiepre, auth, saltkey, member_uid, formhash and others),
        // which here appear only where a route such as checkpost sets them itself.
        JsonObject o = new JsonObject();
        o.addProperty("Version", "1");
        o.addProperty("Charset", "UTF-8");
        o.add("Variables", variables);
        if (message.length == 2) {
            JsonObject m = new JsonObject();
            m.addProperty("messageval", message[0]);
            m.addProperty("messagestr", message[1]);
            o.add("Message", m);
        }
        return Response.json(o);
    }

    /** A notice or an error: Message, and no data. */
    static Response message(String val, String str) {
        return answer(new JsonObject(), val, str);
    }
}
