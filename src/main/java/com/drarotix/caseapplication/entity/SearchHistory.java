/*
 * Records one search: the user name, the entered text, a search type held as a string and a
 * creation time held as a long. It has setters only and exposes no getter.
 */
package com.drarotix.caseapplication.entity;

public class SearchHistory {
    private String userName;
    private String inputInfo;
    private String searchType;
    private long createTime;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInputInfo(String inputInfo) {
        this.inputInfo = inputInfo;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
