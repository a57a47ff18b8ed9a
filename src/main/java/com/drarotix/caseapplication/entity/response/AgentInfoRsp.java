/*
 * Read-only agent details: name, mobile, address, detailedAddress and a list of license strings.
 * getLicenses hands back the stored list reference rather than a copy.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class AgentInfoRsp {
    private String name;
    private String mobile;
    private String address;
    private String detailedAddress;
    private List<String> licenses;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public List<String> getLicenses() {
        return licenses;
    }
}
