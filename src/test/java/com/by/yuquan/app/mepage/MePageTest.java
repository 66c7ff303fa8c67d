/*
 * Robolectric tests of the user's own tab: each test starts the stub backend, may seed it, then
 * builds the main tab activity and reads the MyselftFragment shown in its content container. The
 * tests tap views and check which screen the next started Intent targets. The activity field holds
 * whichever activity is current, and click and route read started intents from its shadow, so a
 * test that builds another host must reassign it first. screen() reduces any started Intent to one
 * class name, so activities and hosted fragments are compared the same way.
 */
package com.by.yuquan.app.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.component.GridView;
import com.by.yuquan.app.component.GridViewGroup;
import com.by.yuquan.app.component.ListNavGroup;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.home.search.HomeTianmaoSearchFragment;
import com.by.yuquan.app.home.search.SearchResultFragment;
import com.by.yuquan.app.login.MyLoginSelectFragment;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.MyselftFragment;
import com.by.yuquan.app.myselft.MyselftFragment1;
import com.by.yuquan.app.myselft.fans.FansInfoActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MePageTest {
    /**
     * The activity whose started intents click and route inspect; startMePage sets it, and a test
     * that builds another host overwrites it so later taps are read from that host.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The stub must be running before any activity is built, because the fragments request
        // their config and user data as soon as they are created.
        StubSupport.start();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the stub comes after the idle, so callbacks still queued on the main looper run
        // while the stub is up.
        StubSupport.stop();
    }

    /**
     * setup() takes the main tab activity through create, start and resume; the fragment is then
     * looked up by container id rather than by tag.
     */
    private MyselftFragment startMePage() {
        MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        activity = main;
        MyselftFragment fragment = (MyselftFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
        // The component group fills only after the config arrives; waiting for its three children
        // lets the tests index children 0 to 2 without seeing an empty group.
        StubSupport.waitFor(() -> fragment.group.getChildCount() == 3);
        return fragment;
    }

    /**
     * Idling first runs anything still posted from the previous tap before this click. The return
     * value is null when the click started nothing, which is how the copy button is checked.
     */
    private Intent click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Intents to FragmentHostActivity carry the real screen in the FRAGMENT extra, so that name
     * wins; an AboutFragment intent yields AboutFragment's name although its component is the
     * host. An intent with neither the extra nor a component throws a NullPointerException here.
     */
    private static String screen(Intent intent) {
        String name = intent.getStringExtra(FragmentHostActivity.FRAGMENT);
        return name != null ? name : intent.getComponent().getClassName();
    }

    @Test
    public void mePageShowsUserFiguresAndConfigRows() {
        StubSupport.login(RuntimeEnvironment.getApplication(), 1);
        // The first day of the current month, minus one month, is the first day of the previous
        // month; adding nine days puts settle_time on day 10, still inside that month.
        LocalDate lastMonth = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        // Two orders for uid 1: an unsettled 3.20 order today and a settled 5.00 order last month.
        // Today's and this month's estimates should show 3.20, and last month's estimate and
        // settled figures should show 5.00.
        StubSupport.server.db.add("orders", JsonParser.parseString("[{\"uid\":1,\"platform\":1,\"status\":\"0\",\"commission\":\"3.20\","
                + "\"create_time\":\"" + LocalDate.now() + " 09:00:00\",\"settle_time\":\"\"},{\"uid\":1,\"platform\":2,\"status\":\"1\","
                + "\"commission\":\"5.00\",\"create_time\":\"" + lastMonth + " 10:00:00\",\"settle_time\":\"" + lastMonth.plusDays(9) + " 00:00:00\"}]"));
        MyselftFragment me = startMePage();
        // The figures appear only after the order request returns, so the test waits on today's
        // value before reading the rest directly.
        StubSupport.waitFor(() -> "3.20".equals(me.jinriyugu.getText().toString()));
        assertEquals("3.20", me.benyuyugu.getText().toString());
        assertEquals("5.00", me.shangyueyugu.getText().toString());
        assertEquals("5.00", me.shangyuejiesuan.getText().toString());
        assertEquals("小鱼", me.userName.getText().toString());
        assertEquals("会员", me.user_level.getText().toString());
        assertEquals("邀请码：YQ8801", me.user_yqm.getText().toString());

        // Copying opens no screen, so its effect is checked through the clipboard and the toast.
        assertNull(click(me.getView().findViewById(R.id.fuzhi)));
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ8801", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingMainActivity.class.getName(), screen(click(me.getView().findViewById(R.id.myselft_setting))));
        assertEquals(ProfitMainActivity.class.getName(), screen(click(me.getView().findViewById(R.id.lookDetails))));
        // With a user logged in, the avatar opens settings; the logged-out test shows it opens
        // login instead.
        assertEquals(SettingMainActivity.class.getName(), screen(click(me.user_logo)));

        // The config's list: three rows and the dividers between them; the first opens the other layout.
        ViewGroup rows = me.group.getChildAt(2).findViewById(R.id.group);
        // Five children are the three rows plus the two dividers between them.
        assertEquals(5, rows.getChildCount());
        assertEquals("新版个人中心", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString());
        Intent second = click(rows.getChildAt(0));
        assertEquals(MyselftFragment1.class.getName(), screen(second));

        // The Intent that the first row started is used to build the host, so the second layout is
        // created from the same extras the app would pass.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, second).setup().get();
        activity = host;
        // The hosted fragment sits in android.R.id.custom, and activity is switched to the host
        // first so that the clicks below read that host's started intents.
        MyselftFragment1 other = (MyselftFragment1) host.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        ViewGroup otherGroup = other.getView().findViewById(R.id.group);
        StubSupport.waitFor(() -> otherGroup.getChildCount() == 3);
        assertEquals(SettingMainActivity.class.getName(), screen(click(host.findViewById(R.id.ll_myselft_setting))));
        Intent message = click(host.findViewById(R.id.rl_myselft_message));
        assertEquals(AutoWebViewActivity1.class.getName(), screen(message));
        // The message row opens the web activity at the H5 base URL with "/message" appended.
        assertEquals(Url.getInstance().BASE_HTML_URL + "/message", message.getStringExtra("url"));
    }

    @Test
    public void loggedOutShowsLoginPromptAndOpensLogin() {
        // No StubSupport.login runs here, so the page shows its logged-out state: the invite-code
        // row is hidden and today's figure is zero.
        MyselftFragment me = startMePage();
        assertEquals("登录/注册", me.userName.getText().toString());
        assertEquals(View.GONE, me.yqm_layout.getVisibility());
        assertEquals("0.00", me.jinriyugu.getText().toString());
        assertEquals(MyLoginSelectFragment.class.getName(), screen(click(me.getView().findViewById(R.id.login_layout))));
        assertEquals(MyLoginSelectFragment.class.getName(), screen(click(me.user_logo)));
    }

    @Test
    public void componentsRenderTheConfigAndOpenTheirLinks() {
        MyselftFragment me = startMePage();
        // Eight items at five per page: two pages, the second holding the last three.
        GridView grid = (GridView) me.group.getChildAt(0);
        ViewPager pager = grid.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The ViewPager keeps the page next to the current one attached, so child 1 is the second
        // page's GridView.
        android.widget.GridView page2 = (android.widget.GridView) pager.getChildAt(1);
        assertEquals(3, page2.getAdapter().getCount());
        View about = page2.getAdapter().getView(0, null, page2);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.item_text)).getText().toString());
        assertEquals(AboutFragment.class.getName(), screen(click(about)));
        assertEquals(HomeTianmaoSearchFragment.class.getName(), screen(click(page2.getAdapter().getView(1, null, page2))));
        Intent results = click(page2.getAdapter().getView(2, null, page2));
        assertEquals(SearchResultFragment.class.getName(), screen(results));
        // A search item passes its keyword inside the obj HashMap extra, not as a separate string
        // extra.
        assertEquals("保温杯", ((HashMap) results.getSerializableExtra("obj")).get("keyword"));

        GridViewGroup tools = (GridViewGroup) me.group.getChildAt(1);
        assertEquals("常用工具", ((TextView) tools.findViewById(R.id.title)).getText().toString());
        android.widget.GridView toolsGrid = tools.findViewById(R.id.myselft_tools_gridview);
        assertEquals(4, toolsGrid.getAdapter().getCount());
        // performItemClick at position 3 fires the fourth and last tool through the grid's item
        // listener with no view. This bypasses the click helper, so the started intent is read
        // from the shadow directly.
        toolsGrid.performItemClick(null, 3, 3);
        assertEquals(SettingMainActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        // The third child must be exactly ListNavGroup, not a subclass.
        assertEquals(ListNavGroup.class, me.group.getChildAt(2).getClass());
    }

    @Test
    public void routerOpensWebActivitiesAndFragmentsWithObj() {
        // route needs some activity to start from; a host showing the second layout serves.
        activity = Robolectric.buildActivity(FragmentHostActivity.class,
                new Intent().putExtra(FragmentHostActivity.FRAGMENT, MyselftFragment1.class.getName())).setup().get();
        Intent web = route("web", "https://m.taobao.com", "淘宝");
        assertEquals(AutoWebViewActivity1.class.getName(), screen(web));
        assertEquals("https://m.taobao.com", web.getStringExtra("url"));
        AutoWebViewActivity1 page = Robolectric.buildActivity(AutoWebViewActivity1.class, web).setup().get();
        assertEquals("淘宝", page.getTitle().toString());
        // The SDK WebView wraps a platform WebView returned by getView(), and that WebView's
        // shadow records the last URL loaded.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://m.taobao.com", shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());

        // A native URL names a class by its path below the app package, and its query parameters
        // arrive as strings in the obj HashMap, so uid is "7".
        Intent fan = route("native", "myselft.fans.FansInfoActivity?uid=7", "");
        assertEquals(FansInfoActivity.class.getName(), screen(fan));
        assertEquals("7", ((HashMap) fan.getSerializableExtra("obj")).get("uid"));
        Intent about = route("native", "myselft.AboutFragment?from=me", "");
        // A native target that is a fragment goes through FragmentHostActivity, while an activity
        // target such as FansInfoActivity is started directly.
        assertEquals(FragmentHostActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(AboutFragment.class.getName(), screen(about));
        assertEquals("me", ((HashMap) about.getSerializableExtra("obj")).get("from"));

        // An empty link, a null link and a class that does not exist each start nothing, so the
        // shadow returns null.
        assertNull(route("", "", ""));
        assertNull(route(null, null, null));
        assertNull(route("native", "myselft.NoSuchScreen", ""));
    }

    /**
     * Builds a Linked from its three fields, passes it to the ActivityManager singleton, and
     * returns the Intent started from activity, or null if none.
     */
    private Intent route(String type, String url, String label) {
        Linked linked = new Linked();
        linked.setType(type);
        linked.setUrl(url);
        linked.setLabel(label);
        ActivityManager.getInstance().startActivity(activity, linked);
        return shadowOf(activity).getNextStartedActivity();
    }
}
