package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The signed-in user's calls: profile, settings, team, orders, earnings and the pages' data.
 */
public class MySelfService extends BaseService {
    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) instance = new MySelfService(context);
        instance.context = context.getApplicationContext();
        return instance;
    }
}
