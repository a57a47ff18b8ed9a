/*
 * Assembles a detail view of one record: a name and time, and lists of features, potential demands
 * and picture strings. It also holds a records name, a privacy flag, a WxShareLink, and the
 * CaseDetailList kept as postCaseRecords.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class SickDetailRsp {
    private String name;
    private String time;
    /**
     * The three List<String> fields keep the references passed to their setters and stay null
     * until set, so callers need a null check before iterating.
     */
    private List<String> sickFeatures;
    private List<String> potentialDemands;
    private List<String> preCasePictures;
    private String recordsName;
    /**
     * An int flag, not a boolean, that defaults to zero.
     */
    private int isPrivate;
    /**
     * The field is named wxShareLinkVo, so its accessors are getWxShareLinkVo and setWxShareLinkVo
     * even though the type is WxShareLink.
     */
    private WxShareLink wxShareLinkVo;
    /**
     * A single CaseDetailList object rather than a List, so any collection of records lives inside
     * that type.
     */
    private CaseDetailList postCaseRecords;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getSickFeatures() {
        return sickFeatures;
    }

    public void setSickFeatures(List<String> sickFeatures) {
        this.sickFeatures = sickFeatures;
    }

    public List<String> getPotentialDemands() {
        return potentialDemands;
    }

    public void setPotentialDemands(List<String> potentialDemands) {
        this.potentialDemands = potentialDemands;
    }

    public List<String> getPreCasePictures() {
        return preCasePictures;
    }

    public void setPreCasePictures(List<String> preCasePictures) {
        this.preCasePictures = preCasePictures;
    }

    public String getRecordsName() {
        return recordsName;
    }

    public void setRecordsName(String recordsName) {
        this.recordsName = recordsName;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public WxShareLink getWxShareLinkVo() {
        return wxShareLinkVo;
    }

    public void setWxShareLinkVo(WxShareLink wxShareLinkVo) {
        this.wxShareLinkVo = wxShareLinkVo;
    }

    public CaseDetailList getPostCaseRecords() {
        return postCaseRecords;
    }

    public void setPostCaseRecords(CaseDetailList postCaseRecords) {
        this.postCaseRecords = postCaseRecords;
    }
}
