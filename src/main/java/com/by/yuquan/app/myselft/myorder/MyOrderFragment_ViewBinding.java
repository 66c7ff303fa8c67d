/*
 * Connects MyOrderFragment's annotated fields to views found by id in the inflated layout, and
 * sends clicks on shaixuan_layout to shaixuanClickLister. unbind nulls those fields and removes
 * the click listener. A second unbind call throws.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyOrderFragment_ViewBinding implements Unbinder {
    private MyOrderFragment target;

    private View shaixuanLayoutView;

    @UiThread
    public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
        this.target = target;
        target.myorder_tablayout = Utils.findRequiredViewAsType(source, R.id.myorder_tablayout, "field 'myorder_tablayout'", SlidingTabLayout.class);
        target.myorder_viewpager = Utils.findRequiredViewAsType(source, R.id.myorder_viewpager, "field 'myorder_viewpager'", ViewPager.class);
        // One lookup serves both the field and the click method, so the description string names
        // both.
        View view = Utils.findRequiredView(source, R.id.shaixuan_layout, "field 'shaixuan_layout' and method 'shaixuanClickLister'");
        target.shaixuan_layout = Utils.castView(view, R.id.shaixuan_layout, "field 'shaixuan_layout'", LinearLayout.class);
        shaixuanLayoutView = view;
        // ButterKnife's debouncing listener comes on top of the fragment's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shaixuanClickLister(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyOrderFragment target = this.target;
        // The target is cleared first, so any later call fails here instead of touching fields
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myorder_tablayout = null;
        target.myorder_viewpager = null;
        target.shaixuan_layout = null;

        // Removing the listener drops the view's reference to the fragment via the anonymous
        // listener.
        shaixuanLayoutView.setOnClickListener(null);
        shaixuanLayoutView = null;
    }
}
