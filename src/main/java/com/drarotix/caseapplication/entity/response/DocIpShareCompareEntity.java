/*
 * Pairs a before value and an after value as two strings, matching the beFore and after keys in
 * the sample; each is null until set.
 */
package com.drarotix.caseapplication.entity.response;

public class DocIpShareCompareEntity {

    /**
     * beFore : 术前照片术前照片
     * after : 术后照片术后照片
     */

    private String beFore;
    private String after;

    public String getBeFore() {
        return beFore;
    }

    public void setBeFore(String beFore) {
        this.beFore = beFore;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }
}
