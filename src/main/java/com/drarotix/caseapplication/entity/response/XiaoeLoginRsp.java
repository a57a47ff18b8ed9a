/*
 * Read-only login result holding a token key together with its token value.
 */
package com.drarotix.caseapplication.entity.response;

public class XiaoeLoginRsp {
    private String tokenKey;
    private String tokenValue;

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}
