package com.drarotix.caseapplication.adapter.doctor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the honour wall grid: type 0 is a section title spanning the 3 columns, type 1 one
 * picture in one column.
 */
public class HonorWallMulti implements MultiItemEntity {
    private int itemType;
    private String title;
    private String imgUrl;
    private boolean top;

    public HonorWallMulti(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return itemType == 0 ? 3 : 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
