/*
 * Serializable post record: code, an int contentType, text content, time, likeNum kept as a
 * string, a list of pictures, and a videoUrl with its videoCover. Picture and video fields both
 * exist on every record; any left unfilled read as null, so callers check for null before use.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;
import java.util.List;

public class IpMicroRecordItem implements Serializable {
    private String code;
    private int contentType;
    private String content;
    private String time;
    private String likeNum;
    private List<String> pictures;
    private String videoUrl;
    private String videoCover;

    public String getCode() {
        return code;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }
}
