/*
 * Write-only request carrying two strings, a code and a number, the number kept as text.
 */
package com.drarotix.caseapplication.entity.req;

public class BorrowOrSupplyReq {
    private String code;
    private String number;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
