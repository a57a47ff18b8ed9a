/*
 * Full view of one article: author and viewer heads, publish time, tag, content and pictures,
 * counters, three int flags, a nested CommentList and a WxShareLink. The counts differ in type:
 * likeNumber and collectNumber are strings while commentNumber is an int. Only collectNumber and
 * isLike have setters, so those two can change on a held instance while every other field keeps
 * its received value.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class ArticleRsp {
    private String authorName;
    private String authorHead;
    private String myselfHead;
    private String publishTime;
    private String tag;
    private String content;
    private List<String> pictures;
    private String likeNumber;
    private String collectNumber;
    private int commentNumber;
    /**
     * An int, not a boolean; setIsLike stores whatever value the caller passes.
     */
    private int isLike;
    private int isCollect;
    private int isAuthor;
    /**
     * Nested page object that reads as null when absent, so chaining getComments().getRecords()
     * needs a null check first.
     */
    private CommentList comments;
    private WxShareLink shareLink;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorHead() {
        return authorHead;
    }

    public String getMyselfHead() {
        return myselfHead;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getLikeNumber() {
        return likeNumber;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public CommentList getComments() {
        return comments;
    }

    public WxShareLink getShareLink() {
        return shareLink;
    }
}
