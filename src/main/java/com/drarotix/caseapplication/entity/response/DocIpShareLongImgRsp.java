/*
 * Collects the content of one response: name, professional text, academic position, two covers,
 * introduction and a share link as strings, plus lists of timeline entries, adept projects,
 * before-and-after case pairs, honor wall pictures and micro record pictures. Values are stored
 * and returned as given, with no ordering, filtering or size limits applied.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class DocIpShareLongImgRsp {


    /**
     * name : 姓名
     * professional : 简介
     * academicPosition : 学术地位
     * timeLines : [{"timeLinePhoto":"带年份的图片02","timeLineText":"带年份的文本02","timeLineYear":"年份"},{"timeLinePhoto":"带年份的图片01","timeLineText":"带年份的文本01","timeLineYear":"年份"},{"timeLinePhoto":"带年份的图片03","timeLineText":"带年份的文本03","timeLineYear":"年份"}]
     * coverTwo :
     * coverOne :
     * introduction : 个人介绍
     * adeptProjects : [{"projectIntroduction":"擅长项目","extendOne":"","projectName":"项目名称","projectKey":""}]
     * classicCases : [{"beFore":"术前照片","after":"术后照片"}]
     * honorWallPictures : ["荣誉墙01","荣誉墙02"]
     * shareLink :
     * microRecordPictures : ["微页面图片01","微页面图片02","微页面图片03"]
     */

    private String name;
    private String professional;
    private String academicPosition;
    private String coverTwo;
    private String coverOne;
    private String introduction;
    private String shareLink;
    /**
     * The list keeps the order it was given in. The sample above has entries numbered 02, 01, 03,
     * and this class returns them in that same order, so any chronological sort has to happen
     * before the setter is called.
     */
    private List<DocIpShareTimeLineEntity> timeLines;
    private List<DocIpShareProjectEntity> adeptProjects;
    /**
     * Each element pairs a before string with an after string; the list itself may be null or
     * empty, and nothing here checks either case.
     */
    private List<DocIpShareCompareEntity> classicCases;
    private List<String> honorWallPictures;
    private List<String> microRecordPictures;

    /**
     * The share link is plain text that this class neither builds nor validates.
     */
    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getCoverOne() {
        return coverOne;
    }

    public void setCoverOne(String coverOne) {
        this.coverOne = coverOne;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getAcademicPosition() {
        return academicPosition;
    }

    public void setAcademicPosition(String academicPosition) {
        this.academicPosition = academicPosition;
    }

    public List<DocIpShareTimeLineEntity> getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(List<DocIpShareTimeLineEntity> timeLines) {
        this.timeLines = timeLines;
    }

    public String getCoverTwo() {
        return coverTwo;
    }

    public void setCoverTwo(String coverTwo) {
        this.coverTwo = coverTwo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<DocIpShareProjectEntity> getAdeptProjects() {
        return adeptProjects;
    }

    public void setAdeptProjects(List<DocIpShareProjectEntity> adeptProjects) {
        this.adeptProjects = adeptProjects;
    }

    public List<DocIpShareCompareEntity> getClassicCases() {
        return classicCases;
    }

    public void setClassicCases(List<DocIpShareCompareEntity> classicCases) {
        this.classicCases = classicCases;
    }

    /**
     * Returns the stored list reference, so adding a picture through it changes this object; it is
     * null when never set.
     */
    public List<String> getHonorWallPictures() {
        return honorWallPictures;
    }

    public void setHonorWallPictures(List<String> honorWallPictures) {
        this.honorWallPictures = honorWallPictures;
    }

    public List<String> getMicroRecordPictures() {
        return microRecordPictures;
    }

    public void setMicroRecordPictures(List<String> microRecordPictures) {
        this.microRecordPictures = microRecordPictures;
    }
}
