/*
 * Combines a nested SickInfo with four free-text strings: a remark, a return visit record, a
 * feature and a potential demand.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs the SickInfo held in sickInfo to be serializable
 * whenever that field is non-null.
 */
public class SickInfoRsp  implements Serializable {

    private SickInfo sickInfo;
    private String sickRemark;
    private String returnVisitRecord;
    /**
     * The feature and the demand are single strings here, whereas SickDetailRsp keeps them as
     * lists of strings.
     */
    private String sickFeature;
    private String potentialDemand;

    public SickInfo getSickInfo() {
        return sickInfo;
    }

    public void setSickInfo(SickInfo sickInfo) {
        this.sickInfo = sickInfo;
    }

    public String getSickRemark() {
        return sickRemark;
    }

    public void setSickRemark(String sickRemark) {
        this.sickRemark = sickRemark;
    }

    public String getReturnVisitRecord() {
        return returnVisitRecord;
    }

    public void setReturnVisitRecord(String returnVisitRecord) {
        this.returnVisitRecord = returnVisitRecord;
    }

    public String getSickFeature() {
        return sickFeature;
    }

    public void setSickFeature(String sickFeature) {
        this.sickFeature = sickFeature;
    }

    public String getPotentialDemand() {
        return potentialDemand;
    }

    public void setPotentialDemand(String potentialDemand) {
        this.potentialDemand = potentialDemand;
    }
}
