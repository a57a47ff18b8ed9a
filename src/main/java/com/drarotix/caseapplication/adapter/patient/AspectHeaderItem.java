/*
 * Marker entry placed in PatientAspectAdapter's list so that its position binds the header layout,
 * with the feature input and the selected-feature strip.
 */
package com.drarotix.caseapplication.adapter.patient;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Entity whose getItemType() always returns PatientAspectAdapter.HEADER.
 */
public class AspectHeaderItem implements MultiItemEntity {


    public AspectHeaderItem(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;


    @Override
    public int getItemType() {
        return PatientAspectAdapter.HEADER;
    }
}
