/*
 * Gson model of one province in the area picker data: the province name, its cities read from the
 * JSON key city, and the area names of each city. The name also serves as the wheel text through
 * IPickerViewData.
 */
package com.drarotix.caseapplication.view.areapicker;

import com.drarotix.caseapplication.view.datepicker.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of assets/province.json: {"name", "city": [{"name", "area": [...]}]}.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    @SerializedName("city")
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Filled by Gson. A field missing from the JSON stays null.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
