/*
 * Holds six photo strings for fixed views: front, left oblique, left side, elevation angle, right
 * oblique and right side. CaseDetailItem has fields with the same six names, but nothing here
 * copies or converts between the two classes.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

/**
 * All six fields are Strings, so an instance serializes as long as the class is unchanged; with no
 * serialVersionUID declared, any field change alters the derived ID.
 */
public class CasePhotoData implements Serializable {
    /**
     * front :
     * leftOblique :
     * leftSide :
     * elevationAngle :
     * rightOblique :
     * rightSide :
     */

    private String front;
    private String leftOblique;
    private String leftSide;
    private String elevationAngle;
    private String rightOblique;
    private String rightSide;

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getLeftOblique() {
        return leftOblique;
    }

    public void setLeftOblique(String leftOblique) {
        this.leftOblique = leftOblique;
    }

    public String getLeftSide() {
        return leftSide;
    }

    public void setLeftSide(String leftSide) {
        this.leftSide = leftSide;
    }

    public String getElevationAngle() {
        return elevationAngle;
    }

    public void setElevationAngle(String elevationAngle) {
        this.elevationAngle = elevationAngle;
    }

    public String getRightOblique() {
        return rightOblique;
    }

    public void setRightOblique(String rightOblique) {
        this.rightOblique = rightOblique;
    }

    public String getRightSide() {
        return rightSide;
    }

    public void setRightSide(String rightSide) {
        this.rightSide = rightSide;
    }

}
