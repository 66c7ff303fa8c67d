/*
 * Holds a nested holder for the WeChat Open SDK. ShareUtils creates the IWXAPI once per
 * application context, registers it with the app id from the string resources, and hands it out
 * together with a check for an installed WeChat client.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import com.by.yuquan.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CacheUtils {

    /**
     * The WeChat SDK entry, registered once with the app id from res (wx_app_id).
     */
    public static class ShareUtils {
        private static ShareUtils instance;
        private final Context context;
        private final IWXAPI wxapi;

        private ShareUtils(Context context) {
            this.context = context;
            String appId = context.getString(R.string.wx_app_id);
            wxapi = WXAPIFactory.createWXAPI(context, appId, false);
            // The app is registered with the same id the API was created with, before anyone gets
            // the API.
            wxapi.registerApp(appId);
        }

        public static synchronized ShareUtils getInstance(Context context) {
            // Keeping only the application context stops the singleton from holding an activity. A
            // different application context builds a new instance.
            if (instance == null || instance.context != context.getApplicationContext()) {
                instance = new ShareUtils(context.getApplicationContext());
            }
            return instance;
        }

        public IWXAPI getWxapi() {
            return wxapi;
        }

        public boolean isWeiXinAppInstall() {
            return wxapi.isWXAppInstalled();
        }
    }
}
