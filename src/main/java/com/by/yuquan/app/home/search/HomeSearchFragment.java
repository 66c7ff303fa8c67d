/*
 * Adds a title bar, a keyword box and pull-to-refresh to the inherited goods search, and uses its
 * own layout. A pull, or a call to onSearchClick, reruns the search from page one with the trimmed
 * text of the box. The inherited loaded hook runs after every search outcome, including the
 * refusal of an empty keyword, and here it also stops the refresh spinner.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

/**
 * The goods search page: the results of SearchResultFragment for the typed keyword; pulling the list
 * down searches again.
 */
public class HomeSearchFragment extends SearchResultFragment {
    LinearLayout titleBar_back, search_quxiao_btn;
    TextView title_left, search_submit_text, title_center;
    EditText search_edit;
    RelativeLayout search_layout;
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    CoordinatorLayout coordinatorLayout;

    @Override
    protected int layoutId() {
        return R.layout.homesearchfragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page title is read from title_center, so a subclass that sets that text before
        // calling super (as the tmall search does) gets its own title.
        setTitleName(title_center.getText().toString());
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page one, because search calls load(1).
                onSearchClick();
            }
        });
    }

    public void onSearchClick() {
        search(search_edit.getText().toString().trim());
    }

    @Override
    protected void loaded() {
        super.loaded();
        // Without this, the refresh indicator would keep spinning after a search, including after
        // an empty-keyword refusal.
        swiperefreshlayout.setRefreshing(false);
    }

    public void back() {
        getActivity().finish();
    }
}
