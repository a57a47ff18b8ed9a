/*
 * Read-only notification row. MessageListActivity pages these in through MessageRsp for
 * TYPE_NOTIFICATION.
 */
package com.drarotix.caseapplication.entity.response;

public class MessageList {
    private String title;
    private String content;
    private String pulishDate;
    private String pulishTime;
    /**
     * isRead is an int flag rather than a boolean, unlike the string fields above.
     */
    private int isRead;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPulishDate() {
        return pulishDate;
    }

    public String getPulishTime() {
        return pulishTime;
    }

    public int getIsRead() {
        return isRead;
    }
}
