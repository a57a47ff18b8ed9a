/*
 * Read-only page of IpMicroRecordItem records with the paging counters total, size and current.
 * There are no setters, so only code outside this class fills the fields.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class IpMicroRecordList {
    private List<IpMicroRecordItem> records;
    private int total;
    private int size;
    private int current;

    public List<IpMicroRecordItem> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }
}
