/*
 * Names an article by articleCode together with a page number and page size; all three are set
 * through setters and none can be read back here.
 */
package com.drarotix.caseapplication.entity.req;

public class ArticleReq {
    private String articleCode;
    private int currentPage;
    private int pageSize;

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
