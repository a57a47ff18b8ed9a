/*
 * One banner: picture and link strings, an int linkType, isClick held as a string, and an int
 * isXiaoEClient. Every field is read-only, with no setter or constructor here.
 */
package com.drarotix.caseapplication.entity.response;

public class BannerItem {
    private String picture;
    private String link;
    private int linkType;
    private String isClick;
    private int isXiaoEClient;

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getIsClick() {
        return isClick;
    }

    public int getIsXiaoEClient() {
        return isXiaoEClient;
    }
}
