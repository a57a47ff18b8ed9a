/*
 * Collects five text fields for one request: a by-time value, a volume, a model number, a product
 * class and a number. Every field is a String that this class never parses or checks, even those
 * that read as dates or quantities, so format rules fall to whoever fills or reads it.
 */
package com.drarotix.caseapplication.entity.req;

public class PublishInventoryReq {

    private String byTime;
    private String volume;
    private String modelNumber;
    private String productClass;
    /**
     * Kept as text like the rest, so a caller that needs arithmetic must parse it and handle blank
     * or non-numeric input itself.
     */
    private String number;

    public String getByTime() {
        return byTime;
    }

    public void setByTime(String byTime) {
        this.byTime = byTime;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
