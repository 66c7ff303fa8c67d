/*
 * Shows the exchange screen. onCreate inflates the layout, binds the four annotated views and
 * wires the click methods, then sets the screen title and makes right_text_layout visible. Tapping
 * right_text_layout opens ExchangeRecordActivity.
 */
package com.by.yuquan.app.myselft.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

public class ExchangeMainActivity extends BaseActivity {

    @BindView(R.id.kami_edit)
    public EditText kami_edit;
    @BindView(R.id.balance_txt)
    public TextView balance_txt;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangemainactivity_layout);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated; the returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("兑换记录");
        // right_text is coloured and filled here and its layout is made visible, so the link to
        // the records screen shows only after initView runs.
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("兑换记录");
        right_text_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
    }

    @OnClick(R.id.right_text_layout)
    public void onExchanggeRecordClick() {
        startActivity(new Intent(ExchangeMainActivity.this, ExchangeRecordActivity.class));
    }

    @OnClick(R.id.sm_layout)
    public void smClick() {

    }

}
