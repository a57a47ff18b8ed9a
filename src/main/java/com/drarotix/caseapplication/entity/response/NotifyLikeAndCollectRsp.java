/*
 * Read-only page of LikeAndCollectList rows, read by MessageListActivity for TYPE_LIKE_COLLECT.
 * Its size field goes unread there.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class NotifyLikeAndCollectRsp {
    private List<LikeAndCollectList> records;
    private int size;

    public List<LikeAndCollectList> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
