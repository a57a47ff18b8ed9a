/*
 * Read-only timeline entry: a time string and a content string.
 */
package com.drarotix.caseapplication.entity.response;

public class DocIpShareTimeLineEntity {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
