/*
 * Shows the me tab. It reads the cached user from SharedPreferences on every resume, shows a login
 * prompt and zero figures when there is none, and otherwise shows the user and requests the
 * earnings figures, which a Handler writes into the four text views. Below these, initGroup builds
 * one view per entry of the server's me-page config. MyselftFragment1 shares initGroup. Taps on
 * the avatar, the name area, settings, the earnings details and the copy button open the matching
 * screens or copy the invite code.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.component.GridView;
import com.by.yuquan.app.component.GridViewGroup;
import com.by.yuquan.app.component.ListNavGroup;
import com.by.yuquan.app.component.model.GridViewModel;
import com.by.yuquan.app.login.MyLoginSelectFragment;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The me tab: the cached user (or a login prompt), the earnings figures, and below them the
 * components of the server's page config.
 */
public class MyselftFragment extends BaseFragment {
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.user_yqm)
    public TextView user_yqm;
    @BindView(R.id.benyuyugu)
    public TextView benyuyugu;
    @BindView(R.id.shangyueyugu)
    public TextView shangyueyugu;
    @BindView(R.id.shangyuejiesuan)
    public TextView shangyuejiesuan;
    @BindView(R.id.jinriyugu)
    public TextView jinriyugu;
    @BindView(R.id.user_level)
    public TextView user_level;
    @BindView(R.id.grounp)
    public LinearLayout group;
    @BindView(R.id.lv_layout)
    public LinearLayout lv_layout;
    @BindView(R.id.yqm_layout)
    public RelativeLayout yqm_layout;

    /**
     * null means logged out; it is reloaded from the cache on each onResume.
     */
    private HashMap userInfo;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myselftfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // The handler must exist before initData can send the figures to it.
        initHandler();
        initGroup(this, group);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login may have changed on another screen.
        initView();
        // Earnings are requested only for a logged-in user; otherwise the zeros set in initView
        // stay.
        if (userInfo != null) initData();
    }

    private void initView() {
        // Reading the default "" gives a null map from Gson, which this class treats as logged
        // out.
        userInfo = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", "")), HashMap.class);
        lv_layout.setVisibility(userInfo == null ? View.GONE : View.VISIBLE);
        yqm_layout.setVisibility(userInfo == null ? View.GONE : View.VISIBLE);
        if (userInfo == null) {
            userName.setText("登录/注册");
            user_logo.setImageResource(R.mipmap.userlogo);
            // Logged out, all four figures show 0.00, so figures from an earlier login don't
            // linger.
            for (TextView figure : new TextView[]{jinriyugu, benyuyugu, shangyueyugu, shangyuejiesuan}) figure.setText("0.00");
            return;
        }
        userName.setText(String.valueOf(userInfo.get("nickname")));
        user_level.setText(String.valueOf(userInfo.get("level_name")));
        // The invite code is shown only to a logged-in user, since yqm_layout is hidden otherwise.
        user_yqm.setText("邀请码：" + userInfo.get("invite_code"));
        Glide.with(this).load(String.valueOf(userInfo.get("avatar")))
                .placeholder(R.mipmap.userlogo).error(R.mipmap.userlogo).into(user_logo);
    }

    private void initHandler() {
        // Only data from a reply with code 0 is sent here, each value shown through
        // String.valueOf.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                HashMap data = (HashMap) msg.obj;
                jinriyugu.setText(String.valueOf(data.get("today_estimate")));
                benyuyugu.setText(String.valueOf(data.get("month_estimate")));
                shangyueyugu.setText(String.valueOf(data.get("last_month_estimate")));
                shangyuejiesuan.setText(String.valueOf(data.get("last_month_settle")));
                return false;
            }
        });
    }

    /** The earnings figures, the same ones the earnings page shows. */
    private void initData() {
        MySelfService.getInstance(getContext()).userProfitInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Any other code, and a failed request, leave the figures as they were.
                if ("0".equals(String.valueOf(map.get("code")))) {
                    handler.sendMessage(handler.obtainMessage(0, map.get("data")));
                }
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /** Logged out, the avatar and the name area open login; logged in, the avatar opens the user's settings. */
    @OnClick({R.id.user_logo, R.id.login_layout})
    public void onLoginClick(View view) {
        // Logged out, both the avatar and the name area open the login screen, hosted by
        // FragmentHostActivity under the fragment's class name. Logged in, only the avatar does
        // something, opening settings.
        if (userInfo == null) {
            startActivity(new Intent(getContext(), FragmentHostActivity.class)
                    .putExtra(FragmentHostActivity.FRAGMENT, MyLoginSelectFragment.class.getName()));
        } else if (view.getId() == R.id.user_logo) {
            settingClick();
        }
    }

    @OnClick(R.id.myselft_setting)
    public void settingClick() {
        startActivity(new Intent(getContext(), SettingMainActivity.class));
    }

    @OnClick(R.id.lookDetails)
    public void onProfotClick() {
        startActivity(new Intent(getContext(), ProfitMainActivity.class));
    }

    @OnClick(R.id.fuzhi)
    public void onFuzhiClick() {
        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the cached user's invite_code as plain text.
        clip.setPrimaryClip(ClipData.newPlainText("text", String.valueOf(userInfo.get("invite_code"))));
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills group with the me page's components, one per entry of the server's page config; both
     * layouts of the me page use it.
     */
    static void initGroup(Fragment owner, final LinearLayout group) {
        // Built on the caller's thread (the main thread in onCreateView), so the component views
        // are added there.
        final Handler handler = new Handler();
        MySelfService.getInstance(group.getContext()).getMyselftPage(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // If the code isn't 0, or the request fails, the group stays empty.
                if (!"0".equals(String.valueOf(map.get("code")))) return;
                // Gson gives each component as the LinkedTreeMap the components read, in the config's order.
                final ArrayList<LinkedTreeMap> components = new Gson().fromJson(String.valueOf(map.get("data")), ArrayList.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Entries are added in list order, and any entry whose type isn't known is
                        // skipped.
                        for (LinkedTreeMap component : components) {
                            View view = component(group.getContext(), component);
                            if (view != null) group.addView(view);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, owner));
    }

    /** The component an entry's "type" names, or null for a type this app doesn't know. */
    private static View component(final Context context, LinkedTreeMap data) {
        // The entry's "type" string picks the view; for example, "GridView" builds a GridView that
        // opens each tapped item's link. Each view is then filled from the same entry.
        switch (String.valueOf(data.get("type"))) {
            case "ListNavGroup":
                ListNavGroup listNavGroup = new ListNavGroup(context);
                listNavGroup.updataView(data);
                return listNavGroup;
            case "GridViewGroup":
                GridViewGroup gridViewGroup = new GridViewGroup(context);
                gridViewGroup.updateView(data);
                return gridViewGroup;
            case "GridView":
                GridView gridView = new GridView(context);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GridViewModel.GridMode mode = (GridViewModel.GridMode) parent.getItemAtPosition(position);
                        // The tapped item's link goes to ActivityManager, which decides which
                        // screen to open.
                        ActivityManager.getInstance().startActivity(context, mode.getLink());
                    }
                });
                gridView.updateView(data);
                return gridView;
            default:
                return null;
        }
    }
}
