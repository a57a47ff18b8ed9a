/*
 * A page of BorrowSupplyItem records with an int size; both are read-only, and getRecords returns
 * the stored list itself.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class BorrowSupplyRsp {
    private List<BorrowSupplyItem> records;
    private int size;

    public List<BorrowSupplyItem> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
