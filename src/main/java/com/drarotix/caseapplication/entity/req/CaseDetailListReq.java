/*
 * Paged request tied to one projectCode, with a page number, a page size and an int sortType;
 * every field is write-only and the ints stay zero until set.
 */
package com.drarotix.caseapplication.entity.req;

public class CaseDetailListReq {
    private String projectCode;
    private int currentPage;
    private int pageSize;
    private int sortType;

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
