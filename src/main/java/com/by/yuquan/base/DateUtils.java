package com.by.yuquan.base;

/**
 * Date patterns shared by the date screens.
 */
public class DateUtils {
    public static final String DATE_TO_STRING_SHORT_PATTERN = "yyyy-MM-dd";
}
