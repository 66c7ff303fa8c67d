/*
 * Runs every server call of the service classes. post reads the stored token on the caller's
 * thread and hands the work to a shared pool. On the pool thread, request sends the JSON body and
 * reads the whole answer, and toJava turns Gson's tree into plain maps, lists and values. The
 * listener is then called on that pool thread, so callers that touch views must move the result to
 * the main thread themselves, as the activities do with a Handler.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a JSON body, with the login token, on a background thread. Any JSON answer reaches
 * success (the caller reads its "code"); a call that gets no answer reaches fail.
 * Objects arrive as HashMap, arrays as ArrayList, whole numbers as Long.
 */
class BaseService {
    /**
     * One pool serves all services. A cached pool starts a thread when none is idle and reuses
     * idle ones, so parallel calls don't wait behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    protected Context context;

    BaseService(Context context) {
        // Keeps the application context, so a service held in a static field does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    protected void post(final String url, final Map<String, ?> params, final OnLoadListener<HashMap> listener) {
        // The token is read when post is called, not when the request runs on the pool thread.
        final String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HashMap result;
                try {
                    // Any throw here ends in fail with code -1 and the exception's message, e.g.
                    // "HTTP 500". Causes include the connection, a non-200 status, bad JSON, or a
                    // top-level answer that is not an object (the HashMap cast fails). A top-level
                    // JSON null passes as a null result to success.
                    result = (HashMap) toJava(JsonParser.parseString(request(url, token, new Gson().toJson(params))));
                } catch (Exception e) {
                    HashMap error = new HashMap();
                    error.put("code", -1);
                    error.put("msg", String.valueOf(e.getMessage()));
                    if (listener != null) listener.fail(error);
                    return;
                }
                if (listener != null) listener.success(result);
            }
        });
    }

    private static String request(String url, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("token", token);
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // Only status 200 is read; any other status throws, so its body never reaches success.
        if (connection.getResponseCode() != 200) {
            throw new Exception("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }

    static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            HashMap map = new HashMap();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList list = new ArrayList();
            for (JsonElement item : (JsonArray) element) list.add(toJava(item));
            return list;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // Whole values become Long and others Double. For example, 100 strips to 1E+2 with
            // scale -2 and gives 100L, 3.0 strips to 3 and gives 3L, and 12.50 strips to 12.5 with
            // scale 1 and gives 12.5. A whole number beyond the long range makes longValueExact
            // throw, which post turns into fail.
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValueExact() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }
}
