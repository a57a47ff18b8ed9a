/*
 * Holds one integer collect status, which is 0 until set because the field is a primitive.
 */
package com.drarotix.caseapplication.entity.response;

public class ArticleCollectionRsp {

    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
