/*
 * Read-only pair of an icon string and a name string.
 */
package com.drarotix.caseapplication.entity.response;

public class DocIpShareProjectEntity {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
