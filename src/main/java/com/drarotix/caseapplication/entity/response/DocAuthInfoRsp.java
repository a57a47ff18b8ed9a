/*
 * Holds eight profile strings: name, industry time, organition, adept project, professional,
 * professional title, a certificate photo and certificate info. Every value is stored as text and
 * is never parsed or checked.
 */
package com.drarotix.caseapplication.entity.response;

/**
 * Not Serializable, unlike the case detail classes, and it has only the default constructor, so
 * every field starts as null.
 */
public class DocAuthInfoRsp {

    /**
     * name :
     * industryTime : _
     * organition : _
     * adeptProject : _
     * professional : _
     * professionalTitle : _
     * practisingCertificatePhoto :
     * practisingCertificateInfo : _
     */

    private String name;
    /**
     * Stored as text with no date type or format applied, so any string is accepted, including the
     * "_" shown in the sample.
     */
    private String industryTime;
    private String organition;
    private String adeptProject;
    private String professional;
    private String professionalTitle;
    /**
     * Just a String: this class neither loads nor checks whatever the value refers to.
     */
    private String practisingCertificatePhoto;
    private String practisingCertificateInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndustryTime() {
        return industryTime;
    }

    public void setIndustryTime(String industryTime) {
        this.industryTime = industryTime;
    }

    public String getOrganition() {
        return organition;
    }

    public void setOrganition(String organition) {
        this.organition = organition;
    }

    public String getAdeptProject() {
        return adeptProject;
    }

    public void setAdeptProject(String adeptProject) {
        this.adeptProject = adeptProject;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public String getPractisingCertificatePhoto() {
        return practisingCertificatePhoto;
    }

    public void setPractisingCertificatePhoto(String practisingCertificatePhoto) {
        this.practisingCertificatePhoto = practisingCertificatePhoto;
    }

    public String getPractisingCertificateInfo() {
        return practisingCertificateInfo;
    }

    public void setPractisingCertificateInfo(String practisingCertificateInfo) {
        this.practisingCertificateInfo = practisingCertificateInfo;
    }
}
