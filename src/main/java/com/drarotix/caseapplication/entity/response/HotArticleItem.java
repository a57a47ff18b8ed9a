/*
 * One hot article entry with a code, a title and a list of head strings, all read-only.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class HotArticleItem {
    private String code;
    private String title;
    private List<String> heads;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getHeads() {
        return heads;
    }
}
