/*
 * Callback on dismissal that receives the dismissed object as a plain Object.
 */
package com.drarotix.caseapplication.view.datepicker;

public interface OnDismissListener {
    void onDismiss(Object o);
}
