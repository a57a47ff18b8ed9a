/*
 * Read-only profile fields: headPortrait, name, an int gender, birthday, contactPhone, address,
 * professional, academicPosition, adeptProject, introduction and a list of picture strings.
 * Birthday is kept as a string, so its format is whatever was received, and gender is an int,
 * unlike the string gender in DrawerInfliter. getProfessionElegantDemeanourPictures returns the
 * stored list reference, or null when none was set.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class DocEditInfoRsp {
    private String headPortrait;
    private String name;
    private int gender;
    private String birthday;
    private String contactPhone;
    private String address;
    private String professional;
    private String academicPosition;
    private String adeptProject;
    private String introduction;
    private List<String> professionElegantDemeanourPictures;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getProfessional() {
        return professional;
    }

    public String getAcademicPosition() {
        return academicPosition;
    }

    public String getAdeptProject() {
        return adeptProject;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getProfessionElegantDemeanourPictures() {
        return professionElegantDemeanourPictures;
    }
}
