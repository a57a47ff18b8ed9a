/*
 * Holds six filter values with both getters and setters, so the same object can be read back and
 * copied field by field. Age and case-count bounds are strings, not numbers, so an empty or
 * non-numeric bound is stored exactly as given, and nothing here checks that a minimum is below
 * its maximum.
 */
package com.drarotix.caseapplication.entity.req;

/**
 * Filter chosen in the case-manage drawer, copied into MultiQueryListReq.
 */
public class DrawerInfliter {
    private String gender;
    private String minAge;
    private String maxAge;
    private String caseMinCount;
    private String caseMaxCount;
    /**
     * An int flag rather than a boolean; it reads 0 until setIsClearing is called.
     */
    private int isClearing;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMinAge() {
        return minAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public String getCaseMinCount() {
        return caseMinCount;
    }

    public void setCaseMinCount(String caseMinCount) {
        this.caseMinCount = caseMinCount;
    }

    public String getCaseMaxCount() {
        return caseMaxCount;
    }

    public void setCaseMaxCount(String caseMaxCount) {
        this.caseMaxCount = caseMaxCount;
    }

    public int getIsClearing() {
        return isClearing;
    }

    public void setIsClearing(int isClearing) {
        this.isClearing = isClearing;
    }
}
