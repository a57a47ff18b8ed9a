/*
 * Carries a user case code and the remark text as two strings. Each goes in and out through a
 * plain setter and getter with no checks, so either field stays null until it is set.
 */
package com.drarotix.caseapplication.entity.req;

/**
 * 添加备注
 */
public class AddRemarkReq {

    private String userCaseCode;
    private String content;

    public String getUserCaseCode() {
        return userCaseCode;
    }

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
