/*
 * Read-only holder of a name, a creation time kept as text and a checked flag; nothing here
 * assigns them.
 */
package com.drarotix.caseapplication.entity;

public class HospitalBean {
    private String name;
    private String createTime;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
