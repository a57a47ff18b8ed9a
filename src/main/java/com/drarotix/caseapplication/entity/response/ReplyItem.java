/*
 * Describes one reply: its text and time, and the sender's name, head and code. It also holds the
 * name the reply is addressed to, an author flag and an index.
 */
package com.drarotix.caseapplication.entity.response;

public class ReplyItem {
    private String replyContent;
    private String toName;
    /**
     * The reply time is stored as a String, so sorting by it depends on the text format the caller
     * supplies.
     */
    private String replyTime;
    private String fromName;
    private String fromHead;
    private String fromCode;
    /**
     * Stored as an int rather than a boolean; it reads zero until set.
     */
    private int isAuthor;
    /**
     * Reads zero until setIndex is called; nothing here checks that it matches the item's position
     * in any list.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
