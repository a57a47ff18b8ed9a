/*
 * Wraps the list of CommentItem records that ArticleRsp.getComments exposes.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class CommentList {
    private List<CommentItem> records;

    public List<CommentItem> getRecords() {
        return records;
    }
}
