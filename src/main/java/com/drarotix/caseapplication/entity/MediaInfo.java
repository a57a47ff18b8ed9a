/*
 * Describes one media item: an id, a name, a size, a modification time kept as text, a file path,
 * a buckedName, a uri string and a checked flag. Only the path, the uri and the flag can be read
 * back; the other fields are set but have no getter here.
 */
package com.drarotix.caseapplication.entity;

public class MediaInfo {
    private long id;
    private String imgName;
    /**
     * A long, so sizes beyond the int range fit without overflow.
     */
    private long imgSize;
    private String modifyTime;
    private String imgPath;
    private String buckedName;
    private String uri;
    /**
     * Starts false, so each new item is unchecked until setCheced(true) is called.
     */
    private boolean isCheced;

    public void setId(long id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setBuckedName(String buckedName) {
        this.buckedName = buckedName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isCheced() {
        return isCheced;
    }

    public void setCheced(boolean checed) {
        isCheced = checed;
    }
}
