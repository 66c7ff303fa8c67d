/*
 * Shows the order-type menu built from a list of maps, each with "type", "url" and "text" keys.
 * The list comes in through the one-argument constructor and is also stored in the arguments
 * bundle. onCreateView reads it back from the bundle and ButterKnife binds the views.
 * onViewCreated then runs initView, which makes each row whose type it recognises visible, shows
 * the label and keeps the url in the row's tag. onItemClickLister reads that tag later and opens
 * either MyOrderMainActivity or AutoWebViewActivity1 with the url.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @function 我的订单  类型
 */

public class MyOrderMenuFragment extends BaseFragment {

    /**
     * Bound by MyOrderMenuFragment_ViewBinding; initView makes it visible for an "amoy" entry and
     * stores that entry's url as its tag.
     */
    @BindView(R.id.taoke_layout)
    public RelativeLayout taoke_layout;
    @BindView(R.id.shangcheng_layout)
    public RelativeLayout shangcheng_layout;
    @BindView(R.id.oto_layout)
    public RelativeLayout oto_layout;


    @BindView(R.id.taokeName)
    public TextView taokeName;
    @BindView(R.id.shangchengName)
    public TextView shangchengName;
    @BindView(R.id.otoName)
    public TextView otoName;

    /**
     * initView never sets this row's visibility or tag, yet the click handler reads its tag as the
     * url.
     */
    @BindView(R.id.xingyongka_layout)
    public RelativeLayout xingyongka_layout;

    /**
     * Raw list whose elements initView casts to HashMap, so an element of any other type throws
     * ClassCastException there.
     */
    private ArrayList menuList = new ArrayList();

    /**
     * Used when the fragment is recreated; the list then comes only from the arguments bundle read
     * in onCreateView.
     */
    public MyOrderMenuFragment() {
    }

    /**
     * The list is also kept in the arguments. When Android recreates the fragment it calls the
     * no-argument constructor, and onCreateView takes the list back from there.
     */
    @SuppressLint("ValidFragment")
    public MyOrderMenuFragment(ArrayList menuList) {
        this.menuList = menuList;
        Bundle arguments = new Bundle();
        arguments.putSerializable("menuList", menuList);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments exist they replace whatever the constructor set, so a recreated fragment
        // ends up with the same list.
        if (getArguments() != null) menuList = (ArrayList) getArguments().getSerializable("menuList");
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        mView = inflater.inflate(R.layout.myordermenufragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the fields in onCreateView, which initView needs in
        // order to touch the rows.
        initView();
    }

    private void initView() {
        setTitleName("订单类型");
        for (int i = 0; i < menuList.size(); i++) {
            // String.valueOf turns a missing key into "null", so an entry without "type" matches
            // no branch and is skipped.
            String type = String.valueOf(((HashMap) menuList.get(i)).get("type"));
            String url = String.valueOf(((HashMap) menuList.get(i)).get("url"));
            String text = String.valueOf(((HashMap) menuList.get(i)).get("text"));

            // A later entry of the same type overwrites the tag and label set by an earlier one,
            // so the last one wins.
            if ("amoy".equals(type)) {
                taoke_layout.setVisibility(View.VISIBLE);
                taoke_layout.setTag(url);
                taokeName.setText(text);
            } else if ("bbc".equals(type)) {
                shangcheng_layout.setVisibility(View.VISIBLE);
                shangcheng_layout.setTag(url);
                shangchengName.setText(text);
            } else if ("oto".equals(type)) {
                oto_layout.setVisibility(View.VISIBLE);
                oto_layout.setTag(url);
                otoName.setText(text);
            }
        }
    }

    /**
     * All four rows route here through the ButterKnife debouncing listener; the view id decides
     * the target.
     */
    @OnClick({R.id.taoke_layout, R.id.shangcheng_layout, R.id.oto_layout,R.id.xingyongka_layout})
    public void onItemClickLister(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.taoke_layout:
                // A target is set only when ClickUtils.isFastClick() returns true; otherwise the
                // intent stays empty.
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), MyOrderMainActivity.class);
                    intent.putExtra("notmenu", true);
                }
                break;
            case R.id.shangcheng_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    // The tag holds the url stored by initView; String.valueOf of a null tag gives
                    // the text "null".
                    intent.putExtra("url", String.valueOf(shangcheng_layout.getTag()));
                }
                break;
            case R.id.oto_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(oto_layout.getTag()));
                }
                break;
            case R.id.xingyongka_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(xingyongka_layout.getTag()));
                }
                break;
        }
        // Whatever startActivity throws, including for an intent with no target, is caught and
        // dropped.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {

        }

    }
}
