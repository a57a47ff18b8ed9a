/*
 * Callback fired when a selected time changes; it carries no arguments.
 */
package com.drarotix.caseapplication.view.datepicker;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
