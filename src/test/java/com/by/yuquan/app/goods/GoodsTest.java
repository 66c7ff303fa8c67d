/*
 * Exercises search, the goods detail screens and the share screens against the local test server,
 * which is started and stopped around each test. host builds a FragmentHostActivity for the
 * fragment named in the intent and returns that fragment. tapResult combines it with a search and
 * a scan of the RecyclerView to tap an item by title and return the intent that was started.
 * install registers a package with the shadow package manager, so code that checks for an app
 * finds it, and clip reads the clipboard's first item. The tests then compare toasts, texts,
 * started intents and server tables.
 */
package com.by.yuquan.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StubSupport;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.home.search.HomeSearchFragment;
import com.by.yuquan.app.home.search.HomeTianmaoSearchFragment;
import com.by.yuquan.app.home.search.SearchResultFragment;
import com.by.yuquan.app.shopinfo.ShareActivityV3_2;
import com.by.yuquan.app.shopinfo.ShareActivity_2;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Goods: search, detail, share, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubSupport.start();
    }

    @After
    public void tearDown() {
        StubSupport.stop();
    }

    private static void click(View view) {
        // Idling before the click runs posted work so the view is ready; idling after it runs what
        // the click posted, such as toasts and started activities.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String clip() {
        // getPrimaryClip is null while nothing has been copied, so calling this first throws a
        // NullPointerException.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The cast to F is unchecked; the keyword extra is added only when one is given, and the
     * fragment is looked up in android.R.id.custom.
     */
    private <F> F host(Class<F> fragment, String keyword) {
        Intent intent = new Intent(context, FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, fragment.getName());
        if (keyword != null) intent.putExtra("keyword", keyword);
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        return (F) host.getSupportFragmentManager().findFragmentById(android.R.id.custom);
    }

    /** Searches in the search page and taps the result of this title; returns what it started. */
    private Intent tapResult(String keyword, String title) {
        HomeSearchFragment search = host(HomeSearchFragment.class, null);
        TextView edit = search.getView().findViewById(R.id.search_edit);
        edit.setText(keyword);
        // Tapping search_quxiao_btn runs the search with the typed keyword.
        click(search.getView().findViewById(R.id.search_quxiao_btn));
        RecyclerView list = search.getView().findViewById(R.id.search_result_listview);
        StubSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled so that its view holder is bound;
            // findViewHolderForAdapterPosition returns null for a row that is not bound. Every row
            // with a matching title is clicked, but only the first intent queued is returned.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) item.findViewById(R.id.goods_item_title)).getText().toString())) click(item);
        }
        return shadowOf(search.getActivity()).getNextStartedActivity();
    }

    @Test
    public void searchListsGoodsOrNoneRefusesEmptyAndOpensDetails() {
        HomeSearchFragment search = host(HomeSearchFragment.class, null);
        View page = search.getView();
        click(page.findViewById(R.id.search_quxiao_btn));
        // Searching with an empty box gives a toast instead of a request.
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());

        ((TextView) page.findViewById(R.id.search_edit)).setText("不存在的商品");
        // Clicking the edit box after typing also runs the search; a keyword with no matches shows
        // nomessage_layout.
        click(page.findViewById(R.id.search_edit));
        StubSupport.waitFor(() -> page.findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);

        // One keyword, three titles, three targets: a ShopPddInfoactivity with obj id 1010, a
        // ShopJingDongInfoactivity, and AutoWebViewActivity1 with the item URL.
        Intent pdd = tapResult("保温杯", "不锈钢保温杯 男女便携 学生");
        assertEquals(ShopPddInfoactivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("1010", String.valueOf(((HashMap) pdd.getSerializableExtra("obj")).get("id")));
        assertEquals(ShopJingDongInfoactivity.class.getName(), tapResult("保温杯", "象印保温杯 不锈钢 480ml").getComponent().getClassName());
        Intent web = tapResult("保温杯", "316不锈钢保温杯 大容量 500ml");
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=618800011002", web.getStringExtra("url"));

        HomeTianmaoSearchFragment tmall = host(HomeTianmaoSearchFragment.class, null);
        ((TextView) tmall.getView().findViewById(R.id.search_edit)).setText("保温杯");
        click(tmall.getView().findViewById(R.id.search_quxiao_btn));
        RecyclerView tmallList = tmall.getView().findViewById(R.id.search_result_listview);
        StubSupport.waitFor(() -> tmallList.getAdapter().getItemCount() > 0);
        // The same keyword in the Tmall search gives exactly one result.
        assertEquals(1, tmallList.getAdapter().getItemCount());

        SearchResultFragment result = host(SearchResultFragment.class, "保温杯");
        RecyclerView list = result.getView().findViewById(R.id.search_result_listview);
        // SearchResultFragment searches the keyword extra at once; after scrolling to the last of
        // 4 rows, gotoTop_btn brings row 0 back to the top.
        StubSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0);
        click(result.getView().findViewById(R.id.gotoTop_btn));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void detailShowsGoodsCopiesCollectsSharesAndBuys() {
        Intent intent = tapResult("抽纸", "家用加厚抽纸 24包 整箱");
        // The detail screen is built from the very intent the search result started.
        ShopPddInfoactivity pdd = Robolectric.buildActivity(ShopPddInfoactivity.class, intent).setup().get();
        assertEquals("券后¥39.90", ((TextView) pdd.findViewById(R.id.shopinfo_jiage_x)).getText().toString());
        click(pdd.findViewById(R.id.copy_bu));
        assertEquals("原生木浆，4层加厚，湿水不易破。", clip());

        // Collecting toggles: logged out it gives a toast; logged in it adds one collects row,
        // shows "已收藏" and selects the image; a second tap removes the row.
        TextView collect = pdd.findViewById(R.id._colletion_txt);
        click(pdd.findViewById(R.id._colletion_layout));
        StubSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        StubSupport.login(context, 1);
        click(pdd.findViewById(R.id._colletion_layout));
        StubSupport.waitFor(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals(1, StubSupport.server.table("collects").size());
        assertTrue(pdd.findViewById(R.id._colletion_img).isSelected());
        click(pdd.findViewById(R.id._colletion_layout));
        StubSupport.waitFor(() -> "收藏".equals(collect.getText().toString()));
        assertEquals(0, StubSupport.server.table("collects").size());

        click(pdd.findViewById(R.id.share_layout));
        Intent share = shadowOf(pdd).getNextStartedActivity();
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        assertEquals("家用加厚抽纸 24包 整箱", ((HashMap) share.getSerializableExtra("obj")).get("title"));

        // The web intent's URL is kept so the buy button can be compared with it once the app is
        // installed.
        click(pdd.findViewById(R.id.onGetYhqLayout));
        Intent web = shadowOf(pdd).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        install("com.xunmeng.pinduoduo");
        // With the app's package installed, purchase_btn starts that package with the same URL as
        // the intent data.
        click(pdd.findViewById(R.id.purchase_btn));
        Intent app = shadowOf(pdd).getNextStartedActivity();
        assertEquals("com.xunmeng.pinduoduo", app.getPackage());
        assertEquals(web.getStringExtra("url"), app.getDataString());

        ShopJingDongInfoactivity jd = Robolectric.buildActivity(ShopJingDongInfoactivity.class, tapResult("充电宝", "小米充电宝 20000mAh 快充版")).setup().get();
        // The shop link opens with a shopId URL built from the JD item's data.
        click(jd.findViewById(R.id.gotoShop));
        assertEquals("https://shop.m.jd.com/?shopId=1000004123", shadowOf(jd).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void shareTextFollowsTheBoxesCopiesTheTklAndGoesToTheApps() {
        Intent intent = new Intent(context, ShareActivity_2.class)
                .putExtra("obj", tapResult("保温杯", "316不锈钢保温杯 大容量 500ml").getSerializableExtra("obj"));
        ShareActivityV3_2 v3 = Robolectric.buildActivity(ShareActivityV3_2.class, intent).setup().get();
        // Logged out, ShareActivityV3_2 toasts and keeps share_layout invisible.
        StubSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("no targets without the link", View.INVISIBLE, v3.findViewById(R.id.share_layout).getVisibility());

        StubSupport.login(context, 1);
        ShareActivity_2 share = Robolectric.buildActivity(ShareActivity_2.class, intent).setup().get();
        TextView tishi = share.findViewById(R.id.tishi);
        StubSupport.waitFor(() -> tishi.getText().length() > 0);
        // The first row of the server's tkls table is the code that cope_tkl must put on the
        // clipboard.
        String tkl = StubSupport.server.table("tkls").get(0).getAsJsonObject().get("tkl").getAsString();
        click(share.findViewById(R.id.cope_tkl));
        assertEquals(tkl, clip());

        // The copied text includes a download link with the invite code by default; ticking
        // show_path_box drops it, leaving title, prices and the code.
        click(share.findViewById(R.id.copy_wenan_button));
        assertTrue(clip().contains("【下载链接】http://127.0.0.1:8080/dist/#/download?invite_code=YQ8801"));
        click(share.findViewById(R.id.show_path_box));
        click(share.findViewById(R.id.copy_wenan_button));
        String text = clip();
        assertFalse(text.contains("【下载链接】"));
        assertTrue(text.startsWith("316不锈钢保温杯 大容量 500ml\n【原价】¥45.00\n【券后价】¥35.00\n【下载APP再省】¥2.80\n【淘口令】复制这条信息" + tkl));

        click(share.findViewById(R.id.weinxin_layout));
        // Without the WeChat package installed the share is refused with a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        click(share.findViewById(R.id.pyq_layout));
        Intent[] sent = new Intent[1];
        // The lambda can only capture effectively final locals, so the started intent is saved
        // through a one-element array.
        StubSupport.waitFor(() -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent[0].getComponent().getClassName());
        // The timeline share sends the same text that was last copied, the version without the
        // download link.
        assertEquals(text, sent[0].getStringExtra(Intent.EXTRA_TEXT));

    }
}
