/*
 * Paged search request with free-text searchParam and an address string alongside currentPage and
 * pageSize; every field is write-only and unset strings stay null.
 */
package com.drarotix.caseapplication.entity.req;

public class ReserveMultiReq {
    private int currentPage;
    private int pageSize;
    private String searchParam;
    private String address;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
