// STAND-IN: part of the API server stand-in (see StubServer.java and README.md).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.StubServer.str;

/** The order list: my own orders (type 1) or my fans' (type 2), filtered and paged, newest first. */
class OrderRoutes {
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("/order/list", (server, body, token) -> {
            String uid = str(server.user(token), "uid");
            Set<String> buyers = new HashSet<>();
            if ("2".equals(str(body, "type"))) {
                for (JsonObject fan : server.findAll("users", "referrer", uid)) buyers.add(str(fan, "uid"));
            } else {
                buyers.add(uid);
            }
            String status = str(body, "status"), platform = str(body, "order_type"), keyword = str(body, "keyword");
            String day = day(str(body, "time"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement row : server.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                if (buyers.contains(str(order, "uid"))
                        && (status.isEmpty() || "all".equals(status) || status.equals(str(order, "status")))
                        && (platform.isEmpty() || "0".equals(platform) || platform.equals(str(order, "platform")))
                        && str(order, "create_time").startsWith(day)
                        && (str(order, "title").contains(keyword) || str(order, "order_sn").contains(keyword))) {
                    found.add(order);
                }
            }
            found.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
            int page = Math.max(1, str(body, "page").isEmpty() ? 1 : Integer.parseInt(str(body, "page")));
            int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
            Map<String, Object> data = new HashMap<>();
            data.put("total", found.size());
            data.put("list", found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
            return data;
        });
    }

    /** "2026-12-1" or "2026-12-01" as "2026-12-01"; empty for no day. */
    private static String day(String time) throws StubServer.StubError {
        if (time.isEmpty()) return "";
        String[] parts = time.trim().split("[- ]");
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw new StubServer.StubError("日期格式有误");
        }
    }
}
