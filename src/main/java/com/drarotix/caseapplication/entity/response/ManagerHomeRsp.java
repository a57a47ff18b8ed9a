/*
 * Plain data holder for a manager home result: three text values for organization, inventory
 * number and supply number, plus one nested ManagerListEntity, each read and written through a
 * matching getter and setter with no checks.
 */
package com.drarotix.caseapplication.entity.response;

public class ManagerHomeRsp {

    private String organization;
    private String inventoryNumber;
    private String supplyNumber;
    /**
     * A single ManagerListEntity, not a list; it stays null until setRecords is called.
     */
    private ManagerListEntity records;

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getInventoryNumber() {
        return inventoryNumber;
    }

    public void setInventoryNumber(String inventoryNumber) {
        this.inventoryNumber = inventoryNumber;
    }

    public String getSupplyNumber() {
        return supplyNumber;
    }

    public void setSupplyNumber(String supplyNumber) {
        this.supplyNumber = supplyNumber;
    }

    public ManagerListEntity getRecords() {
        return records;
    }

    public void setRecords(ManagerListEntity records) {
        this.records = records;
    }
}
