/*
 * Backs a ViewPager with a ready list of BaseFragment pages. Page i takes the fragment and the
 * title at index i of the two lists, so both lists keep the same order. FragmentPagerAdapter keeps
 * each created fragment in the manager and only detaches its view when the page is off screen.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.by.yuquan.app.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of fragments kept in memory, titled by the list of the same order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragmentList;
    private ArrayList<String> titleList;

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment> fragmentList, ArrayList<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // The adapter calls this only when the manager has no fragment for the page yet.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list throws here.
        return titleList.get(position);
    }
}
