/*
 * Delivers the chosen Date with the view that confirmed it.
 */
package com.drarotix.caseapplication.view.datepicker;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
