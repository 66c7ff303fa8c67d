/*
 * Connects a MyselftFragment1 to views found under a given root view: four views are stored in the
 * fragment's fields, and two clickable views get debounced listeners that both call the fragment's
 * onViewClicked with the clicked view. The constructor does all the binding at once. unbind
 * reverses it by clearing the fragment's fields, removing both listeners and dropping its own
 * references, and it works only once.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyselftFragment1_ViewBinding implements Unbinder {
    private MyselftFragment1 target;

    /**
     * Holds the clicked view so unbind can later remove its listener.
     */
    private View view2131231331;
    private View view2131231627;

    @UiThread
    public MyselftFragment1_ViewBinding(final MyselftFragment1 target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws IllegalStateException when source has no view
        // with that id or the view is of another type, so a layout missing any of these views
        // fails during binding.
        target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
        target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'ivImgBg'", ImageView.class);
        target.ivHaveMessage = Utils.findRequiredViewAsType(source, R.id.iv_have_message, "field 'ivHaveMessage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_myselft_setting, "method 'onViewClicked'");
        view2131231331 = view;
        // Both listeners call the same onViewClicked, so that method must tell ll_myselft_setting
        // from rl_myselft_message by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_myselft_message, "method 'onViewClicked'");
        view2131231627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyselftFragment1 target = this.target;
        // A second unbind finds target already null and throws, so the owner must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nsvScrollview = null;
        target.group = null;
        target.ivImgBg = null;
        target.ivHaveMessage = null;

        view2131231331.setOnClickListener(null);
        view2131231331 = null;
        view2131231627.setOnClickListener(null);
        view2131231627 = null;
    }
}
