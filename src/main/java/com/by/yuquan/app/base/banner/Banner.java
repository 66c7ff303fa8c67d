/*
 * Fills the pager from a list of image addresses. Each address gets one center-cropped ImageView
 * loaded by Glide, with the default image shown while loading or on failure. The views go into a
 * new MyViewPagerAdapter. Calling setImages again replaces every page, and an empty list leaves
 * the pager with no pages.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images, one page per image address.
 */
public class Banner extends ViewPager {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<String> images) {
        List<View> pages = new ArrayList<>();
        for (String url : images) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(url).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(image);
            pages.add(image);
        }
        setAdapter(new MyViewPagerAdapter(pages));
    }
}
