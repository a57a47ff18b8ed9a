/*
 * Read-only list row held entirely as strings, including the lookNumber count, which a caller must
 * parse before doing arithmetic with it. LizqRsp carries a page of these rows.
 */
package com.drarotix.caseapplication.entity.response;

public class LizqList {
    private String code;
    private String title;
    private String cover;
    private String tag;
    private String doctorName;
    private String lookNumber;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getLookNumber() {
        return lookNumber;
    }
}
