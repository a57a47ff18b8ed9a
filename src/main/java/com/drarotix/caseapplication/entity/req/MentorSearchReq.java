/*
 * Search criteria made of a productType and four measurements: volume, width, height and
 * convexity. Each is a readable and writable string, so an unset criterion reads back as null and
 * no value is parsed or range-checked here.
 */
package com.drarotix.caseapplication.entity.req;

public class MentorSearchReq {
    private String productType;
    private String volume;
    private String width;
    private String height;
    private String convexity;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getConvexity() {
        return convexity;
    }

    public void setConvexity(String convexity) {
        this.convexity = convexity;
    }
}
