/*
 * Holds one case record as plain fields whose getters and setters store and return values
 * unchanged, with no checks or conversion. The fields with the pre prefix and those with the post
 * prefix each form a group of six strings for the same named views. Being Serializable, an
 * instance and all its fields can be written and read back with Java object serialization.
 */
package com.drarotix.caseapplication.entity;

import java.io.Serializable;

/**
 * Silences all compiler warnings for the class; with no serialVersionUID declared, the
 * serialization identifier is computed from the class shape, so adding, removing or retyping a
 * field makes streams written before the change unreadable.
 */
@SuppressWarnings("all")
public class CaseEntity implements Serializable {

    /**
     * PatientList has a field with the same name and type.
     */
    private String userCaseCode;

    private String sickName;

    /**
     * projectTime, postOperationTime and requestTime are all strings, so their format is whatever
     * the caller supplies, and nothing here parses or compares them.
     */
    private String projectTime;

    private String projectType;

    private String organizationCode;

    private String activityCode;

    /**
     * Holds an int, so it reads 0 until set; this class does not define which values mean private.
     */
    private int isPrivacy;

    /**
     * Stored as a String, not a boolean, so null, empty and any other text are all possible, and
     * callers must compare its contents.
     */
    private String isPrePostOperation;

    //术前
    private String preFront;

    private String preLeftSide;

    private String preLeftOblique;

    private String preRightSide;

    private String preRightOblique;

    private String preElevationAngle;

    //术后
    private String postFront;

    private String postLeftSide;

    private String postLeftOblique;

    private String postRightSide;

    private String postRightOblique;

    private String postElevationAngle;

    /**
     * Carries the post prefix but is a time string, not one of the six view fields.
     */
    private String postOperationTime;

    private String publishContent;

    private String requestTime;

    /**
     * The getters and setters pair one to one with the fields, not in field order, and none copies
     * or checks a value, so null passes straight through.
     */
    public String getPreFront() {
        return preFront;
    }

    public void setPreFront(String preFront) {
        this.preFront = preFront;
    }

    public String getPreLeftOblique() {
        return preLeftOblique;
    }

    public void setPreLeftOblique(String preLeftOblique) {
        this.preLeftOblique = preLeftOblique;
    }

    public String getPreLeftSide() {
        return preLeftSide;
    }

    public void setPreLeftSide(String preLeftSide) {
        this.preLeftSide = preLeftSide;
    }

    public String getPreElevationAngle() {
        return preElevationAngle;
    }

    public void setPreElevationAngle(String preElevationAngle) {
        this.preElevationAngle = preElevationAngle;
    }

    public String getPreRightOblique() {
        return preRightOblique;
    }

    public void setPreRightOblique(String preRightOblique) {
        this.preRightOblique = preRightOblique;
    }

    public String getPreRightSide() {
        return preRightSide;
    }

    public void setPreRightSide(String preRightSide) {
        this.preRightSide = preRightSide;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public int getIsPrivacy() {
        return isPrivacy;
    }

    /**
     * Accepts any int, including negatives.
     */
    public void setIsPrivacy(int isPrivacy) {
        this.isPrivacy = isPrivacy;
    }

    public String getIsPrePostOperation() {
        return isPrePostOperation;
    }

    public void setIsPrePostOperation(String isPrePostOperation) {
        this.isPrePostOperation = isPrePostOperation;
    }

    public String getPostFront() {
        return postFront;
    }

    public void setPostFront(String postFront) {
        this.postFront = postFront;
    }

    public String getPostLeftOblique() {
        return postLeftOblique;
    }

    public void setPostLeftOblique(String postLeftOblique) {
        this.postLeftOblique = postLeftOblique;
    }

    public String getPostLeftSide() {
        return postLeftSide;
    }

    public void setPostLeftSide(String postLeftSide) {
        this.postLeftSide = postLeftSide;
    }

    public String getPostElevationAngle() {
        return postElevationAngle;
    }

    public void setPostElevationAngle(String postElevationAngle) {
        this.postElevationAngle = postElevationAngle;
    }

    public String getPostRightOblique() {
        return postRightOblique;
    }

    public void setPostRightOblique(String postRightOblique) {
        this.postRightOblique = postRightOblique;
    }

    public String getPostRightSide() {
        return postRightSide;
    }

    public void setPostRightSide(String postRightSide) {
        this.postRightSide = postRightSide;
    }

    public String getPostOperationTime() {
        return postOperationTime;
    }

    public void setPostOperationTime(String postOperationTime) {
        this.postOperationTime = postOperationTime;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getUserCaseCode() {
        return userCaseCode;
    }

    public void setUserCaseCode(String userCaseCode) {
        this.userCaseCode = userCaseCode;
    }
}
