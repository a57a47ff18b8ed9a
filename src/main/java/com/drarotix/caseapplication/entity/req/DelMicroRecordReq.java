/*
 * Holds one micro record code string, null until set; the setter stores whatever it is given,
 * including null or blank.
 */
package com.drarotix.caseapplication.entity.req;

public class DelMicroRecordReq {

    private String microRecordCode;

    public String getMicroRecordCode() {
        return microRecordCode;
    }

    public void setMicroRecordCode(String microRecordCode) {
        this.microRecordCode = microRecordCode;
    }
}
