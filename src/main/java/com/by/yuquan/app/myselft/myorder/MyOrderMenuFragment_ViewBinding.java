/*
 * ButterKnife binding for MyOrderMenuFragment. The constructor finds each required view in the
 * inflated layout, stores it in the fragment's public fields and points clicks on the four rows at
 * onItemClickLister. unbind reverses this. It nulls the fragment's fields, removes the listeners
 * and drops its own view references. A second call to unbind throws.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Created by ButterKnife.bind in onCreateView; the fragment keeps it as its unbinder.
 */
public class MyOrderMenuFragment_ViewBinding implements Unbinder {
  private MyOrderMenuFragment target;

  /**
   * Raw row views are kept so unbind can remove their click listeners after the fragment's fields
   * are cleared.
   */
  private View taokeLayoutView;
  private View shangchengLayoutView;
  private View otoLayoutView;
  private View xingyongkaLayoutView;

  @UiThread
  public MyOrderMenuFragment_ViewBinding(MyOrderMenuFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    taokeLayoutView = Utils.findRequiredView(source, R.id.taoke_layout, "field 'taoke_layout' and method 'onItemClickLister'");
    target.taoke_layout = Utils.castView(taokeLayoutView, R.id.taoke_layout, "field 'taoke_layout'", RelativeLayout.class);
    // DebouncingOnClickListener passes clicks to doClick, which forwards the clicked view so
    // onItemClickLister can switch on its id.
    taokeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickLister(p0);
      }
    });
    shangchengLayoutView = Utils.findRequiredView(source, R.id.shangcheng_layout, "field 'shangcheng_layout' and method 'onItemClickLister'");
    target.shangcheng_layout = Utils.castView(shangchengLayoutView, R.id.shangcheng_layout, "field 'shangcheng_layout'", RelativeLayout.class);
    shangchengLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickLister(p0);
      }
    });
    otoLayoutView = Utils.findRequiredView(source, R.id.oto_layout, "field 'oto_layout' and method 'onItemClickLister'");
    target.oto_layout = Utils.castView(otoLayoutView, R.id.oto_layout, "field 'oto_layout'", RelativeLayout.class);
    otoLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickLister(p0);
      }
    });
    xingyongkaLayoutView = Utils.findRequiredView(source, R.id.xingyongka_layout, "field 'xingyongka_layout' and method 'onItemClickLister'");
    target.xingyongka_layout = Utils.castView(xingyongkaLayoutView, R.id.xingyongka_layout, "field 'xingyongka_layout'", RelativeLayout.class);
    xingyongkaLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickLister(p0);
      }
    });
    // The label views only get fields, no listeners, so unbind nulls them without a matching
    // listener step.
    target.otoName = Utils.findRequiredViewAsType(source, R.id.otoName, "field 'otoName'", TextView.class);
    target.shangchengName = Utils.findRequiredViewAsType(source, R.id.shangchengName, "field 'shangchengName'", TextView.class);
    target.taokeName = Utils.findRequiredViewAsType(source, R.id.taokeName, "field 'taokeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMenuFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taoke_layout = null;
    target.shangcheng_layout = null;
    target.oto_layout = null;
    target.xingyongka_layout = null;
    target.otoName = null;
    target.shangchengName = null;
    target.taokeName = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    taokeLayoutView.setOnClickListener(null);
    taokeLayoutView = null;
    shangchengLayoutView.setOnClickListener(null);
    shangchengLayoutView = null;
    otoLayoutView.setOnClickListener(null);
    otoLayoutView = null;
    xingyongkaLayoutView.setOnClickListener(null);
    xingyongkaLayoutView = null;
  }
}
