/*
 * Parent of the app's screens. onCreate shows the action bar's up arrow when there is an action
 * bar, and that arrow finishes the screen instead of navigating to a parent. Subclasses that bind
 * views with ButterKnife store the Unbinder in unbinder, and onDestroy releases it.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the app's screens: the title goes in the action bar, whose home arrow closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setTitleName(String name) {
        setTitle(name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not every screen binds, so the field may be null. Clearing it keeps a second unbind from
        // happening.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
