/*
 * Read-only user profile with name, portrait, birthday, phone numbers and address as strings, and
 * gender and isAuth as int flags.
 */
package com.drarotix.caseapplication.entity.response;

public class UserInfoRsp {
    private String name;
    private String headPortrait;
    private int gender;
    private String birthday;
    private String mobile;
    /**
     * mobile and contactPhone are separate fields, so the contact number can differ from the
     * mobile number.
     */
    private String contactPhone;
    private String address;
    private int isAuth;

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public int getIsAuth() {
        return isAuth;
    }
}
