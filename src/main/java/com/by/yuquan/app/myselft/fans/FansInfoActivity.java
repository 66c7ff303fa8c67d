/*
 * Shows the details of one team member. It reads a map passed in the intent under "obj", takes its
 * "uid", asks MySelfService.userTeamInfo for that member and, on success, hands the response's
 * "data" map through a Handler to initView, which fills the text views and loads the avatar. Views
 * are bound in onCreate before the request starts. The handler must exist before initData runs,
 * because the success callback posts to it. Tapping the phone or wx rows copies their text to the
 * clipboard unless it is the "无" placeholder.
 */
package com.by.yuquan.app.myselft.fans;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;
import java.util.Objects;

/**
 * Extends BaseActivity, whose inherited unbinder field receives the ButterKnife binding made in
 * onCreate.
 */
public class FansInfoActivity extends BaseActivity {

    /**
     * Every view field below is assigned by ButterKnife.bind in onCreate and set back to null by
     * the binding's unbind, so it is usable only between those two calls.
     */
    @BindView(R.id.fanName)
    public TextView fanName;
    @BindView(R.id.lv)
    public TextView lv;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.fanNum)
    public TextView fanNum;
    @BindView(R.id.orderNum)
    public TextView orderNum;
    @BindView(R.id.phoneNuber)
    public TextView phoneNuber;
    @BindView(R.id.weixNumber)
    public TextView weixNumber;
    @BindView(R.id.benyue_yg)
    public TextView benyue_yg;
    @BindView(R.id.jinri_sy)
    public TextView jinri_sy;
    @BindView(R.id.shangyue_js)
    public TextView shangyue_js;
    @BindView(R.id.shangyue_yg)
    public TextView shangyue_yg;
    @BindView(R.id.tishi)
    public TextView tishi;
    @BindView(R.id.user_logo)
    public ImageView user_logo;

    /**
     * Map taken from the intent extra "obj"; it supplies the uid to load and an avatar URL that
     * takes priority over the one in the response.
     */
    private HashMap<String, String> faninfo;
    /**
     * The "uid" from faninfo; when null or empty, initData shows a toast and closes the screen
     * without any request.
     */
    private String fansid;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fansinfoactivity_layout);
        // Binding must happen before initView touches any view field.
        unbinder = ButterKnife.bind(this);
        // Unchecked cast: the extra is expected to be a HashMap with String keys and values.
        faninfo = (HashMap<String, String>) getIntent().getSerializableExtra("obj");
        fansid = faninfo.get("uid");
        try {
            initHandler();
        } catch (Exception e) {
        }
        // Runs after initHandler so that handler is set before a success callback can post to it.
        initData();
    }

    /**
     * Created in onCreate with no explicit Looper, so it takes the calling thread's looper;
     * initView therefore runs on that thread, whatever thread the service callback uses.
     */
    private Handler handler;

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only what == 0 reaches initView. Returning false lets Handler's own
                // handleMessage also see the message.
                if (message.what == 0) {
                    initView((HashMap<String, Object>) message.obj);
                }
                return false;
            }
        });
    }

    /**
     * Expects the response's "data" map: a nested "info" map with nickname, mobile, lv,
     * created_at, wx and avatar, plus top-level fans, order and money1 to money4.
     */
    private void initView(HashMap<String, Object> valueMap) {
        HashMap<String, Object> tuandui = (HashMap<String, Object>) valueMap.get("info");
        // Objects.toString maps a missing key to "", so a null nickname falls through to the
        // mobile number. If both are missing, the name is blank.
        String name = Objects.toString(tuandui.get("nickname"), "");
        if (TextUtils.isEmpty(name)) {
            name = Objects.toString(tuandui.get("mobile"), "");
        }
        fanName.setText(name);
        // String.valueOf writes the text "null" for a key absent from the map.
        lv.setText(String.valueOf(tuandui.get("lv")));
        time.setText(String.valueOf(tuandui.get("created_at")));

        fanNum.setText(String.valueOf(valueMap.get("fans")));
        orderNum.setText(String.valueOf(valueMap.get("order")));
        String tel = Objects.toString(tuandui.get("mobile"), "");
        // The "无" placeholder written here is the exact value copeClick compares against to skip
        // copying.
        if (TextUtils.isEmpty(tel)) {
            tel = "无";
        }
        String wx = Objects.toString(tuandui.get("wx"), "");
        if (TextUtils.isEmpty(wx)) {
            wx = "无";
        }
        phoneNuber.setText(tel);
        weixNumber.setText(wx);

        benyue_yg.setText(String.valueOf(valueMap.get("money1")));
        jinri_sy.setText(String.valueOf(valueMap.get("money2")));
        shangyue_js.setText(String.valueOf(valueMap.get("money3")));
        shangyue_yg.setText(String.valueOf(valueMap.get("money4")));
        tishi.setText("");
        // The avatar from the intent map wins, and info.avatar is used only when that one is
        // empty.
        String avatar = "";
        if (faninfo != null) {
            avatar = Objects.toString(faninfo.get("avatar"), "");//头像
        }
        if (TextUtils.isEmpty(avatar)) {
            avatar = Objects.toString(tuandui.get("avatar"), "");//头像
        }

        // Corner radius is 16 dp converted to pixels for this screen's density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(FansInfoActivity.this).dip2px(16)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).transform(new CenterCropRoundCornerTransform(ScreenTools.instance(FansInfoActivity.this).dip2px(16)));
        // Left null when there is no avatar URL, so Glide shows the userlogo fallback. The error
        // drawable covers a URL that fails to load.
        GlideUrl gliderUrl = null;
        if (!TextUtils.isEmpty(avatar)) {
            gliderUrl = new GlideUrl(avatar, new LazyHeaders.Builder().build());
        }

        Glide.with(FansInfoActivity.this).load(gliderUrl).apply(options).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);
    }

    private void initData() {
        if (TextUtils.isEmpty(fansid)) {
            Toast toast = Toast.makeText(this, "用户信息拉取失败...", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
            return;
        }
        // The request is keyed by fansid and wrapped in OnLoadLifefulListener together with this
        // activity.
        MySelfService.getInstance(this).userTeamInfo(fansid, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Moves the "data" map into a what = 0 message so initView runs on the handler's
                // thread.
                Message message = new Message();
                message.what = 0;
                message.obj = map.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /**
     * Both rows share this method, and it tells them apart by view id.
     */
    @OnClick({R.id.phoneNum_layout, R.id.weixin_layout})
    public void copeClick(View view) {
        switch (view.getId()) {
            case R.id.phoneNum_layout:
                // When ClickUtils.isFastClick returns false, the tap is ignored.
                if (!ClickUtils.isFastClick()) return;
                String phone = phoneNuber.getText().toString();
                // The "无" placeholder set by initView is never copied.
                if (!"无".equals(phone)) {
                    ClipboardManager clip = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Creates a new text clip to put on the clipboard
                    ClipData clipData = ClipData.newPlainText("text", phone);
                    clip.setPrimaryClip(clipData);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.weixin_layout:
                if (!ClickUtils.isFastClick()) return;
                String weixin = weixNumber.getText().toString();
                if (!"无".equals(weixin)) {
                    ClipboardManager clip2 = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData2 = ClipData.newPlainText("text", weixin);
                    clip2.setPrimaryClip(clipData2);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

        }
    }

    /**
     * Bound to the title bar's back view and simply closes this screen.
     */
    @OnClick({R.id.titleBar_back})
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
