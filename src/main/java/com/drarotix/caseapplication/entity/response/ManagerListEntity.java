/*
 * Read-only page of ManagerListItem records plus the current page number. It carries no total or
 * size.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class ManagerListEntity {
    private List<ManagerListItem> records;
    private int current;

    public List<ManagerListItem> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }
}
