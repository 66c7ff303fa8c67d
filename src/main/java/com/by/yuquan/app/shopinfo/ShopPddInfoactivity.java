/*
 * Shows one goods from the map in extra "obj" and handles its buttons. onCreate binds the views of
 * layoutId, reads the map, sets up a main-thread Handler and runs initView, which fills prices,
 * coupon, commission and images, then calls showCollect and showShop. Collecting goes through
 * MySelfService and returns via the handler, which writes the new is_collect into goods. Buying
 * opens coupon_url in the app named by appPackage or in a web page. Subclasses change the layout,
 * the app and the shop block through layoutId, appPackage and showShop.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.xu.my_library.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The detail of a pinduoduo goods, the map of extra "obj": prices, coupon, earnings, images, shop and
 * its scores. ShopJingDongInfoactivity builds on it.
 */
public class ShopPddInfoactivity extends BaseActivity {
    ImageView good_from_logo, shopcomment_from_logo, shopIcon, _colletion_img;
    TabLayout shopinfo_tablayout;
    Banner shopinfo_banner;
    RelativeLayout superTitleLayout, rl_shengji;
    NestedScrollView shopinfo_scrollView;
    FloatingActionButton gotoTop_btn;
    TextView volume, shopinfo_jiage_x, yujishouyi, shopinfo_jiage_y, shopinfo_yhq_num, coupon_at_time, description, share_zhuan,
            zigou_zhuan, noquna_txt, shengjizhuan, shopName, score_1, score_2, score_3, score_1_txt, score_2_txt, score_3_txt, goodName,
            _colletion_txt, shegnjiyunyingshang, copy_bu;
    LinearLayout purchase_btn, ongetyhqlayout, shops_down_layout, yugushouyi_layout;

    /**
     * The handler changes this map in place, and the same map is passed on to the share page, so a
     * new is_collect goes with it.
     */
    protected HashMap goods;
    /**
     * Service callbacks run on a pool thread and only post here. A message with what 0 carries the
     * new is_collect; any other what carries a text to toast.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId lets a subclass supply its own layout; binding follows, so the views of that
        // layout exist when initView runs.
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        setTitleName("商品详情");
        goods = (HashMap) getIntent().getSerializableExtra("obj");
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Stored as given, e.g. Long 1 or "1". isCollected reads it through value, so
                    // both count as collected.
                    goods.put("is_collect", msg.obj);
                    showCollect();
                    ToastUtils.showCenter(ShopPddInfoactivity.this, isCollected() ? "收藏成功" : "已取消收藏");
                } else {
                    ToastUtils.showCenter(ShopPddInfoactivity.this, String.valueOf(msg.obj));
                }
                return false;
            }
        });
        initView();
    }

    protected int layoutId() {
        return R.layout.shoppddinfoactivity_layout;
    }

    /** The package of the platform's app, which opens the buy link when installed. */
    protected String appPackage() {
        return "com.xunmeng.pinduoduo";
    }

    /**
     * Never returns null: a missing key gives "", and other values give their String.valueOf, so
     * Long 3 gives "3" and Double 12.5 gives "12.5". ShareActivity_2 imports this method
     * statically.
     */
    static String value(Map goods, String key) {
        Object value = goods.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static boolean hasCoupon(Map goods) {
        String money = value(goods, "coupon_money");
        // Empty means no coupon. Otherwise the text is parsed as a number and only a value above
        // zero counts; for example, "5" counts and "0" does not.
        return !TextUtils.isEmpty(money) && Double.parseDouble(money) > 0;
    }

    private void initView() {
        goodName.setText(value(goods, "title"));
        shopinfo_jiage_x.setText("券后¥" + value(goods, "final_price"));
        shopinfo_jiage_y.setText("¥" + value(goods, "price"));
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        shopinfo_jiage_y.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        volume.setText("月销" + value(goods, "volume"));
        boolean coupon = hasCoupon(goods);
        shopinfo_yhq_num.setText(value(goods, "coupon_money") + "元优惠券");
        coupon_at_time.setText("使用期限：" + value(goods, "coupon_start") + " 至 " + value(goods, "coupon_end"));
        // The coupon amount and dates show only when there is a coupon, and noquna_txt shows only
        // when there is none.
        shopinfo_yhq_num.setVisibility(coupon ? View.VISIBLE : View.GONE);
        coupon_at_time.setVisibility(coupon ? View.VISIBLE : View.GONE);
        noquna_txt.setVisibility(coupon ? View.GONE : View.VISIBLE);
        description.setText(value(goods, "description"));
        String commission = value(goods, "commission");
        yujishouyi.setText("¥" + commission);
        share_zhuan.setText("分享赚¥" + commission);
        zigou_zhuan.setText("自购赚¥" + commission);
        shengjizhuan.setText("升级运营商最高可赚¥" + value(goods, "up_commission"));
        // The images list from BaseService is an ArrayList whose items are Strings when the JSON
        // array holds strings.
        shopinfo_banner.setImages((List<String>) goods.get("images"));
        purchase_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startApp();
            }
        });
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopinfo_scrollView.smoothScrollTo(0, 0);
            }
        });
        showCollect();
        // The last step of initView; a subclass's override runs here with its own views.
        showShop();
    }

    protected void showShop() {
        shopName.setText(value(goods, "shop_name"));
        Glide.with(this).load(value(goods, "shop_logo")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(shopIcon);
        score_1.setText(value(goods, "desc_score"));
        score_2.setText(value(goods, "serv_score"));
        score_3.setText(value(goods, "lgst_score"));
    }

    private boolean isCollected() {
        // Only the text "1" counts, so a missing value or any other value reads as not collected.
        return "1".equals(value(goods, "is_collect"));
    }

    private void showCollect() {
        _colletion_img.setSelected(isCollected());
        _colletion_txt.setText(isCollected() ? "已收藏" : "收藏");
    }

    protected void openWeb(String url, String title) {
        startActivity(AutoWebViewActivity1.intent(this, url, title));
    }

    public void copyDes() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("text", value(goods, "description")));
        ToastUtils.showCenter(this, "复制成功");
    }

    public void _colletion_layout() {
        MySelfService.getInstance(this).collectGoods(value(goods, "id"), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                if ("0".equals(String.valueOf(map.get("code")))) {
                    // The answer's data map holds the new state, which reaches the handler
                    // unchanged and replaces is_collect there.
                    handler.sendMessage(handler.obtainMessage(0, ((HashMap) map.get("data")).get("is_collect")));
                } else {
                    handler.sendMessage(handler.obtainMessage(1, map.get("msg")));
                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendMessage(handler.obtainMessage(1, "网络异常，请稍后重试"));
            }
        }, this));
    }

    public void shareOnClick() {
        // goods is a HashMap and so Serializable; the share page reads it back under the same
        // "obj" key.
        startActivity(new Intent(this, ShareActivityV3_2.class).putExtra("obj", goods));
    }

    /** Opens the coupon/buy link in the platform's app, or as a page when the app is missing. */
    public void startApp() {
        String link = value(goods, "coupon_url");
        // With the app installed, the link opens as a view intent limited to that package;
        // otherwise it opens in the in-app web page under the goods title.
        if (Tools.isAppAvilible(this, appPackage())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(appPackage()));
        } else {
            openWeb(link, value(goods, "title"));
        }
    }

    public void gohome() {
        // CLEAR_TOP with SINGLE_TOP reuses a MainTabAcitivity already in the task and closes what
        // sits above it instead of starting a new one; this page finishes as well.
        startActivity(new Intent(this, MainTabAcitivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    public void onBackClick() {
        finish();
    }

    public void shegnjiyunyingshang() {
        // The upgrade page is BASE_HTML_URL plus "/upgrade", shown in the in-app web page.
        openWeb(Url.getInstance().BASE_HTML_URL + "/upgrade", "升级运营商");
    }

    @Override
    public void onClick(View v) {
    }
}
