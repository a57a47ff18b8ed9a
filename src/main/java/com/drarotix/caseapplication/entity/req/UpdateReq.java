/*
 * Write-only request with two ints, currentVersion and deviceType, so the version is held as an
 * integer rather than a dotted string.
 */
package com.drarotix.caseapplication.entity.req;

public class UpdateReq {
    private int currentVersion;
    private int deviceType;

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
