/*
 * Paged search request: currentPage and pageSize choose the page, searchParam holds the query text
 * and searchType is an int code supplied by the caller; every field is write-only.
 */
package com.drarotix.caseapplication.entity.req;

public class DefinedqueryReq {
    private int currentPage;
    private int pageSize;
    private String searchParam;
    private int searchType;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
