/*
 * Holds one project under a case: project time, project case code, organization name, case head
 * and two project type levels as strings, plus an int privacy status and an int post case count.
 * Every value passes through its setter and getter unchanged.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so renaming or retyping a field changes the
 * derived ID and breaks reading older serialized copies.
 */
public class CaseItemChild implements Serializable {

    /**
     * projectTime :
     * privacyStatus : 1
     * projectCaseCode :
     * organizationName :
     * caseHead : 1
     * projectTypeOne : 外科美容
     * postCaseNum : 1
     * projectTypeTwo : 额部/前额
     */

    private String projectTime;
    private int privacyStatus;
    private String projectCaseCode;
    private String organizationName;
    /**
     * Kept as a String even though the sample above shows 1, so callers must not assume a numeric
     * type here.
     */
    private String caseHead;
    private String projectTypeOne;
    /**
     * An int like privacyStatus, so both read 0 until set, which looks the same as a real zero.
     */
    private int postCaseNum;
    private String projectTypeTwo;

    public String getProjectTime() {
        return projectTime;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public String getProjectTypeOne() {
        return projectTypeOne;
    }

    public void setProjectTypeOne(String projectTypeOne) {
        this.projectTypeOne = projectTypeOne;
    }

    public String getProjectTypeTwo() {
        return projectTypeTwo;
    }

    public void setProjectTypeTwo(String projectTypeTwo) {
        this.projectTypeTwo = projectTypeTwo;
    }

    public String getProjectCaseCode() {
        return projectCaseCode;
    }

    public void setProjectCaseCode(String projectCaseCode) {
        this.projectCaseCode = projectCaseCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getCaseHead() {
        return caseHead;
    }

    public void setCaseHead(String caseHead) {
        this.caseHead = caseHead;
    }

    public int getPostCaseNum() {
        return postCaseNum;
    }

    public void setPostCaseNum(int postCaseNum) {
        this.postCaseNum = postCaseNum;
    }
}
