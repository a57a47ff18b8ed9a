/*
 * Holds a list of GoodCasesItem records alongside an ids string, the same pairing that
 * RecommendPageRsp uses for its case lists and its ids field.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class RecommendPageRecordRsp {
    private String ids;
    private List<GoodCasesItem> records;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public List<GoodCasesItem> getRecords() {
        return records;
    }

    public void setRecords(List<GoodCasesItem> records) {
        this.records = records;
    }
}
