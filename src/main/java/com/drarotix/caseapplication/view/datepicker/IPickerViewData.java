package com.drarotix.caseapplication.view.datepicker;

/**
 * use IPickerViewData replace toString return PickerViewText
 */
public interface IPickerViewData {
    /**
     * Returns the label a picker wheel draws for this item.
     */
    String getPickerViewText();
}
