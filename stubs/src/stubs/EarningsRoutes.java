// STAND-IN: part of the API server stand-in (see StubServer.java and README.md).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static stubs.StubServer.str;

/** Earnings summed from the orders, balances and withdrawals, exchange records and a fan's info. */
class EarningsRoutes {
    private static final String[] PLATFORMS = {"tb", "jd", "pdd"};

    static void register(StubServer s) {
        s.route("/profit/info", (server, body, token) -> {
            String uid = str(server.user(token), "uid");
            JsonObject balance = balance(server, uid);
            Map<String, Object> data = figures(server, uid, "0");
            data.put("balance", str(balance, "withdrawable"));
            data.put("withdrawn", str(balance, "withdrawn"));
            for (int i = 0; i < PLATFORMS.length; i++) data.put(PLATFORMS[i], figures(server, uid, String.valueOf(i + 1)));
            return data;
        });
        s.route("/withdraw/info", (server, body, token) -> {
            JsonObject data = balance(server, str(server.user(token), "uid")).deepCopy();
            JsonObject rule = server.db.getAsJsonObject("withdraw_rule");
            for (String key : rule.keySet()) data.add(key, rule.get(key));
            return data;
        });
        s.route("/withdraw/apply", (server, body, token) -> {
            JsonObject user = server.user(token);
            if (str(user, "withdraw_to").isEmpty()) throw new StubServer.StubError("请先绑定提现账号");
            JsonObject balance = balance(server, str(user, "uid"));
            BigDecimal money;
            try {
                money = new BigDecimal(str(body, "money"));
            } catch (NumberFormatException e) {
                throw new StubServer.StubError("提现金额有误");
            }
            BigDecimal withdrawable = new BigDecimal(str(balance, "withdrawable"));
            if (money.signum() <= 0) throw new StubServer.StubError("提现金额必须大于0");
            if (money.compareTo(withdrawable) > 0) throw new StubServer.StubError("可提现余额不足");
            balance.addProperty("withdrawable", money(withdrawable.subtract(money)));
            balance.addProperty("withdrawing", money(new BigDecimal(str(balance, "withdrawing")).add(money)));
            return balance;
        });
        s.route("/exchange/records", (server, body, token) -> {
            return server.findAll("exchange_records", "uid", str(server.user(token), "uid"));
        });
        s.route("/team/info", (server, body, token) -> {
            String uid = str(server.user(token), "uid");
            JsonObject fan = server.find("users", "uid", str(body, "uid"));
            if (fan == null || !str(fan, "referrer").equals(uid)) throw new StubServer.StubError("该用户不是您的粉丝");
            Map<String, Object> info = new HashMap<>();
            info.put("nickname", str(fan, "nickname"));
            info.put("mobile", str(fan, "mobile"));
            info.put("avatar", str(fan, "avatar"));
            info.put("wx", str(fan, "wx_number"));
            info.put("lv", str(fan, "level_name"));
            info.put("created_at", str(fan, "created_at"));
            int fans = server.findAll("users", "referrer", str(fan, "uid")).size();
            Map<String, Object> sums = figures(server, str(fan, "uid"), "0");
            Map<String, Object> data = new HashMap<>();
            data.put("info", info);
            data.put("fans", fans);
            data.put("order", sums.get("order_count"));
            data.put("money1", sums.get("month_estimate"));
            data.put("money2", sums.get("today_estimate"));
            data.put("money3", sums.get("last_month_settle"));
            data.put("money4", sums.get("last_month_estimate"));
            return data;
        });
    }

    /** The user's balance row, made with zeros when it has none yet. */
    private static JsonObject balance(StubServer server, String uid) {
        JsonObject row = server.find("balances", "uid", uid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", Long.parseLong(uid));
            for (String key : new String[]{"withdrawable", "withdrawing", "withdrawn"}) row.addProperty(key, "0.00");
            server.table("balances").add(row);
        }
        return row;
    }

    /**
     * Sums the user's valid orders of one platform ("0" all): estimates by the month/day they were
     * paid, settlements by the month they were settled, and what is still unsettled.
     */
    private static Map<String, Object> figures(StubServer server, String uid, String platform) {
        LocalDate today = LocalDate.now();
        String[] periods = {today.toString().substring(0, 7), today.minusMonths(1).toString().substring(0, 7),
                today.toString(), today.minusDays(1).toString()};
        BigDecimal[] sums = new BigDecimal[7];
        Arrays.fill(sums, BigDecimal.ZERO);
        int[] counts = new int[3];
        for (JsonElement row : server.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            String status = str(order, "status");
            if (!str(order, "uid").equals(uid) || "2".equals(status)
                    || !"0".equals(platform) && !str(order, "platform").equals(platform)) continue;
            BigDecimal commission = new BigDecimal(str(order, "commission"));
            String created = str(order, "create_time"), settled = "1".equals(status) ? str(order, "settle_time") : "";
            counts[0]++;
            for (int i = 0; i < 4; i++) {
                if (created.startsWith(periods[i])) sums[i] = sums[i].add(commission);
            }
            if (created.startsWith(periods[2])) counts[1]++;
            if (created.startsWith(periods[3])) counts[2]++;
            if (settled.startsWith(periods[0])) sums[4] = sums[4].add(commission);
            if (settled.startsWith(periods[1])) sums[5] = sums[5].add(commission);
            if ("0".equals(status)) sums[6] = sums[6].add(commission);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("month_estimate", money(sums[0]));
        data.put("last_month_estimate", money(sums[1]));
        data.put("today_estimate", money(sums[2]));
        data.put("yesterday_estimate", money(sums[3]));
        data.put("month_settle", money(sums[4]));
        data.put("last_month_settle", money(sums[5]));
        data.put("unsettled", money(sums[6]));
        data.put("order_count", counts[0]);
        data.put("today_count", counts[1]);
        data.put("yesterday_count", counts[2]);
        return data;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
