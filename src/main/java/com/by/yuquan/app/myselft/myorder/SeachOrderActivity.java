/*
 * Searches the user's own orders or team orders by keyword, with type 1 or 2 from the intent
 * choosing which (1 when the extra is absent). The results appear in an OrderListFragment inside
 * seach_order_content, and one already there is reused. Otherwise the first search creates the
 * fragment and stores the keyword with initData before adding it. The fragment's own first load
 * then uses that keyword.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * @function 搜索订单 type 1 我的订单 2 团队订单
 */
public class SeachOrderActivity extends BaseActivity {
    private EditText seach_edit;
    private int type;
    private OrderListFragment orderListFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seachorderactivity_layout);
        type = getIntent().getIntExtra("type", 1);
        setTitleName(type == 2 ? "搜索团队订单" : "搜索我的订单");
        seach_edit = findViewById(R.id.seach_edit);
        orderListFragment = (OrderListFragment) getSupportFragmentManager().findFragmentById(R.id.seach_order_content);
        findViewById(R.id.seach_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.seach_btn) return;
        String keyword = seach_edit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入订单号或商品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // 首次搜索时才加入列表，列表建好后按关键字加载
        if (orderListFragment == null) {
            orderListFragment = new OrderListFragment(type, "all");
            // The fragment's view does not exist yet, so this only stores the keyword; the load
            // happens once the view is created.
            orderListFragment.initData(1, keyword, 0, true);
            getSupportFragmentManager().beginTransaction().add(R.id.seach_order_content, orderListFragment).commit();
        } else {
            orderListFragment.initData(1, keyword, 0, true);
        }
    }
}
