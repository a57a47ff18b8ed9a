/*
 * Paged query combining a label with the same six filter fields that DrawerInfliter holds, namely
 * gender, the two age bounds, the two case-count bounds and isClearing, plus currentPage and
 * pageSize. Names and types match DrawerInfliter one for one, so each filter value can pass
 * straight from its getter to the setter of the same name. Every field is write-only here.
 */
package com.drarotix.caseapplication.entity.req;

public class MultiQueryListReq {
    private String label;
    private String gender;
    private String minAge;
    private String maxAge;
    private String caseMinCount;
    private String caseMaxCount;
    private int isClearing;
    private int currentPage;
    private int pageSize;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public void setCaseMinCount(String caseMinCount) {
        this.caseMinCount = caseMinCount;
    }

    public void setCaseMaxCount(String caseMaxCount) {
        this.caseMaxCount = caseMaxCount;
    }

    public void setIsClearing(int isClearing) {
        this.isClearing = isClearing;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
