/*
 * Wraps one row of the recommendation list: a view type fixed at construction, plus either a
 * section title or a GoodCasesItem, and the span width that type takes.
 */
package com.drarotix.caseapplication.adapter.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarotix.caseapplication.entity.response.GoodCasesItem;

public class MultipleItem implements MultiItemEntity {
    public static final int EMPTY = 0;
    public static final int ITEM = 1;
    public static final int GRID = 2;

    //bean
    private GoodCasesItem casesItem;

    public GoodCasesItem getCasesItem() {
        return casesItem;
    }

    public void setCasesItem(GoodCasesItem casesItem) {
        this.casesItem = casesItem;
    }

    private String titile;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * EMPTY and ITEM return 2, and GRID or any other value returns 1. In a two-span grid, title
     * and list rows therefore fill the width while grid cells sit two per line.
     */
    public int getSpanSize() {
        if (itemType == EMPTY) {
            return 2;
        } else if (itemType == ITEM) {
            return 2;
        } else {
            return 1;
        }
    }
}
