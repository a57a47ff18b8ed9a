/*
 * Bundles a case detail response: a page object of post-operation entries, a pre-operation photo
 * set, a privacy status, a share link object and three name strings. Each field is set and read
 * directly, with nothing derived or checked.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so writing an instance also needs the objects in
 * casePostOperatioPages and wxShareLinkVo to be serializable or null; otherwise a
 * NotSerializableException is thrown.
 */
public class CaseDetailRsp implements Serializable {

    /**
     * casePostOperatioPages : {"records":[],"total":0,"size":10,"current":1,"orders":[],"searchCount":true,"pages":0}
     * casePreOperationVo : {"front":"","leftOblique":"","leftSide":"","elevationAngle":"","rightOblique":"","rightSide":""}
     * privacyStatus : 1
     * projectName : 项目和妇女节开始了
     * sickName : 病种3
     * organizationName :
     */

    private CaseDetailList casePostOperatioPages;
    private CasePhotoData casePreOperationVo;
    /**
     * A primitive int, so it reads 0 until set, while the sample above shows 1.
     */
    private int privacyStatus;
    private WxShareLink wxShareLinkVo;
    private String projectName;
    private String sickName;
    private String organizationName;

    public WxShareLink getWxShareLinkVo() {
        return wxShareLinkVo;
    }

    public void setWxShareLinkVo(WxShareLink wxShareLinkVo) {
        this.wxShareLinkVo = wxShareLinkVo;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public CasePhotoData getCasePreOperationVo() {
        return casePreOperationVo;
    }

    public void setCasePreOperationVo(CasePhotoData casePreOperationVo) {
        this.casePreOperationVo = casePreOperationVo;
    }

    public CaseDetailList getCasePostOperatioPages() {
        return casePostOperatioPages;
    }

    public void setCasePostOperatioPages(CaseDetailList casePostOperatioPages) {
        this.casePostOperatioPages = casePostOperatioPages;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

}
