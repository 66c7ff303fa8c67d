/*
 * Drives the earnings, withdraw, exchange-record and fan-info screens against the local test
 * server, whose orders table is emptied at the start of each test and then filled by order(). Each
 * test logs a user in through StubSupport, builds an activity or a FragmentHostActivity hosting a
 * fragment, waits for one field that the server load fills, and then compares TextView contents
 * and the intents that clicks start. click idles the main looper before tapping so pending posts
 * run first, and tearDown idles it once more before the server stops.
 */
package com.by.yuquan.app.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.exchange.ExchangeMainActivity;
import com.by.yuquan.app.myselft.exchange.ExchangeRecordActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.AddAccountNumberActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.fans.FansInfoActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;

/** Earnings figures, withdrawing, exchange records and a fan's info, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubSupport.start();
        // JsonObject.add replaces any existing orders member, so only the orders added by order()
        // in this test exist.
        StubSupport.server.db.add("orders", new JsonArray());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        StubSupport.stop();
    }

    /** An order paid now (settled now for status "1"). */
    private static void order(int uid, int platform, String status, String commission) {
        // Both times come from the current clock, so each order counts as paid today and this
        // month; settle_time is filled only for status "1" and is empty otherwise.
        JsonObject order = new JsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order.addProperty("uid", uid);
        order.addProperty("platform", platform);
        order.addProperty("status", status);
        order.addProperty("commission", commission);
        order.addProperty("create_time", now);
        order.addProperty("settle_time", "1".equals(status) ? now : "");
        StubSupport.server.table("orders").add(order);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns the next intent from Robolectric's queue of started activities, or null if the tap
     * started none; each call consumes one intent.
     */
    private static Intent click(android.app.Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void profitShowsOrderSumsPerPlatformAndOpensWithdrawAndDetails() {
        order(1, 1, "0", "5.20");
        order(1, 1, "2", "9.99");
        order(1, 2, "1", "3.00");
        order(7, 3, "0", "4.00");
        StubSupport.login(app, 1);
        ProfitMainActivity1 a = Robolectric.buildActivity(ProfitMainActivity1.class).setup().get();
        // credit3 is waited on as the sign that loading finished: 8.20 = 5.20 (user 1, platform 1,
        // status "0") + 3.00 (user 1, platform 2, status "1"). The 9.99 order with status "2" and
        // user 7's 4.00 order are left out.
        StubSupport.waitFor(() -> "8.20".equals(text(a.credit3)));
        // 128.50 and 300.00 cannot be derived from the orders added here; unliquidated is the
        // single status "0" order of user 1, 5.20.
        assertEquals("128.50 300.00 5.20", text(a.sum_price) + " " + text(a.withdraw) + " " + text(a.unliquidated));
        assertEquals("5.20 3.00 0.00", text(a.tb_sum_price) + " " + text(a.jd_sum_price) + " " + text(a.pdd_sum_price));
        // The platform 1 tab is selected at first: one order paid today, worth 5.20, and nothing
        // settled this month because its status is "0".
        assertEquals("1 5.20 0.00", text(a.today_payment) + " " + text(a.today_payment_share) + " " + text(a.thismonth_settlement));
        assertEquals(View.VISIBLE, a.tb_checked.getVisibility());

        click(a, a.findViewById(R.id.jd_layout));
        assertEquals(View.INVISIBLE, a.tb_checked.getVisibility());
        assertEquals(View.VISIBLE, a.jd_checked.getVisibility());
        // On the jd_layout tab the only order has status "1" and so was settled now, so 3.00 shows
        // both as today's share and as this month's settlement.
        assertEquals("1 3.00 3.00", text(a.today_payment) + " " + text(a.today_payment_share) + " " + text(a.thismonth_settlement));

        Intent withdraw = click(a, a.findViewById(R.id.tixianBtn));
        // Withdraw opens no dedicated activity; it starts FragmentHostActivity with the
        // ExtractCashFragment class name as an extra.
        assertEquals(ExtractCashFragment.class.getName(), withdraw.getStringExtra(FragmentHostActivity.FRAGMENT));
        Intent details = click(a, a.right_text_layout);
        assertEquals(AutoWebViewActivity1.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("url").endsWith("/profitDetail"));
    }

    @Test
    public void remindShowsItsExplanationInTheDialog() {
        StubSupport.login(app, 1);
        ProfitMainActivity a = Robolectric.buildActivity(ProfitMainActivity.class).setup().get();
        // remind2 opens a dialog whose title and content come from the layout's dialog_title and
        // dialog_content views.
        click(a, a.findViewById(R.id.remind2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未结算", text(dialog.findViewById(R.id.dialog_title)));
        assertTrue(text(dialog.findViewById(R.id.dialog_content)).contains("未确认收货"));
    }

    /**
     * The one-element array acts as an out-parameter, so the caller gets the host activity while
     * the method returns the fragment found in android.R.id.custom. Text in tixian_guize is taken
     * as the sign that the page data has loaded.
     */
    private ExtractCashFragment withdrawPage(FragmentHostActivity[] host) {
        Intent intent = new Intent(app, FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, ExtractCashFragment.class.getName());
        host[0] = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ExtractCashFragment f = (ExtractCashFragment) host[0].getSupportFragmentManager().findFragmentById(android.R.id.custom);
        StubSupport.waitFor(() -> f.tixian_guize.getText().length() > 0);
        return f;
    }

    @Test
    public void withdrawChecksAmountsAndMovesAllToWithdrawing() {
        // withdraw_to is set on user 1 before login, so the page shows that account in zhanghao.
        StubSupport.server.find("users", "uid", "1").addProperty("withdraw_to", "13800000001");
        StubSupport.login(app, 1);
        FragmentHostActivity[] host = new FragmentHostActivity[1];
        ExtractCashFragment f = withdrawPage(host);
        assertEquals("300.00 128.50 0.00 13800000001", text(f.jifenbaoNum) + " " + text(f.ketixian) + " " + text(f.tixianzhong) + " " + text(f.zhanghao));

        // Each pair is an entered amount and the toast it must produce: empty, zero, and 128.51,
        // one cent above the available 128.50.
        String[][] refused = {{"", "请输入提现金额"}, {"0", "提现金额必须大于0"}, {"128.51", "可提现余额不足"}};
        for (String[] amount : refused) {
            f.tixian_edt.setText(amount[0]);
            click(host[0], host[0].findViewById(R.id.submit));
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
        }
        // tiquAll_layout fills in the whole available amount.
        click(host[0], host[0].findViewById(R.id.tiquAll_layout));
        assertEquals("128.50", text(f.tixian_edt));
        click(host[0], host[0].findViewById(R.id.submit));
        // After submitting, the full 128.50 leaves the available balance and appears as
        // withdrawing both on screen and in the server's balances row for uid 1.
        StubSupport.waitFor(() -> "0.00".equals(text(f.ketixian)));
        assertEquals("128.50", text(f.tixianzhong));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("128.50", StubSupport.server.find("balances", "uid", "1").get("withdrawing").getAsString());
    }

    @Test
    public void withdrawWithoutAccountOpensAddAccount() {
        StubSupport.login(app, 1);
        FragmentHostActivity[] host = new FragmentHostActivity[1];
        withdrawPage(host);
        // User 1 has no withdraw_to here, so tapping zhifu_layout opens AddAccountNumberActivity.
        Intent add = click(host[0], host[0].findViewById(R.id.zhifu_layout));
        assertEquals(AddAccountNumberActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void exchangeRecordsListedOrEmptyNotice() {
        StubSupport.login(app, 1);
        ExchangeMainActivity main = Robolectric.buildActivity(ExchangeMainActivity.class).setup().get();
        Intent intent = click(main, main.right_text_layout);
        // The intent started from the record link is reused to build the records screen twice:
        // first for user 1, then after logging in as user 7.
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class, intent).setup().get();
        ListView list = records.findViewById(R.id.exchange_list);
        StubSupport.waitFor(() -> list.getAdapter() != null);
        // User 1 has two records; the second one's text includes the exchange line checked below.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(1).toString().contains("京东E卡兑换  +100.00元"));

        StubSupport.login(app, 7);
        ExchangeRecordActivity none = Robolectric.buildActivity(ExchangeRecordActivity.class, intent).setup().get();
        // This wait is the check that user 7's list ends in the empty notice.
        StubSupport.waitFor(() -> none.findViewById(R.id.empty_txt).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fanInfoShownAndPhoneAndWeixinCopied() {
        // The fan, user 7, gets one platform 1 order of 6.60 with status "0", dated now.
        order(7, 1, "0", "6.60");
        StubSupport.login(app, 1);
        HashMap<String, String> obj = new HashMap<>();
        obj.put("uid", "7");
        // The fan is chosen by the uid in a HashMap passed as the serializable "obj" extra.
        FansInfoActivity a = Robolectric.buildActivity(FansInfoActivity.class, new Intent(app, FansInfoActivity.class).putExtra("obj", obj)).setup().get();
        StubSupport.waitFor(() -> "阿杰".equals(text(a.fanName)));
        assertEquals("会员 2026-03-08 14:20:00 0 1", text(a.lv) + " " + text(a.time) + " " + text(a.fanNum) + " " + text(a.orderNum));
        // 6.60 shows in this month's estimate and in today's earnings; both last-month fields stay
        // 0.00 because the order is dated now.
        assertEquals("6.60 6.60 0.00 0.00", text(a.benyue_yg) + " " + text(a.jinri_sy) + " " + text(a.shangyue_js) + " " + text(a.shangyue_yg));

        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] rows = {R.id.phoneNum_layout, R.id.weixin_layout};
        String[] copied = {"13800000007", "ajie_777"};
        for (int i = 0; i < rows.length; i++) {
            // ClickUtils lets a tap through only a second after the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            click(a, a.findViewById(rows[i]));
            // Each row copies its own value, phone or WeChat ID, as the clipboard's first item.
            assertEquals(copied[i], clip.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }
}
