/*
 * Write-only request pairing a phone string with a securityCode string.
 */
package com.drarotix.caseapplication.entity.req;

public class UpdatePhoneReq {
    private String phone;
    private String securityCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
