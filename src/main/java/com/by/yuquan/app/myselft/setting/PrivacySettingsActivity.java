/*
 * Shows two switches that hide personal info and order info, loads their state from the server
 * when the screen opens, and sends each tap back to the server. onCreate binds the views, creates
 * the Handler and then requests the current settings. Both network callbacks post their UI work
 * through that Handler. The fields userIsTrue and orderIsTrue mirror the switches, and when the
 * server rejects a change each is flipped back together with its switch.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class PrivacySettingsActivity extends BaseActivity {
    @BindView(R.id.sb_ios_grxxyc)
    SwitchButton sbIosGrxxyc;
    @BindView(R.id.sb_ios_ddyc)
    SwitchButton sbIosDdyc;
    /**
     * True when the personal-info switch is checked, which the code treats as that info being
     * hidden; orderIsTrue follows the same rule for the order switch.
     */
    private boolean userIsTrue;
    private boolean orderIsTrue;
    /**
     * Built in initView on the thread running onCreate, so callbacks that post to it touch the
     * switches on that thread.
     */
    private Handler handler;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        // Binding must come before initView and the request, because the callbacks reach the bound
        // switches; the result goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs after initView so that handler already exists when the response callback posts to
        // it.
        dealData();
    }

    private void initView() {
        setTitleName("隐私设置");
        handler = new Handler();
    }

    private void dealData() {
        requestResult();
    }

    private void requestResult() {
        MySelfService.getInstance(this).getPrivacySettings(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing "data" entry, or one that is not a HashMap, throws inside
                            // this block and is caught below, leaving both switches unchanged.
                            if (msg != null && msg.size() > 0) {
                                HashMap dataMap = (HashMap) msg.get("data");
                                String if_show_user = String.valueOf(dataMap.get("if_show_user"));
                                String if_show_order = String.valueOf(dataMap.get("if_show_order"));
                                // The server's "1" means shown, so any other value checks the
                                // switch; for example "0", or "null" from String.valueOf when the
                                // key is absent, both give a checked switch.
                                userIsTrue = if_show_user.equals("1") ? false : true;
                                sbIosGrxxyc.setChecked(userIsTrue);
                                orderIsTrue = if_show_order.equals("1") ? false : true;
                                sbIosDdyc.setChecked(orderIsTrue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

    private void requestSetResult(final String type, boolean isTrue) {
        MySelfService.getInstance(this).setPrivacySettings(type, isTrue, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null && msg.size() > 0) {
                            String code = String.valueOf(msg.get("code"));
                            // A missing code becomes the string "null" through String.valueOf, so
                            // it counts as a failure like any code other than "0".
                            if (TextUtils.isEmpty(code) || !"0".equals(code)) {
                                ToastUtils.showCenter(PrivacySettingsActivity.this, "设置失败,请重试");
                                // Undoes the change made on click: the field already holds the
                                // switch's new state, so negating it restores the old one. Any
                                // type other than "user" is taken as the order switch.
                                if (type.equals("user")) {
                                    userIsTrue = !userIsTrue;
                                    sbIosGrxxyc.setChecked(userIsTrue);
                                } else {
                                    orderIsTrue = !orderIsTrue;
                                    sbIosDdyc.setChecked(orderIsTrue);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

    @OnClick({R.id.sb_ios_grxxyc, R.id.sb_ios_ddyc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_ios_grxxyc:  //个人
                // The switch has already toggled when the click arrives, so this reads its new
                // state, and the request carries the inverse. For example, checking the switch
                // sets userIsTrue to true and sends false.
                userIsTrue = sbIosGrxxyc.isChecked();
                requestSetResult("user", !userIsTrue);
                break;
            case R.id.sb_ios_ddyc://订单
                orderIsTrue = sbIosDdyc.isChecked();
                requestSetResult("order", !orderIsTrue);
                break;

        }
    }

    @Override
    public void onClick(View view) {

    }

}
