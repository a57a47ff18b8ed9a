/*
 * Pairs a model number with a volume, both kept as text; nothing here parses them, so a volume
 * such as "10" stays a string.
 */
package com.drarotix.caseapplication.entity.req;

public class GetModelByVolumeReq {

    private String modelNumber;
    private String volume;

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
