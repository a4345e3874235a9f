/* Stand-in server: the endpoints of the app's Phone area (brands, a brand's products, a product, its parameters). */
package com.nordavex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PhoneRoutes {
    static final int PAGE_SIZE = 5;
    static final String IMG = "http://images.example/phones/";

    static void register() {
        StubServer.route("V1/Product/brandlist.json", req -> {
            // every group present (index2, index3 under "2", "3", then "A".."Z"), [] when empty
            JsonObject item = new JsonObject();
            item.add("2", new JsonArray());
            item.add("3", new JsonArray());
            for (char c = 'A'; c <= 'Z'; c++) item.add(String.valueOf(c), new JsonArray());
            JsonArray index = new JsonArray();
            for (JsonObject b : Store.list(Store.seed("phones_brands"))) {
                String letter = b.get("letter").getAsString().toUpperCase();
                if (!item.has(letter)) continue;
                if (item.getAsJsonArray(letter).size() == 0) index.add(letter);
                item.getAsJsonArray(letter).add(b);
            }
            JsonObject data = new JsonObject();
            data.add("index", index);
            data.add("item", item);
            return Response.ok(data);
        });
        StubServer.route("V1/Product/prolist.json", req -> {
            String bid = String.valueOf(req.getInt("bid", -1));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : products()) if (p.get("brand_id").getAsString().equals(bid)) all.add(p);
            int page = Math.max(1, req.getInt("p", 1));
            JsonArray list = new JsonArray();
            for (JsonObject p : Store.page(all, page, PAGE_SIZE)) {
                JsonObject row = new JsonObject();
                row.addProperty("product_id", p.get("product_id").getAsString());
                row.addProperty("name", p.get("name").getAsString());
                row.addProperty("pro_price", p.get("price").getAsString());
                row.addProperty("thumb_img", IMG + p.get("product_id").getAsString() + "_thumb.jpg");
                row.addProperty("brand_name", brandName(bid));
                list.add(row);
            }
            JsonObject listflied = new JsonObject();
            listflied.addProperty("totalrows", String.valueOf(all.size()));
            listflied.addProperty("nowpage", page);
            listflied.addProperty("coolpages", Store.pages(all.size(), PAGE_SIZE));
            listflied.addProperty("listrows", PAGE_SIZE);
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("listflied", listflied);
            return Response.ok(data);
        });
        StubServer.route("V1/Product/view.json", req -> {
            JsonObject p = product(req.get("pid"));
            if (p == null) return Response.fail(1, "该产品不存在");
            String id = p.get("product_id").getAsString();
            String bid = p.get("brand_id").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("product_id", id);
            data.addProperty("product_name", brandName(bid) + " " + p.get("name").getAsString());
            data.addProperty("name", p.get("name").getAsString());
            data.addProperty("brand_id", bid);
            data.addProperty("brand_name", brandName(bid));
            data.addProperty("price", p.get("price").getAsString());
            data.addProperty("pubdate", p.get("pubdate").getAsString());
            data.addProperty("thumb_img", IMG + id + "_thumb.jpg");
            data.addProperty("original_img", IMG + id + ".jpg");
            data.addProperty("album", IMG + id + "_album.jpg");
            data.addProperty("albumcount", "1");
            data.add("base", p.get("base"));
            JsonArray recommend = new JsonArray();
            for (JsonObject o : products()) {
                if (recommend.size() == 3) break;
                if (!o.get("brand_id").getAsString().equals(bid) || o == p) continue;
                JsonObject r = new JsonObject();
                r.addProperty("product_id", o.get("product_id").getAsString());
                r.addProperty("product_name", brandName(bid) + " " + o.get("name").getAsString());
                r.addProperty("thumb_img", IMG + o.get("product_id").getAsString() + "_thumb.jpg");
                r.addProperty("price", o.get("price").getAsString());
                recommend.add(r);
            }
            data.add("recommend", recommend);
            data.add("grade", p.has("grade") ? p.get("grade") : new JsonArray());
            return Response.ok(data);
        });
        StubServer.route("V1/Product/params.json", req -> {
            JsonObject p = product(req.get("pid"));
            if (p == null) return Response.fail(1, "该产品不存在");
            JsonObject def = Store.seed("phones_params").getAsJsonObject();
            JsonObject values = p.has("params") ? p.getAsJsonObject("params") : new JsonObject();
            // all four groups "2".."5" with their list object ({} when empty); index names only the groups with values
            JsonObject index = new JsonObject();
            JsonObject attributes = new JsonObject();
            for (Map.Entry<String, JsonElement> g : def.getAsJsonObject("groups").entrySet()) {
                JsonObject list = new JsonObject();
                for (Map.Entry<String, JsonElement> a : def.getAsJsonObject("attrs").entrySet()) {
                    JsonObject attr = a.getValue().getAsJsonObject();
                    if (!attr.get("group").getAsString().equals(g.getKey()) || !values.has(a.getKey())) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("attr_group_id", g.getKey());
                    row.addProperty("attr_name", attr.get("name").getAsString());
                    row.addProperty("attr_value", values.get(a.getKey()).getAsString());
                    list.add(a.getKey(), row);
                }
                if (list.size() > 0) index.add(g.getKey(), g.getValue());
                JsonObject group = new JsonObject();
                group.add("attr_group_name", g.getValue());
                group.add("list", list);
                attributes.add(g.getKey(), group);
            }
            JsonObject item = new JsonObject();
            item.add("attributes", attributes);
            JsonObject data = new JsonObject();
            data.add("index", index);
            data.add("item", item);
            return Response.ok(data);
        });
    }

    static List<JsonObject> products() {
        return Store.list(Store.seed("phones_products"));
    }

    static JsonObject product(String pid) {
        return Store.find(products(), "product_id", pid.trim());
    }

    static String brandName(String bid) {
        JsonObject b = Store.find(Store.list(Store.seed("phones_brands")), "brand_id", bid);
        return b == null ? "" : b.get("name").getAsString();
    }
}
