/*
 * Holds one integer privacy status, which reads zero until setPrivacyStats is called.
 */
package com.drarotix.caseapplication.entity.response;

public class PrivacyStatusRsp {
    private int privacyStats;

    public int getPrivacyStats() {
        return privacyStats;
    }

    public void setPrivacyStats(int privacyStats) {
        this.privacyStats = privacyStats;
    }
}
