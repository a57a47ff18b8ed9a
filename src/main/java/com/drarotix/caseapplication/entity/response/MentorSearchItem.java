/*
 * Read-only search result describing an item by type and by its volume, width, height and
 * convexity. Each is kept as a string, so numeric comparisons need parsing first.
 */
package com.drarotix.caseapplication.entity.response;

public class MentorSearchItem {
    private String code;
    private String type;
    private String volume;
    private String width;
    private String height;
    private String convexity;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getVolume() {
        return volume;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getConvexity() {
        return convexity;
    }
}
