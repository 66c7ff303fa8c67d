/*
 * Binds a MyselftFragment to views under a root view: eleven views are stored in the fragment's
 * fields, and five clickable views get debounced listeners that forward to the fragment's click
 * methods. user_logo is both a field and a click target, and login_layout shares its handler
 * onLoginClick. Those two pass the clicked view along, while settingClick, onProfotClick and
 * onFuzhiClick take no argument. The five clickable views are kept in this object's own fields so
 * unbind can detach their listeners after it nulls the fragment's fields. unbind works once and
 * throws on a second call.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyselftFragment_ViewBinding implements Unbinder {
    private MyselftFragment target;

    private View view2131232254;
    private View view2131231383;
    private View view2131231438;
    private View view2131231386;
    private View view2131231042;

    @UiThread
    public MyselftFragment_ViewBinding(final MyselftFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both roles. findRequiredView throws if user_logo is absent, castView
        // throws if that view is not an ImageView, and only then does the same view get the
        // onLoginClick listener.
        view = Utils.findRequiredView(source, R.id.user_logo, "field 'user_logo' and method 'onLoginClick'");
        target.user_logo = Utils.castView(view, R.id.user_logo, "field 'user_logo'", ImageView.class);
        view2131232254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoginClick(clickedView);
            }
        });
        // These remaining fields carry no listeners. Each lookup throws IllegalStateException when
        // the view is missing or has another type, so every id here must exist in the fragment's
        // layout.
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.user_yqm = Utils.findRequiredViewAsType(source, R.id.user_yqm, "field 'user_yqm'", TextView.class);
        target.benyuyugu = Utils.findRequiredViewAsType(source, R.id.benyuyugu, "field 'benyuyugu'", TextView.class);
        target.shangyueyugu = Utils.findRequiredViewAsType(source, R.id.shangyueyugu, "field 'shangyueyugu'", TextView.class);
        target.shangyuejiesuan = Utils.findRequiredViewAsType(source, R.id.shangyuejiesuan, "field 'shangyuejiesuan'", TextView.class);
        target.jinriyugu = Utils.findRequiredViewAsType(source, R.id.jinriyugu, "field 'jinriyugu'", TextView.class);
        target.user_level = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'user_level'", TextView.class);
        // The field group is filled from the view with id grounp, so the layout must use that id,
        // not one named group.
        target.group = Utils.findRequiredViewAsType(source, R.id.grounp, "field 'group'", LinearLayout.class);
        target.lv_layout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'lv_layout'", LinearLayout.class);
        target.yqm_layout = Utils.findRequiredViewAsType(source, R.id.yqm_layout, "field 'yqm_layout'", RelativeLayout.class);
        // Tapping login_layout runs the same onLoginClick as tapping user_logo, so onLoginClick
        // receives either view and must not assume which one.
        view = Utils.findRequiredView(source, R.id.login_layout, "method 'onLoginClick'");
        view2131231383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoginClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.myselft_setting, "method 'settingClick'");
        view2131231438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.settingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lookDetails, "method 'onProfotClick'");
        view2131231386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onProfotClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fuzhi, "method 'onFuzhiClick'");
        view2131231042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFuzhiClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyselftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_logo = null;
        target.userName = null;
        target.user_yqm = null;
        target.benyuyugu = null;
        target.shangyueyugu = null;
        target.shangyuejiesuan = null;
        target.jinriyugu = null;
        target.user_level = null;
        target.group = null;
        target.lv_layout = null;
        target.yqm_layout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listener objects that refer back to the fragment.
        view2131232254.setOnClickListener(null);
        view2131232254 = null;
        view2131231383.setOnClickListener(null);
        view2131231383 = null;
        view2131231438.setOnClickListener(null);
        view2131231438 = null;
        view2131231386.setOnClickListener(null);
        view2131231386 = null;
        view2131231042.setOnClickListener(null);
        view2131231042 = null;
    }
}
