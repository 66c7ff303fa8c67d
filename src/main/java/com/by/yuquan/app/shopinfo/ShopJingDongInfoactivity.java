/*
 * Shows a jd goods using ShopPddInfoactivity's page logic. It supplies its own layout and the jd
 * app package for the buy link, and replaces showShop so the shop row and the goods' HTML detail
 * fill in instead of the scores.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The detail of a jd goods: the pinduoduo detail with the jd shop (and its page) and the goods'
 * detail in a WebView.
 */
public class ShopJingDongInfoactivity extends ShopPddInfoactivity {
    RelativeLayout shopName_layout;
    ImageView shopLogo;
    TextView shopName_txt, gotoShop, tv_detail_more;
    WebView shopdetailsfragment_webveiw;
    View v_line;

    @Override
    protected int layoutId() {
        return R.layout.shopjingdonginfoactivity_layout;
    }

    @Override
    protected String appPackage() {
        return "com.jingdong.app.mall";
    }

    @Override
    protected void showShop() {
        shopName_txt.setText(value(goods, "shop_name"));
        Glide.with(this).load(value(goods, "shop_logo")).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(shopLogo);
        // The detail is an HTML string rather than a URL, so it is loaded as data with no base
        // URL.
        shopdetailsfragment_webveiw.loadDataWithBaseURL(null, value(goods, "detail"), "text/html", "utf-8", null);
    }

    public void gotoShop() {
        // The shop page opens in the in-app web page under the shop's name.
        openWeb(value(goods, "shop_url"), value(goods, "shop_name"));
    }

    @Override
    protected void onDestroy() {
        shopdetailsfragment_webveiw.destroy();
        super.onDestroy();
    }
}
