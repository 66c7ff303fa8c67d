/*
 * Robolectric tests of the order screens for logged-in user 1 against the stub backend.
 * MyOrderMainActivity shows a menu fragment when its obj extra is a non-empty list of row maps,
 * and otherwise shows a main fragment. The main fragment has a top pager (own and team orders),
 * and each of those holds a status pager of OrderListFragment pages. The helpers walk this tree
 * with shown, top and page, then assertOrders waits until the visible list holds the expected
 * order ids. Taps must be spaced out: setUp moves the clock on a day per test, and tap moves it
 * one second before each click.
 */
package com.by.yuquan.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.myselft.myorder.MyOrderFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.myselft.myorder.MyOrderMainFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMenuFragment;
import com.by.yuquan.app.myselft.myorder.MyTeamOrderFragment;
import com.by.yuquan.app.myselft.myorder.OrderListFragment;
import com.by.yuquan.app.myselft.myorder.SeachOrderActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Counts the tests run so far in this class; each setUp increments it, so the first test idles
     * one day, the second two days, and so on.
     */
    private static int run;

    @Before
    public void setUp() throws Exception {
        // Each test's clock starts again; a day later per test keeps its taps clear of ClickUtils' last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(++run));
        StubSupport.start();
        StubSupport.login(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void tearDown() {
        StubSupport.stop();
    }

    /**
     * A null obj leaves the extra out entirely, while an empty list still sets it; the tests show
     * both produce the main fragment.
     */
    private static MyOrderMainActivity start(ArrayList obj) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderMainActivity.class);
        if (obj != null) intent.putExtra("obj", obj);
        return Robolectric.buildActivity(MyOrderMainActivity.class, intent).setup().get();
    }

    private static Fragment shown(MyOrderMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.myordermainfragment);
    }

    /**
     * One menu entry as the activity's obj list holds it, keyed by type, text and url.
     */
    private static HashMap<String, String> row(String type, String text, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("text", text);
        map.put("url", url);
        return map;
    }

    /** The page a pager of this fragment shows. */
    private static OrderListFragment page(Fragment host) {
        // Only the pager's current page is expected to carry a true user-visible hint, so the
        // first such child is taken. If no child has one, the test fails with an AssertionError.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) return (OrderListFragment) f;
        }
        throw new AssertionError("no page shown");
    }

    /** The ids of the orders a list shows, waiting until they are the expected ones. */
    private static void assertOrders(Fragment list, Integer... ids) {
        List<Integer> expected = Arrays.asList(ids);
        // The view may not exist yet right after a tab switch, so the wait checks for it before
        // reading ids. The list loads asynchronously, so the ids are compared only once they match
        // or the wait gives up.
        StubSupport.waitFor(() -> list.getView() != null && ids(list).equals(expected));
        boolean empty = ids.length == 0;
        // The empty placeholder must be visible exactly when no ids are expected;
        // assertOrders(list) with no ids checks that the list is empty and the placeholder is
        // shown.
        assertEquals(empty ? View.VISIBLE : View.GONE, list.getView().findViewById(R.id.order_empty).getVisibility());
    }

    private static List<Integer> ids(Fragment list) {
        ListView lv = list.getView().findViewById(R.id.order_listview);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each id goes through String, so the integer 7 and the string "7" both give 7; a form
            // such as 7.0 would throw NumberFormatException.
            out.add(Integer.valueOf(String.valueOf(((Map) lv.getAdapter().getItem(i)).get("id"))));
        }
        return out;
    }

    private static Fragment top(MyOrderMainFragment main, int index) {
        return ((ViewPagerAdapter) main.myorder_top_viewpager.getAdapter()).getItem(index);
    }

    private static void tab(ViewGroup tabLayout, int index) {
        // The tab views are children of the TabLayout's first child, the tab strip, in tab order.
        tap(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index));
    }

    /** Taps a second after the last tap (ClickUtils turns away quicker ones), then idles (ButterKnife re-enables clicks). */
    private static void tap(View view) {
        // Advancing one second first keeps this tap clear of the previous one; idling afterwards
        // runs the posted work that re-enables clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMenuOnlyForAMenuObj() {
        MyOrderMainFragment main = (MyOrderMainFragment) shown(start(null));
        assertEquals(View.VISIBLE, main.titleBar_back.getVisibility());
        assertEquals("团队订单", ((TextView) ((ViewGroup) main.myorder_top_tablayout.getChildAt(0)).getChildAt(1)).getText().toString());
        // Only a non-empty list selects the menu; an empty list falls back to the main fragment
        // like a missing extra.
        assertTrue(shown(start(new ArrayList())) instanceof MyOrderMainFragment);
        assertTrue(shown(start(new ArrayList<>(Arrays.asList(row("bbc", "商城订单", "http://h5/bbc"))))) instanceof MyOrderMenuFragment);
    }

    @Test
    public void menuShowsItsRowsAndOpensThem() {
        MyOrderMainActivity activity = start(new ArrayList<>(Arrays.asList(row("amoy", "淘客订单", ""), row("bbc", "商城订单", "http://h5/bbc"))));
        MyOrderMenuFragment menu = (MyOrderMenuFragment) shown(activity);
        assertEquals(View.VISIBLE, menu.taoke_layout.getVisibility());
        assertEquals("淘客订单", menu.taokeName.getText().toString());
        assertEquals("商城订单", menu.shangchengName.getText().toString());
        // The entries have amoy and bbc types but no oto type, so the oto row stays hidden.
        assertEquals(View.GONE, menu.oto_layout.getVisibility());

        tap(menu.shangcheng_layout);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5/bbc", web.getStringExtra("url"));
        tap(menu.taoke_layout);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderMainActivity.class.getName(), orders.getComponent().getClassName());
        // The amoy row reopens the orders activity with notmenu set, which takes it past the menu
        // to the order pages.
        assertTrue(orders.getBooleanExtra("notmenu", false));
    }

    @Test
    public void filterReloadsTheShownStatusPageWithItsPlatform() {
        MyOrderMainActivity activity = start(null);
        MyOrderFragment mine = (MyOrderFragment) top((MyOrderMainFragment) shown(activity), 0);
        tab(mine.myorder_tablayout, 1);
        assertTrue(((ViewGroup) mine.myorder_tablayout.getChildAt(0)).getChildAt(1).isSelected());
        OrderListFragment paid = page(mine);
        // The second status tab of the user's own orders lists orders 7, 6, 5 and 4, in descending
        // id order.
        assertOrders(paid, 7, 6, 5, 4);

        tap(mine.shaixuan_layout);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The filter opens a popup window registered with the application; choosing its jd entry
        // reloads the shown page with only order 5 and sets order_type to 2.
        tap(popup.findViewById(R.id.tv_select_jd));
        assertOrders(paid, 5);
        assertEquals(2, mine.order_type);
    }

    @Test
    public void pickedDateReachesTheShownTab() {
        MyOrderMainActivity activity = start(null);
        MyOrderMainFragment main = (MyOrderMainFragment) shown(activity);
        tab(main.myorder_top_tablayout, 1);
        MyTeamOrderFragment team = (MyTeamOrderFragment) top(main, 1);
        OrderListFragment all = page(team);
        // The team tab's first status page starts with orders 12 down to 8.
        assertOrders(all, 12, 11, 10, 9, 8);

        tap(activity.findViewById(R.id.timeSearch_layout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // The picker's maximum is not later than now, so a future day cannot be chosen.
        assertTrue(picker.getMaxDate() <= System.currentTimeMillis());
        // updateDate takes a zero-based month index, as DatePicker defines.
        picker.updateDate(2026, 11, 1);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date reloads the shown team page, narrowing it to orders 10 and 9.
        assertOrders(all, 10, 9);
    }

    @Test
    public void recreatedScreenKeepsOneFragmentWithItsRowsAndOrders() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderMainActivity.class)
                .putExtra("obj", new ArrayList<>(Arrays.asList(row("bbc", "商城订单", "http://h5/bbc"))));
        // recreate() destroys the activity and rebuilds it from saved state; a single fragment
        // afterwards shows the rebuild did not add a second one beside the restored one.
        MyOrderMainActivity menu = Robolectric.buildActivity(MyOrderMainActivity.class, intent).setup().recreate().get();
        assertEquals(1, menu.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, ((MyOrderMenuFragment) shown(menu)).shangcheng_layout.getVisibility());

        // The order pages belong to the main fragment, and the restored lists keep their kind.
        MyOrderMainActivity orders = Robolectric.buildActivity(MyOrderMainActivity.class).setup().recreate().get();
        assertEquals(1, orders.getSupportFragmentManager().getFragments().size());
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and
        // position, so position 1 is the restored team page.
        Fragment team = shown(orders).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.myorder_top_viewpager + ":1");
        assertOrders(page(team), 12, 11, 10, 9, 8);
    }

    private static <T> T find(View view, Class<T> type) {
        // A depth-first search that returns the first view of the given type; leaves end the loop
        // through the instanceof check, and null means no match.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void searchesTheShownTabsOrdersByKeyword() {
        MyOrderMainActivity activity = start(null);
        tab(((MyOrderMainFragment) shown(activity)).myorder_top_tablayout, 1);
        tap(activity.findViewById(R.id.sousou_layout));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Opening search from the team tab passes type 2 to the search screen.
        assertEquals(2, intent.getIntExtra("type", 0));

        ActivityController<SeachOrderActivity> controller = Robolectric.buildActivity(SeachOrderActivity.class, intent).setup();
        SeachOrderActivity search = controller.get();
        tap(search.findViewById(R.id.seach_btn));
        // An empty keyword is refused with a toast before any request is made.
        assertEquals("请输入订单号或商品名称", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.seach_edit)).setText(" 保温 ");
        tap(search.findViewById(R.id.seach_btn));
        // The keyword padded with spaces still finds order 12, as the unpadded keyword does after
        // the recreate below.
        assertOrders(search.getSupportFragmentManager().findFragmentById(R.id.seach_order_content), 12);
        // Recreated, a new search goes to the restored list.
        search = controller.recreate().get();
        ((TextView) search.findViewById(R.id.seach_edit)).setText("保温");
        tap(search.findViewById(R.id.seach_btn));
        // After the recreate the search adds no second fragment; the restored result list receives
        // the new query.
        assertEquals(1, search.getSupportFragmentManager().getFragments().size());
        assertOrders(search.getSupportFragmentManager().findFragmentById(R.id.seach_order_content), 12);
    }

    @Test
    public void teamListFiltersByStatusPlatformAndDay() {
        MyOrderMainActivity activity = start(null);
        MyOrderMainFragment main = (MyOrderMainFragment) shown(activity);
        tab(main.myorder_top_tablayout, 1);
        MyTeamOrderFragment team = (MyTeamOrderFragment) top(main, 1);
        tab(team.myteamorder_tablayout, 2);
        OrderListFragment settled = page(team);
        // The third status tab of the team page lists orders 12 and 8.
        assertOrders(settled, 12, 8);
        team.searchFromTime("2026-11-15");
        assertOrders(settled, 8);
        // Reloading the page directly with these arguments yields an empty list with the
        // placeholder shown; the next date search restores a result.
        settled.initData(1, "", 3, true);
        assertOrders(settled);
        team.searchFromTime("2026-12-9");
        assertOrders(settled, 12);
        // Eleven such orders come as a page of ten, and the next page as the list reaches its end.
        for (int i = 0; i < 10; i++) StubSupport.server.table("orders").add(StubSupport.server.table("orders").get(11).deepCopy());
        team.searchFromTime("2026-12-9");
        ListView listView = settled.getView().findViewById(R.id.order_listview);
        StubSupport.waitFor(() -> listView.getCount() == 10);
        // Selecting the tenth, last loaded row reaches the list's end, which loads the next page
        // and its single remaining row.
        listView.setSelection(9);
        StubSupport.waitFor(() -> listView.getCount() == 11);
        // A fresh row view from the adapter shows the settled status, platform label and price of
        // the first order.
        View row = listView.getAdapter().getView(0, null, null);
        assertEquals("已结算", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
        assertEquals("拼多多", ((TextView) row.findViewById(R.id.order_platform)).getText().toString());
        assertEquals("¥35.80", ((TextView) row.findViewById(R.id.order_price)).getText().toString());
    }
}
