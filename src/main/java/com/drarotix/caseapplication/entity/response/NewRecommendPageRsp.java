/*
 * Read-only pair of BannerItem lists, banners and advertisings, delivered together in one response
 * object.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class NewRecommendPageRsp {
    private List<BannerItem> banners;
    private List<BannerItem> advertisings;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public List<BannerItem> getAdvertisings() {
        return advertisings;
    }
}
