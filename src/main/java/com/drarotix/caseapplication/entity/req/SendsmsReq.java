/*
 * Holds a phone number string and an integer security code type with plain accessors.
 */
package com.drarotix.caseapplication.entity.req;

public class SendsmsReq {
    /**
     * A primitive int, so an instance whose setter was never called reports 0 rather than null.
     */
    private int securityCodeType;
    private String phone;

    public int getSecurityCodeType() {
        return securityCodeType;
    }

    public void setSecurityCodeType(int securityCodeType) {
        this.securityCodeType = securityCodeType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
