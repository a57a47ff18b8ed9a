/*
 * Read-only row for a comment notice. MessageListActivity shows these, fetched through
 * NotifyCommentRsp, when its type is TYPE_COMMENT or any unrecognised value.
 */
package com.drarotix.caseapplication.entity.response;

public class NotifyCommentList {
    private String head;
    private String title;
    private String cover;
    private String action;
    private String commentContent;
    private String time;
    /**
     * isRead is an int flag, unlike the string fields above.
     */
    private int isRead;

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAction() {
        return action;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getTime() {
        return time;
    }

    public int getIsRead() {
        return isRead;
    }
}
