/*
 * Read-only holder of three separate string lists, sickFeatures, commonFeatures and features,
 * delivered in one response. Nothing in the class merges or deduplicates them.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class SickFeaturesRsp {
    private List<String> sickFeatures;
    private List<String> commonFeatures;
    private List<String> features;

    public List<String> getSickFeatures() {
        return sickFeatures;
    }

    public List<String> getCommonFeatures() {
        return commonFeatures;
    }

    public List<String> getFeatures() {
        return features;
    }
}
