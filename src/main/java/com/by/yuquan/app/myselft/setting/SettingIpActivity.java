/*
 * Lets the user pick which backend the app talks to (a production address, a test address, or a
 * custom one typed in) and also set an HTML base address. The three check boxes act as a single
 * choice: when one is checked, its listener records the address and a state number 1, 2 or 3 and
 * unchecks the other two. initView restores the saved state. onSubmitClick writes the choice into
 * the Url singleton, saves it to shared preferences and calls setAttributeValue to apply it.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class SettingIpActivity extends BaseActivity {
    @BindView(R.id.zhengshi)
    public CheckBox zhengshi;
    @BindView(R.id.ceshi)
    public CheckBox ceshi;
    @BindView(R.id.zidingyi)
    public CheckBox zidingyi;
    @BindView(R.id.zidingyi_layout)
    public LinearLayout zidingyi_layout;
    @BindView(R.id.h5Url)
    public EditText h5Url;
    @BindView(R.id.serviceUrl)
    public EditText serviceUrl;

    /**
     * Starts from the addresses the Url singleton holds when the activity is created; these stay
     * in use on submit if no box ends up checked.
     */
    private String service_utl = Url.getInstance().BASEURL;
    private String h5_url = Url.getInstance().BASE_HTML_URL;
    /**
     * 1 is production, 2 is test and 3 is custom; 2 is also the default when nothing is saved.
     */
    private int IPSTATE = 2;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingipactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("服务IP设置");

        zhengshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    service_utl = "http://prod-server.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    IPSTATE = 1;
                    // Unchecking the other boxes fires their listeners with false, which they
                    // ignore, so the listeners do not loop.
                    ceshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });

        ceshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    service_utl = "http://test-server.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    IPSTATE = 2;
                    zhengshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });

        zidingyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    zidingyi_layout.setVisibility(View.VISIBLE);
                    // Fills the custom field with the last saved custom address, or with the test
                    // address if none was saved.
                    String customUrl = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this, "ip_zdy_url", "http://test-server.example"));
                    serviceUrl.setText(customUrl);
                    service_utl = customUrl;
                    IPSTATE = 3;
                    zhengshi.setChecked(false);
                    ceshi.setChecked(false);
                }
            }
        });

        h5Url.setText(String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", "http://test-server.example/dist/#")));

        // Submit stores this value as an int, so it reads back as an Integer for this cast.
        // Checking a box here fires its listener, which sets service_utl and shows or hides the
        // custom layout. A saved value other than 1 to 3 matches no case and leaves the boxes as
        // they are.
        IPSTATE = (Integer) SharedPreferencesUtils.get(this, "ip_state", 2);
        switch (IPSTATE) {
            case 1:
                zhengshi.setChecked(true);
                ceshi.setChecked(false);
                zidingyi.setChecked(false);
                break;
            case 2:
                zhengshi.setChecked(false);
                ceshi.setChecked(true);
                zidingyi.setChecked(false);
                break;
            case 3:
                zhengshi.setChecked(false);
                ceshi.setChecked(false);
                zidingyi.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        // Continues only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        Url.getInstance().BASEURL = service_utl;
        // Concatenation turns the editable text into a plain String.
        Url.getInstance().BASE_HTML_URL = "" + h5Url.getText();

        SharedPreferencesUtils.put(this, "ip_state", IPSTATE);
        SharedPreferencesUtils.put(this, "ip_h5_url", Url.getInstance().BASE_HTML_URL);

        // For the custom choice, the address typed in the field replaces the one read when the box
        // was checked, and it is saved for the next visit.
        if (IPSTATE == 3) {
            Url.getInstance().BASEURL = "" + serviceUrl.getText();
            SharedPreferencesUtils.put(this, "ip_zdy_url", Url.getInstance().BASEURL);
        }
        // Called last so it sees both addresses after the custom override.
        Url.getInstance().setAttributeValue();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {

    }

}
