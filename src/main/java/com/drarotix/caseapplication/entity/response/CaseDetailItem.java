/*
 * Holds one detail entry of a case: published text and time, a label, six photo strings for fixed
 * angles, view, like and collection counts, a records number, a list of post-case pictures and a
 * post-operation day. Values come in through setters and leave through getters with no conversion
 * or checks. Because the class implements Serializable, each field value, including the runtime
 * list class, must itself be serializable for Java serialization to succeed.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class CaseDetailItem implements Serializable {

    /**
     * publishContent : 文章发布内容***，正文，用于显示
     * elevationAngle :
     * label : 标签二
     * leftOblique :
     * leftSide :
     * likeNumbers : 666
     * publishTime :
     * collectionNumbers : 444
     * lookNumbers : 333
     * rightSide :
     * front :
     * rightOblique :
     */

    private String publishContent;
    private String elevationAngle;
    private String label;
    private String leftOblique;
    private String leftSide;
    /**
     * The view, like and collection counts are strings, as in the sample "666" above, so they must
     * be parsed before adding or sorting; as text, "666" compares below "7".
     */
    private String likeNumbers;
    private String publishTime;
    private String collectionNumbers;
    private String lookNumbers;
    private String rightSide;
    private String front;
    private String rightOblique;
    /**
     * Unlike the text counts above, this and postOperationDay are ints, so both read 0 when never
     * set, and that cannot be told apart from a real zero.
     */
    private int recordsNumber;
    private List<String> postCasePictures;
    private int postOperationDay;

    public int getRecordsNumber() {
        return recordsNumber;
    }

    public void setRecordsNumber(int recordsNumber) {
        this.recordsNumber = recordsNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it
     * returns null if no list was set.
     */
    public List<String> getPostCasePictures() {
        return postCasePictures;
    }

    public void setPostCasePictures(List<String> postCasePictures) {
        this.postCasePictures = postCasePictures;
    }

    public int getPostOperationDay() {
        return postOperationDay;
    }

    public void setPostOperationDay(int postOperationDay) {
        this.postOperationDay = postOperationDay;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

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

    public String getLookNumbers() {
        return lookNumbers;
    }

    public void setLookNumbers(String lookNumbers) {
        this.lookNumbers = lookNumbers;
    }

    public String getLikeNumbers() {
        return likeNumbers;
    }

    public void setLikeNumbers(String likeNumbers) {
        this.likeNumbers = likeNumbers;
    }

    public String getCollectionNumbers() {
        return collectionNumbers;
    }

    public void setCollectionNumbers(String collectionNumbers) {
        this.collectionNumbers = collectionNumbers;
    }
}
