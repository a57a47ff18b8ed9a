/*
 * Text view that sets its own look in code: padding of 20dp at the sides and 10dp above and below,
 * converted to pixels by truncation, with centred white 14sp text.
 */
package com.drarotix.caseapplication.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * White centred label padded for use as a custom toast view.
 */
public class ToastTextview extends AppCompatTextView {

    public ToastTextview(Context context) {
        super(context);
        // At density 3 this gives 60 pixels at the sides and 30 above and below.
        int h = (int) (20 * getResources().getDisplayMetrics().density);
        int v = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
