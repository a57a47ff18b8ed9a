/*
 * Read-only doctor authentication data: mobile, address, adeptProject, introduction,
 * professionalTitle and two certificate fields, practisingCertificatePhoto and
 * practisingCertificateInfo. All seven fields are strings with getters only, so even the photo is
 * held as text, and an absent value reads as null.
 */
package com.drarotix.caseapplication.entity.response;

public class DocAuthRsp {
    private String mobile;
    private String address;
    private String adeptProject;
    private String introduction;
    private String professionalTitle;
    private String practisingCertificatePhoto;
    private String practisingCertificateInfo;

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAdeptProject() {
        return adeptProject;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getPractisingCertificatePhoto() {
        return practisingCertificatePhoto;
    }

    public String getPractisingCertificateInfo() {
        return practisingCertificateInfo;
    }
}
