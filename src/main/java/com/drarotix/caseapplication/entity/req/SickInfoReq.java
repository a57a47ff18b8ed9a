/*
 * Holds one user case code string, read and written through a plain getter and setter.
 */
package com.drarotix.caseapplication.entity.req;

public class SickInfoReq {
    private String userCaseCode;

    public String getUserCaseCode() {
        return userCaseCode;
    }

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }
}
