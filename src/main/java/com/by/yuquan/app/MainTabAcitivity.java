package com.by.yuquan.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.myselft.MyselftFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainFragment;

/**
 * The launcher: an orders tab and a me tab; the me tab shows first.
 */
public class MainTabAcitivity extends BaseActivity {
    private final Fragment[] tabs = {new MyOrderMainFragment(), new MyselftFragment()};
    private TextView[] tabViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        tabViews = new TextView[]{findViewById(R.id.tab_order), findViewById(R.id.tab_me)};
        for (TextView tab : tabViews) tab.setOnClickListener(this);
        // A recreated activity gets its tabs back from the manager.
        for (Fragment restored : getSupportFragmentManager().getFragments()) if (restored.getId() == R.id.main_tab_content) tabs[restored instanceof MyselftFragment ? 1 : 0] = restored;
        showTab(1);
    }

    public void showTab(int index) {
        // Tabs are added once and then shown or hidden, so each keeps its pages.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index && !tabs[i].isAdded()) transaction.add(R.id.main_tab_content, tabs[i]);
            if (i == index) transaction.show(tabs[i]);
            else if (tabs[i].isAdded()) transaction.hide(tabs[i]);
        }
        transaction.commitNow();
        for (int i = 0; i < tabViews.length; i++) tabViews[i].setSelected(i == index);
    }

    @Override
    public void onClick(View view) {
        showTab(view.getId() == R.id.tab_order ? 0 : 1);
    }
}
