package com.by.yuquan.base;

import android.graphics.Color;

public class ColorUtil {
    private static final int DEFAULT_COLOR = Color.parseColor("#333333");

    /** Parses a colour such as "#FF5847"; empty, "null" or malformed text gives the default. */
    public static int formtColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return DEFAULT_COLOR;
        }
    }
}
