/*
 * Pairs a product class string with a list of MentorSearchItem records; the setter keeps the given
 * list reference itself, so later changes to that list show through getRecords.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class MentorSearchRsp {
    private String productClass;
    private List<MentorSearchItem> records;

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    public List<MentorSearchItem> getRecords() {
        return records;
    }

    public void setRecords(List<MentorSearchItem> records) {
        this.records = records;
    }
}
