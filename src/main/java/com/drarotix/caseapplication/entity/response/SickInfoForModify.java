/*
 * Read-only patient profile for editing. Unlike SickInfo, it gives a birthday string instead of an
 * int age, adds a list of remarks, and is not Serializable, so it cannot go into an Intent extra
 * as is.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class SickInfoForModify {
    private String name;
    private String head;
    private int gender;
    private String birthday;
    private String mobile;
    private String createTime;
    private List<String> remarks;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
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

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getRemarks() {
        return remarks;
    }
}
