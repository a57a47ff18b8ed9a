/*
 * Reports the newly selected Date whenever the time selection changes.
 */
package com.drarotix.caseapplication.view.datepicker;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
