// STAND-IN: part of the API server stand-in (see StubServer.java and README.md).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/** Sign-in calls: SMS codes, WeChat and phone login, binding a mobile or WeChat, the user, invitations, agreements. */
class LoginRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.route("/sms/code", (server, body, token) -> {
            String mobile = StubServer.str(body, "mobile");
            if (!mobile.matches("1\\d{10}")) throw new StubServer.StubError("手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(server).addProperty(mobile, code);
            // The text message this stand-in would send.
            System.out.println("SMS to " + mobile + ": " + code);
            return null;
        });
        // The auth code stands for the WeChat identity: the same code finds the same user.
        s.route("/login/wx", (server, body, token) -> {
            String code = StubServer.str(body, "code");
            if (code.isEmpty()) throw new StubServer.StubError("微信授权失败");
            JsonObject user = server.find("users", "wx_openid", code);
            JsonObject answer = (user == null ? newUser(server, "", code) : user).deepCopy();
            answer.addProperty("mustBindMobile", answer.get("mobile").getAsString().isEmpty() ? "1" : "0");
            return answer;
        });
        s.route("/login/mobile", (server, body, token) -> {
            String mobile = StubServer.str(body, "mobile");
            checkCode(server, mobile, StubServer.str(body, "code"));
            JsonObject user = server.find("users", "mobile", mobile);
            return user == null ? newUser(server, mobile, "") : user;
        });
        s.route("/login/bindMobile", (server, body, token) -> {
            String mobile = StubServer.str(body, "mobile");
            String wxIntoToken = StubServer.str(body, "WxIntoToken");
            JsonObject user = wxIntoToken.isEmpty() ? server.user(token) : server.user(wxIntoToken);
            JsonObject owner = server.find("users", "mobile", mobile);
            if (owner != null && owner != user) throw new StubServer.StubError("该手机号已绑定其他账号");
            checkCode(server, mobile, StubServer.str(body, "code"));
            user.addProperty("mobile", mobile);
            return user;
        });
        // The auth code stands for the WeChat identity, as in /login/wx; one identity binds one user.
        s.route("/login/bindWx", (server, body, token) -> {
            JsonObject user = server.user(token);
            String code = StubServer.str(body, "code");
            if (code.isEmpty()) throw new StubServer.StubError("微信授权失败");
            JsonObject owner = server.find("users", "wx_openid", code);
            if (owner != null && owner != user) throw new StubServer.StubError("该微信已绑定其他账号");
            user.addProperty("wx_openid", code);
            return user;
        });
        s.route("/user/info", (server, body, token) -> server.user(token));
        // A user with a referrer is reported to the referrer once.
        s.route("/user/invitation", (server, body, token) -> {
            JsonObject user = server.user(token);
            String uid = user.get("uid").getAsString();
            String referrer = user.get("referrer").getAsString();
            if (referrer.isEmpty() || "0".equals(referrer) || server.find("invitations", "uid", uid) != null) return null;
            JsonObject row = new JsonObject();
            row.addProperty("uid", user.get("uid").getAsInt());
            row.addProperty("referrer", referrer);
            row.addProperty("created_at", now());
            server.table("invitations").add(row);
            return row;
        });
        s.route("/agreement/info", (server, body, token) -> {
            JsonObject row = server.find("agreements", "type", StubServer.str(body, "type"));
            if (row == null) throw new StubServer.StubError("协议不存在");
            return row;
        });
    }

    /** The codes issued, by mobile. */
    static JsonObject codes(StubServer server) {
        if (!server.db.has("sms_codes")) server.db.add("sms_codes", new JsonObject());
        return server.db.getAsJsonObject("sms_codes");
    }

    /** Refuses a code this mobile was not issued; a matching code is used up. */
    static void checkCode(StubServer server, String mobile, String code) throws StubServer.StubError {
        JsonElement issued = codes(server).get(mobile);
        if (issued == null || !issued.getAsString().equals(code)) throw new StubServer.StubError("验证码错误");
        codes(server).remove(mobile);
    }

    private static JsonObject newUser(StubServer server, String mobile, String wxOpenid) {
        int uid = 0;
        for (JsonElement row : server.table("users")) uid = Math.max(uid, row.getAsJsonObject().get("uid").getAsInt());
        uid++;
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("token", "tk-" + UUID.randomUUID());
        user.addProperty("nickname", mobile.isEmpty() ? "微信用户" : "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("realname", "");
        user.addProperty("avatar", "");
        user.addProperty("mobile", mobile);
        user.addProperty("wx_openid", wxOpenid);
        user.addProperty("wx_number", "");
        user.addProperty("invite_code", String.format("YQ%04d", 8800 + uid));
        user.addProperty("level_name", "会员");
        user.addProperty("referrer", "0");
        user.addProperty("biz_id", 1);
        user.addProperty("withdraw_to", "");
        user.addProperty("withdraw_name", "");
        user.addProperty("created_at", now());
        server.table("users").add(user);
        return user;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
