/*
 * Binds the views of an inflated search-results layout to the fragment's fields and sends clicks
 * on the gotoTop_btn view to the fragment's gotoTop_btn method. The constructor looks up each id
 * under source and assigns it with a type check. Only the one clickable view is also kept in this
 * binding. unbind clears the target, nulls every field set here and removes that listener. It may
 * be called once, because a second call throws.
 */
package com.by.yuquan.app.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SearchResultFragment target;

  /**
   * The only view given a listener, kept so that unbind can detach it after the fragment's fields
   * are cleared.
   */
  private View gotoTopBtnView;

  /**
   * Must run on the main thread. A missing required id, or a view of a different class, throws
   * with the quoted field description, and any fields after that lookup stay unassigned.
   */
  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    // A scratch variable used only for the final view, which needs both a cast and a listener.
    View view;
    target.search_result_listview = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'search_result_listview'", RecyclerView.class);
    target.youlove_layout = Utils.findRequiredViewAsType(source, R.id.youlove_layout, "field 'youlove_layout'", LinearLayout.class);
    target.search_result_chenged_layout = Utils.findRequiredViewAsType(source, R.id.search_result_chenged_layout, "field 'search_result_chenged_layout'", LinearLayout.class);
    target.search_result_zh_text = Utils.findRequiredViewAsType(source, R.id.search_result_zh_text, "field 'search_result_zh_text'", TextView.class);
    target.search_result_yjbl_txt = Utils.findRequiredViewAsType(source, R.id.search_result_yjbl_txt, "field 'search_result_yjbl_txt'", TextView.class);
    target.search_result_qhj_txt = Utils.findRequiredViewAsType(source, R.id.search_result_qhj_txt, "field 'search_result_qhj_txt'", TextView.class);
    target.search_result_xl_txt = Utils.findRequiredViewAsType(source, R.id.search_result_xl_txt, "field 'search_result_xl_txt'", TextView.class);
    target.search_result_shaixuan_txt = Utils.findRequiredViewAsType(source, R.id.search_result_shaixuan_txt, "field 'search_result_shaixuan_txt'", TextView.class);
    target.search_result_zh_img = Utils.findRequiredViewAsType(source, R.id.search_result_zh_img, "field 'search_result_zh_img'", ImageView.class);
    target.search_result_chenged_img = Utils.findRequiredViewAsType(source, R.id.search_result_chenged_img, "field 'search_result_chenged_img'", ImageView.class);
    target.yongjin_1 = Utils.findRequiredViewAsType(source, R.id.yongjin_1, "field 'yongjin_1'", ImageView.class);
    target.yongjin_2 = Utils.findRequiredViewAsType(source, R.id.yongjin_2, "field 'yongjin_2'", ImageView.class);
    target.youhuiquan_1 = Utils.findRequiredViewAsType(source, R.id.youhuiquan_1, "field 'youhuiquan_1'", ImageView.class);
    target.youhuiquan_2 = Utils.findRequiredViewAsType(source, R.id.youhuiquan_2, "field 'youhuiquan_2'", ImageView.class);
    target.xiaoliang_1 = Utils.findRequiredViewAsType(source, R.id.xiaoliang_1, "field 'xiaoliang_1'", ImageView.class);
    target.xiaoliang_2 = Utils.findRequiredViewAsType(source, R.id.xiaoliang_2, "field 'xiaoliang_2'", ImageView.class);
    target.paixu_layout_2 = Utils.findRequiredViewAsType(source, R.id.paixu_layout_2, "field 'paixu_layout_2'", LinearLayout.class);
    target.search_result_zh_layout = Utils.findRequiredViewAsType(source, R.id.search_result_zh_layout, "field 'search_result_zh_layout'", LinearLayout.class);
    target.search_result_yjbl_layout = Utils.findRequiredViewAsType(source, R.id.search_result_yjbl_layout, "field 'search_result_yjbl_layout'", LinearLayout.class);
    target.search_result_qhj_layout = Utils.findRequiredViewAsType(source, R.id.search_result_qhj_layout, "field 'search_result_qhj_layout'", LinearLayout.class);
    target.search_result_xl_layout = Utils.findRequiredViewAsType(source, R.id.search_result_xl_layout, "field 'search_result_xl_layout'", LinearLayout.class);
    target.search_result_shaixuan_layout = Utils.findRequiredViewAsType(source, R.id.search_result_shaixuan_layout, "field 'search_result_shaixuan_layout'", LinearLayout.class);
    target.shaixuan_layout_outside = Utils.findRequiredViewAsType(source, R.id.shaixuan_layout_outside, "field 'shaixuan_layout_outside'", RelativeLayout.class);
    // A CheckBox lookup. The cast succeeds only if the layout's view at this id is a CheckBox or a
    // subclass of it.
    target.isshow_coupon_outside = Utils.findRequiredViewAsType(source, R.id.isshow_coupon_outside, "field 'isshow_coupon_outside'", CheckBox.class);
    target.rl_check_layout = Utils.findRequiredViewAsType(source, R.id.rl_check_layout, "field 'rl_check_layout'", RelativeLayout.class);
    target.quanwang_search_layout = Utils.findRequiredViewAsType(source, R.id.quanwang_search_layout, "field 'quanwang_search_layout'", LinearLayout.class);
    target.quanwang_search_txt = Utils.findRequiredViewAsType(source, R.id.quanwang_search_txt, "field 'quanwang_search_txt'", TextView.class);
    target.nomessage_layout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessage_layout'", LinearLayout.class);
    target.nomessage_txt = Utils.findRequiredViewAsType(source, R.id.nomessage_txt, "field 'nomessage_txt'", TextView.class);
    target.nomessage_logo = Utils.findRequiredViewAsType(source, R.id.nomessage_logo, "field 'nomessage_logo'", ImageView.class);
    // The id gotoTop_btn fills the field floatingactionbutton. The description names both the
    // field and the gotoTop_btn method so that a missing id reports both.
    view = Utils.findRequiredView(source, R.id.gotoTop_btn, "field 'floatingactionbutton' and method 'gotoTop_btn'");
    target.floatingactionbutton = Utils.castView(view, R.id.gotoTop_btn, "field 'floatingactionbutton'", FloatingActionButton.class);
    // Stored before the listener is attached. unbind relies on this reference to call
    // setOnClickListener(null).
    gotoTopBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its queued re-enable runs,
    // so a rapid double tap calls gotoTop_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, so this keeps calling into the fragment until
        // unbind removes the listener.
        target.gotoTop_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read and cleared first, so a second unbind reaches the null check and throws
    // instead of repeating the cleanup.
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled, including floatingactionbutton, so the fragment no longer
    // references these views. Reads after unbind return null.
    target.search_result_listview = null;
    target.youlove_layout = null;
    target.search_result_chenged_layout = null;
    target.search_result_zh_text = null;
    target.search_result_yjbl_txt = null;
    target.search_result_qhj_txt = null;
    target.search_result_xl_txt = null;
    target.search_result_shaixuan_txt = null;
    target.search_result_zh_img = null;
    target.search_result_chenged_img = null;
    target.yongjin_1 = null;
    target.yongjin_2 = null;
    target.youhuiquan_1 = null;
    target.youhuiquan_2 = null;
    target.xiaoliang_1 = null;
    target.xiaoliang_2 = null;
    target.paixu_layout_2 = null;
    target.search_result_zh_layout = null;
    target.search_result_yjbl_layout = null;
    target.search_result_qhj_layout = null;
    target.search_result_xl_layout = null;
    target.search_result_shaixuan_layout = null;
    target.shaixuan_layout_outside = null;
    target.isshow_coupon_outside = null;
    target.rl_check_layout = null;
    target.quanwang_search_layout = null;
    target.quanwang_search_txt = null;
    target.nomessage_layout = null;
    target.nomessage_txt = null;
    target.nomessage_logo = null;
    target.floatingactionbutton = null;

    // Removing the listener breaks the link from the button back to the fragment that the captured
    // target would otherwise keep alive.
    gotoTopBtnView.setOnClickListener(null);
    gotoTopBtnView = null;
  }
}
