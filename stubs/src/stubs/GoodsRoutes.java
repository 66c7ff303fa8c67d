// STAND-IN: part of the API server stand-in (see StubServer.java and README.md).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubs.StubServer.str;

/** Goods: searched by keyword and platform, collected per user, share links (tkl) made per user. */
class GoodsRoutes {
    static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.route("/goods/search", (server, body, token) -> {
            String keyword = str(body, "keyword").trim().toLowerCase();
            if (keyword.isEmpty()) throw new StubServer.StubError("请输入搜索内容");
            String platform = str(body, "platform");
            JsonObject user = token == null ? null : server.find("users", "token", token);
            String uid = user == null ? null : str(user, "uid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement row : server.table("goods")) {
                JsonObject goods = row.getAsJsonObject();
                if (str(goods, "title").toLowerCase().contains(keyword)
                        && (platform.isEmpty() || "0".equals(platform) || platform.equals(str(goods, "platform")))) {
                    JsonObject item = goods.deepCopy();
                    item.addProperty("is_collect", collect(server, uid, str(goods, "id")) == null ? 0 : 1);
                    found.add(item);
                }
            }
            int page = Math.max(1, str(body, "page").isEmpty() ? 1 : Integer.parseInt(str(body, "page")));
            int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
            return found.subList(from, Math.min(found.size(), from + PAGE_SIZE));
        });
        s.route("/goods/collect", (server, body, token) -> {
            String uid = str(server.user(token), "uid");
            String id = str(goods(server, body), "id");
            JsonObject row = collect(server, uid, id);
            boolean collected = row == null;
            if (collected) {
                row = new JsonObject();
                row.addProperty("uid", Integer.parseInt(uid));
                row.addProperty("goods_id", Integer.parseInt(id));
                server.table("collects").add(row);
            } else {
                server.table("collects").remove(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", collected ? 1 : 0);
            return data;
        });
        s.route("/goods/share", (server, body, token) -> {
            JsonObject user = server.user(token);
            JsonObject goods = goods(server, body);
            String uid = str(user, "uid"), id = str(goods, "id"), platform = str(goods, "platform");
            String invite = str(user, "invite_code");
            JsonObject data = new JsonObject();
            String link = str(goods, "coupon_url");
            data.addProperty("url", link + (link.contains("?") ? "&" : "?") + "invite_code=" + invite);
            data.addProperty("download_url", str(server.db, "app_download_url") + "?invite_code=" + invite);
            String tkl = "";
            if ("1".equals(platform) || "4".equals(platform)) {
                JsonObject issued = null;
                for (JsonElement row : server.table("tkls")) {
                    JsonObject r = row.getAsJsonObject();
                    if (str(r, "uid").equals(uid) && str(r, "goods_id").equals(id)) issued = r;
                }
                if (issued == null) {
                    issued = new JsonObject();
                    issued.addProperty("uid", Integer.parseInt(uid));
                    issued.addProperty("goods_id", Integer.parseInt(id));
                    issued.addProperty("tkl", "￥" + code() + "￥");
                    server.table("tkls").add(issued);
                }
                tkl = str(issued, "tkl");
            }
            data.addProperty("tkl", tkl);
            return data;
        });
    }

    private static JsonObject goods(StubServer server, JsonObject body) throws StubServer.StubError {
        JsonObject goods = server.find("goods", "id", str(body, "goods_id"));
        if (goods == null) throw new StubServer.StubError("商品不存在或已下架");
        return goods;
    }

    private static JsonObject collect(StubServer server, String uid, String goodsId) {
        if (uid == null || uid.isEmpty()) return null;
        for (JsonElement row : server.table("collects")) {
            JsonObject r = row.getAsJsonObject();
            if (str(r, "uid").equals(uid) && str(r, "goods_id").equals(goodsId)) return r;
        }
        return null;
    }

    /** An 11-letter code like the taobao share codes. */
    private static String code() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 11; i++) code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return code.toString();
    }
}
