/*
 * Holds app-wide constants shared across screens: server base URLs, string keys for passing extras
 * and saved values, integer message, request and result codes, SQLite table and column names, and
 * storage paths. Most members are compile-time constants. BASE_URL is a mutable static, and
 * DIR_ROOT is computed once, when the class is first loaded, by calling FileUtils.getRootPath.
 */
package com.drarotix.caseapplication.utils;

import android.provider.MediaStore;

import java.io.File;

/**
 * 常量类
 *
 */

public class Constants {

    /**
     * Not final, so code elsewhere can reassign it at runtime. It starts with the same value as
     * BASE_OFFICIAL_URL, and BASE_TEST_URL is the other candidate held here; any reader sees
     * whichever value was last assigned.
     */
    public static String BASE_URL = "http://api.sample-host.example/";
    public static final String BASE_OFFICIAL_URL = "http://api.sample-host.example/";
    public static final String BASE_TEST_URL = "http://test.sample-host.example/";
    /**
     * Key strings are matched by their text, so two constants with the same text address the same
     * entry; keep new keys distinct unless sharing is intended.
     */
    public static final String PICTURE_PREVIEW_DATA = "PICTURE_PREVIEW_DATA";
    public static final String PICTURE_PREVIEW_POSITION = "PICTURE_PREVIEW_POSITION";
    public static final String URL="URL";
    public static final String FROM = "FROM";
    public static final String IMAGEVIE_ID = "IMAGEVIE_ID";
    public static final int MAIN_TAB = 0;

    public static final String FROM_CASE_LIST="FROM_CASE_LIST";
    public final static int PAGE_ONE = 1;
    public final static int PAGE_TWO = 2;
    /**
     * REFRESH and LOADMORE share the values 1 and 2 with PAGE_ONE and PAGE_TWO and with the WHAT_
     * codes below, so each group must only be compared against values from its own group.
     */
    public final static int REFRESH = 1;//刷新
    public final static int LOADMORE = 2;//加载更多
    /**
     * Message codes 1 to 6 are distinct from each other, so one handler can switch over all of
     * them.
     */
    public final static int WHAT_GET_BUCKTEDNAME = 1;//获取分组信息
    public final static int WHAT_GET_PHOTO = 2;//获取相册相册信息 带分页查询
    public final static int WHAT_GET_PHOTO_BY_BUKET = 3;//获取相册相册信息 根据当前分组名称查询
    public final static int WHAT_REFRESH_SEARCH_HISTORY=4;//刷新搜索记录
    public final static int WHAT_GET_VERFIYCODE=5;//获取验证码
    public final static int WHAT_GET_PHOTO_LIST=6;//获取照片列表

    public final static String CASE_ID = "CASE_ID";
    public static final String IS_NEED_GUIDE="IS_NEED_GUIDE";//是否需要新手引导
    public static final String IS_NEED_INTRODUCE="IS_NEED_INTRODUCE";//是否需要新手指南

    /*******手机相册用到参数*********/
    public static final String PATIENT_ID = "PATIENT_ID";//患者id
    public static final String PROJECT_ID = "PROJECT_ID";//项目id
    public static final String SEARCH_PATIENT="SEARCH_PATIENT";//搜索病患
    public static final String SEARCH_CASE="SEARCH_CASE";//搜索病例
    public static final String CASE_BEFORE_OP_DATA="CASE_BEFORE_OP_DATA";
    public static final String PICTURE_BEFORE_OP="PICTURE_BEFORE_OP";//术前照片
    public static final String PICTURE_AFTER_OP="PICTURE_AFTER_OP";//术后照片
    public static final String FROM_CREAT_NEW="FROM_CREAT_NEW";//创建新病例专用
    public static final String PICTURE_WRITE="PICTURE_WRITE";//上传照片从填写日记进入
    public static final String CASE = "CASE";
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String CHANGE_PHONE = "CHANGE_PHONE";
    public static final String SELECTED_PATIENT = "SELECTED_PATIENT";
    public static final String SELECTED_OP_TYPE = "SELECTED_OP_TYPE";
    public static final String SELECTED_OP_HOSPITAL = "SELECTED_OP_HOSPITAL";
    public static final String CASE_BODY = "CASE_BODY";
    public static final String CASE_FACE = "CASE_FACE";
    public static final String CASE_OTHER = "CASE_OTHER";

    /*******个人信息介绍界面用到参数*********/
    public static final String TYPE = "type";
    public static final String ALIAS = "ALIAS";
    public static final String ATTEST = "ATTEST";
    public static final String USERNAME = "USERNAME";
    public static final String TIME = "TIME";
    /**
     * STATE carries the same text as TYPE, so putting or reading either one touches the same key.
     */
    public static final String STATE = "type";
    public static final String ACTION = "ACTION";
    public static final String POSITION = "POSITION";
    public static final String KEY_LEFT = "KEY_LEFT";
    public static final String KEY_RIGHT = "KEY_RIGHT";

    /*****搜索记录使用******/
    public final static String HISTORY_TABLE_NAME = "history";
    public final static String IMAGE_PATH = "image_path";
    public final static String COLUMN_NAME = "name";
    public final static String COLUMN_INPUT = "input";
    public final static String COLUMN_SEARCHTYPE="searchType";//搜索类型 1是病历管理 2是医美圈
    public final static String COLUMN_SEARCHTIME="searchTime";//搜索时间

    public final static String USERINFO = "userinfo";//个人信息
    public final static String EIDT = "EIDT";//编辑
    public final static String LOOK = "LOOK";//查看
    public final static String DATA = "DATA";
    public final static String TOKEN = "TOKEN";
    public final static String TOKEN_KEY = "TOKEN_KEY";
    public final static String TOKEN_VALUE = "TOKEN_VALUE";

    //轮播图位置与类型区分
    public static final int ASPECT = 2;//二级页面

    //设备请求码
    public static final int RESULT_CODE = 17;
    //权限请求
    public static final int PERMISSION_CODE_FIRST = 18;

    //间隔时间
    public static final int SPACE_TIME = 1000;

    //学患状态
    public final static int BORROW = 1;//借阅
    public final static int SUPPLY = 2;//供应
    public final static int NEED = 3;//需求

    //是否有新消息
    public final static int REMARIKS = 0;//无
    /**
     * REMARIKS and RESERVE are both 0, so they cannot be told apart by value.
     */
    public final static int RESERVE = 0;//无
    //eventBus 数据状态码
    public final static int MSG_NOTIFICATION = 4;//通知
    public final static int MSG_COMMENT = 5;//有人回复了你
    public final static int MSG_AGREE_COLLECT = 6;//点赞收藏

    //图片编辑
    public static final int MOSAIC_OPERATE = 2;           //马赛克
    public static final int CROP_OPERATE = 1;           //截图
    public static final int ERASER_OPERATE = 3;           //橡皮擦

    //图片编辑2
    public static final int TYPE_IDCARD_FRONT = 1; //正面
    public static final int TYPE_IDCARD_BACK = 2;   //反面


    //数据分享App目录
    public static final String APP_NAME = "case";
    /**
     * BASE_DIR is "case" followed by the platform separator, for example "case/" on Android.
     */
    public final static String BASE_DIR = APP_NAME + File.separator;
    /**
     * Evaluated once at class initialization. It joins FileUtils.getRootPath(), which picks
     * external storage only if it is mounted and writable at that moment, with BASE_DIR: a root of
     * /storage/emulated/0 gives /storage/emulated/0/case/. A later change of storage state does
     * not update it.
     */
    public final static String DIR_ROOT = FileUtils.getRootPath() + File.separator + BASE_DIR;
    /**
     * Both paths start with a slash and are appended directly to a base directory string by
     * FileUtils, so PATH_HTML sits inside PATH_MAIN.
     */
    public final static String PATH_MAIN = "/drarotix";
    public final static String PATH_HTML = "/drarotix/html";

    //水印摄像头
    public final static int BACK_CAMERA = 102;
    public final static int FRONT_CAMERA = 101;

    /**
     * Activity request and response codes come in REQ/RSP pairs, and every value in this block is
     * distinct, so a result handler can dispatch on them together.
     */
    public static final int CASE_SELECT_PATIENT_REQ = 1001; //选择历史病例信息的用户
    public static final int CASE_SELECT_PATIENT_RSP = 1002; //选择后返回的信息

    public static final int CASE_SELECT_OP_TYPE_REQ = 1003; //添加手术名称相关
    public static final int CASE_SELECT_OP_TYPE_RSP = 1004; //添加手术名称选择后返回

    public static final int CASE_SELECT_OP_HOSPITAL_REQ = 1005;//选择手术医院的请求
    public static final int CASE_SELECT_OP_HOSPITAL_RSP = 1006;//选择手术医院返回

    public static final int CASE_WRITE_DIARY_BEFORE_REQ = 1000;//选择手术前的日记
    public static final int CASE_WRITE_DIARY_BEFORE_RSP = 10010;//选择手术前的日记返回

    public static final int CASE_WRITE_DIARY_AFTER_REQ = 1007;//选择手术后的日记
    public static final int CASE_WRITE_DIARY_AFTER_RSP = 1008;//选择手术后的日记返回

    public static final int APPOINT_DETAIL_REQ = 10011;//点击详情跳转请求，预约
    public static final int APPOINT_DETAIL_RSP = 10012;//点击详情响应，预约

    public static final int CASE_DETAIL_REQ = 10013;//点击详情跳转请求
    public static final int CASE_DETAIL_RSP = 10014;//点击详情响应

    public static final int UPGRADE_APP = 10015;//更新app

    public static final int UPDATA_REQ = 10016;//更新app     请求需要更新
    public static final int UPDATA_RSP = 10017;//更新app     返回需要更新
    public static final int UPDATA_INNER_REQ = 10018;//更新app  重新更新

    public static final int CREATE_REQ = 10019;//自己创建病例的请求   创建
    public static final int CREATE_RSP = 10020;//自己创建病例的返回   创建

    public static final int BACKVISIT = 1; //回访
    /**
     * Column list for image queries: the bucket display name and the file path, in that order, so
     * a cursor from this projection has the bucket at index 0 and the path at index 1.
     */
    public static final String[] projection = new String[]{
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, /* name of the bucket the media is in */
            MediaStore.Images.Media.DATA
    };
    public static final String DATABASE_NAME = "user.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Keys named after click targets; the text of each equals its field name, so a stored or
     * logged key can be traced back to its constant.
     */
    public static final String click_mentor_table = "click_mentor_table";
    public static final String click_reserve_manager = "click_reserve_manager";
    public static final String click_case_manage = "click_case_manage";
    public static final String click_case_compare = "click_case_compare";
    public static final String click_case_bill = "click_case_bill";
    public static final String click_lizq = "click_lizq";
    public static final String click_apply_attestation = "click_apply_attestation";
    public static final String click_doc_ip = "click_doc_ip";
    public static final String click_pulish_article = "click_pulish_article";
}
