/*
 * Connects MyLoginSelectFragment's annotated fields and its click method to the views of an
 * inflated layout, and later releases them. The constructor looks up each id in source, casts it
 * to the field's type and stores it on the target. For every clickable id it also keeps the view
 * in a private field and attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind nulls the target's view fields, detaches every listener and drops the stored views, and a
 * second call throws IllegalStateException.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyLoginSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind; null means the bindings were already cleared.
   */
  private MyLoginSelectFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners; ll_login_bottom and
   * iv_close are bound for clicks only and have no field on the target.
   */
  private View rlPhoneLoginView;
  private View rlWxLoginView;
  private View cbLoginCheckView;
  private View tvLoginCheckView;
  private View tvYhxyView;
  private View tvYsxyView;
  private View llLoginBottomView;
  private View ivCloseView;

  @UiThread
  public MyLoginSelectFragment_ViewBinding(final MyLoginSelectFragment target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // findRequiredView throws when the id is absent from source, and the message names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin' and method 'onViewClicked'");
    target.rlPhoneLogin = Utils.castView(view, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
    rlPhoneLoginView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread has
    // handled the previous one; the fragment's own 1000 ms check adds a longer window for the two
    // login buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "field 'rlWxLogin' and method 'onViewClicked'");
    target.rlWxLogin = Utils.castView(view, R.id.rl_wx_login, "field 'rlWxLogin'", RelativeLayout.class);
    rlWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox click also reaches onViewClicked, which has no case for cb_login_check, so the
    // toggle comes from the CheckBox itself.
    view = Utils.findRequiredView(source, R.id.cb_login_check, "field 'cbLoginCheck' and method 'onViewClicked'");
    target.cbLoginCheck = Utils.castView(view, R.id.cb_login_check, "field 'cbLoginCheck'", CheckBox.class);
    cbLoginCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_check, "field 'tvLoginCheck' and method 'onViewClicked'");
    target.tvLoginCheck = Utils.castView(view, R.id.tv_login_check, "field 'tvLoginCheck'", TextView.class);
    tvLoginCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
    target.tvYsxy = Utils.castView(view, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
    tvYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login_bottom_text is bound as a field only, while ll_login_bottom is bound for clicks
    // only.
    target.tvLoginBottomText = Utils.findRequiredViewAsType(source, R.id.tv_login_bottom_text, "field 'tvLoginBottomText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login_bottom, "method 'onViewClicked'");
    llLoginBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoginSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so any later call fails the check above.
    this.target = null;

    target.ivBg = null;
    target.ivLogo = null;
    target.rlPhoneLogin = null;
    target.rlWxLogin = null;
    target.cbLoginCheck = null;
    target.tvLoginCheck = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.tvLoginBottomText = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    rlPhoneLoginView.setOnClickListener(null);
    rlPhoneLoginView = null;
    rlWxLoginView.setOnClickListener(null);
    rlWxLoginView = null;
    cbLoginCheckView.setOnClickListener(null);
    cbLoginCheckView = null;
    tvLoginCheckView.setOnClickListener(null);
    tvLoginCheckView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYsxyView.setOnClickListener(null);
    tvYsxyView = null;
    llLoginBottomView.setOnClickListener(null);
    llLoginBottomView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
