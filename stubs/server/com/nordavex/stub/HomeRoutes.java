/* Stand-in server: the endpoints of the app's Home area (recommended, news and videos, live, search, H5 and shop pages). */
package com.nordavex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeRoutes {
    static final int SIZE = 5;

    static void register() {
        StubServer.route("V1/Index/index.json", req -> {
            JsonObject index = Store.seed("home_index").getAsJsonObject();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject e : Store.list(index.get("list"))) all.add(indexItem(e, index));
            JsonObject data = paged(all, req.getInt("p", 1), "listflieds");
            if (req.getInt("p", 1) == 1) data.add("slide", index.get("slide"));
            return Response.ok(data);
        });
        StubServer.route("V1/News/index.json", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : news()) if (n.get("type").getAsString().equals(req.get("type"))) all.add(n);
            return Response.ok(paged(all, req.getInt("p", 1), "listflieds"));
        });
        StubServer.route("V1/News/info.json", req -> {
            JsonObject n = Store.find(news(), "aid", req.get("aid"));
            return n == null || !n.get("type").getAsString().equals(req.get("type")) ? Response.fail(1, "内容不存在") : Response.ok(n);
        });
        StubServer.route("V1/Live/index.json", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : lives()) {
                JsonObject row = l.deepCopy();
                row.remove("items");
                all.add(row);
            }
            JsonObject data = paged(all, req.getInt("p", 1), "listflied");
            data.getAsJsonObject("listflied").addProperty("totalrows", String.valueOf(all.size()));
            return Response.ok(data);
        });
        StubServer.route("V1/Live/info.json", req -> {
            JsonObject live = Store.find(lives(), "id", req.get("id"));
            if (live == null) return Response.fail(1, "直播不存在");
            JsonArray items = new JsonArray();
            for (JsonObject i : Store.list(live.get("items")))
                if (Integer.parseInt(i.get("id").getAsString()) > req.getInt("lastid", 0)) items.add(i);
            JsonObject data = new JsonObject();
            data.add("list", items);
            return Response.ok(data);
        });
        StubServer.route("V1/Search/index.json", HomeRoutes::search);
        StubServer.route("page.html", req -> {
            JsonObject page = Store.find(Store.list(Store.seed("home_index").getAsJsonObject().get("pages")), "id", req.get("id"));
            return page == null ? Response.text(404, "") : Response.html("<html><head><title>" + page.get("title").getAsString()
                    + "</title></head><body><h1>" + page.get("title").getAsString() + "</h1>" + page.get("body").getAsString() + "</body></html>");
        });
        StubServer.route("goods.php", req -> {
            JsonObject g = Store.find(Store.list(Store.seed("home_goods")), "id", req.get("id"));
            return g == null ? Response.text(404, "") : Response.html("<html><head><title>" + g.get("name").getAsString() + "</title></head><body><h1>"
                    + g.get("name").getAsString() + "</h1><p>商城价 " + g.get("shop_price").getAsString() + "</p></body></html>");
        });
    }

    /** stype 1 news and videos, 2 the forum's threads, 3 shop goods, 4 the phones; the title holds the keywords */
    private static Response search(Request req) {
        int stype = req.getInt("stype", 1);
        List<JsonObject> from = new ArrayList<>();
        if (stype == 1) from = news();
        if (stype == 2) for (JsonObject t : Store.list(Store.seed("forum_threads"))) from.add(threadRow(t));
        if (stype == 3) from = Store.list(Store.seed("home_goods"));
        if (stype == 4) for (JsonObject p : Store.list(Store.seed("phones_products"))) from.add(phoneRow(p));
        String field = stype == 1 ? "title" : stype == 2 ? "subject" : "name";
        String keywords = req.get("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : from) {
            if (keywords.isEmpty() || !o.get(field).getAsString().contains(keywords)) continue;
            JsonObject row = o.deepCopy();
            row.remove("content");
            found.add(row);
        }
        // the forum search answers an empty result in a short body
        if (found.isEmpty() && stype == 2) return Response.ok(new JsonArray());
        return Response.ok(paged(found, req.getInt("p", 1), "listflied"));
    }

    private static JsonObject threadRow(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"tid", "fid", "subject"}) row.add(k, t.get(k));
        JsonObject author = Store.user("uid", t.get("authorid").getAsString());
        row.addProperty("author", author == null ? "" : author.get("username").getAsString());
        row.addProperty("dateline", ForumRoutes.date(t.get("dateline").getAsString(), "yyyy-MM-dd"));
        return row;
    }

    private static JsonObject phoneRow(JsonObject p) {
        JsonObject row = new JsonObject();
        String brand = PhoneRoutes.brandName(p.get("brand_id").getAsString());
        row.addProperty("product_id", p.get("product_id").getAsInt());
        row.addProperty("name", brand + " " + p.get("name").getAsString());
        row.addProperty("brand_name", brand);
        row.add("price", p.get("price"));
        row.addProperty("thumb_img", PhoneRoutes.IMG + p.get("product_id").getAsString() + "_thumb.jpg");
        return row;
    }

    /** A recommended row: the news, video, live or H5 page it points at, with its type. */
    private static JsonObject indexItem(JsonObject e, JsonObject index) {
        String type = e.get("type").getAsString();
        JsonObject row = new JsonObject();
        if (type.equals("1") || type.equals("2")) {
            JsonObject n = Store.find(news(), "aid", e.get("aid").getAsString());
            for (String k : new String[]{"aid", "title", "image", "dateline", "goodnum", "viewnum"}) row.add(k, n.get(k));
        } else if (type.equals("3")) {
            JsonObject l = Store.find(lives(), "id", e.get("id").getAsString());
            row.add("id", l.get("id"));
            row.add("title", l.get("title"));
            row.add("image", l.get("toppic"));
            row.addProperty("viewnum", l.get("online").getAsString() + "人参与");
        } else {
            JsonObject p = Store.find(Store.list(index.get("pages")), "id", e.get("page").getAsString());
            for (String k : new String[]{"url", "title", "image"}) row.add(k, p.get(k));
        }
        row.addProperty("type", type);
        return row;
    }

    private static List<JsonObject> news() {
        return Store.list(Store.seed("home_news"));
    }

    private static List<JsonObject> lives() {
        return Store.list(Store.seed("home_live"));
    }

    /** page p of the rows as data.list, with the paging under `key` (the Index and News keys, or Live's lower case) */
    private static JsonObject paged(List<JsonObject> all, int p, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(all, p, SIZE)) list.add(e);
        JsonObject fl = new JsonObject();
        boolean lower = key.equals("listflied");
        fl.addProperty(lower ? "nowpage" : "nowPage", p);
        fl.addProperty(lower ? "totalpages" : "totalPages", Store.pages(all.size(), SIZE));
        fl.addProperty(lower ? "listrows" : "listRows", SIZE);
        fl.addProperty(lower ? "totalrows" : "totalRows", all.size());
        JsonObject data = new JsonObject();
        data.add(key, fl);
        data.add("list", list);
        return data;
    }
}
