/*
 * Holds one entry of a patient list: an avatar, a name, a creation time and a case code as
 * strings, plus a selection flag. Serialization writes all five fields, isChecked included.
 */
package com.drarotix.caseapplication.entity;

import java.io.Serializable;

@SuppressWarnings("all")
public class PatientList implements Serializable {

    private String sickHead;

    private String sickName;

    private String create_time;

    private String userCaseCode;

    /**
     * Starts false for each new instance; the accessors use the bean naming for booleans,
     * isChecked and setChecked.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSickHead() {
        return sickHead;
    }

    public void setSickHead(String sickHead) {
        this.sickHead = sickHead;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUserCaseCode() {
        return userCaseCode;
    }

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }
}
