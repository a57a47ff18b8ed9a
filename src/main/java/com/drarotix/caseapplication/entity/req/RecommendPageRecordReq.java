/*
 * Carries ids as one string rather than a list; write-only.
 */
package com.drarotix.caseapplication.entity.req;

public class RecommendPageRecordReq {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
