/*
 * Groups three nested objects for one response: an IpDoctorInfo, an IpMicroRecordList and a
 * WxShareLink. The getters return the same instances the setters stored, and all three are null
 * until set.
 */
package com.drarotix.caseapplication.entity.response;

public class DocIpRsp {

    private IpDoctorInfo doctorInfo;
    private IpMicroRecordList microRecord;
    private WxShareLink wxShareLink;

    public IpDoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(IpDoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public WxShareLink getWxShareLink() {
        return wxShareLink;
    }

    public void setWxShareLink(WxShareLink wxShareLink) {
        this.wxShareLink = wxShareLink;
    }

    public IpMicroRecordList getMicroRecord() {
        return microRecord;
    }

    public void setMicroRecord(IpMicroRecordList microRecord) {
        this.microRecord = microRecord;
    }
}
