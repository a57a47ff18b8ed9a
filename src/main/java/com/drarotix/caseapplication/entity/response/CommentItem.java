/*
 * One comment: code, author name and head, time and content, an int isDel flag and a nested
 * ReplysList of replies, all read-only. getCommentReplys returns null whenever no replies object
 * was filled in.
 */
package com.drarotix.caseapplication.entity.response;

public class CommentItem {
    private String code;
    private String name;
    private String head;
    private String time;
    private String content;
    private int isDel;
    private ReplysList commentReplys;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getIsDel() {
        return isDel;
    }

    public ReplysList getCommentReplys() {
        return commentReplys;
    }
}
