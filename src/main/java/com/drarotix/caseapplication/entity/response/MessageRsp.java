/*
 * Read-only page of MessageList rows. MessageListActivity reads only records from it and ignores
 * size.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class MessageRsp {
    private List<MessageList> records;
    private int size;

    public List<MessageList> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
