/*
 * Assigns MyOrderMainFragment's five annotated view fields from the inflated layout and wires two
 * click targets. sousou_layout goes to onSeachOrderClick and timeSearch_layout goes to selectDate,
 * each through a debouncing listener. Those two views are not fields on the fragment, so they are
 * kept here for unbind. titleBar_back's click is set by the fragment itself, so it gets no
 * listener here. unbind nulls the fields and removes both listeners. A second call throws.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyOrderMainFragment_ViewBinding implements Unbinder {
    private MyOrderMainFragment target;

    private View sousouLayoutView;
    private View timeSearchLayoutView;

    @UiThread
    public MyOrderMainFragment_ViewBinding(final MyOrderMainFragment target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted description, when the id is missing or the
        // view has another type.
        target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
        target.myorder_top_tablayout = Utils.findRequiredViewAsType(source, R.id.myorder_top_tablayout, "field 'myorder_top_tablayout'", SlidingTabLayout.class);
        target.myorder_top_viewpager = Utils.findRequiredViewAsType(source, R.id.myorder_top_viewpager, "field 'myorder_top_viewpager'", ViewPager.class);
        target.selectDate_layout = Utils.findRequiredViewAsType(source, R.id.selectDate_layout, "field 'selectDate_layout'", LinearLayout.class);
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.selectDate, "field 'selectDate'", CalendarView.class);
        // Views that carry only a click method are held by the binding itself, because the
        // fragment has no field for them.
        View view = Utils.findRequiredView(source, R.id.sousou_layout, "method 'onSeachOrderClick'");
        sousouLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The fragment's own ClickUtils check still runs after ButterKnife's debounce.
                target.onSeachOrderClick();
            }
        });
        // The same local is reused for the second click target. Its reference is saved first, so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.timeSearch_layout, "method 'selectDate'");
        timeSearchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectDate();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyOrderMainFragment target = this.target;
        // The target is cleared first, so a repeated unbind fails here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar_back = null;
        target.myorder_top_tablayout = null;
        target.myorder_top_viewpager = null;
        target.selectDate_layout = null;
        target.selectDate = null;

        // Clearing both listeners drops the views' references to the fragment through the
        // anonymous listeners.
        sousouLayoutView.setOnClickListener(null);
        sousouLayoutView = null;
        timeSearchLayoutView.setOnClickListener(null);
        timeSearchLayoutView = null;
    }
}
