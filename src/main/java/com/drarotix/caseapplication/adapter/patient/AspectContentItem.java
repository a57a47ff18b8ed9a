/*
 * Row data for the grouped feature-tag list. itemType is fixed at construction and chooses the row
 * layout, while the title and the tag strings are set afterwards.
 */
package com.drarotix.caseapplication.adapter.patient;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One titled group of feature tags, shown as PatientAspectAdapter.CONTENT.
 */
public class AspectContentItem implements MultiItemEntity {
    private int itemType;
    private String title;
    /**
     * Null until setText is called; the list is stored by reference, not copied.
     */
    private List<String> text;

    public AspectContentItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }
}
