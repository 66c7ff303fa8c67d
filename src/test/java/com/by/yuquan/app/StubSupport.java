package com.by.yuquan.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Starts the server stand-in for a test and points the app at it. */
public class StubSupport {
    public static StubServer server;

    public static StubServer start() throws Exception {
        // ButterKnife's click debounce is static; a test that ended on a click would leave it off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = new StubServer("stubs/data.json");
        Url.getInstance().BASEURL = "http://127.0.0.1:" + server.start(0);
        Url.getInstance().setAttributeValue();
        return server;
    }

    /**
     * With a URL, saves it as SettingIpActivity's custom server and starts the app's setup again,
     * the way a run points the app at this machine; without one, starts a stand-in in-process.
     */
    public static void pointAt(String url) throws Exception {
        if (url == null) {
            start();
            return;
        }
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "ip_state", 3);
        SharedPreferencesUtils.put(app, "ip_zdy_url", url);
        app.onCreate();
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Signs the app in as a user of the stand-in's data, the way the login screens cache it. */
    public static JsonObject login(Context context, int uid) {
        JsonObject user = server.find("users", "uid", String.valueOf(uid));
        SharedPreferencesUtils.put(context, "USERINFO", user.toString());
        SharedPreferencesUtils.put(context, "TOKEN", user.get("token").getAsString());
        SharedPreferencesUtils.put(context, "USERID", String.valueOf(uid));
        SharedPreferencesUtils.put(context, "MOBILE", user.get("mobile").getAsString());
        return user;
    }

    /** Runs the main looper until the condition holds (background calls included), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
