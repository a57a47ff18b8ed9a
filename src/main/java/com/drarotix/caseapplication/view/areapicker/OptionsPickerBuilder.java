/*
 * Fluent settings holder for OptionsPickerView. Each setter stores one value and returns the
 * builder, and build passes the whole builder to the view's constructor, which reads these
 * package-private fields directly. Values that are never set keep the defaults below.
 */
package com.drarotix.caseapplication.view.areapicker;

import android.content.Context;

import com.drarotix.caseapplication.view.datepicker.OnOptionsSelectListener;

/**
 * Collects the settings of an OptionsPickerView.
 */
public class OptionsPickerBuilder {
    final Context context;
    final OnOptionsSelectListener listener;
    String title = "";
    /**
     * Colours are ARGB ints, and these defaults are fully opaque.
     */
    int dividerColor = 0xFFD5D5D5;
    int textColorCenter = 0xFF2A2A2A;
    int textSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    /**
     * Size in dp.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        textSize = size;
        return this;
    }

    public OptionsPickerView build() {
        // The title, colours and text size are read once in the view's constructor, so changing
        // them afterwards does not affect a picker that is already built.
        return new OptionsPickerView(this);
    }
}
