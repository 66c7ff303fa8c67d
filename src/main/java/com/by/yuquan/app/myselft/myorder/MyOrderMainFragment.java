/*
 * Top-level orders screen: a two-page pager holds personal orders (MyOrderFragment) and team
 * orders (MyTeamOrderFragment) under a tab strip, plus back, search and date controls. After
 * ButterKnife binds the views in onCreateView, onViewCreated builds the pager first, then the date
 * picker. A picked date is turned into a year-month-day string and sent to searchFromTime on
 * whichever of the two pages is current. The picker opens on dateResult, which starts as today and
 * then follows each selection. onDestroy releases the picker.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.date.CustomDatePicker;
import com.by.yuquan.app.base.date.DateFormatUtils;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MyOrderMainFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.myorder_top_tablayout)
    public  SlidingTabLayout myorder_top_tablayout;
    @BindView(R.id.myorder_top_viewpager)
    public ViewPager myorder_top_viewpager;


    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.selectDate_layout)
    public LinearLayout selectDate_layout;
    @BindView(R.id.selectDate)
    public CalendarView selectDate;

    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();
    public int order_type = 1;
    private  View.OnClickListener onClickListener;
    private PopupWindow popupWindow;
    private  View shopTypeView;
    /**
     * Kept as direct references so the date callback can reach the two pages without asking the
     * adapter.
     */
    private  MyOrderFragment myOrderFragment;
    private MyTeamOrderFragment myTeamOrderFragment;

    private CustomDatePicker mDatePicker;
    /**
     * beginTimestamp and endTimestamp bound the picker's selectable range.
     */
    private long beginTimestamp;
    private long endTimestamp;
    private int year;
    private int month;
    private int day;
    /**
     * Text the picker opens on: today at first (set in dealData), then the last picked date.
     */
    private String dateResult="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout,null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        dealData();
    }

    private void initView(){
        titleBar_back.setOnClickListener(this);
       // INVISIBLE rather than GONE, so the back button keeps its space in the title bar when the
       // host is MainTabAcitivity.
       if (getActivity() instanceof MainTabAcitivity) titleBar_back.setVisibility(View.INVISIBLE);
        initViewPager();

    }

    private void dealData(){
        // Sets today before the picker exists, so the first selectDate call opens on today.
        dateResult = DateFormatUtils.long2Str(System.currentTimeMillis(),DateUtils.DATE_TO_STRING_SHORT_PATTERN);
        initDatePicker();
    }

    /**
     * 初始化日期挑选控件
     */
    private void  initDatePicker(){
        // The lower bound is fixed. The upper bound is the moment of setup, captured once and not
        // refreshed later.
        beginTimestamp = DateFormatUtils.str2Long("2009-05-01",true );
        endTimestamp = System.currentTimeMillis();

        mDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Saved so the next show of the picker opens on this date.
                dateResult = DateFormatUtils.long2Str(timestamp, true);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTimeInMillis(timestamp);

                 // These locals shadow the year, month and day fields, which stay unchanged.
                 int year = mCalendar.get(Calendar.YEAR);
                 // Calendar.MONTH counts from 0, hence +1. A timestamp on the 5th of March gives
                 // MONTH 2, and the string ends in "-3-5", with no zero padding.
                 int month = mCalendar.get(Calendar.MONTH)+1;
                 int day = mCalendar.get(Calendar.DAY_OF_MONTH);

                // Page 0 is the personal-orders page; any other index goes to the team page.
                if (myorder_top_viewpager.getCurrentItem()==0){
                    myOrderFragment.searchFromTime( year+"-"+month+"-"+day);
                }else {
                    myTeamOrderFragment.searchFromTime( year+"-"+month+"-"+day);
                }
            }
        }, beginTimestamp, endTimestamp);

        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowDay(true);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);

    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        fragmentList.add(myOrderFragment = new MyOrderFragment());
        fragmentList.add(myTeamOrderFragment = new MyTeamOrderFragment());

        list_Title.add("我的订单");
        list_Title.add("团队订单");

        // ViewPager raises any limit below 1 to 1, so both pages stay loaded.
        myorder_top_viewpager.setOffscreenPageLimit(0);
        // The pages are this fragment's children, as MyOrderFragment's own pages are its children.
        myorder_top_viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);

    }

    @OnClick(R.id.sousou_layout)
    public  void onSeachOrderClick(){
        if (!ClickUtils.isFastClick())return;
        int currutItem = myorder_top_viewpager.getCurrentItem();
        Intent intent = new Intent(getContext(), SeachOrderActivity.class);
        // The team page (index 1) opens the search with type 2; any other page uses type 1.
        if (currutItem==1){
            intent.putExtra("type",2);
        }else {
            intent.putExtra("type",1);
        }
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // Back closes the whole host activity, not just this fragment.
        if (view.getId()==R.id.titleBar_back)
            getActivity().finish();
    }

    @OnClick(R.id.timeSearch_layout)
    public void selectDate(){
        if (!ClickUtils.isFastClick())return;
        // mDatePicker is built in onViewCreated, so this click always finds it once the view
        // exists.
        mDatePicker.show(dateResult);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onViewCreated never ran, so the picker was never
        // built.
        if (mDatePicker!=null)mDatePicker.onDestroy();
        super.onDestroy();
    }
}
