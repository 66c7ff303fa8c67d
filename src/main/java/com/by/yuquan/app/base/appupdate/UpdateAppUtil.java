/*
 * Checks for an update through MySelfService.getLatestVersion and reports through a Handler: what
 * 0 when the server's version is newer than the installed versionName, 201 otherwise. A failed
 * request, or a reply without data, sends nothing. On a manual check with a newer version, the
 * reply's url opens in a viewer.
 */
package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Asks the server for the latest version and compares it with the app's versionName: the handler
 * gets 0 (a newer one exists) or 201 (no update); a manual check with a newer one opens its link.
 */
public class UpdateAppUtil {
    private static UpdateAppUtil instance;
    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    public static synchronized UpdateAppUtil getInstance(Context context) {
        // Only the application context is kept, so the singleton never holds an activity. A
        // different application context replaces the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UpdateAppUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void updateApp(final boolean manual, final Handler handler) {
        MySelfService.getInstance(context).getLatestVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                final HashMap data = (HashMap) result.get("data");
                if (data == null) return;
                // The text of data's "version" is compared with the installed versionName.
                boolean newer = isNewer(String.valueOf(data.get("version")), AppUtils.getVerName(context));
                if (handler != null) handler.sendEmptyMessage(newer ? 0 : 201);
                if (manual && newer) {
                    // Posting to the main looper makes the activity start on the main thread,
                    // whatever thread the listener runs on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(data.get("url"))));
                            // NEW_TASK is needed because the context is the application context,
                            // not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        });
    }

    /** Compares dotted versions part by part, e.g. 1.0.10 is newer than 1.0.9. */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.split("\\.");
        // Missing parts count as 0, so "1.1" against "1.1.0" finds no difference and returns
        // false. Each part must be a plain number for parseInt.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
