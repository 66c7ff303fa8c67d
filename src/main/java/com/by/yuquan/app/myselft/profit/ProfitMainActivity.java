/*
 * Shows the user's earnings summary and the month and day figures for each platform, with help
 * dialogs and links to withdrawing and to the detail page. onResume requests the figures each time
 * the screen returns. The callback sends the data map as what 0, or the server's msg as what 1, to
 * a Handler. The Handler fills the totals, keeps the map in profit and redraws the chosen
 * platform. showPlatform reads its figures from profit under the key held in platform, so
 * switching tabs needs no new request.
 */
package com.by.yuquan.app.myselft.profit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The user's earnings: balance, withdrawn, unsettled and this month's estimate, then the month and
 * day figures of the chosen platform (tb, jd or pdd). Reloaded on every return to the screen.
 */
public class ProfitMainActivity extends BaseActivity {

    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.credit3)
    public TextView credit3;
    @BindView(R.id.sum_price)
    public TextView sum_price;
    @BindView(R.id.withdraw)
    public TextView withdraw;
    @BindView(R.id.unliquidated)
    public TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    public TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    public TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    public TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    public TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    public TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    public TextView last_month_payment;
    @BindView(R.id.today_payment)
    public TextView today_payment;
    @BindView(R.id.today_payment_share)
    public TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    public TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    public TextView yesterday_share;
    @BindView(R.id.tb_checked)
    public LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    public LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    public LinearLayout pdd_checked;

    /**
     * Runs parallel to REMINDS: the view at index i opens the title and text at the same index, so
     * remind2 opens "未结算". Both arrays hold seven entries.
     */
    private static final int[] REMIND_IDS = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
    private static final String[][] REMINDS = {
            {"账户余额", "已结算到账、可以申请提现的收益金额。"},
            {"未结算", "已付款但还未确认收货的订单的预估收益，结算后计入账户余额。"},
            {"本月预估", "本月所有平台已付款订单的预估收益合计，最终以结算为准。"},
            {"本月结算", "本月已确认收货并完成结算的订单收益。"},
            {"上月预估", "上个月已付款订单的预估收益合计。"},
            {"上月结算", "上个月完成结算的订单收益，每月25日后可提现。"},
            {"今日/昨日", "付款笔数是当天付款的有效订单数，预估收益是这些订单的预估佣金。"}};

    private Handler handler;
    /**
     * The last data map from the server, null until the first reply. It is expected to hold tb, jd
     * and pdd sub-maps of figures.
     */
    private HashMap<String, Object> profit;
    /**
     * The key of the chosen platform's sub-map in profit; it starts on tb.
     */
    private String platform = "tb";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        // Set up before onResume can send a request whose reply needs it.
        initHandler();
        setTitleName("我的收益");
        right_text.setText("明细");
        right_text_layout.setVisibility(View.VISIBLE);
        // Draws the tab marks for the default tb. profit is still null here, so no figures are
        // filled.
        showPlatform();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    // Kept so later tab switches can read the other platforms' figures without
                    // asking the server again.
                    profit = (HashMap<String, Object>) message.obj;
                    sum_price.setText(String.valueOf(profit.get("balance")));
                    withdraw.setText(String.valueOf(profit.get("withdrawn")));
                    unliquidated.setText(String.valueOf(profit.get("unsettled")));
                    credit3.setText(String.valueOf(profit.get("month_estimate")));
                    // Each platform's month estimate comes from its own sub-map; for example, the
                    // tb tab shows month_estimate from profit's tb map.
                    tb_sum_price.setText(String.valueOf(((HashMap) profit.get("tb")).get("month_estimate")));
                    jd_sum_price.setText(String.valueOf(((HashMap) profit.get("jd")).get("month_estimate")));
                    pdd_sum_price.setText(String.valueOf(((HashMap) profit.get("pdd")).get("month_estimate")));
                    showPlatform();
                } else {
                    ToastUtils.showCenter(ProfitMainActivity.this, String.valueOf(message.obj));
                }
                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(this).userProfitInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The code is compared as text, so only a code whose string form is exactly "0" is
                // a success; any other code sends the msg as what 1.
                boolean ok = "0".equals(String.valueOf(map.get("code")));
                handler.sendMessage(handler.obtainMessage(ok ? 0 : 1, ok ? map.get("data") : map.get("msg")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /** Marks the chosen platform and shows its figures (once they have arrived). */
    private void showPlatform() {
        // INVISIBLE rather than GONE keeps each tab's space the same whichever mark is shown.
        tb_checked.setVisibility("tb".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("jd".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("pdd".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        // Without data only the marks change. A tab tapped before the reply is filled in once the
        // reply calls this again.
        if (profit == null) return;
        // Uses the same key as the marks above, so platform "jd" reads profit.get("jd").
        HashMap figures = (HashMap) profit.get(platform);
        thismonth_settlement.setText(String.valueOf(figures.get("month_settle")));
        last_month_payment.setText(String.valueOf(figures.get("last_month_estimate")));
        last_month_Settlement.setText(String.valueOf(figures.get("last_month_settle")));
        today_payment.setText(String.valueOf(figures.get("today_count")));
        today_payment_share.setText(String.valueOf(figures.get("today_estimate")));
        yesterday_payment.setText(String.valueOf(figures.get("yesterday_count")));
        yesterday_share.setText(String.valueOf(figures.get("yesterday_estimate")));
    }

    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View view) {
        // An id outside the three leaves platform unchanged, and the redraw just repeats the
        // current tab.
        switch (view.getId()) {
            case R.id.tb_layout:
                platform = "tb";
                break;
            case R.id.jd_layout:
                platform = "jd";
                break;
            case R.id.pdd_layout:
                platform = "pdd";
                break;
        }
        showPlatform();
    }

    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View view) {
        // Scans for the tapped id; each id appears once in REMIND_IDS, so exactly one dialog
        // opens.
        for (int i = 0; i < REMIND_IDS.length; i++) {
            if (REMIND_IDS[i] != view.getId()) continue;
            CommomDialog dialog = new CommomDialog(this, R.style.dialog, REMINDS[i][1], new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(CommomDialog dialog, boolean confirm) {
                }
            }).setTitle(REMINDS[i][0]);
            // Only a single close button is left, and its listener does nothing, so the dialog
            // only informs.
            dialog.isShowCancel(View.GONE);
            dialog.show();
        }
    }

    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {
        // Withdrawing is hosted by FragmentHostActivity, which is handed the fragment's class name
        // in its FRAGMENT extra.
        startActivity(new Intent(this, FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.FRAGMENT, ExtractCashFragment.class.getName()));
    }

    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() {
        // Opens the earnings detail as a web page under the configured BASE_HTML_URL, titled
        // "收益明细".
        startActivity(AutoWebViewActivity1.intent(this, Url.getInstance().BASE_HTML_URL + "/profitDetail", "收益明细"));
    }

    @Override
    public void onClick(View view) {
    }
}
