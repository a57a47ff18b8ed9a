/*
 * Gathers the parts of a recommendation page into one object: banner items and a hot article list.
 * It also holds two GoodCasesItem lists, one for good cases and one for recommended cases, plus an
 * ids string.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class RecommendPageRsp {
    private List<BannerItem> banners;
    private HotArticleList hotArticle;
    /**
     * goodCases and recommendCases share the GoodCasesItem type, so the same item handling can
     * serve both lists.
     */
    private List<GoodCasesItem> goodCases;
    private List<GoodCasesItem> recommendCases;
    /**
     * Kept as one string, not a list; any splitting into separate ids is left to the caller.
     */
    private String ids;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerItem> banners) {
        this.banners = banners;
    }

    public HotArticleList getHotArticle() {
        return hotArticle;
    }

    public void setHotArticle(HotArticleList hotArticle) {
        this.hotArticle = hotArticle;
    }

    public List<GoodCasesItem> getGoodCases() {
        return goodCases;
    }

    public void setGoodCases(List<GoodCasesItem> goodCases) {
        this.goodCases = goodCases;
    }

    public List<GoodCasesItem> getRecommendCases() {
        return recommendCases;
    }

    public void setRecommendCases(List<GoodCasesItem> recommendCases) {
        this.recommendCases = recommendCases;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
