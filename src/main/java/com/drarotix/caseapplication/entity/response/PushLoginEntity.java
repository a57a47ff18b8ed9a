/*
 * Wraps one string of extra parameters and keeps it unparsed as a single text value.
 */
package com.drarotix.caseapplication.entity.response;

public class PushLoginEntity {
    private String extrasParams;

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }
}
