/*
 * Read-only page of SickMedicalItem records with a size count and no paging position.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class SickMedicalList {
    private List<SickMedicalItem> records;
    private int size;

    public List<SickMedicalItem> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
