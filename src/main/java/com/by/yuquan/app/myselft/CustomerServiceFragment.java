/*
 * Shows customer service hours and a contact ID, and lets the user copy that ID and switch to
 * another app. onCreateView only inflates and binds the views. onViewCreated then builds the
 * handler, sets the title and requests the contact data from MySelfService. The success callback
 * posts the data map to the handler, whose callback fills the two text views. The copy button and
 * the add button both put the ID text on the clipboard and launch an external app by explicit
 * component; the add button and the close icon also hide rlPartA.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.service_time)
     public TextView service_time;
    @BindView(R.id.service_weixin)
     public TextView service_weixin;

    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;

    /**
     * Must exist before initData runs, because the success callback sends to it; it is created in
     * onViewCreated, so its callback runs on that thread's looper, the main thread.
     */
    private Handler handler;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initHandler must come before initData, or a reply arriving early
        // would find handler still null.
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("联系客服");
    }
    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        if (!ClickUtils.isFastClick())return;
        copyAndGoWx();
    }


    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
       // Has no ClickUtils guard; hiding a view that is already gone changes nothing.
       rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if (!ClickUtils.isFastClick())return;
        copyAndGoWx();
        // The part is hidden only after copyAndGoWx returns, which is after startActivity has been
        // called.
        rlPartA.setVisibility(View.GONE);
    }

    private void copyAndGoWx() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Copies whatever service_weixin shows at tap time; before the data arrives, that is the
        // layout's initial text.
        ClipData clipData = ClipData.newPlainText("text", service_weixin.getText().toString());


        // 设置剪贴板的内容

        clipboard.setPrimaryClip(clipData);


        Intent intent = new Intent();

        // Explicitly targets the launcher activity of package com.tencent.mm; with the MAIN action
        // and LAUNCHER category set below, it opens that app at its start screen.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

        intent.setAction(Intent.ACTION_MAIN);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // FLAG_ACTIVITY_NEW_TASK starts the activity in its own task rather than on this app's
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setComponent(cmp);

        startActivity(intent);
    }

    private void initHandler(){
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                        // The cast relies on initData putting the response's data value into obj.
                        // String.valueOf turns a missing key into "null". For example, openday
                        // "Mon-Fri" and opentime "9:00-18:00" give "服务时间：Mon-Fri 9:00-18:00".
                        @SuppressWarnings("unchecked")
                        HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
                        String openday = String.valueOf(data.get("openday"));
                        String opentime = String.valueOf(data.get("opentime"));
                        String wechat = String.valueOf(data.get("wechat"));
                        service_time.setText("服务时间："+openday+" "+opentime);
                        service_weixin.setText(wechat);
                        break;
                }
                return false;
            }
        });
    }

    private void initData(){
        //微信数据
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // A response without data posts nothing and leaves the texts as inflated; fail has
                // an empty body.
                if(map.get("data")!=null){
                    Message msg = new Message();
                    msg.what=0;
                    msg.obj=map.get("data");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        },this));
    }

}
