/*
 * Lets the user add or change the linked account. The user enters a real name, an account number
 * and an SMS code, and the account is sent to MySelfService. On success the user info is fetched
 * again and cached, then a toast is shown and the screen closes. All UI updates go through one
 * Handler built in onCreate, and both the countdown started by the code button and the network
 * callbacks post messages to it. Add or change mode is decided once in initView from the cached
 * USERINFO JSON, and it picks both the title and the final toast.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

public class AddAccountNumberActivity extends BaseActivity {

    /**
     * Created in initHandler during onCreate on the main thread, so its messages are handled
     * there; it stays null until then.
     */
    private Handler handler;
    @BindView(R.id.zfb_username)
    public EditText zfb_username;
    @BindView(R.id.zfb_number)
    public EditText zfb_number;
    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;
    @BindView(R.id.userYZM)
    public EditText userYZM;
    /**
     * Set by initView: true when the cached user info has a non-empty withdraw_to, which selects
     * the change-mode title and success toast.
     */
    private boolean isEdit = false;

    private CountDownTime countdowntime = new CountDownTime();

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Message codes: 0 shows arg1 followed by S on the code button, and 1 restores its
                // label. 2 fetches user info again after a successful bind, and 3 shows the add or
                // change toast according to isEdit and then closes the screen. Returning false
                // lets the Handler's own handleMessage run as well.
                switch (message.what) {
                    case 1:
                        getYzmBtn.setText("获取验证码");
                        break;
                    case 0:
                        getYzmBtn.setText(message.arg1 + "S");
                        break;
                    case 2:
                        getUserInfo();
                        break;
                    case 3:
                        if (isEdit) {
                            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "修改成功", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "添加成功", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    private void getUserInfo() {
        LoginService.getInstance(this).getUserInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The data map replaces the cached USERINFO JSON, so later reads see the new
                // account. When data is null, no message is sent and the screen stays open without
                // a toast.
                HashMap userMap = (HashMap) result.get("data");
                if (userMap != null) {
                    SharedPreferencesUtils.put(AddAccountNumberActivity.this, "USERINFO", new Gson().toJson(userMap));
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void fail(HashMap result) {

            }
        }, this));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initHandler, so it must not use handler.
        setContentView(R.layout.addaccountnumberactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();
        try {
            initHandler();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void initView() {
        String userInfoStr = "";
        HashMap userInfoMap = null;
        try {
            // Example: with nothing cached, get returns the default empty string and Gson parses
            // it to null. userInfoMap.get then throws NullPointerException, and the outer catch
            // falls back to add mode.
            userInfoStr = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
            try {
                userInfoMap = new Gson().fromJson(userInfoStr, HashMap.class);
            } catch (Exception e) {
                // unparsable user info: leave the title unset
                return;
            }
            // An absent, null or empty withdraw_to selects add mode.
            if (TextUtils.isEmpty(Objects.toString(userInfoMap.get("withdraw_to"), ""))) {
                isEdit = false;
            } else {
                isEdit = true;
            }
        } catch (Exception e) {
            isEdit = false;
        }
        if (isEdit) {
            setTitleName("更换账号");
        } else {
            setTitleName("添加账号");
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        // The three inputs are checked for emptiness in order. The first empty one is reported
        // with a centred toast and the submit stops; no format check is made.
        String username = zfb_username.getText().toString();
        String userzfb = zfb_number.getText().toString();
        String userYzm = userYZM.getText().toString();
        if (TextUtils.isEmpty(username)) {
            Toast toast = Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (TextUtils.isEmpty(userzfb)) {
            Toast toast = Toast.makeText(this, "支付宝账号不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (TextUtils.isEmpty(userYzm)) {
            Toast toast = Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // A success with non-null data posts message 2 instead of updating the UI directly, so the
        // follow-up user-info fetch starts from the handler.
        MySelfService.getInstance(this).bind_info_zfb(username, userzfb, userYzm,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap result) {
                        if (result.get("data") == null) {
                            return;
                        }
                        Message message = new Message();
                        message.obj = result.get("data");
                        message.what = 2;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void fail(HashMap result) {

                    }
                }, this));
    }

    @Override
    public void onClick(View view) {
    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmClick() {
        // The countdown receives the handler and this callback. execute requests an SMS code of
        // type update for the mobile number stored in the cached user info, not a number typed on
        // this screen.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                String userInfoStr = String.valueOf(SharedPreferencesUtils.get(AddAccountNumberActivity.this, "USERINFO", ""));
                HashMap userInfoMap = null;
                try {
                    userInfoMap = new Gson().fromJson(userInfoStr, HashMap.class);
                } catch (Exception e) {
                    return;
                }
                LoginService.getInstance(AddAccountNumberActivity.this).getSmsCode(String.valueOf(userInfoMap.get("mobile")),
                        "update");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started by getYzmClick when the screen is destroyed.
        if (countdowntime != null) {
            countdowntime.stop();
        }
    }
}
