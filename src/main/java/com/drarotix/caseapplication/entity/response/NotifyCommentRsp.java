/*
 * Read-only page of NotifyCommentList rows. MessageListActivity uses records and decides load-more
 * from their count, not from size.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class NotifyCommentRsp {
    private List<NotifyCommentList> records;
    private int size;

    public List<NotifyCommentList> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
