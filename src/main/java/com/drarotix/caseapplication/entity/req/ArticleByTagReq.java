/*
 * Paged request for articles by tag: currentPage and pageSize pick the page and searchTag holds
 * the tag text; every field is write-only.
 */
package com.drarotix.caseapplication.entity.req;

public class ArticleByTagReq {
    private int currentPage;
    private int pageSize;
    private String searchTag;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }
}
