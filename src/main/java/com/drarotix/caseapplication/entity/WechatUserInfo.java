/*
 * Serializable holder of a nickname, a head image URL and a unionid; nothing here assigns them, so
 * a new instance returns null from each getter.
 */
package com.drarotix.caseapplication.entity;

import java.io.Serializable;

public class WechatUserInfo implements Serializable {
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
