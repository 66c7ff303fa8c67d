/*
 * Lets the user edit the wx_number held in the cached USERINFO JSON profile. initView fills the
 * text box from the cached "USERINFO" preference, and submit sends a non-empty value through
 * MySelfService.changeUserInfo. On success the value is posted to a Handler, which rewrites the
 * cached JSON, records the value and finishes the screen. Every finish returns result code 2 with
 * a "wx_number" extra, which is the saved value after a success and an empty string otherwise. The
 * parsed USERINFO object is shared between initView and the Handler.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * ButterKnife fills weixNumber and clearEdit during bind(), so they are usable only after onCreate
 * has called it.
 */
public class WeixNumberActivity extends BaseActivity {
    @BindView(R.id.weixNumber)
    public EditText weixNumber;
    private Handler handler;
    private JsonObject USERINFO;
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    /**
     * Starts empty and changes only after a successful update, so a screen closed any other way
     * reports "" to its caller.
     */
    private String backWeiXinNumber = "";

    @OnClick(R.id.clearEdit)
    public void clearEdit() {
        weixNumber.setText("");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        // Must run before initView, which reads and changes the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs on the thread that created it, which is the UI thread here. The success callback
        // only posts message 0 with the number it sent, and this callback ignores msg.what.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改成功");
                USERINFO.remove("wx_number");
                // Stores the number that submit() sent, which is what the server saved.
                USERINFO.addProperty("wx_number", (String) msg.obj);
                SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                backWeiXinNumber = (String) msg.obj;
                finish();
                return false;
            }
        });
    }

    /**
     * Returns early when the cached string cannot be parsed. In that case the title stays unset
     * and no text watcher is added.
     */
    private void initView() {
        String userInfo = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        Gson gson = new Gson();
        try {
            USERINFO = gson.fromJson(userInfo, JsonObject.class);
        } catch (Exception e) {
            return;
        }
        // So they are when no profile is cached, which Gson reads as null.
        if (USERINFO == null) return;
        setTitleName("微信号");
        Object wx_number = USERINFO.get("wx_number");
        // A JsonElement prints in JSON form, so a string value arrives wrapped in quotes, for
        // example "abc" prints as "\"abc\"" and becomes abc. A missing key (Java null) and a JSON
        // null both print as "null" and are skipped.
        String titlename = String.valueOf(wx_number).replace("\"", "");
        if (!"null".equals(titlename)) {
            weixNumber.setText(titlename);
        }
        // Added after the text is prefilled, so clearEdit's starting visibility comes from the
        // layout, not from the prefilled text; it switches only on the first edit.
        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the current text with empty strings in the other five changeUserInfo arguments. Only
     * the sixth argument carries the new value.
     */
    @OnClick(R.id.submit)
    public void submit() {
        String weiNumber = weixNumber.getText().toString();
        if (TextUtils.isEmpty(weiNumber)) {
            Toast.makeText(WeixNumberActivity.this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        MySelfService.getInstance(this).changeUserInfo("", "", "", "", "", weiNumber, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // Passes the exact string sent, so the cache is updated with what was submitted
                // and not with the server's reply. A failure callback does nothing here, and the
                // screen stays open.
                handler.obtainMessage(0, weiNumber).sendToTarget();
            }

            @Override
            public void fail(HashMap data) {

            }
        }, this));

    }

    /**
     * Every exit goes through here, including the back key and the Handler. Result code 2 is set
     * each time, and the extra holds backWeiXinNumber.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("wx_number", backWeiXinNumber);
        setResult(2, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
    }
}
