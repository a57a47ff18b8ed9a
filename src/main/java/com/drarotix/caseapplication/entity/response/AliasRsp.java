/*
 * Pairs an alias string with a nested UserInfoRsp. The getter returns that same nested object, so
 * changes made through it show up in this response.
 */
package com.drarotix.caseapplication.entity.response;

public class AliasRsp {
    private String alias;
    private UserInfoRsp doctorHomePageVo;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public UserInfoRsp getDoctorHomePageVo() {
        return doctorHomePageVo;
    }

    public void setDoctorHomePageVo(UserInfoRsp doctorHomePageVo) {
        this.doctorHomePageVo = doctorHomePageVo;
    }
}
