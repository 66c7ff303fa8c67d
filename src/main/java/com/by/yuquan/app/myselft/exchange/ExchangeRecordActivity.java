/*
 * Fetches the user's exchange records through MySelfService and shows each one as a two-line row
 * in a SimpleAdapter list. The network callback only decides success by the code and forwards a
 * message to a Handler, which does all the view work. On success that message carries the data
 * list as what 0; otherwise it carries the server's msg as what 1. The handler must therefore
 * exist before the request starts. Each record map gains two display keys built from its own
 * fields, and either the list or the empty notice is shown, depending on whether any record came
 * back.
 */
package com.by.yuquan.app.myselft.exchange;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's exchange records from the server: what was exchanged, the amount, the card code and
 * when; an empty notice when there are none.
 */
public class ExchangeRecordActivity extends BaseActivity {

    private ListView exchange_list;
    private View empty_txt;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangerecordactivity_layout);
        setTitleName("兑换记录");
        exchange_list = findViewById(R.id.exchange_list);
        empty_txt = findViewById(R.id.empty_txt);
        // Created in onCreate, so handleMessage runs on the main thread whatever thread the
        // success callback uses.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    ToastUtils.showCenter(ExchangeRecordActivity.this, String.valueOf(message.obj));
                    return false;
                }
                // The cast assumes data is a list of string-keyed maps, and the rows are edited in
                // place. For example, title Card and money 10 give line1 "Card  +10元".
                ArrayList<HashMap<String, Object>> records = (ArrayList<HashMap<String, Object>>) message.obj;
                for (HashMap<String, Object> record : records) {
                    record.put("line1", record.get("title") + "  +" + record.get("money") + "元");
                    record.put("line2", record.get("create_time") + "  卡密 " + record.get("kami"));
                }
                exchange_list.setAdapter(new SimpleAdapter(ExchangeRecordActivity.this, records, android.R.layout.simple_list_item_2,
                        new String[]{"line1", "line2"}, new int[]{android.R.id.text1, android.R.id.text2}));
                exchange_list.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                empty_txt.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }
        });
        MySelfService.getInstance(this).exchangeRecords(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The code is compared as text, so only a code whose string form is exactly "0"
                // counts as success; anything else sends the msg as what 1.
                boolean ok = "0".equals(String.valueOf(map.get("code")));
                handler.sendMessage(handler.obtainMessage(ok ? 0 : 1, ok ? map.get("data") : map.get("msg")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    @Override
    public void onClick(View view) {
    }
}
