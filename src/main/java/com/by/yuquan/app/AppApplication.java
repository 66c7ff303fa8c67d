package com.by.yuquan.app;

import android.app.Application;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

/**
 * Applies the server choice saved by SettingIpActivity (ip_state 1 formal, 2 test, 3 the custom
 * ip_zdy_url; ip_h5_url for the pages) when the app starts.
 */
public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Url url = Url.getInstance();
        int state = (Integer) SharedPreferencesUtils.get(this, "ip_state", 2);
        if (state == 1) url.BASEURL = "http://prod-server.example";
        if (state == 3) url.BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", url.BASEURL));
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", url.BASE_HTML_URL));
        url.setAttributeValue();
    }
}
