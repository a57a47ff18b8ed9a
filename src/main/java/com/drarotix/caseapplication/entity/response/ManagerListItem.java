/*
 * Read-only row describing a product entry with its class, model number, volume and count, and the
 * organization, phone and address tied to it. Every value is a string.
 */
package com.drarotix.caseapplication.entity.response;

public class ManagerListItem {
    private String code;
    private String productClass;
    private String modelNumber;
    private String volume;
    private String number;
    private String organization;
    private String mobile;
    private String address;
    /**
     * address and detailedAddress are separate strings, so code that shows a full address must
     * join them itself.
     */
    private String detailedAddress;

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

    public String getOrganization() {
        return organization;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }
}
