/*
 * Fluent holder of TimePickerView settings. Each setter stores one value in a package-private
 * field and returns the builder, and build passes the builder itself to the TimePickerView
 * constructor, which reads the fields. The defaults below apply when a setter is not called.
 */
package com.drarotix.caseapplication.view.datepicker;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * Collects the settings of a TimePickerView.
 */
public class TimePickerBuilder {
    final Context context;
    /**
     * Fixed at construction. It is the only listener without a setter.
     */
    final OnTimeSelectListener timeSelectListener;
    OnTimeSelectChangeListener timeSelectChangeListener;
    View.OnClickListener cancelListener;
    /**
     * By default only the year, month and day wheels are shown. The flags are in the order year,
     * month, day, hour, minute, second.
     */
    boolean[] type = {true, true, true, false, false, false};
    boolean isDialog;
    int itemsVisible = 7;
    float lineSpacingMultiplier = 1.6f;
    boolean alphaGradient;
    Calendar startDate;
    Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        timeSelectChangeListener = listener;
        return this;
    }

    /**
     * Which of year, month, day, hour, minute, second get a wheel.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored as given, not copied, so later changes the caller makes to it reach
        // the builder.
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        itemsVisible = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    /**
     * Earliest and latest selectable time; null leaves that end open (1900 / 2100).
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Either end may be null, and both are kept as the same Calendar objects the caller passed
        // in.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
