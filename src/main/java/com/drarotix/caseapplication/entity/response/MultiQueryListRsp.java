/*
 * Read-only page of CaseListBean records with a size count and no paging position fields.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class MultiQueryListRsp {
    private List<CaseListBean> records;
    private int size;

    public List<CaseListBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
