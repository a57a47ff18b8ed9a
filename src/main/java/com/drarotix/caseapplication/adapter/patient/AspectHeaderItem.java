package com.drarotix.caseapplication.adapter.patient;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Entity whose getItemType() always returns 0, which is PatientAspectAdapter.HEADER.
 */
public class AspectHeaderItem implements MultiItemEntity {


    public AspectHeaderItem(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;


    @Override
    public int getItemType() {
        return 0;
    }
}
