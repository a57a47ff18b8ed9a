/*
 * Keeps one process-wide doctor profile, caching each field in memory and mirroring it in the
 * SPUtils store named userinfo. Each setter writes the field and then the store. Each getter reads
 * the store only while its field holds the unset marker, which is -1 for ints and an empty value
 * by StringUtils.isEmpty for strings. Callers reach the one object through getInstance.
 */
package com.drarotix.caseapplication.entity;

import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;

/**
 * 医生信息
 */
@SuppressWarnings("all")
public class UserInfo {

    /**
     * volatile is needed for the double-checked locking in getInstance; without it, another thread
     * could see the reference before the object's construction is visible.
     */
    private volatile static UserInfo mInstance;

    //头像
    private String headPortrait;

    //真实姓名
    private String doctorName;

    //职称
    private String professionalName;

    //医院
    private String organizationName;

    //个人标识
    private String id;

    private String birthday;

    private String mobile;

    private String contactPhone;

    private String address;

    /**
     * Each int field starts at -1, meaning not yet loaded, and its getter replaces -1 with the
     * stored value or a default.
     */
    private int gender = -1;

    //是否认证医生
    private int isAuth = -1;

    //实名认证状态
    private int authStatus = -1;

    private String needChange;

    private int needChangeAuth = -1;

    //是否初始化
    private int isHomeInit = -1;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UserInfo(){

    }

    /**
     * The outer null check skips locking once the instance exists; the inner one, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static UserInfo getInstance() {
        if (mInstance == null) {
            synchronized (UserInfo.class) {
                if (mInstance == null) {
                    mInstance = new UserInfo();
                }
            }
        }
        return mInstance;
    }


    /**
     * The store default is -1, the same as the unset marker, so until a value is saved, every call
     * reads the store again and returns -1.
     */
    public int getIsHomeInit() {
        if (isHomeInit == -1){
            isHomeInit = SPUtils.getInstance("userinfo").getInt("isHomeInit", -1);
        }
        return isHomeInit;
    }

    public void setIsHomeInit(int isHomeInit) {
        this.isHomeInit = isHomeInit;
        SPUtils.getInstance("userinfo").put("isHomeInit", this.isHomeInit);
    }

    /**
     * Behaves like getIsHomeInit: a missing key keeps the field at -1, so the store is read on
     * every call.
     */
    public int getNeedChangeAuth() {
        if (needChangeAuth == -1){
            needChangeAuth = SPUtils.getInstance("userinfo").getInt("needChangeAuth", -1);
        }
        return needChangeAuth;
    }

    public void setNeedChangeAuth(int needChangeAuth) {
        this.needChangeAuth = needChangeAuth;
        SPUtils.getInstance("userinfo").put("needChangeAuth", this.needChangeAuth);
    }

    public String getNeedChange() {
        // An empty string counts as not loaded, whether it was never set, stored or set, so
        // setting "" makes each later call read the store again.
        if (StringUtils.isEmpty(needChange)){
            needChange = SPUtils.getInstance("userinfo").getString("needChange", "");
        }
        return needChange;
    }

    public void setNeedChange(String needChange) {
        this.needChange = needChange;
        SPUtils.getInstance("userinfo").put("needChange", this.needChange);
    }

    public String getBirthday() {
        if (StringUtils.isEmpty(birthday)){
            birthday = SPUtils.getInstance("userinfo").getString("birthday", "");
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        SPUtils.getInstance("userinfo").put("birthday", this.birthday);
    }

    public String getMobile() {
        if (StringUtils.isEmpty(mobile)){
            mobile = SPUtils.getInstance("userinfo").getString("mobile", "");
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        SPUtils.getInstance("userinfo").put("mobile", this.mobile);
    }

    public String getContactPhone() {
        if (StringUtils.isEmpty(contactPhone)){
            contactPhone = SPUtils.getInstance("userinfo").getString("contactPhone", "");
        }
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        SPUtils.getInstance("userinfo").put("contactPhone", this.contactPhone);
    }

    public String getAddress() {
        if (StringUtils.isEmpty(address)){
            address = SPUtils.getInstance("userinfo").getString("address", "");
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        SPUtils.getInstance("userinfo").put("address", this.address);
    }

    /**
     * Unlike getIsHomeInit, a missing key gives 0, so after the first call the field is 0 and the
     * store is not read again; getAuthStatus and getIsAuth default the same way.
     */
    public int getGender() {
        if (gender == -1){
            gender = SPUtils.getInstance("userinfo").getInt("gender", 0);
        }
        return gender;
    }

    /**
     * The int is saved as given, so a -1 saved here reads back as -1 and brings back the store
     * read on every call.
     */
    public void setGender(int gender) {
        this.gender = gender;
        SPUtils.getInstance("userinfo").put("gender", this.gender);
    }

    public String getId() {
        if (StringUtils.isEmpty(id)){
            id = SPUtils.getInstance("userinfo").getString("id", "");
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
        SPUtils.getInstance("userinfo").put("id", this.id);
    }

    public int getAuthStatus() {
        if (authStatus == -1){
            authStatus = SPUtils.getInstance("userinfo").getInt("authStatus", 0);
        }
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
        SPUtils.getInstance("userinfo").put("authStatus", this.authStatus);
    }

    public int getIsAuth() {
        if (isAuth == -1){
            isAuth = SPUtils.getInstance("userinfo").getInt("isAuth", 0);
        }
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
        SPUtils.getInstance("userinfo").put("isAuth", this.isAuth);
    }

    public String getHeadPortrait() {
        if (StringUtils.isEmpty(headPortrait)){
            headPortrait = SPUtils.getInstance("userinfo").getString("headPortrait", "");
        }
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
        SPUtils.getInstance("userinfo").put("headPortrait", this.headPortrait);
    }

    public String getDoctorName() {
        if (StringUtils.isEmpty(doctorName)){
            doctorName = SPUtils.getInstance("userinfo").getString("doctorName", "");
        }
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        SPUtils.getInstance("userinfo").put("doctorName", this.doctorName);
    }

    public String getProfessionalName() {
        if (StringUtils.isEmpty(professionalName)){
            professionalName = SPUtils.getInstance("userinfo").getString("professionalName", "");
        }
        return professionalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
        SPUtils.getInstance("userinfo").put("professionalName", this.professionalName);
    }

    public String getOrganizationName() {
        if (StringUtils.isEmpty(organizationName)){
            organizationName = SPUtils.getInstance("userinfo").getString("organizationName", "");
        }
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        SPUtils.getInstance("userinfo").put("organizationName", this.organizationName);
    }
}
