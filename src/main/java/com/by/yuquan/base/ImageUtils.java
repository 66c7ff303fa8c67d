package com.by.yuquan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ImageUtils {
    /** Sets a large picture as a view's background, decoded in RGB_565 to halve its memory. */
    public static void setBigImgBackground(Context context, View view, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            view.setBackgroundResource(resId);
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /** The image shown while loading or for a missing address. */
    public static Drawable getDefault_img(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** The image shown when a load fails. */
    public static Drawable getFailure_img(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
