/*
 * Describes one case list entry: a user case code, sick name and creation time as strings, two int
 * counts, and a list of CaseItemChild entries for its projects. The counts are stored as plain
 * ints and are not computed from projectCaseVos, so projectNum and the list size can disagree if
 * they are set that way.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;
import java.util.List;

public class CaseItem implements Serializable {

    /**
     * userCaseCode :
     * sickName :
     * createTime :
     * projectNum : 1
     * postOperativeDiaryNum : 1
     */

    private String userCaseCode;
    private String sickName;
    private String createTime;
    private int projectNum;
    private int postOperativeDiaryNum;
    /**
     * CaseItemChild is itself Serializable, so this entry stays serializable as long as the list
     * implementation is too; the list is null until set.
     */
    private List<CaseItemChild> projectCaseVos;

    public String getUserCaseCode() {
        return userCaseCode;
    }

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    public int getPostOperativeDiaryNum() {
        return postOperativeDiaryNum;
    }

    public void setPostOperativeDiaryNum(int postOperativeDiaryNum) {
        this.postOperativeDiaryNum = postOperativeDiaryNum;
    }

    public List<CaseItemChild> getProjectCaseVos() {
        return projectCaseVos;
    }

    public void setProjectCaseVos(List<CaseItemChild> projectCaseVos) {
        this.projectCaseVos = projectCaseVos;
    }
}
