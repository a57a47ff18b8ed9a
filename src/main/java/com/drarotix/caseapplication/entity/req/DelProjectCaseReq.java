/*
 * Write-only request carrying a single projectCode string, null until set.
 */
package com.drarotix.caseapplication.entity.req;

public class DelProjectCaseReq {
    private String projectCode;

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
