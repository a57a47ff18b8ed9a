/*
 * Write-only update request for an agent's name, mobile, address and detailedAddress; the last two
 * stay separate strings, matching the pair in AgentInfoRsp.
 */
package com.drarotix.caseapplication.entity.req;

public class ModifyAgentReq {
    private String name;
    private String mobile;
    private String address;
    private String detailedAddress;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }
}
