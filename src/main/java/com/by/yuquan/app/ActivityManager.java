/*
 * Turns a Linked into an Intent and starts it, through a lazily created singleton. startActivity
 * checks the link, picks the target by its type, and calls context.startActivity once at the end.
 * Any branch that cannot build a target returns quietly and starts nothing.
 */
package com.by.yuquan.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import java.util.HashMap;

/**
 * Opens a link: type "web" shows its url in AutoWebViewActivity1; type "native" names a screen under
 * com.by.yuquan.app (e.g. "myselft.fans.FansInfoActivity?uid=7"), whose query goes in as the "obj" map.
 */
public class ActivityManager {
    private static ActivityManager instance;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) instance = new ActivityManager();
        return instance;
    }

    public void startActivity(Context context, Linked linked) {
        // A null link or an empty url stops here for both types.
        if (linked == null || TextUtils.isEmpty(linked.getUrl())) return;
        Intent intent = new Intent();
        if ("web".equals(linked.getType())) {
            intent = AutoWebViewActivity1.intent(context, linked.getUrl(), linked.getLabel());
        } else if ("native".equals(linked.getType())) {
            Uri uri = Uri.parse(linked.getUrl());
            Class<?> screen;
            try {
                // Without a scheme the whole text before "?" is the path, so
                // "myselft.fans.FansInfoActivity?uid=7" loads
                // com.by.yuquan.app.myselft.fans.FansInfoActivity. An unknown class ends the call
                // silently.
                screen = Class.forName("com.by.yuquan.app." + uri.getPath());
            } catch (ClassNotFoundException e) {
                return;
            }
            // A Fragment cannot be started on its own, so it goes to FragmentHostActivity by class
            // name and receives these extras as its arguments.
            if (Fragment.class.isAssignableFrom(screen)) {
                intent.setClass(context, FragmentHostActivity.class);
                intent.putExtra(FragmentHostActivity.FRAGMENT, screen.getName());
            } else {
                intent.setClass(context, screen);
            }
            HashMap<String, String> obj = new HashMap<>();
            // For uid=7 the map is {uid: "7"}. A repeated name keeps only its first value.
            for (String name : uri.getQueryParameterNames()) obj.put(name, uri.getQueryParameter(name));
            intent.putExtra("obj", obj);
        } else {
            return;
        }
        context.startActivity(intent);
    }
}
