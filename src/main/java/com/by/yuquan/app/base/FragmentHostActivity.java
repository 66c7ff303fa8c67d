package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The one screen that shows a Fragment: extra "fragment" names its class, and the Intent's
 * extras become its arguments.
 */
public class FragmentHostActivity extends BaseActivity {
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
