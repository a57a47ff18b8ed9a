/*
 * Holds one user case code string through a plain getter and setter, with no validation.
 */
package com.drarotix.caseapplication.entity.req;

public class DelUserCaseReq {
    private String userCaseCode;

    public String getUserCaseCode() {
        return userCaseCode;
    }

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }
}
