/*
 * Write-only request carrying only an int userType, zero until set.
 */
package com.drarotix.caseapplication.entity.req;

public class LogoutReq {
    private int userType;

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
