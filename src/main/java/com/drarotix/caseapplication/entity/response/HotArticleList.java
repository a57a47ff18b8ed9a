/*
 * Read-only featured article with code, title, content and cover strings, plus a nested list of
 * HotArticleItem entries returned as the stored list reference.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class HotArticleList {
    private String code;
    private String title;
    private String content;
    private String cover;
    private List<HotArticleItem> hotArticles;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public List<HotArticleItem> getHotArticles() {
        return hotArticles;
    }
}
