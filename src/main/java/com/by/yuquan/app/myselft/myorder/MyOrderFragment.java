/*
 * Shows four order lists in a swipeable pager with a tab strip, and lets the user filter the
 * current list by shop type from a popup anchored under shaixuan_layout. ButterKnife binds the
 * views in onCreateView, and initViewPager runs later in onActivityCreated, once those fields
 * exist. The page-change listener keeps currutPage up to date. The popup's option listeners use
 * currutPage to pick which OrderListFragment to reload, while searchFromTime forwards a time
 * string to whichever page the pager shows. order_type is the one piece of filter state shared by
 * all four popup options.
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
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;

/**
 * Page one of MyOrderMainFragment's pager; it forwards searchFromTime calls to its own current
 * child page.
 */
public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.myorder_tablayout)
    public SlidingTabLayout myorder_tablayout;
    @BindView(R.id.myorder_viewpager)
    public ViewPager myorder_viewpager;
    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;
    /**
     * Filter code passed to OrderListFragment.initData: the popup options set 0, 1, 2 or 3. It
     * holds 1 until an option is tapped, even though the "all" option is drawn highlighted at
     * first.
     */
    public int order_type = 1;
    private PopupWindow popupWindow;
    private View shopTypeView;
    /**
     * Index of the selected page, written only by onPageSelected. It starts at 0 to match the
     * pager's first page before any swipe happens.
     */
    private  int currutPage = 0;

    /**
     * fragmentList and list_Title are parallel: index i of each describes the same page, and the
     * adapter receives both.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and binding happens before super.onCreateView,
        // so the base class sees mView and the bound fields already set.
        mView = inflater.inflate(R.layout.myorderfragment_layout,null);
        unbinder = ButterKnife.bind(this, mView);

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager is built here rather than in onCreateView because it needs the bound views and
        // an attached context.
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // New lists replace the old ones, so a recreated view gets exactly four pages rather than
        // an appended second set.
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Each page is an OrderListFragment with 1 and a status key ("all", "0", "1", "2"), in the
        // same order as the four titles added below.
        fragmentList.add(new OrderListFragment(1,"all"));
        fragmentList.add(new OrderListFragment(1,"0"));
        fragmentList.add(new OrderListFragment(1,"1"));
        fragmentList.add(new OrderListFragment(1,"2"));

        list_Title.add("全部");
        list_Title.add("已付款");
        list_Title.add("已结算");
        list_Title.add("已失效");

        // ViewPager treats any limit below 1 as its default of 1, so one neighbour page on each
        // side is still kept alive.
        myorder_viewpager.setOffscreenPageLimit(0);
        // The pages are nested fragments, so they go through the child fragment manager.
        myorder_viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        // The tab strip reads the page count and titles from the adapter, so it is attached after
        // setAdapter.
        myorder_tablayout.setViewPager(myorder_viewpager);
        myorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so the popup listeners reload the page the user is looking at, not the
                // first page.
                currutPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Uses the pager's current item directly. Any exception, such as a failed cast, is swallowed,
     * so a failed search changes nothing.
     */
    public void searchFromTime(String time){
        try {
            OrderListFragment fragment =  (OrderListFragment) fragmentList.get(myorder_viewpager.getCurrentItem());
            fragment.searchFromTime(time);
        }catch (Exception e){}
    }


    @OnClick(R.id.shaixuan_layout)
    public  void shaixuanClickLister(View view){
        // A tap is ignored when ClickUtils.isFastClick() returns false, so quick repeated taps do
        // not stack popups.
        if (!ClickUtils.isFastClick())return;
        showShoppingType();
    }


    private void  showShoppingType(){
        // The popup view is built once, so the listeners look up the current page each time
        if (shopTypeView==null) {
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
           final TextView tv_select_all = shopTypeView.findViewById(R.id.tv_select_all);
            final TextView tv_select_tb = shopTypeView.findViewById(R.id.tv_select_tb);
            final TextView tv_select_jd = shopTypeView.findViewById(R.id.tv_select_jd);
            final TextView tv_select_pdd = shopTypeView.findViewById(R.id.tv_select_pdd);
            // The "all" option starts in the highlight colour; the others keep the colour the
            // layout gives them.
            tv_select_all.setTextColor(ColorUtil.formtColor("#FFFF5847"));
            tv_select_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // popupWindow always refers to the window created by the latest
                    // showShoppingType call, which is the one on screen.
                    popupWindow.dismiss();
                    // Each option follows the same pattern: set order_type, reload, reset all four
                    // text colours, then highlight itself. For example, the third option sets
                    // order_type 2 and calls initData(1, "", 2, true) on
                    // fragmentList.get(currutPage).
                    order_type = 0;
                    ((OrderListFragment) fragmentList.get(currutPage)).initData(1,"",order_type,true);
                    tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                    tv_select_all.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                }
            });
            tv_select_tb.setOnClickListener( view -> {
                        popupWindow.dismiss();
                        order_type = 1;
                        tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_tb.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                        ((OrderListFragment) fragmentList.get(currutPage)).initData(1,"",order_type,true);
            }
            );
            tv_select_jd.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        order_type = 2;
                        ((OrderListFragment) fragmentList.get(currutPage)).initData(1,"",order_type,true);
                        tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_jd.setTextColor(ColorUtil.formtColor("#FFFF5847"));

                    }
            );
            tv_select_pdd.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        order_type = 3;
                        ((OrderListFragment) fragmentList.get(currutPage)).initData(1,"",order_type,true);
                        tv_select_all.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_tb.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_jd.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_pdd.setTextColor(ColorUtil.formtColor("#333333"));
                        tv_select_pdd.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                    }
            );
        }
       // measure(0,0) passes UNSPECIFIED in both dimensions, so the measured size is the content's
       // natural size, which the two setters below then use.
       shopTypeView.measure(0,0);
        // A new PopupWindow is created on each show but wraps the same cached content view, so
        // option highlights persist between openings.
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(shaixuan_layout);
    }
}
