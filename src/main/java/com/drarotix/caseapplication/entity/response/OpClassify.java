/*
 * One first-level project type: its name plus the OpSecondClassify entries under it. This forms
 * the two-level tree that OpTypeRsp carries in its projectTypes list.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;
import java.util.List;

public class OpClassify  implements Serializable {
    private String projectTypeOneName;
    /**
     * Holds the list reference passed to the setter and stays null until it is set.
     */
    private List<OpSecondClassify> projectTypeTwoVos;

    public List<OpSecondClassify> getProjectTypeTwoVos() {
        return projectTypeTwoVos;
    }

    public void setProjectTypeTwoVos(List<OpSecondClassify> projectTypeTwoVos) {
        this.projectTypeTwoVos = projectTypeTwoVos;
    }

    public String getProjectTypeOneName() {
        return projectTypeOneName;
    }

    public void setProjectTypeOneName(String projectTypeOneName) {
        this.projectTypeOneName = projectTypeOneName;
    }
}
