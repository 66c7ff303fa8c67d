/*
 * Collects a mobile number and an SMS code, asks for the code while a countdown runs on the
 * button, and submits either a login or a mobile binding, depending on isBind. Every server call
 * goes through listener(), which moves results onto the handler's thread and shows refusals as
 * toasts. On success, the returned user data is written to SharedPreferences and the screen
 * closes. The same handler is both the countdown's message target and the poster of those results.
 * onDestroy stops the countdown when the screen goes away.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Phone login: mobile + SMS code. With isBind it binds the mobile instead (to the WxIntoToken user
 * when given, else to the signed-in one); isAllowJump shows a way out without binding.
 */
public class MyLoginMobileActivity extends BaseActivity {
    private EditText loginMobile;
    private EditText loginCode;
    private TextView getCodeBtn;
    private boolean isBind;
    private String wxIntoToken;
    private Handler handler;
    /**
     * The countdown starts on each tap of the get-code button and is stopped when sending the code
     * fails and in onDestroy.
     */
    private CountDownTime countdowntime = new CountDownTime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login_mobile);
        isBind = getIntent().getBooleanExtra("isBind", false);
        // This may be null when the screen isn't reached from WeChat; it goes unchanged to
        // bindMobile.
        wxIntoToken = getIntent().getStringExtra("WxIntoToken");
        setTitleName(isBind ? "绑定手机号" : "手机号登录");
        loginMobile = findViewById(R.id.login_mobile);
        loginCode = findViewById(R.id.login_code);
        getCodeBtn = findViewById(R.id.login_get_code);
        // All three buttons are handled by onClick below.
        getCodeBtn.setOnClickListener(this);
        Button submit = findViewById(R.id.login_submit);
        submit.setText(isBind ? "绑定" : "登录");
        submit.setOnClickListener(this);
        View jump = findViewById(R.id.login_jump);
        // The skip button shows only when the caller passes isAllowJump; it just closes the
        // screen.
        jump.setVisibility(getIntent().getBooleanExtra("isAllowJump", false) ? View.VISIBLE : View.GONE);
        jump.setOnClickListener(this);
        // 0: seconds left in arg1, 1: countdown over.
        handler = new Handler(message -> {
            // For example, arg1 45 shows "45S"; when the countdown is over, the button reads 获取验证码
            // again.
            getCodeBtn.setText(message.what == 0 ? message.arg1 + "S" : "获取验证码");
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_get_code:
                getCode();
                break;
            case R.id.login_submit:
                submit();
                break;
            case R.id.login_jump:
                finish();
                break;
        }
    }

    private void getCode() {
        final String mobile = loginMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showCenter(this, "请输入手机号");
            return;
        }
        // The SMS request runs through countdowntime.start together with the countdown. Its type
        // is "bind" or "login" to match the screen. If sending fails, the countdown is stopped and
        // the button text restored, so the user can ask again at once.
        countdowntime.start(handler, () -> LoginService.getInstance(this).getSmsCode(mobile, isBind ? "bind" : "login",
                listener(data -> ToastUtils.showCenter(this, "验证码已发送"), () -> {
                    countdowntime.stop();
                    getCodeBtn.setText("获取验证码");
                })));
    }

    private void submit() {
        String mobile = loginMobile.getText().toString().trim();
        String code = loginCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showCenter(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(this, "请输入验证码");
            return;
        }
        // onError is null here, so a failed login or bind only shows the message, and the typed
        // values stay in place for another try.
        OnLoadListener<HashMap> listener = listener(data -> {
            // Cached the same way MyLoginSelectFragment caches a WeChat login.
            SharedPreferencesUtils.put(this, "USERINFO", new Gson().toJson(data));
            // Each value is stored through String.valueOf, so a key missing from the reply is
            // stored as the text "null".
            SharedPreferencesUtils.put(this, "TOKEN", String.valueOf(data.get("token")));
            SharedPreferencesUtils.put(this, "USERID", String.valueOf(data.get("uid")));
            SharedPreferencesUtils.put(this, "MOBILE", String.valueOf(data.get("mobile")));
            SharedPreferencesUtils.put(this, "REFERRER", String.valueOf(data.get("referrer")));
            ToastUtils.showCenter(this, isBind ? "绑定成功" : "登录成功");
            finish();
        }, null);
        // A binding sends the WxIntoToken (possibly null) together with the mobile and code; a
        // plain login sends only the mobile and code.
        if (isBind) {
            LoginService.getInstance(this).bindMobile(mobile, code, wxIntoToken, listener);
        } else {
            LoginService.getInstance(this).mobileLogin(mobile, code, listener);
        }
    }

    /**
     * Receives the "data" map of a reply whose code is 0.
     */
    interface OnData {
        void ok(HashMap data);
    }

    /** Hops to the main thread: code 0 hands on "data"; a refusal or no answer is shown and runs onError. */
    private OnLoadListener<HashMap> listener(final OnData onOk, final Runnable onError) {
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                // The result is posted to the handler, built in onCreate on the main thread, so
                // views are touched there.
                handler.post(() -> {
                    if ("0".equals(String.valueOf(result.get("code")))) {
                        onOk.ok((HashMap) result.get("data"));
                    } else {
                        refuse(String.valueOf(result.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                handler.post(() -> refuse("网络异常，请稍后重试"));
            }

            private void refuse(String msg) {
                ToastUtils.showCenter(MyLoginMobileActivity.this, msg);
                // onError is optional; the get-code flow passes one to reset its countdown, and
                // submit passes null.
                if (onError != null) onError.run();
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdowntime.stop();
    }
}
