/*
 * Narrows the inherited search to platform 4, which the results list labels 天猫 through PLATFORMS,
 * and gives the page its own title and hint.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The goods search limited to tmall.
 */
public class HomeTianmaoSearchFragment extends HomeSearchFragment {
    ImageView iv_title_back, right_search_img;
    LinearLayout group;
    AppBarLayout titleBarLayout;

    @Override
    protected int platform() {
        // The server is sent 4, and PLATFORMS[4] is the tmall label shown on each row.
        return 4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These are set before super.onViewCreated because the parent copies title_center's text
        // into the page title there.
        title_center.setText("天猫搜索");
        search_edit.setHint("搜索天猫商品");
        super.onViewCreated(view, savedInstanceState);
    }
}
