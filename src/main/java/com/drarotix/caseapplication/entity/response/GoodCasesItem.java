/*
 * Describes one case entry: project case code, doctor head, name and title, a look number, before
 * and after case strings, a type code, content text and a link. All ten fields are strings, stored
 * and returned unchanged.
 */
package com.drarotix.caseapplication.entity.response;

public class GoodCasesItem {

    /**
     * doctorHead : 医生头像
     * doctorName : 医生姓名
     * professionalTitle : 职称
     */
    private String projectCaseCode;
    private String doctorHead;
    private String doctorName;
    private String professionalTitle;
    /**
     * A count kept as text, so "100" sorts before "99" when compared as strings; parse it before
     * using it as a number.
     */
    private String lookNumber;
    private String preCase;
    private String postCase;
    //0 静态  1 正方形动态图  2长方形动态图
    private String type;
    private String content;
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getProjectCaseCode() {
        return projectCaseCode;
    }

    public void setProjectCaseCode(String projectCaseCode) {
        this.projectCaseCode = projectCaseCode;
    }

    public String getPreCase() {
        return preCase;
    }

    public void setPreCase(String preCase) {
        this.preCase = preCase;
    }

    public String getPostCase() {
        return postCase;
    }

    public void setPostCase(String postCase) {
        this.postCase = postCase;
    }

    /**
     * Returns the code as text, so callers compare it with "0", "1" or "2" as strings, not ints;
     * any other value, or null, passes through unchecked.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctorHead() {
        return doctorHead;
    }

    public void setDoctorHead(String doctorHead) {
        this.doctorHead = doctorHead;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public String getLookNumber() {
        return lookNumber;
    }

    public void setLookNumber(String lookNumber) {
        this.lookNumber = lookNumber;
    }
}
