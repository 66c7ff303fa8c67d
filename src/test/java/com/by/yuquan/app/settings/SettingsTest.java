/*
 * Robolectric tests of the settings screen and the profile screens it opens, run as user 1 against
 * the stub backend. The user field holds the stub's record for uid 1, so writes a screen sends to
 * the server can be asserted on directly. The helpers start, host, click, text and type all act on
 * the activity field, so each new screen must be built through start or host before they are used.
 * Many tests check a change in three places: on screen, in the stub's record, and in the cached
 * USERINFO profile.
 */
package com.by.yuquan.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.AddAccountNumberActivity;
import com.by.yuquan.app.myselft.setting.PrivacySettingsActivity;
import com.by.yuquan.app.myselft.setting.SettingIpActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.myselft.setting.WeixNumberActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Activity activity;
    /**
     * The stub's record for uid 1, looked up once in setUp; changes the server makes to it show
     * here without another lookup.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        StubSupport.start();
        StubSupport.login(RuntimeEnvironment.getApplication(), 1);
        user = StubSupport.server.find("users", "uid", "1");
    }

    @After
    public void tearDown() {
        StubSupport.stop();
    }

    /**
     * Replaces activity, so the helpers below act on the newly built screen.
     */
    private void start(Class<? extends Activity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
    }

    /** Shows a fragment in the host and waits until view id shows text. */
    private void host(Class<?> fragment, int id, String text) {
        // The fragment's class name goes in the FRAGMENT extra; the wait covers the fragment
        // filling its views after a request, and checks that the view exists before reading it.
        activity = Robolectric.buildActivity(FragmentHostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, fragment.getName())).setup().get();
        StubSupport.waitFor(() -> activity.findViewById(id) != null && text.equals(text(id)));
    }

    /** Waits out ClickUtils' one-second guard, clicks, idles (ButterKnife's debounce resets), returns what started. */
    private Intent click(int id) {
        // One second of idle clock keeps each click apart from the previous one; the idle after
        // the click lets queued work, including results, run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String cachedUser() {
        // The empty default makes a missing profile read as "", which the logout check relies on.
        return String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", ""));
    }

    @Test
    public void settingsPageShowsTheUserAndOpensEachRoute() {
        start(SettingMainActivity.class);
        assertEquals("ID：1", text(R.id.userid));
        assertEquals("小鱼", text(R.id.nicheng_text));
        assertEquals("13800000001", text(R.id.bingding_mobile_txt));
        // Pairs of a view id and the activity class its click must start; after the loop, intent
        // holds the last pair's Intent, the WeChat-number screen's.
        Object[][] screens = {{R.id.setting_ip, SettingIpActivity.class}, {R.id.bingding_zfb_layout, AddAccountNumberActivity.class},
                {R.id.privacy_settings_layout, PrivacySettingsActivity.class}, {R.id.bingding_mobile_layout, MyLoginMobileActivity.class},
                {R.id.chagedPhone, MyLoginMobileActivity.class}, {R.id.weixNumber_layout, WeixNumberActivity.class}};
        Intent intent = null;
        for (Object[] screen : screens) {
            intent = click((Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
        }
        // Feeding result code 2 with a wx_number extra mimics what WeixNumberActivity returns, and
        // the page then shows the new number.
        shadowOf(activity).receiveResult(intent, 2, new Intent().putExtra("wx_number", "wx_new_88"));
        assertEquals("wx_new_88", text(R.id.wxNumber_text));
        // With a mobile number bound, the change-phone screen is opened with isBind set.
        assertTrue(click(R.id.chagedPhone).getBooleanExtra("isBind", false));

        // Pairs of a view id and the H5 path it opens, each checked as the H5 base URL followed by
        // the path in the web activity.
        Object[][] pages = {{R.id.right_text_layout, "/editInfo"}, {R.id.messageremind_layout, "/messageRemind"},
                {R.id.myLabelLayout, "/myLabel"}, {R.id.chagedPWD, "/changePassword"},
                {R.id.rl_set_password, "/transactionPassword"}, {R.id.taobaorenzheng, "/taobaoAuth"}};
        for (Object[] page : pages) {
            intent = click((Integer) page[0]);
            assertEquals(AutoWebViewActivity1.class.getName(), intent.getComponent().getClassName());
            assertEquals(Url.getInstance().BASE_HTML_URL + page[1], intent.getStringExtra("url"));
        }

        click(R.id.bingding_wx_layout);
        // No WeChat package is installed in this test, so binding only shows a toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Setting the stub's version to 1.0.0, the version the app reports in the About test,
        // makes the update check report that the app is up to date.
        StubSupport.server.db.getAsJsonObject("app_version").addProperty("version", "1.0.0");
        click(R.id.checkappupdate);
        StubSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.exit_login);
        assertTrue(activity.isFinishing());
        // Logging out finishes the screen and clears both the token and the cached profile.
        assertEquals("", SharedPreferencesUtils.get(activity, "TOKEN", ""));
        assertEquals("", cachedUser());
    }

    @Test
    public void weChatReplyBindsTheSignedInUserUnlessAnotherHoldsIt() {
        // User 7 starts with an empty openid; the two codes below are tried in turn, the first
        // already belonging to another account and the second new.
        StubSupport.server.find("users", "uid", "7").addProperty("wx_openid", ""); // signed up by phone
        StubSupport.login(RuntimeEnvironment.getApplication(), 7);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a WeChat package makes the bind row launch that app instead of showing the
        // not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ActivityController<SettingMainActivity> settings = Robolectric.buildActivity(SettingMainActivity.class).setup();
        activity = settings.get();
        assertEquals("未绑定", text(R.id.weixin_binding_right_txt));
        for (String code : new String[]{"seed-wx-1", "new-wx-7"}) {
            assertEquals("com.tencent.mm", click(R.id.bingding_wx_layout).getComponent().getPackageName());
            // Pausing and resuming around the reply stands in for the other app being in front
            // while the user authorizes.
            settings.pause();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = code;
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            settings.resume();
            // The entry activity clears its static code after each reply, so the next attempt does
            // not reuse it.
            assertEquals("", WXEntryActivity.code);
        }
        // The taken code gives the already-bound toast, the new one binds; the label changes only
        // after the server accepts.
        StubSupport.waitFor(() -> ShadowToast.showedToast("该微信已绑定其他账号") && "已绑定".equals(text(R.id.weixin_binding_right_txt)));
        assertEquals("new-wx-7", StubSupport.server.find("users", "uid", "7").get("wx_openid").getAsString());
        assertTrue(cachedUser().contains("new-wx-7"));
    }

    @Test
    public void nicknameEditReachesTheServer() {
        start(SettingMainActivity.class);
        // An empty name comes first and is refused with a toast; the valid name that follows is
        // then sent.
        for (String name : new String[]{"", "小鱼儿"}) {
            click(R.id.changeNickname);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            findEditText(dialog.getWindow().getDecorView()).setText(name);
            // The dialog button is not in the activity, so it is clicked directly and the looper
            // idled by hand.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("昵称不能为空"));
        StubSupport.waitFor(() -> "小鱼儿".equals(text(R.id.nicheng_text)));
        assertEquals("小鱼儿", user.get("nickname").getAsString());
        assertTrue(cachedUser().contains("小鱼儿"));
    }

    private static EditText findEditText(View view) {
        // The same depth-first search as in the orders tests, limited to EditText; it returns null
        // if the dialog has none.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void clearMemoryEmptiesTheImageCache() throws Exception {
        // Tearing down Glide makes the next use build a fresh instance whose cache directory
        // belongs to this test's application.
        Glide.tearDown(); // one Glide per process; this test's app has its own cache folder
        File image = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached.0");
        // One mebibyte of zeros is expected to show as 1.00M before clearing and 0.00M after.
        Files.write(image.toPath(), new byte[1024 * 1024]);
        start(SettingMainActivity.class);
        assertEquals("1.00M", text(R.id.totalcachesize));
        click(R.id.setting_clear);
        StubSupport.waitFor(() -> "0.00M".equals(text(R.id.totalcachesize)));
        assertFalse(image.exists());
    }

    @Test
    public void customServerIsSavedAndUsedAtTheNextStart() {
        // The stub server's own base URL, saved as the custom server so requests still reach the
        // stub after the restart below.
        String stub = Url.getInstance().BASEURL;
        start(SettingIpActivity.class);
        click(R.id.zidingyi);
        type(R.id.serviceUrl, stub);
        type(R.id.h5Url, stub + "/h5/#");
        click(R.id.submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Pointing the URLs elsewhere first proves that onCreate restores them from what was
        // saved, not from the current values.
        Url.getInstance().BASEURL = "http://127.0.0.1:1";
        Url.getInstance().BASE_HTML_URL = "";
        ((AppApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Endpoints such as USER_INFO are derived from the restored base URL plus their own path.
        assertEquals(stub + "/api/1/user/info", Url.getInstance().USER_INFO);
        assertEquals(stub + "/h5/#", Url.getInstance().BASE_HTML_URL);
        start(SettingIpActivity.class);
        assertTrue(((CompoundButton) activity.findViewById(R.id.zidingyi)).isChecked());
        assertEquals(stub, text(R.id.serviceUrl));
    }

    @Test
    public void weixNumberIsSavedAndReturned() {
        // With no profile cached, the screen still opens.
        SharedPreferencesUtils.remove(RuntimeEnvironment.getApplication(), "USERINFO");
        start(WeixNumberActivity.class);
        StubSupport.login(RuntimeEnvironment.getApplication(), 1);
        start(WeixNumberActivity.class);
        assertEquals("xiaoyu01", text(R.id.weixNumber));
        click(R.id.clearEdit);
        click(R.id.submit);
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.weixNumber, "wx_new_88");
        click(R.id.submit);
        StubSupport.waitFor(activity::isFinishing);
        // The screen returns result code 2 with the new number, which the settings page reads
        // back.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("wx_new_88", shadowOf(activity).getResultIntent().getStringExtra("wx_number"));
        assertEquals("wx_new_88", user.get("wx_number").getAsString());
        assertTrue(cachedUser().contains("wx_new_88"));
    }

    @Test
    public void withdrawAccountNeedsEveryFieldAndTheSmsCode() {
        start(AddAccountNumberActivity.class);
        // Each row holds the toast shown for the first empty field and the value then typed into
        // it, in the order name, account, code.
        String[][] steps = {{"真实姓名不能为空", "张小鱼"}, {"支付宝账号不能为空", "xiaoyu@alipay.test"}, {"验证码不能为空", "000000"}};
        int[] fields = {R.id.zfb_username, R.id.zfb_number, R.id.userYZM};
        for (int i = 0; i < steps.length; i++) {
            click(R.id.submit);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            type(fields[i], steps[i][1]);
        }
        // This code was never issued, so the server refuses it and the screen stays open, as
        // asserted below.
        click(R.id.submit); // a code never issued is refused
        click(R.id.getYzmBtn);
        // The stub records the code it issued under the user's mobile number, and the test types
        // that code back in.
        StubSupport.waitFor(() -> StubSupport.server.db.has("sms_codes") && StubSupport.server.db.getAsJsonObject("sms_codes").has("13800000001"));
        assertFalse(activity.isFinishing());
        type(R.id.userYZM, StubSupport.server.db.getAsJsonObject("sms_codes").get("13800000001").getAsString());
        click(R.id.submit);
        StubSupport.waitFor(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cachedUser().contains("xiaoyu@alipay.test"));
    }

    @Test
    public void privacySwitchesLoadAndARefusedChangeIsReverted() {
        start(PrivacySettingsActivity.class);
        CompoundButton userSwitch = activity.findViewById(R.id.sb_ios_grxxyc), orderSwitch = activity.findViewById(R.id.sb_ios_ddyc);
        // The order switch loads as on and the user-info switch as off; the wait covers the
        // settings request.
        StubSupport.waitFor(orderSwitch::isChecked);
        assertFalse(userSwitch.isChecked());
        click(R.id.sb_ios_ddyc);
        StubSupport.waitFor(() -> "1".equals(user.get("if_show_order").getAsString()));

        // Without a token the next change fails on the server: the switch flips at once, then
        // flips back when the failure toast appears.
        SharedPreferencesUtils.remove(activity, "TOKEN");
        userSwitch.performClick();
        assertTrue(userSwitch.isChecked());
        StubSupport.waitFor(() -> "设置失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(userSwitch.isChecked());
    }

    @Test
    public void updateLabelForANewerAndTheSameVersion() {
        // The stub offers a newer version than the installed 1.0.0, so the label shows that an
        // update exists.
        host(AboutFragment.class, R.id.isupdate_app_txt, "发现新版本");
        assertEquals("1.0.0", text(R.id.version));
        click(R.id.updateApp);
        StubSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The download is started from the application, not the activity, so its shadow is the one
        // polled and read.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.example.com/app-1.0.1.apk", download.getDataString());
        StubSupport.server.db.getAsJsonObject("app_version").addProperty("version", "1.0.0");
        // With the stub's version set equal to the installed one, a freshly hosted page shows that
        // there is no update.
        host(AboutFragment.class, R.id.isupdate_app_txt, "暂无更新");
    }

    @Test
    public void customerServiceShowsTheContactAndCopiesTheId() {
        // The host waits until the contact ID appears; the copy button puts it on the clipboard
        // and also opens WeChat.
        host(CustomerServiceFragment.class, R.id.service_weixin, "yq_kefu01");
        assertEquals("服务时间：周一至周五 09:00-18:00", text(R.id.service_time));
        Intent wechat = click(R.id.fuzhi);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yq_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }
}
