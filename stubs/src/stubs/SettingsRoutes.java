// STAND-IN: part of the API server stand-in (see StubServer.java and README.md).
package stubs;

import com.google.gson.JsonObject;

import static stubs.StubServer.str;

/** Settings calls: profile edits, the withdraw account, privacy switches, customer service, latest version. */
class SettingsRoutes {
    private static final String[] PROFILE = {"nickname", "realname", "avatar", "sex", "birthday", "wx_number"};

    static void register(StubServer s) {
        // Empty fields stay as they are.
        s.route("/user/editInfo", (server, body, token) -> {
            JsonObject user = server.user(token);
            for (String name : PROFILE) {
                if (!str(body, name).isEmpty()) user.addProperty(name, str(body, name));
            }
            return user;
        });
        // Needs the SMS code last issued to the user's mobile (the app asks for type "update").
        s.route("/user/bindZfb", (server, body, token) -> {
            JsonObject user = server.user(token);
            if (str(body, "withdraw_name").isEmpty() || str(body, "withdraw_to").isEmpty()) throw new StubServer.StubError("请填写完整信息");
            LoginRoutes.checkCode(server, str(user, "mobile"), str(body, "code"));
            user.addProperty("withdraw_name", str(body, "withdraw_name"));
            user.addProperty("withdraw_to", str(body, "withdraw_to"));
            JsonObject data = new JsonObject();
            data.addProperty("withdraw_name", str(user, "withdraw_name"));
            data.addProperty("withdraw_to", str(user, "withdraw_to"));
            return data;
        });
        // "1" shows the user's info / orders to the team, "0" hides them; shown unless set.
        s.route("/user/privacy", (server, body, token) -> {
            JsonObject user = server.user(token);
            JsonObject data = new JsonObject();
            for (String name : new String[]{"if_show_user", "if_show_order"}) {
                data.addProperty(name, user.has(name) ? str(user, name) : "1");
            }
            return data;
        });
        s.route("/user/setPrivacy", (server, body, token) -> {
            JsonObject user = server.user(token);
            String type = str(body, "type");
            if (!type.equals("user") && !type.equals("order")) throw new StubServer.StubError("参数错误");
            user.addProperty("if_show_" + type, "1".equals(str(body, "is_show")) ? "1" : "0");
            return null;
        });
        s.route("/service/contact", (server, body, token) -> server.db.get("service_contact"));
        s.route("/app/version", (server, body, token) -> server.db.get("app_version"));
    }
}
