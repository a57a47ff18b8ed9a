// Stand-in for Aliyun VOD's SvideoInfo: the video's description (its title).
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
