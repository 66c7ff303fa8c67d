/*
 * Converts dip to pixels with the display density of an application context kept by one shared
 * instance.
 */
package com.by.yuquan.base;

import android.content.Context;

public class ScreenTools {
    private static ScreenTools instance;
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenTools instance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ScreenTools(context);
        }
        return instance;
    }

    public int dip2px(int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: density 2.75 and dip 10 give 27.5 + 0.5 = 28.
        return (int) (dip * density + 0.5f);
    }
}
