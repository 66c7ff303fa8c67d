/*
 * Shows the me page's alternate layout. It titles itself 个人中心 and fills group with the same
 * server-configured components as MyselftFragment, through that class's shared initGroup. The
 * settings entry opens SettingMainActivity, and the message entry opens the H5 message page in
 * AutoWebViewActivity1. This layout doesn't read the cached user or load the earnings figures.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;

/**
 * The me page's other layout: settings and messages on top, the page config's components below.
 */
public class MyselftFragment1 extends BaseFragment {
    @BindView(R.id.nsv_scrollview)
    NestedScrollView nsvScrollview;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.iv_img_bg)
    ImageView ivImgBg;
    @BindView(R.id.iv_have_message)
    ImageView ivHaveMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myselftfragment1_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("个人中心");
        // Components are added to group when the config reply arrives, with no separate refresh on
        // resume.
        MyselftFragment.initGroup(this, group);
        return mView;
    }

    @OnClick({R.id.ll_myselft_setting, R.id.rl_myselft_message})
    public void onViewClicked(View view) {
        // Only the two ids in the annotation reach this switch.
        switch (view.getId()) {
            case R.id.ll_myselft_setting:
                startActivity(new Intent(getContext(), SettingMainActivity.class));
                break;
            case R.id.rl_myselft_message:
                // The message page is a web page of the H5 site.
                startActivity(AutoWebViewActivity1.intent(getContext(), Url.getInstance().BASE_HTML_URL + "/message", "消息"));
                break;
        }
    }
}
