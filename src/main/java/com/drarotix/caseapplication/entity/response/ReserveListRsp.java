/*
 * Read-only single reservation row, not a collection, holding product class, model, volume, count
 * and date as strings. Its first five fields match those of ManagerListItem.
 */
package com.drarotix.caseapplication.entity.response;

public class ReserveListRsp {
    private String code;
    private String productClass;
    private String modelNumber;
    private String volume;
    private String number;
    private String date;

    public String getCode() {
        return code;
    }

    public String getProductClass() {
        return productClass;
    }

    public String getModelNumber() {
        return modelNumber;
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
