/*
 * Read-only row for the like-and-collect notice list. MessageListActivity receives these inside
 * NotifyLikeAndCollectRsp records for TYPE_LIKE_COLLECT.
 */
package com.drarotix.caseapplication.entity.response;

public class LikeAndCollectList {
    private String head;
    private String title;
    private String action;
    private String time;

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getTime() {
        return time;
    }
}
