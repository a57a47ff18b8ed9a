/*
 * Carries four unread counters: comments, instant messages, likes and collections, and system
 * notifications. Each is kept as a String rather than a number, so callers must parse a counter
 * before doing arithmetic with it.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, which is serializable too, so an instance can be
 * written with plain Java serialization.
 */
public class NotifyNumEntity implements Serializable {

    /**
     * All four fields start as null, not zero, until their setters run.
     */
    private String commentUnReadNumber;
    private String imMessageUnReadNumber;
    private String likeCollectUnReadNumber;
    private String sysNotificationUnReadNumber;

    public String getCommentUnReadNumber() {
        return commentUnReadNumber;
    }

    public void setCommentUnReadNumber(String commentUnReadNumber) {
        this.commentUnReadNumber = commentUnReadNumber;
    }

    public String getImMessageUnReadNumber() {
        return imMessageUnReadNumber;
    }

    public void setImMessageUnReadNumber(String imMessageUnReadNumber) {
        this.imMessageUnReadNumber = imMessageUnReadNumber;
    }

    public String getLikeCollectUnReadNumber() {
        return likeCollectUnReadNumber;
    }

    public void setLikeCollectUnReadNumber(String likeCollectUnReadNumber) {
        this.likeCollectUnReadNumber = likeCollectUnReadNumber;
    }

    public String getSysNotificationUnReadNumber() {
        return sysNotificationUnReadNumber;
    }

    public void setSysNotificationUnReadNumber(String sysNotificationUnReadNumber) {
        this.sysNotificationUnReadNumber = sysNotificationUnReadNumber;
    }


}
