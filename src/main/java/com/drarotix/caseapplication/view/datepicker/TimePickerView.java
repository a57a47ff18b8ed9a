/*
 * Builds up to six wheels for year through second and keeps them inside the start–end range from
 * the builder, with month counted from 0 as Calendar does. `value` holds the chosen fields, and
 * `min` holds the value of each wheel's first item. A wheel selection stores its value and calls
 * `refresh` from the next field on. `refresh` clamps every field against the fields before it and
 * rebuilds the later wheels' items. `getTime` turns `value` into a Date for the change listener
 * and for `returnData`.
 */
package com.drarotix.caseapplication.view.datepicker;

import android.view.View;

import com.drarotix.caseapplication.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (those the type shows) kept inside the
 * range; confirm reports the chosen time to OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    /**
     * Index i of every array in this class refers to the same field, in this order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    /**
     * Bounds used once an earlier field has moved off the range's start or end. The day's upper
     * bound is replaced by the month's real length in `refresh`.
     */
    private static final int[] LOWEST = {0, 0, 1, 0, 0, 0};
    private static final int[] HIGHEST = {Integer.MAX_VALUE, 11, 31, 23, 59, 59};

    private final TimePickerBuilder builder;
    private final WheelView[] wheels = new WheelView[6];
    /**
     * Defaults when the builder gives no start or end date. A builder date replaces all six
     * entries of its array.
     */
    private final int[] start = {1900, 0, 1, 0, 0, 0};
    private final int[] end = {2100, 11, 31, 23, 59, 59};
    /** Chosen value of each field, month counted from 0 as Calendar does. */
    private final int[] value = new int[6];
    /** Value of the first item of each wheel. */
    private final int[] min = new int[6];

    TimePickerView(TimePickerBuilder builder) {
        super(builder.context, R.layout.pickerview_time, builder.isDialog, builder.cancelListener);
        this.builder = builder;
        for (int i = 0; i < 6; i++) {
            if (builder.startDate != null) {
                start[i] = builder.startDate.get(FIELDS[i]);
            }
            if (builder.endDate != null) {
                end[i] = builder.endDate.get(FIELDS[i]);
            }
            final int field = i;
            wheels[i] = getDialogContainerLayout().findViewById(WHEEL_IDS[i]);
            // Hidden wheels still take part in `value` and in clamping.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setTextSize(18);
            wheels[i].setItemsVisibleCount(builder.itemsVisible);
            wheels[i].setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheels[i].setAlphaGradient(builder.alphaGradient);
            wheels[i].setOnItemSelectedListener(index -> {
                // The item index becomes a value by adding the first item's value. For example, a
                // minute wheel starting at 15 maps index 3 to 15 + 3 = 18.
                value[field] = min[field] + index;
                // Only later wheels are rebuilt, because a change can only narrow the ranges after
                // it.
                refresh(field + 1);
                if (builder.timeSelectChangeListener != null) {
                    builder.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
        }
        // Starts at the current time, clamped into the range.
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            value[i] = date.get(FIELDS[i]);
        }
        refresh(0);
    }

    /**
     * Clamps every field into the range left by the fields before it and rebuilds the wheels
     * from index `from` on.
     */
    private void refresh(int from) {
        // These stay true only while every earlier field equals the start (or end) value. Only
        // then does this field's range begin at `start` (or stop at `end`). With start 2020-03-15
        // and chosen year 2020, the month range begins at March. If the month is also March, the
        // day range begins at 15.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int highest = HIGHEST[i];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(value[0], value[1], 1);
                // Days in the chosen month, for example 29 for February 2024.
                highest = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            int lo = atStart ? start[i] : LOWEST[i];
            // For the year, `atEnd` is still true, so its upper bound is always `end[0]` and never
            // `HIGHEST[0]`.
            int hi = atEnd ? Math.min(end[i], highest) : highest;
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            min[i] = lo;
            if (i >= from) {
                List<String> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    // Month items show v + 1 so that Calendar's January (0) reads as 1.
                    items.add((i == 1 ? v + 1 : v) + LABELS[i]);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(value[i] - lo);
            }
            atStart = atStart && value[i] == start[i];
            atEnd = atEnd && value[i] == end[i];
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // `clear` zeroes the milliseconds and every field not set below.
        calendar.clear();
        calendar.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        return calendar.getTime();
    }

    @Override
    protected void returnData() {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
