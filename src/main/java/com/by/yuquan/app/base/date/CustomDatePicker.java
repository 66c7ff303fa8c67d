/*
 * Wraps a DatePicker in an AlertDialog. The constructor bounds the picker by the two timestamps
 * and builds the dialog, the setters adjust it, and show sets the starting date and opens it. The
 * flags are read later: the day flag at confirm, the loop flag on each date change, the animation
 * flag on show. The month and day wheels are reached through the framework's view ids "month" and
 * "day".
 */
package com.by.yuquan.app.base.date;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.by.yuquan.app.R;

import java.util.Calendar;

/**
 * A dialog for picking a date between two timestamps; "确定" hands the picked day to the callback.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private AlertDialog mPickerDialog;
    private DatePicker mDatePicker;
    private boolean mCanShowDay = true;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;

    public CustomDatePicker(Context context, final Callback callback, long beginTimestamp, long endTimestamp) {
        mDatePicker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.custom_date_picker_layout, null);
        // Both bounds are timestamps in milliseconds.
        mDatePicker.setMinDate(beginTimestamp);
        mDatePicker.setMaxDate(endTimestamp);
        mPickerDialog = new AlertDialog.Builder(context)
                .setView(mDatePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar calendar = Calendar.getInstance();
                    // clear() zeroes the time fields, so the result is midnight local time of the
                    // picked day rather than carrying the current time of day. The month is the
                    // 0-based index the picker reports.
                    calendar.clear();
                    calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mCanShowDay ? mDatePicker.getDayOfMonth() : 1);
                    callback.onTimeSelected(calendar.getTimeInMillis());
                })
                .create();
    }

    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    public void setCanShowDay(boolean canShowDay) {
        mCanShowDay = canShowDay;
        // The view is null when the picker's layout has no such wheel, and then nothing is hidden.
        View day = spinner("day");
        if (day != null) day.setVisibility(canShowDay ? View.VISIBLE : View.GONE);
    }

    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        applyScrollLoop();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /** Opens on the given date ("yyyy-MM-dd", or "yyyy-MM" without the day); a bad text opens on today. */
    public void show(String dateStr) {
        // The text must match the day setting: with the day shown, a "yyyy-MM" text fails to parse
        // and gives 0. So setCanShowDay belongs before show.
        long time = DateFormatUtils.str2Long(dateStr, mCanShowDay);
        Calendar calendar = Calendar.getInstance();
        if (time != 0) calendar.setTimeInMillis(time);
        // init sets the date and installs the change listener in one call. The applyScrollLoop
        // after it covers the state before any change.
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> applyScrollLoop());
        applyScrollLoop();
        mPickerDialog.show();
        // The fade starts after show, once the picker is on screen.
        if (mCanShowAnim) mDatePicker.startAnimation(AnimationUtils.loadAnimation(mDatePicker.getContext(), android.R.anim.fade_in));
    }

    public void onDestroy() {
        // Dismisses only a showing dialog, so calling this from a screen's teardown is harmless
        // either way.
        if (mPickerDialog.isShowing()) mPickerDialog.dismiss();
    }

    /** The picker re-enables wrapping of its month and day wheels on each change; turn it off again when not looping. */
    private void applyScrollLoop() {
        if (mScrollLoop) return;
        for (String name : new String[]{"month", "day"}) {
            View wheel = spinner(name);
            if (wheel instanceof NumberPicker) ((NumberPicker) wheel).setWrapSelectorWheel(false);
        }
    }

    private View spinner(String name) {
        // The wheels are framework views, so their ids come from the "android" package's
        // resources.
        return mDatePicker.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }
}
