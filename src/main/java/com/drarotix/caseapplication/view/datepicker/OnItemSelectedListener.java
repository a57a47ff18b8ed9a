package com.drarotix.caseapplication.view.datepicker;

/**
 * Listener
 *
 */
public interface OnItemSelectedListener {
    /**
     * listen WheelPicker
     *
     * @param index position
     */
    void onItemSelected(int index);
}
