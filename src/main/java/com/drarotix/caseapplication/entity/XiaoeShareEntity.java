/*
 * Carries a single share link string, readable through getShare_link only.
 */
package com.drarotix.caseapplication.entity;

public class XiaoeShareEntity {
    private String share_link;

    public String getShare_link() {
        return share_link;
    }
}
