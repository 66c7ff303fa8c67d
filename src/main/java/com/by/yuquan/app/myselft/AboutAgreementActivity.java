/*
 * Loads the agreement for the intent's "type" extra from MySelfService and shows its title as the
 * screen title and its content as the body text. The reply is posted to a Handler made in
 * onCreate, so the views change on the main thread. A reply without "data", or a failed request,
 * leaves the screen blank.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Shows an agreement from the server: extra "type" 1 privacy policy, 2 user service, 3 trade.
 */
public class AboutAgreementActivity extends BaseActivity {
    private TextView agreementContent;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_agreement);
        agreementContent = findViewById(R.id.agreement_content);
        // Made in onCreate, so it posts to the main thread.
        handler = new Handler();
        MySelfService.getInstance(this).getAgreement(getIntent().getStringExtra("type"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                final HashMap data = (HashMap) result.get("data");
                // With no "data", the title and content are never set.
                if (data == null) return;
                handler.post(() -> {
                    setTitleName(String.valueOf(data.get("title")));
                    agreementContent.setText(String.valueOf(data.get("content")));
                });
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    @Override
    public void onClick(View view) {
    }
}
