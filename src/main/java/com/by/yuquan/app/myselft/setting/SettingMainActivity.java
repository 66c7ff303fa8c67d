/*
 * Shows the cached user profile and account links, and handles the settings actions. showUser
 * re-reads USERINFO into userInfo on every resume. field turns any missing or null entry into
 * empty text, which the rows show as unbound or empty. Edits and bindings go to the server through
 * whenSaved, which on the main thread either toasts the refusal or runs a step that updates
 * userInfo, USERINFO and the row. WeChat binding is split in two: bindingWX sends the auth
 * request, and onResume picks up the reply code left in WXEntryActivity.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.AddAccountNumberActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * The settings page: the cached user (USERINFO) and the rows that edit it, bind accounts, pick the
 * server, clear the image cache, check for updates and sign out.
 */
public class SettingMainActivity extends BaseActivity {
    public LinearLayout right_text_layout;
    public TextView right_text;
    public TextView userid;
    public TextView nicheng_text;
    public TextView wxNumber_text;
    public ImageView user_logo;
    public TextView totalcachesize;
    public TextView weixin_right_txt;
    public RelativeLayout bingding_mobile_layout;
    public TextView bingding_mobile_txt;
    public TextView bingding_zfb_txt;
    public TextView zfbNumber_text;
    public TextView weixin_binding_right_txt;
    public TextView versionName;
    public TextView taobao_shouquan;
    public TextView realname_label;
    public TextView realname_text;
    public TextView changeRealname;
    public RelativeLayout setting_ip;

    /**
     * A parsed copy of USERINFO, replaced on each resume. It is written back whole after each
     * saved change, so it must hold the full cached user, not just the edited field.
     */
    private JsonObject userInfo = new JsonObject();
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        // Created here on the main thread. A message with what 201 shows the up-to-date toast and
        // other messages are ignored; whenSaved and clearMemory post their UI steps through this
        // Handler.
        handler = new Handler(msg -> {
            if (msg.what == 201) ToastUtils.showCenter(this, "已是最新版本");
            return false;
        });
        versionName.setText("V" + AppUtils.getVerName(this));
        // Computed once at start; only clearMemory recomputes it.
        totalcachesize.setText(cacheSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
        // WeChat's reply to bindingWX, as MyLoginSelectFragment.onResume takes it: an auth reply, OK, an unused code.
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && WXEntryActivity.resp.errCode == BaseResp.ErrCode.ERR_OK && !"".equals(WXEntryActivity.code)) {
            // Copied before the call because WXEntryActivity.code is emptied just below, which
            // keeps a later resume from binding the same code twice.
            final String code = WXEntryActivity.code;
            LoginService.getInstance(this).bindWx(code, whenSaved(() -> {
                // The code is stored under wx_openid, so showUser finds a non-empty value and
                // keeps showing the account as bound.
                userInfo.addProperty("wx_openid", code);
                SharedPreferencesUtils.put(this, "USERINFO", new Gson().toJson(userInfo));
                weixin_binding_right_txt.setText("已绑定");
            }));
            WXEntryActivity.code = "";
        }
    }

    private void showUser() {
        try {
            // Read on each resume, so the rows show whatever USERINFO holds when the page returns.
            userInfo = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "")), JsonObject.class);
        } catch (Exception e) {
            // A corrupt entry is treated like no user, so every field reads as empty.
            userInfo = null;
        }
        if (userInfo == null) userInfo = new JsonObject();
        userid.setText("ID：" + field("uid"));
        nicheng_text.setText(field("nickname"));
        realname_text.setText(field("realname"));
        showWxNumber(field("wx_number"));
        bingding_mobile_txt.setText(TextUtils.isEmpty(field("mobile")) ? "未绑定" : field("mobile"));
        bingding_zfb_txt.setText(TextUtils.isEmpty(field("withdraw_to")) ? "绑定支付宝" : "更换支付宝");
        zfbNumber_text.setText(field("withdraw_to"));
        weixin_binding_right_txt.setText(TextUtils.isEmpty(field("wx_openid")) ? "未绑定" : "已绑定");
        taobao_shouquan.setText(TextUtils.isEmpty(field("relation_id")) ? "未授权" : "已授权");
        // Glide shows the default user logo while the avatar loads and when loading fails.
        Glide.with(this).load(field("avatar")).placeholder(R.mipmap.userlogo).error(R.mipmap.userlogo).into(user_logo);
    }

    private String field(String name) {
        JsonElement value = userInfo.get(name);
        // Missing keys and JSON nulls both become "", so a user without a mobile shows "未绑定".
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void showWxNumber(String number) {
        wxNumber_text.setText(number);
        weixin_right_txt.setText(TextUtils.isEmpty(number) ? "去填写" : "修改");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any result with code 2 and a non-empty wx_number extra, whatever the request
        // code was.
        if (resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            showWxNumber(data.getStringExtra("wx_number"));
        }
    }

    private String cacheSize() {
        long size = 0;
        File dir = Glide.getPhotoCacheDir(this);
        File[] files = dir == null ? null : dir.listFiles();
        // Only files directly inside Glide's photo cache folder are counted. An absent or
        // unreadable folder gives 0, shown as "0.00M".
        if (files != null) for (File file : files) size += file.length();
        // Converts bytes to megabytes with two decimals; for example, 5,242,880 bytes gives
        // "5.00M".
        return String.format(Locale.CHINA, "%.2fM", size / 1024f / 1024f);
    }

    private void openWeb(String route, String title) {
        startActivity(AutoWebViewActivity1.intent(this, Url.getInstance().BASE_HTML_URL + route, title));
    }

    private void bindMobile() {
        Intent intent = new Intent(this, MyLoginMobileActivity.class);
        intent.putExtra("isBind", true);
        startActivity(intent);
    }

    /** Runs saved on the main thread once the server agrees; a refusal shows the server's msg. */
    private OnLoadLifefulListener<HashMap> whenSaved(final Runnable saved) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                // Posted so the reply is handled on the main thread, where the toast and the view
                // updates belong.
                handler.post(() -> {
                    if (!"0".equals(String.valueOf(result.get("code")))) {
                        ToastUtils.showCenter(SettingMainActivity.this, String.valueOf(result.get("msg")));
                        return;
                    }
                    saved.run();
                });
            }

            @Override
            public void fail(HashMap result) {
                handler.post(() -> ToastUtils.showCenter(SettingMainActivity.this, "网络异常，请稍后重试"));
            }
        }, this);
    }

    /** Asks for the new value in a small dialog and saves it through changeUserInfo. */
    private void editUserInfo(final String title, final String key, final TextView view) {
        final EditText input = new EditText(this);
        input.setText(view.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    final String value = input.getText().toString().trim();
                    // An empty entry is refused before any request is sent, and the dialog still
                    // closes.
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showCenter(this, title + "不能为空");
                        return;
                    }
                    // Only the edited field is sent with a value: nickname goes in the first slot,
                    // realname in the second, and every other field goes as an empty string.
                    MySelfService.getInstance(this).changeUserInfo("nickname".equals(key) ? value : "", "realname".equals(key) ? value : "",
                            "", "", "", "", whenSaved(() -> {
                                // Runs only after the server accepts, so the cache and the row
                                // never show a value the server refused.
                                userInfo.addProperty(key, value);
                                SharedPreferencesUtils.put(this, "USERINFO", new Gson().toJson(userInfo));
                                view.setText(value);
                                ToastUtils.showCenter(this, "修改成功");
                            }));
                }).show();
    }

    public void onEditBtnClick() {
        openWeb("/editInfo", "编辑资料");
    }

    public void setMobile() {
        bindMobile();
    }

    public void chagedPhone() {
        bindMobile();
    }

    public void changeNickname() {
        editUserInfo("昵称", "nickname", nicheng_text);
    }

    public void changeRealname() {
        editUserInfo("真实姓名", "realname", realname_text);
    }

    public void onSettingIPClcik(View view) {
        startActivity(new Intent(this, SettingIpActivity.class));
    }

    public void checkappupdate() {
        UpdateAppUtil.getInstance(this).updateApp(true, handler);
    }

    public void clearMemory() {
        // clearMemory runs here on the main thread, while Glide's clearDiskCache has to run off
        // it, hence the separate thread.
        Glide.get(this).clearMemory();
        new Thread(() -> {
            Glide.get(getApplicationContext()).clearDiskCache();
            handler.post(() -> {
                // Skips the update if the view reference has been cleared by the time the disk
                // clear finishes.
                if (totalcachesize == null) return;
                totalcachesize.setText(cacheSize());
                ToastUtils.showCenter(this, "缓存已清除");
            });
        }).start();
    }

    public void exitLoginClick() {
        // Removes these four cached entries before closing the page.
        for (String key : new String[]{"USERINFO", "TOKEN", "USERID", "MOBILE"}) {
            SharedPreferencesUtils.remove(this, key);
        }
        ToastUtils.showCenter(this, "已退出登录");
        finish();
    }

    public void addWeiNumber() {
        // Uses request code 1, though onActivityResult looks only at result code 2 and the
        // wx_number extra.
        startActivityForResult(new Intent(this, WeixNumberActivity.class), 1);
    }

    public void settingMsgRemid() {
        openWeb("/messageRemind", "消息提醒");
    }

    public void bindingZFB() {
        startActivity(new Intent(this, AddAccountNumberActivity.class));
    }

    public void bindingWX() {
        // Without the WeChat app installed, the auth request is not sent.
        if (!CacheUtils.ShareUtils.getInstance(this).isWeiXinAppInstall()) {
            ToastUtils.showCenter(this, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        // The reply is not handled here: onResume checks WXEntryActivity.resp and its code when
        // the page comes back, and then calls bindWx.
        CacheUtils.ShareUtils.getInstance(this).getWxapi().sendReq(req);
    }

    public void myLabelClick() {
        openWeb("/myLabel", "我的标签");
    }

    public void chagedPWD() {
        openWeb("/changePassword", "修改密码");
    }

    public void setTransactionPWD() {
        openWeb("/transactionPassword", "交易密码");
    }

    public void setPrivacy() {
        startActivity(new Intent(this, PrivacySettingsActivity.class));
    }

    public void taobaorenzheng() {
        openWeb("/taobaoAuth", "淘宝授权");
    }

    @Override
    public void onClick(View view) {
    }
}
