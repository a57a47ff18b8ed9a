/*
 * Password change request holding the old password, the new one and a repeated entry in
 * affirmPassword; the class itself never compares them.
 */
package com.drarotix.caseapplication.entity.req;

public class ChangePwdReq {
    private String oldPassword;
    private String newPassword;
    private String affirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setAffirmPassword(String affirmPassword) {
        this.affirmPassword = affirmPassword;
    }
}
