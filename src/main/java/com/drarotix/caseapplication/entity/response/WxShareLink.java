/*
 * Serializable share payload of a title and a url, so it can be passed in an Intent extra.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;

public class WxShareLink implements Serializable {
    //分享标题 (the JSON key is "test")
    private String test;
    private String url;

    public String getTest() {
        return test;
    }

    public String getUrl() {
        return url;
    }
}
