/*
 * Read-only home page data: id, organizationName, professionalName, an int authStatus and a nested
 * UserInfoRsp in doctorInfo, which reads as null when absent.
 */
package com.drarotix.caseapplication.entity.response;

public class HomePageRsp {
    private String id;
    private String organizationName;
    private String professionalName;
    private int authStatus;
    private UserInfoRsp doctorInfo;

    public String getId() {
        return id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public UserInfoRsp getDoctorInfo() {
        return doctorInfo;
    }
}
