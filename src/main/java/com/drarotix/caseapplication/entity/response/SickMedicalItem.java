/*
 * One row for a list driven by the imported adapter library's MultiItemEntity interface.
 * getItemType reports the stored itemType, and this class declares the type codes ITEM (0) and
 * EMPTY (1). The other fields hold a time, a project case code, project types, a privacy flag and
 * a record count.
 */
package com.drarotix.caseapplication.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SickMedicalItem implements Serializable, MultiItemEntity {

    public static final int EMPTY=1;
    public static final int ITEM = 0;
    private String time;
    private String projectCaseCode;
    private List<String> projectTypes;
    private int isPrivacy;
    private int recordsNum;
    /**
     * Defaults to zero, which equals ITEM, so a new item reports the ITEM type until setItemType
     * changes it.
     */
    private int itemType;

    /**
     * Required by MultiItemEntity; the adapter library reads this value to pick the view type for
     * the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getProjectCaseCode() {
        return projectCaseCode;
    }

    public void setProjectCaseCode(String projectCaseCode) {
        this.projectCaseCode = projectCaseCode;
    }

    public List<String> getProjectTypes() {
        return projectTypes;
    }

    public void setProjectTypes(List<String> projectTypes) {
        this.projectTypes = projectTypes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsPrivacy() {
        return isPrivacy;
    }

    public void setIsPrivacy(int isPrivacy) {
        this.isPrivacy = isPrivacy;
    }

    public int getRecordsNum() {
        return recordsNum;
    }

    public void setRecordsNum(int recordsNum) {
        this.recordsNum = recordsNum;
    }
}
