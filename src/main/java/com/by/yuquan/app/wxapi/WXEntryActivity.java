/*
 * Entry point the WeChat SDK starts with its reply. Both the first launch intent and any later one
 * reaching a running instance go through handle, which passes the intent to the shared API object
 * from CacheUtils.ShareUtils. The SDK then calls onReq or onResp on this class.
 */
package com.by.yuquan.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.by.yuquan.app.base.utils.CacheUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's reply lands here. The response is kept for the screen that asked (MyLoginSelectFragment
 * and SettingMainActivity read it in onResume), then this screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static BaseResp resp;
    /**
     * Holds the code of the last login reply; replies other than SendAuth.Resp leave it unchanged.
     */
    public static String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!CacheUtils.ShareUtils.getInstance(this).getWxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        if (baseResp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) baseResp).code;
        }
        finish();
    }
}
