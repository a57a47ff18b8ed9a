/*
 * Groups two option lists: potential demands as plain strings, and project types as a tree of
 * OpClassify entries. Each OpClassify holds its OpSecondClassify children.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class OpTypeRsp {
    private List<String> potentialDemands;
    private List<OpClassify> projectTypes;

    public List<String> getPotentialDemands() {
        return potentialDemands;
    }

    public void setPotentialDemands(List<String> potentialDemands) {
        this.potentialDemands = potentialDemands;
    }

    public List<OpClassify> getProjectTypes() {
        return projectTypes;
    }

    public void setProjectTypes(List<OpClassify> projectTypes) {
        this.projectTypes = projectTypes;
    }
}
