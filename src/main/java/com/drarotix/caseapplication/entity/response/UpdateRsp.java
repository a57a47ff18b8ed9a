/*
 * Describes the result of an app update check: an update flag, a force-update flag, and the APK
 * download URL, description, size and MD5 text.
 */
package com.drarotix.caseapplication.entity.response;

public class UpdateRsp {
    /**
     * isUpdate is an int but isForceUpdate is a String, so the two flags must be read and compared
     * in different ways.
     */
    private int isUpdate;
    private String isForceUpdate;
    private String apkUrl;
    private String updateDescription;
    /**
     * Size and MD5 are both kept as Strings, so comparing against a computed digest means first
     * formatting that digest as text in the same form.
     */
    private String apkSize;
    private String apkMD5;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public void setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
    }
}
