/*
 * Shows the login choice screen, with a WeChat authorization path and a phone-number path, both
 * gated by an agreement checkbox. onViewCreated runs initView, which restores the checkbox from
 * the stored "isAgree" flag and jumps to MyLoginMobileActivity when Tools.isAppAvilible reports
 * false for com.tencent.mm. It then runs dealData, which sizes and loads an optional stored
 * background image. A WeChat click sends a SendAuth request through the CacheUtils.ShareUtils API
 * object. When the fragment resumes with a successful auth response and a non-empty code in
 * WXEntryActivity's static fields, onResume exchanges the code through LoginService, stores the
 * returned user data and closes the activity.
 */
package com.by.yuquan.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xu.my_library.Tools;

import java.util.HashMap;

/**
 * 登录注册页面
 */

public class MyLoginSelectFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.rl_wx_login)
    RelativeLayout rlWxLogin;
    @BindView(R.id.cb_login_check)
    CheckBox cbLoginCheck;
    @BindView(R.id.tv_login_check)
    TextView tvLoginCheck;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.tv_login_bottom_text)
    TextView tvLoginBottomText;
    /**
     * Created in initView on the thread running onViewCreated; the login success callback posts
     * its work through it, so that work runs on that thread.
     */
    private Handler handler;
    /**
     * Milliseconds of the last accepted phone click; a click within 1000 ms of it is ignored, e.g.
     * accepted at 5000, a tap at 5800 is dropped and one at 6100 is accepted.
     */
    private long mLastPhoneClickTime = 0;
    /**
     * Same rule as mLastPhoneClickTime, kept separately so a phone tap does not block a WeChat
     * tap.
     */
    private long mLastWxClickTime = 0;
    /**
     * Selects which login button is shown; starts true, and each tap on ll_login_bottom flips it
     * and swaps the visibility of the two buttons.
     */
    private boolean isWxLogin = true;//true 微信授权登录

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_login_select_layout_new, null);
        // The returned Unbinder is kept in the inherited unbinder field so the bindings can be
        // cleared later.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before dealData and before onResume, so the handler used by the login
        // callback already exists.
        initView();
        dealData();
    }

    private void initView() {
        handler = new Handler();
        // The stored value goes through String.valueOf, so a saved string "1" or a number printing
        // as 1 both match; when the key is absent the default "0" leaves the box as laid out.
        if ("1".equals(String.valueOf(SharedPreferencesUtils.get(getContext(), "isAgree", "0")))) {
            cbLoginCheck.setChecked(true);
        }
        // Without a positive check the phone screen opens with isAllowJump and isBind false and
        // the host activity is finished; dealData still runs on this fragment afterwards.
        if(!Tools.isAppAvilible(getContext(), "com.tencent.mm")){
            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
            intent.putExtra("isAllowJump",false);
            intent.putExtra("isBind",false);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void dealData() {
        ImageUtils.setBigImgBackground(getContext(), ivLogo, R.mipmap.logo);
        // An empty stored DENGLU_LOGO keeps the default logo; otherwise the logo is hidden and the
        // background becomes a square as wide as the display, e.g. 1080 px wide gives 1080x1080.
        String bg_logo = String.valueOf(SharedPreferencesUtils.get(getContext(), "DENGLU_LOGO", ""));
        if (!TextUtils.isEmpty(bg_logo)) {
            ivLogo.setVisibility(View.GONE);
            WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = ivBg.getLayoutParams();
            params.width=width;
            params.height=width;
            ivBg.setLayoutParams(params);
            // A value containing http is loaded as a full URL; anything else is prefixed with
            // Url's BASEURL, and Glide caches both source and resized images on disk.
            if (bg_logo.contains("http")) {
                Glide.with(getContext()).load(bg_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBg);
            } else {
                Glide.with(getContext()).load(Url.getInstance().BASEURL +bg_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBg);
            }
        }
    }

    @Override
    @RequiresApi(api = 21)
    public void onResume() {
        // Proceeds only for a send-auth response with ERR_OK and a code other than the empty
        // string; resp itself is left as it is.
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && WXEntryActivity.resp.errCode == BaseResp.ErrCode.ERR_OK && !"".equals(WXEntryActivity.code)) {
            //2、获取Token
            LoginService.getInstance(getContext()).myWxLogin(WXEntryActivity.code, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(final HashMap msg) {
                    // Only a code of "0" is acted on; other codes and the fail callback do
                    // nothing, leaving the user on this screen.
                    if ("0".equals(String.valueOf(msg.get("code")))) {
                        // Posted through the handler so the preference writes, the activity start
                        // and the finish run on the thread that created it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //写入到本地
                                    HashMap dataMap = (HashMap) msg.get("data");
                                    // When mustBindMobile is "1" the session is not saved here;
                                    // the token goes to the phone screen as WxIntoToken instead,
                                    // and the invitation report is skipped.
                                    String isWxIntoMain = String.valueOf(dataMap.get("mustBindMobile"));//为1时需绑定手机号
                                    if(!"1".equals(isWxIntoMain)){
                                        SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(dataMap));
                                        SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(dataMap.get("token")));
                                        SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(dataMap.get("uid")));
                                        SharedPreferencesUtils.put(getContext(), "MOBILE", String.valueOf(dataMap.get("mobile")));
                                        SharedPreferencesUtils.put(getContext(), "REFERRER", String.valueOf(dataMap.get("referrer")));

                                        String biz_id = String.valueOf(dataMap.get("biz_id"));
                                        // String.valueOf turns a missing biz_id into the text
                                        // "null", hence that check; a non-numeric value makes
                                        // Integer.valueOf throw, and the catch leaves BIZID
                                        // unchanged.
                                        if(!TextUtils.isEmpty(biz_id) && !"null".equals(biz_id)){
                                            try {
                                                Url.getInstance().BIZID = Integer.valueOf(biz_id);
                                                Url.getInstance().setAttributeValue();
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    String mobile = String.valueOf(dataMap.get("mobile"));
                                    String referrer = String.valueOf(dataMap.get("referrer"));
                                    // The phone screen opens with isBind true; isAllowJump is true
                                    // only when the session was already stored above.
                                    if (TextUtils.isEmpty(mobile)) {
                                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                                        if(!"1".equals(isWxIntoMain)){
                                            intent.putExtra("isAllowJump",true);
                                        }else{
                                            intent.putExtra("isAllowJump",false);
                                            intent.putExtra("WxIntoToken",String.valueOf(dataMap.get("token")));
                                        }
                                        intent.putExtra("isBind",true);
                                        startActivity(intent);
                                    }
                                    if(!"1".equals(isWxIntoMain)){
                                        //邀请好友注册数据上报
                                        MySelfService.getInstance(getContext()).postInvitationData(new OnLoadListener<HashMap>() {
                                            @Override
                                            public void success(HashMap msg) {
                                            }

                                            @Override
                                            public void fail(HashMap msg) {
                                            }
                                        });
                                    }
                                    // Reached after the phone screen has started too; an exception
                                    // anywhere in the block is printed and the activity stays
                                    // open.
                                    getActivity().finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public void fail(HashMap msg) {
                }
            }, this));
            // Cleared right after the request is queued, so a resume while it is in flight does
            // not start a second exchange with the same code.
            WXEntryActivity.code = "";
        }
        super.onResume();
    }

    @OnClick({R.id.rl_phone_login, R.id.rl_wx_login, R.id.ll_login_bottom, R.id.tv_login_check, R.id.iv_close, R.id.cb_login_check, R.id.tv_yhxy, R.id.tv_ysxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_login://手机登录
                long phoneClickTime = System.currentTimeMillis();
                // The time is recorded only when a click is accepted, so a burst of taps is
                // measured against the first accepted tap, not the latest one.
                if (phoneClickTime - mLastPhoneClickTime > 1000) {
                    mLastPhoneClickTime = phoneClickTime;
                } else {
                    return;
                }
                // The debounce timestamp is already updated here, so a refused tap still blocks
                // another tap for one second.
                if(!cbLoginCheck.isChecked()){
                    Toast toast = Toast.makeText(getContext(), "请先查看和同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                startActivity(new Intent(getContext(), MyLoginMobileActivity.class));
                break;
            case R.id.rl_wx_login://微信登录
                long wxClickTime = System.currentTimeMillis();
                if (wxClickTime - mLastWxClickTime > 1000) {
                    mLastWxClickTime = wxClickTime;
                } else {
                    return;
                }
                if(!cbLoginCheck.isChecked()){
                    Toast toast = Toast.makeText(getContext(), "请先查看和同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                //点击的时候先判断是否安装微信
                if (!CacheUtils.ShareUtils.getInstance(getContext()).isWeiXinAppInstall()) {
                    Toast toast = Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // 申请一个 SendAuth. Req 对 象， 并进行赋值。 然后 调用
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                // The outcome comes back through WXEntryActivity's static resp and code, which
                // onResume reads when this fragment is shown again.
                CacheUtils.ShareUtils.getInstance(getContext()).getWxapi().sendReq(req);
                break;
            case R.id.ll_login_bottom:
                isWxLogin = !isWxLogin;
                tvLoginBottomText.setText(isWxLogin ? "其他登录方式" : "返回");
                if (isWxLogin) {
                    rlPhoneLogin.setVisibility(View.GONE);
                    rlWxLogin.setVisibility(View.VISIBLE);
                } else {
                    rlWxLogin.setVisibility(View.GONE);
                    rlPhoneLogin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_login_check:
                // Tapping the label toggles the box; the new state is not written back to isAgree
                // here.
                cbLoginCheck.setChecked(!cbLoginCheck.isChecked());
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.tv_yhxy://用户协议
                Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
                // Type "2" is the case commented as the user agreement and "1" the one commented
                // as the privacy policy, both shown by AboutAgreementActivity.
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.tv_ysxy://隐私协议
                Intent intent1 = new Intent(getContext(), AboutAgreementActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
