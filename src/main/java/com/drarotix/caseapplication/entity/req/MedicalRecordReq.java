/*
 * Paged request scoped to one userCaseCode, with currentPage and pageSize; every field is
 * write-only and the ints default to zero.
 */
package com.drarotix.caseapplication.entity.req;

public class MedicalRecordReq {
    private String userCaseCode;
    private int currentPage;
    private int pageSize;

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
