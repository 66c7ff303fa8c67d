/*
 * Covers sign-in: the select screen hosted in FragmentHostActivity, WeChat auth replies handled by
 * WXEntryActivity, the SMS-code phone screen and the agreement page. setUp clears
 * WXEntryActivity's static resp and code so that a reply from an earlier test cannot leak in.
 * wxReply delivers a successful SendAuth response and resumes the select screen, after which the
 * static code must be empty and the screen must finish. Outcomes are read from
 * SharedPreferencesUtils and from the server's tables.
 */
package com.by.yuquan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubSupport.start();
        // Static fields keep their values across tests in the same JVM, so they are reset here.
        WXEntryActivity.resp = null;
        WXEntryActivity.code = "";
    }

    @After
    public void tearDown() {
        StubSupport.stop();
    }

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private ActivityController<FragmentHostActivity> selectScreen() {
        return Robolectric.buildActivity(FragmentHostActivity.class, new Intent(app, FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.FRAGMENT, MyLoginSelectFragment.class.getName())).setup();
    }

    private String pref(String key) {
        // A missing key reads as "" because of the default.
        return String.valueOf(SharedPreferencesUtils.get(app, key, ""));
    }

    /** The select screen after WeChat answers the auth request with this code. */
    private FragmentHostActivity wxReply(String code) {
        ActivityController<FragmentHostActivity> select = selectScreen();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // Pausing and resuming runs the select screen's resume path with the code waiting; the
        // code must already be cleared afterwards.
        select.pause().resume();
        assertEquals("a code is sent once", "", WXEntryActivity.code);
        StubSupport.waitFor(() -> select.get().isFinishing());
        return select.get();
    }

    /**
     * Waits until the server's sms_codes object holds an entry for this mobile, then returns that
     * code so the test can submit what the server actually issued.
     */
    private String issuedCode(Activity screen, String mobile) {
        ((TextView) screen.findViewById(R.id.login_mobile)).setText(mobile);
        screen.findViewById(R.id.login_get_code).performClick();
        StubSupport.waitFor(() -> StubSupport.server.db.has("sms_codes")
                && StubSupport.server.db.getAsJsonObject("sms_codes").has(mobile));
        return StubSupport.server.db.getAsJsonObject("sms_codes").get(mobile).getAsString();
    }

    private void submit(Activity screen, String code) {
        ((TextView) screen.findViewById(R.id.login_code)).setText(code);
        screen.findViewById(R.id.login_submit).performClick();
    }

    @Test
    public void agreementUncheckedShowsToastAndOpensNothingThenWeChatIsAsked() {
        installWeChat();
        FragmentHostActivity host = selectScreen().get();
        // With the agreement unchecked, phone login only toasts and starts nothing.
        host.findViewById(R.id.rl_phone_login).performClick();
        assertEquals("请先查看和同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tv_login_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.rl_wx_login).performClick();
        // After tv_login_check is ticked, WeChat login starts a component in the com.tencent.mm
        // package, read from the application's queue of started activities.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", next.getComponent().getPackageName());
    }

    @Test
    public void weChatAbsentOpensPhoneScreenAndCloses() {
        // With WeChat not installed, building the select screen at once starts
        // MyLoginMobileActivity and finishes.
        FragmentHostActivity host = selectScreen().get();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyLoginMobileActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes these checks fail if the extra is missing, so they prove it
        // was sent as false.
        assertFalse(next.getBooleanExtra("isAllowJump", true));
        assertFalse(next.getBooleanExtra("isBind", true));
        assertTrue(host.isFinishing());
    }

    @Test
    public void authReplyCachesUserOrAsksNewUserToBindMobile() {
        installWeChat();
        // An unknown openid creates a server user; the app then asks to bind a mobile, passing the
        // new user's token as WxIntoToken and caching nothing yet.
        FragmentHostActivity host = wxReply("new-wx-openid");
        JsonObject created = StubSupport.server.find("users", "wx_openid", "new-wx-openid");
        Intent bind = shadowOf(host).getNextStartedActivity();
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertFalse(bind.getBooleanExtra("isAllowJump", true));
        assertEquals(created.get("token").getAsString(), bind.getStringExtra("WxIntoToken"));
        assertEquals("nothing cached before the mobile is bound", "", pref("TOKEN"));

        MyLoginMobileActivity screen = Robolectric.buildActivity(MyLoginMobileActivity.class, bind).setup().get();
        // Binding with a server-issued code stores the mobile on the created user and then caches
        // its token.
        submit(screen, issuedCode(screen, "13900000009"));
        StubSupport.waitFor(screen::isFinishing);
        assertEquals("13900000009", created.get("mobile").getAsString());
        assertEquals(created.get("token").getAsString(), pref("TOKEN"));

        // The known openid seed-wx-1 signs in straight away as user 1 and caches its token, user
        // ID and user info.
        wxReply("seed-wx-1");
        assertEquals("seed-token-1", pref("TOKEN"));
        assertEquals("1", pref("USERID"));
        assertTrue(pref("USERINFO").contains("YQ8801"));
    }

    @Test
    public void phoneSignInWithIssuedCodeOnly() {
        MyLoginMobileActivity screen = Robolectric.buildActivity(MyLoginMobileActivity.class).setup().get();
        // Submitting with no mobile gives a toast before any request.
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String code = issuedCode(screen, "13800000001");
        // Once a code has been requested, the button shows a 60-second countdown.
        assertEquals("60S", ((TextView) screen.findViewById(R.id.login_get_code)).getText().toString());

        // A wrong code gives a toast, keeps the screen open and caches no token.
        submit(screen, "12345");
        StubSupport.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(screen.isFinishing());
        assertEquals("", pref("TOKEN"));

        // The issued code finishes the screen and caches the token, the mobile and REFERRER "0".
        submit(screen, code);
        StubSupport.waitFor(screen::isFinishing);
        assertEquals("seed-token-1", pref("TOKEN"));
        assertEquals("13800000001", pref("MOBILE"));
        assertEquals("0", pref("REFERRER"));
    }

    @Test
    public void agreementTypeTwoShowsUserAgreement() {
        AboutAgreementActivity screen = Robolectric.buildActivity(AboutAgreementActivity.class,
                new Intent(app, AboutAgreementActivity.class).putExtra("type", "2")).setup().get();
        // Waits for the title to change, then requires the content to equal the agreements row of
        // type "2".
        StubSupport.waitFor(() -> "用户服务协议".contentEquals(screen.getTitle()));
        String text = ((TextView) screen.findViewById(R.id.agreement_content)).getText().toString();
        assertEquals(StubSupport.server.find("agreements", "type", "2").get("content").getAsString(), text);
    }
}
