package com.by.yuquan.app.base.date;

import com.by.yuquan.base.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts between timestamps and date texts: "yyyy-MM-dd" with the day, "yyyy-MM" without.
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YM = "yyyy-MM";

    public static String long2Str(long timestamp, boolean showDay) {
        return long2Str(timestamp, showDay ? DateUtils.DATE_TO_STRING_SHORT_PATTERN : DATE_FORMAT_PATTERN_YM);
    }

    public static String long2Str(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(timestamp);
    }

    /** The text's timestamp, or 0 when it does not match the pattern. */
    public static long str2Long(String dateStr, boolean showDay) {
        try {
            return new SimpleDateFormat(showDay ? DateUtils.DATE_TO_STRING_SHORT_PATTERN : DATE_FORMAT_PATTERN_YM, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
