/*
 * One record row of nine read-only strings: code, type, cancelType, modelNumber, organization,
 * productClass, volume, number and date. Number, volume and date stay text, so any numeric
 * comparison or date sort needs parsing by the caller, and an absent value reads as null.
 */
package com.drarotix.caseapplication.entity.response;

public class BorrowSupplyItem {
    private String code;
    private String type;
    private String cancelType;
    private String modelNumber;
    private String organization;
    private String productClass;
    private String volume;
    private String number;
    private String date;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getOrganization() {
        return organization;
    }

    public String getProductClass() {
        return productClass;
    }

    public String getVolume() {
        return volume;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}
