/*
 * Shows the withdrawal balances, the bound payout account and the withdrawal rules, and submits a
 * withdrawal amount. Every server reply passes through listener(what). A code of "0" becomes a
 * Handler message carrying the data under the given what; anything else becomes what 1 carrying
 * the msg. The Handler then updates the views on the main thread. onResume re-reads the cached
 * account from USERINFO and reloads the balances each time the fragment comes back into view. The
 * withdrawable field is shared by the Handler, the fill-all button and submit's balance check.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Withdraws earnings to the user's Alipay account (USERINFO's withdraw_to). The server keeps the
 * balances: withdrawn, withdrawable and withdrawing; a request moves money to withdrawing.
 */
public class ExtractCashFragment extends BaseFragment {

    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.jifenbaoNum)
    public TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    public TextView ketixian;
    @BindView(R.id.tixianzhong)
    public TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    public ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    public TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    public TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    public TextView tishi_guize;
    @BindView(R.id.zhanghao)
    public TextView zhanghao;
    @BindView(R.id.tixian_edt)
    public EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    public TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    public TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    public TextView tixianzhong_txt;

    private Handler handler;
    /**
     * The last withdrawable balance from the server, as text. It stays "0.00" until the first
     * reply, so before then submit refuses every amount above zero as over the balance.
     */
    private String withdrawable = "0.00";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Handler must exist before onResume sends the first request, whose reply goes through
        // it.
        initHandler();
        setTitleName("提现");
        right_text.setText("提现记录");
        right_text_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccount();
        MySelfService.getInstance(getContext()).withdrawInfo(listener(0));
    }

    /** what 0 shows the balances (and rules), 1 toasts the server's refusal, 2 a done withdrawal. */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    ToastUtils.showCenter(getContext(), String.valueOf(message.obj));
                    return false;
                }
                // For what 0 and what 2 the object is the reply's data map, so a successful
                // withdrawal also refreshes the balances from the data it returns.
                HashMap data = (HashMap) message.obj;
                if (message.what == 2) {
                    ToastUtils.showCenter(getContext(), "提现申请已提交");
                    tixian_edt.setText("");
                }
                withdrawable = String.valueOf(data.get("withdrawable"));
                jifenbaoNum.setText(String.valueOf(data.get("withdrawn")));
                ketixian.setText(withdrawable);
                tixianzhong.setText(String.valueOf(data.get("withdrawing")));
                // The rule and tip texts are replaced only when the data has a rule, so a reply
                // without one leaves the last shown rules in place.
                if (data.get("rule") != null) {
                    tixian_guize.setText(String.valueOf(data.get("rule")));
                    tishi_guize.setText(String.valueOf(data.get("tip")));
                }
                return false;
            }
        });
    }

    /**
     * what is the message code used on success: 0 for the balance load, 2 for a withdrawal. A
     * refusal is always sent as what 1 with the server's msg.
     */
    private OnLoadLifefulListener<HashMap> listener(final int what) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                boolean ok = "0".equals(String.valueOf(map.get("code")));
                handler.sendMessage(handler.obtainMessage(ok ? what : 1, ok ? map.get("data") : map.get("msg")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this);
    }

    private void showAccount() {
        HashMap user = null;
        // A missing or unparsable USERINFO leaves user null, which is shown as no bound account.
        try {
            user = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", "")), HashMap.class);
        } catch (Exception e) {
        }
        // A null withdraw_to and an empty one both count as unbound.
        String account = user == null || user.get("withdraw_to") == null ? "" : String.valueOf(user.get("withdraw_to"));
        boolean bound = !TextUtils.isEmpty(account);
        zhifubao_logo.setVisibility(bound ? View.VISIBLE : View.GONE);
        zhifuName.setText(bound ? String.valueOf(user.get("withdraw_name")) : "未绑定支付宝账号");
        zhanghao.setText(account);
        changedZhiFuType.setText(bound ? "更换" : "去绑定");
    }

    @OnClick(R.id.tiquAll_layout)
    public void onAllClick() {
        tixian_edt.setText(withdrawable);
    }

    @OnClick(R.id.submit)
    public void submit() {
        String money = tixian_edt.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showCenter(getContext(), "请输入提现金额");
            return;
        }
        BigDecimal amount;
        try {
            // Text that is not a number, such as "1..2", falls back to zero and so gets the
            // must-be-above-zero toast below.
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            ToastUtils.showCenter(getContext(), "提现金额必须大于0");
            return;
        }
        // The comparison is done as BigDecimal, so scale does not matter. With withdrawable
        // "12.50", "12.5" passes and "12.51" is refused as over the balance.
        if (amount.compareTo(new BigDecimal(withdrawable)) > 0) {
            ToastUtils.showCenter(getContext(), "可提现余额不足");
            return;
        }
        // The trimmed text is sent as typed, not the parsed amount. The reply arrives as what 2,
        // which clears the input and refreshes the balances.
        MySelfService.getInstance(getContext()).withdrawApply(money, listener(2));
    }

    @OnClick(R.id.zhifu_layout)
    public void zhifuLayoutClick() {
        // The row opens the binding screen only when the account text is empty; a bound account is
        // changed through the explicit button.
        if (TextUtils.isEmpty(zhanghao.getText())) changedZhiFuType();
    }

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        startActivity(new Intent(getContext(), AddAccountNumberActivity.class));
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        startActivity(AutoWebViewActivity1.intent(getContext(), Url.getInstance().BASE_HTML_URL + "/withdrawRecord", "提现记录"));
    }
}
