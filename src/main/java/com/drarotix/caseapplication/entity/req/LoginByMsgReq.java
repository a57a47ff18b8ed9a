/*
 * One request shape for every login path: the int loginType decides which credential fields
 * matter, while userType and platForm are further int codes. It keeps phone and mobile as separate
 * fields and holds both securityCode and passWord, so a caller fills only the fields its path uses
 * and the rest stay null. Every field is write-only.
 */
package com.drarotix.caseapplication.entity.req;

public class LoginByMsgReq {
    //1 短信验证码登录, otherwise password
    private int loginType;
    private int userType;
    private int platForm;
    private String phone;
    private String mobile;
    private String securityCode;
    private String passWord;
    private String unionid;
    /**
     * Held as a string, so its format is whatever the caller passes in.
     */
    private String requestTime;
    private String systemVersion;
    /**
     * The four device fields are plain strings that stay null unless set, and none is checked
     * here.
     */
    private String deviceCode;
    private String deviceName;
    private String deviceType;
    private String registeId;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setRegisteId(String registeId) {
        this.registeId = registeId;
    }
}
