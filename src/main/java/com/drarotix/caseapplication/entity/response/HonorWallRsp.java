/*
 * Splits pictures into a stickPictures list and an unstickPictures list of strings, each stored
 * and returned by reference. Nothing keeps the two lists disjoint, so the same picture can appear
 * in both if it is set that way.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class HonorWallRsp {

    /**
     * stickPictures : ["置顶图片1","置顶图片2"]
     * unstickPictures : ["未置顶图片1","未置顶图片2"]
     */

    private List<String> stickPictures;
    private List<String> unstickPictures;

    public List<String> getStickPictures() {
        return stickPictures;
    }

    public void setStickPictures(List<String> stickPictures) {
        this.stickPictures = stickPictures;
    }

    public List<String> getUnstickPictures() {
        return unstickPictures;
    }

    public void setUnstickPictures(List<String> unstickPictures) {
        this.unstickPictures = unstickPictures;
    }
}
