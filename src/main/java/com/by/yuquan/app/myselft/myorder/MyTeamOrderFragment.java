/*
 * Shows team orders as four OrderListFragment pages in a ViewPager, each built with 2 and a status
 * string, with a SlidingTabLayout kept in step. onCreateView binds the views, and
 * onActivityCreated then builds the pager. A page-change listener records the selected page in
 * currutPage. The filter button opens a popup of four shop types. Each choice stores order_type
 * and reloads only the current page through initData. searchFromTime forwards a time filter to the
 * page the pager currently shows.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;

/**
 * @function 我的团队订单
 */

public class MyTeamOrderFragment extends BaseFragment {

    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;

    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;

    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();

    /**
     * One value shared by every page; a choice stays here after switching pages, but only the page
     * current at click time is reloaded.
     */
    public int order_type = 1; //0.全部 1.淘宝订单 2.京东订单 3.拼多多订单
    /**
     * Starts at 0 and changes only in onPageSelected; currentOrderList uses it as the index into
     * fragmentList.
     */
    private int currutPage =0; //当前页面
    /**
     * A new instance replaces this one on every show, while its content view is reused.
     */
    private PopupWindow popupWindow; //商户类型选择
    private View shopTypeView; //店铺类型布局

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // Called after binding; its return value is ignored and mView is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        // Both lists are rebuilt on each call, so the adapter always gets fresh pages and titles
        // in matching order.
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // The status strings "all", "0", "1", "2" line up by index with the four titles below.
        fragmentList.add(new OrderListFragment(2,"all"));
        fragmentList.add(new OrderListFragment(2,"0"));
        fragmentList.add(new OrderListFragment(2,"1"));
        fragmentList.add(new OrderListFragment(2,"2"));
        list_Title.add("全部");
        list_Title.add("已付款");
        list_Title.add("已结算");
        list_Title.add("已失效");

        // The child fragment manager nests the pages inside this fragment rather than in the
        // activity.
        ViewPagerStateAdapter viewPagerFragmentAdapter = new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title);
        myteamorder_viewpager.setAdapter(viewPagerFragmentAdapter);
        // The tab layout reads the pager's adapter, so setAdapter has to come first.
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);

        myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is tracked; the scroll callbacks are left empty.
                currutPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @function 根据时间是筛选
     * @param time 时间
     */
    public void searchFromTime(String time) {
        // Indexes by getCurrentItem instead of currutPage; an out-of-range index, a failed cast or
        // an error inside the page is swallowed.
        try {
            ((OrderListFragment) fragmentList.get(myteamorder_viewpager.getCurrentItem())).searchFromTime(time);
        } catch (Exception e) {

        }
    }


    @OnClick(R.id.shaixuan_layout)
    public void shaixuanClickLister(View view) {
        // The popup opens only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        showShoppingType();
    }

    // 筛选框只创建一次，点击时按当前页取订单列表
    private OrderListFragment currentOrderList() {
        return (OrderListFragment) fragmentList.get(currutPage);
    }

    /**
     * @function 店铺类型筛选框
     */
    private void showShoppingType() {
        // The view and its listeners are built once, so the text colours from the last choice
        // remain when the popup opens again.
        if (shopTypeView == null) {
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            final TextView tv_select_all = shopTypeView.findViewById(R.id.tv_select_all);
            final TextView tv_select_tb = shopTypeView.findViewById(R.id.tv_select_tb);
            final TextView tv_select_jd = shopTypeView.findViewById(R.id.tv_select_jd);
            final TextView tv_select_pdd = shopTypeView.findViewById(R.id.tv_select_pdd);
            // The first popup highlights "all", whatever order_type holds at that point.
            tv_select_all.setTextColor(ColorUtil.formtColor("#FFFF5847"));
            tv_select_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // popupWindow is read when the click happens, so it refers to the instance
                    // most recently created by a show.
                    popupWindow.dismiss();
                    order_type = 0;
                    currentOrderList().initData(1,"",order_type,true);
                    // All four labels are reset to grey and only then is the chosen one
                    // highlighted, so one highlight remains.
                    tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_all.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                }
            });
            tv_select_tb.setOnClickListener(v -> {
                popupWindow.dismiss();
                order_type = 1;
                tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_tb.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                currentOrderList().initData(1,"",order_type,true);
            });
            tv_select_jd.setOnClickListener(v -> {
                popupWindow.dismiss();
                order_type = 2;
                currentOrderList().initData(1,"",order_type,true);
                tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_jd.setTextColor(ColorUtil.formtColor("#FFFF5847"));
            });
            tv_select_pdd.setOnClickListener(v -> {
                popupWindow.dismiss();
                order_type = 3;
                currentOrderList().initData(1,"",order_type,true);
                tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                tv_select_pdd.setTextColor(ColorUtil.formtColor("#FFFF5847"));
            });
        }

        // A measure spec of 0 means UNSPECIFIED, so the view reports its natural size, which then
        // sizes the popup.
        shopTypeView.measure(0, 0);
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored just below the filter button.
        popupWindow.showAsDropDown(shaixuan_layout);
    }

}
