/*
 * Groups a case list response: statistics in a CaseManage, a CaseListTotal of records, a list of
 * project type strings and a UserInfoRsp. Unlike several nearby response classes, it does not
 * implement Serializable.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class CaseListRsp {

    /**
     * caseManage : {"today":0,"thanYesterday":0,"clearing":0,"thanLastMonth":0}
     * records : {}
     * projectTypes : ["双眼皮"]
     * doctorInfo : {}
     */

    private CaseManage caseManage;
    private CaseListTotal records;
    /**
     * Stored and returned as the same list reference, so edits made through the getter change this
     * response; it is null until set.
     */
    private List<String> projectTypes;
    private UserInfoRsp doctorInfo;

    public CaseManage getCaseManage() {
        return caseManage;
    }

    public void setCaseManage(CaseManage caseManage) {
        this.caseManage = caseManage;
    }

    public void setRecords(CaseListTotal records) {
        this.records = records;
    }


    public CaseListTotal getRecords() {
        return records;
    }

    public List<String> getProjectTypes() {
        return projectTypes;
    }

    public void setProjectTypes(List<String> projectTypes) {
        this.projectTypes = projectTypes;
    }

    public UserInfoRsp getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(UserInfoRsp doctorInfo) {
        this.doctorInfo = doctorInfo;
    }
}
