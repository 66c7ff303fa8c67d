/*
 * Connects FansInfoActivity's view fields and click methods to the views in its layout. The
 * constructor looks up each field's view by id and stores it in the activity. It then attaches
 * click listeners that call copeClick for the phone and wx rows and back for the title bar back
 * view, and keeps those three views so unbind can detach them. unbind clears the same fields and
 * listeners and may run only once.
 */
package com.by.yuquan.app.myselft.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class FansInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the marker that bindings are already cleared.
   */
  private FansInfoActivity target;

  /**
   * view2131231512 holds the phoneNum_layout view so unbind can remove its listener.
   */
  private View view2131231512;

  /**
   * view2131232297 holds the weixin_layout view for the same purpose.
   */
  private View view2131232297;

  /**
   * view2131231936 holds the titleBar_back view for the same purpose.
   */
  private View view2131231936;

  @UiThread
  public FansInfoActivity_ViewBinding(FansInfoActivity target) {
    // Uses the window's decor view as the root, so id lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansInfoActivity_ViewBinding(final FansInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.fanName = Utils.findRequiredViewAsType(source, R.id.fanName, "field 'fanName'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.fanNum = Utils.findRequiredViewAsType(source, R.id.fanNum, "field 'fanNum'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.phoneNuber = Utils.findRequiredViewAsType(source, R.id.phoneNuber, "field 'phoneNuber'", TextView.class);
    target.weixNumber = Utils.findRequiredViewAsType(source, R.id.weixNumber, "field 'weixNumber'", TextView.class);
    target.benyue_yg = Utils.findRequiredViewAsType(source, R.id.benyue_yg, "field 'benyue_yg'", TextView.class);
    target.jinri_sy = Utils.findRequiredViewAsType(source, R.id.jinri_sy, "field 'jinri_sy'", TextView.class);
    target.shangyue_js = Utils.findRequiredViewAsType(source, R.id.shangyue_js, "field 'shangyue_js'", TextView.class);
    target.shangyue_yg = Utils.findRequiredViewAsType(source, R.id.shangyue_yg, "field 'shangyue_yg'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", ImageView.class);
    // Both rows call the same copeClick, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.phoneNum_layout, "method 'copeClick'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_layout, "method 'copeClick'");
    view2131232297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_back, "method 'back'");
    view2131231936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansInfoActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so they must not be used after unbind.
    target.fanName = null;
    target.lv = null;
    target.time = null;
    target.fanNum = null;
    target.orderNum = null;
    target.phoneNuber = null;
    target.weixNumber = null;
    target.benyue_yg = null;
    target.jinri_sy = null;
    target.shangyue_js = null;
    target.shangyue_yg = null;
    target.tishi = null;
    target.user_logo = null;

    // Removing the listeners stops the kept views from holding references back into the activity.
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131232297.setOnClickListener(null);
    view2131232297 = null;
    view2131231936.setOnClickListener(null);
    view2131231936 = null;
  }
}
