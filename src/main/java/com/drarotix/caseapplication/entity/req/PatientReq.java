/*
 * Write-only paged request with an int state filter; all three ints read as zero until set.
 */
package com.drarotix.caseapplication.entity.req;

public class PatientReq {
    private int currentPage;
    private int pageSize;
    private int state;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setState(int state) {
        this.state = state;
    }
}
