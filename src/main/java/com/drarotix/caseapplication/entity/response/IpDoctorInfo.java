/*
 * Read-only doctor card with five strings: headPortrait, name, organizationName, professionalTitle
 * and academicPosition. Unlike DocEditInfoRsp it carries no gender, and every field reads as null
 * when absent.
 */
package com.drarotix.caseapplication.entity.response;

public class IpDoctorInfo {
    private String headPortrait;
    private String name;
    private String organizationName;
    private String professionalTitle;
    private String academicPosition;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getAcademicPosition() {
        return academicPosition;
    }
}
