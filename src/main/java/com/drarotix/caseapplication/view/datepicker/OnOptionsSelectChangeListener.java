/*
 * Reports the three option indices whenever the picked options change.
 */
package com.drarotix.caseapplication.view.datepicker;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
