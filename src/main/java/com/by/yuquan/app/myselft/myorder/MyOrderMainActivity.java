/*
 * Hosts one order fragment in the R.id.myordermainfragment container and chooses it from the "obj"
 * list extra. If the list is absent or empty, the plain MyOrderMainFragment is added; otherwise a
 * MyOrderMenuFragment receives the list. When the activity is recreated with saved state, nothing
 * is added, because the fragment manager restores the earlier fragment. A Handler reacts to
 * message codes -1 and 0 with the same choices. For a list of exactly one entry, it instead opens
 * AutoWebViewActivity1 with that entry's "url" value.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderMainActivity extends BaseActivity {
    /**
     * Raw list, replaced by the intent extra in onCreate. If the cast fails, it stays this empty
     * list.
     */
    private ArrayList menuData = new ArrayList();
    private Handler handler;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorderactivity_layout);
        initHandler();
        try {
            // getSerializableExtra yields null when the extra is missing. A wrong type throws
            // ClassCastException, which is swallowed.
            menuData  = (ArrayList) getIntent().getSerializableExtra("obj");
        }catch (Exception e){

        }
        // A recreated activity gets its fragment back from the manager.
        if (savedInstanceState != null) return;
        // A null or empty list gives the plain fragment. A list with, say, three maps gives the
        // menu fragment.
        if (menuData==null||menuData.size()==0)
            getSupportFragmentManager().beginTransaction().add(R.id.myordermainfragment,new MyOrderMainFragment()).commit();
        else
            getSupportFragmentManager().beginTransaction().add(R.id.myordermainfragment,new MyOrderMenuFragment(menuData)).commit();

    }

    @Override
    public void onClick(View view) {

    }

    private void initHandler(){
        // The callback runs on the thread that creates the Handler, here the main thread in
        // onCreate. It returns false, so the Handler's own handleMessage is also called.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what){
                        // Code -1 always adds the plain fragment.
                        case -1:
                            getSupportFragmentManager().beginTransaction().add(R.id.myordermainfragment,new MyOrderMainFragment()).commit();
                            break;
                        case 0:
                            final ArrayList mlist = (ArrayList) msg.obj;
                            // More than one entry adds the menu fragment. Exactly one entry opens
                            // its url in a web view and adds no fragment. Zero entries add the
                            // plain fragment.
                            if (mlist!=null&&mlist.size()>1){
                                getSupportFragmentManager().beginTransaction().add(R.id.myordermainfragment,new MyOrderMenuFragment(mlist)).commit();
                            }else if (mlist.size()==1){
                                final HashMap<String,String> map = (HashMap<String, String>) mlist.get(0);
                                Intent intent  = new Intent();
                                intent.setClass(MyOrderMainActivity.this, AutoWebViewActivity1.class);
                                // String.valueOf turns a missing "url" key into the text "null"
                                // rather than throwing.
                                intent.putExtra("url",String.valueOf(map.get("url")));
                                startActivity(intent);
                            }else {
                                getSupportFragmentManager().beginTransaction().add(R.id.myordermainfragment,new MyOrderMainFragment()).commit();
                            }
                            break;
                    }
                }catch (Exception e){}
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy","-------------");
    }
}
