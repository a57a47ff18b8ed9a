/*
 * Page of ReplyItem records with a total. Only records has a setter, so callers can swap the list
 * while total keeps its value.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class ReplysList {
    private List<ReplyItem> records;
    private int total;

    public List<ReplyItem> getRecords() {
        return records;
    }

    public void setRecords(List<ReplyItem> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }
}
