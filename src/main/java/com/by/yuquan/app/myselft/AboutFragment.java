/*
 * Shows the app version on an about screen, checks for an update when the view is created, and
 * opens agreement pages or an update flow from clicks. onCreateView binds the views, fills the
 * version text and click handling, builds the handler and then passes it to UpdateAppUtil. The
 * update check replies with messages whose codes rewrite the update label. That label is the only
 * state the update button reads: the button starts an update only when the label holds the
 * new-version text.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;

    /**
     * Receives the update check's result codes through its callback; it must exist before
     * updateApp(false, handler) runs in onCreateView.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        // Binding must come before initView, which writes to the version and rl_version fields.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        try {
            // The handler is built before the update check below so that the check receives a
            // handler to post its codes to.
            initHander();
        }catch (Exception e){
            e.printStackTrace();
        }
        UpdateAppUtil.getInstance(getContext()).updateApp(false,handler);
        return mView;
    }

    private void initHander()throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                try {
                    // Only codes 0 and 201 change the label, and any other code leaves it
                    // unchanged; returning false marks the message as not consumed by this
                    // callback.
                    switch (msg.what) {
                        case 0://新版本
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201://没有更新
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                }catch (Exception e){
                }
                return false;
            }
        });
    }

    private void initView(){
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        rl_version.setOnClickListener(v -> {
            // Html.fromHtml turns the <br/> into a line break, so the dialog shows the app version
            // and the interface version on two lines; the close listener has an empty body.
            CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本：" + AppUtils.getVerName(getContext()) + "<br/>接口版本：" + AppUtils.getAppVersion())), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(CommomDialog dialog, boolean confirm) {

                }
            }).setTitle("");
            dialog.isShowCancel(View.GONE);
            dialog.show();

        });
    }

    @OnClick(R.id.userxieyi)
    public void userxieyi(){
        // Proceeds only when ClickUtils.isFastClick() returns true; the same guard opens every
        // click handler in this class.
        if (!ClickUtils.isFastClick())return;
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        // The three agreement handlers differ only in the type extra, "2", "1" or "3", which is
        // passed to AboutAgreementActivity under the key type.
        intent.putExtra("type","2");
        startActivity(intent);
    }

    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce(){
        if (!ClickUtils.isFastClick())return;
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }
    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi(){
        if (!ClickUtils.isFastClick())return;
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","3");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp(){
        if (!ClickUtils.isFastClick())return;
        // String.valueOf turns the label's CharSequence into a String for the comparison; until a
        // code 0 message sets "发现新版本", a tap here does nothing.
        if("发现新版本".equals(String.valueOf(isupdate_app_txt.getText()))){
            // Passes true with a null handler, so this call hands no handler of this fragment to
            // UpdateAppUtil.
            UpdateAppUtil.getInstance(getContext()).updateApp(true,null);
        }
    }

}
