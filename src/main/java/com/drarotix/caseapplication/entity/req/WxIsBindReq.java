/*
 * Write-only request pairing a mobile number with a unionid, both held as strings.
 */
package com.drarotix.caseapplication.entity.req;

public class WxIsBindReq {
    private String mobile;
    private String unionid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
