/*
 * A second-level project type name together with a selection flag.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

public class OpSecondClassify implements Serializable {
    private String projectTypeTwoName;
    /**
     * Starts false, so every entry begins unselected until setCheced(true) is called.
     */
    private boolean isCheced=false;

    public boolean isCheced() {
        return isCheced;
    }

    public void setCheced(boolean checed) {
        isCheced = checed;
    }

    public String getProjectTypeTwoName() {
        return projectTypeTwoName;
    }

    public void setProjectTypeTwoName(String projectTypeTwoName) {
        this.projectTypeTwoName = projectTypeTwoName;
    }
}
