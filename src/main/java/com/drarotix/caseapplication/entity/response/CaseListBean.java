/*
 * One case entry: caseStoreCode, name, int age and gender, headPortrait, recordsCount and a list
 * of projectTypes strings. Gender is an int here, while DrawerInfliter and MultiQueryListReq keep
 * gender as a string, so values passed between them need conversion.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class CaseListBean {
    private String caseStoreCode;
    private String name;
    private int age;
    private int gender;
    private String headPortrait;
    private int recordsCount;
    private List<String> projectTypes;

    public String getCaseStoreCode() {
        return caseStoreCode;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getRecordsCount() {
        return recordsCount;
    }

    public List<String> getProjectTypes() {
        return projectTypes;
    }
}
