package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * The share page whose share targets wait for the user's tkl / link, so no text goes out without it.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {
    LinearLayout share_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        share_layout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showShareInfo(HashMap data) {
        super.showShareInfo(data);
        share_layout.setVisibility(View.VISIBLE);
    }
}
