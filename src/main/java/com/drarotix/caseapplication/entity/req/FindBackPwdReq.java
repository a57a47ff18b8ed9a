/*
 * Password recovery request: an int userType, a phone number, a securityCode, and the new password
 * entered twice. Every field is write-only; the class neither checks that newPassword equals
 * affirmPassword nor validates the phone.
 */
package com.drarotix.caseapplication.entity.req;

public class FindBackPwdReq {
    private int userType;
    private String phone;
    private String securityCode;
    private String newPassword;
    private String affirmPassword;

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setAffirmPassword(String affirmPassword) {
        this.affirmPassword = affirmPassword;
    }
}
