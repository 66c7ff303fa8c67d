/*
 * Sends sign-in and account-binding requests. Each method packs its arguments into a map under the
 * keys the server reads and passes it to BaseService.post with one endpoint from Url. The answer
 * therefore reaches the listener on a pool thread. The class is a lazily made singleton.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Sign-in calls: WeChat and phone sign-in, SMS codes, binding a mobile or WeChat, the signed-in user.
 */
public class LoginService extends BaseService {
    private static LoginService instance;

    private LoginService(Context context) {
        super(context);
    }

    public static synchronized LoginService getInstance(Context context) {
        // Every call sets the context again. getInstance is synchronized, so two first calls on
        // different threads can't make two instances.
        if (instance == null) instance = new LoginService(context);
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void mobileLogin(String mobile, String code, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        post(Url.getInstance().LOGIN_MOBILE, params, listener);
    }

    public void bindMobile(String mobile, String code, String wxIntoToken, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        // The key is sent exactly as "WxIntoToken", next to the mobile and code.
        params.put("WxIntoToken", wxIntoToken);
        post(Url.getInstance().BIND_MOBILE, params, listener);
    }

    /** Binds the WeChat of this auth code to the signed-in user; "data" is the user. */
    public void bindWx(String code, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        post(Url.getInstance().BIND_WX, params, listener);
    }

    public void myWxLogin(String code, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        post(Url.getInstance().LOGIN_WX, params, listener);
    }

    public void getSmsCode(String mobile, String type) {
        // With a null listener the request still runs, but the answer is dropped, because post
        // checks the listener before both success and fail.
        getSmsCode(mobile, type, null);
    }

    public void getSmsCode(String mobile, String type, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        post(Url.getInstance().SMS_CODE, params, listener);
    }

    public void getUserInfo(OnLoadListener<HashMap> listener) {
        // An empty map goes out as the JSON body {}; the token header is the request's only other
        // input.
        post(Url.getInstance().USER_INFO, new HashMap<String, Object>(), listener);
    }
}
