// Stand-in for the XiaoE shop SDK's XEToken: the shop login token (key and value) synced to the page.
package com.xiaoe.shop.webcore.core;

public class XEToken {
    final String key;
    final String value;

    public XEToken(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
