/*
 * Read-only patient profile that is Serializable, so it can travel inside an Intent extra. gender
 * and age are ints, while createTime stays a string.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

public class SickInfo implements Serializable {
    private String name;
    private String head;
    private int gender;
    private int age;
    private String mobile;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }
}
