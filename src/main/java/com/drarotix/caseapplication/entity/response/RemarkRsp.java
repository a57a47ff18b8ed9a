/*
 * Read-only page of RemarkList entries with a size count and no setters.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class RemarkRsp {
    private List<RemarkList> records;
    private int size;

    public List<RemarkList> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
