/*
 * Carries a stick type and a picture as two independent strings; the stick type is free text, not
 * a number or flag, and nothing restricts its values.
 */
package com.drarotix.caseapplication.entity.req;

public class HonorImgReq {
    private String stickType;
    private String picture;

    public String getStickType() {
        return stickType;
    }

    public void setStickType(String stickType) {
        this.stickType = stickType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
