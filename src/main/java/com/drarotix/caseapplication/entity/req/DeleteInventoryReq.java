/*
 * Write-only request carrying a single code string, null until set.
 */
package com.drarotix.caseapplication.entity.req;

public class DeleteInventoryReq {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
