/*
 * Read-only page of LizqList rows with a size count, plus one BannerItem advertising slot returned
 * alongside the rows.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class LizqRsp {
    private List<LizqList> records;
    private int size;
    private BannerItem advertising;

    public List<LizqList> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public BannerItem getAdvertising() {
        return advertising;
    }
}
