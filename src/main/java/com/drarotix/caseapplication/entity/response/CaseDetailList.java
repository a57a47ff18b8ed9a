/*
 * Serializable wrapper around a list of CaseDetailItem records, read through getRecords.
 */
package com.drarotix.caseapplication.entity.response;

import java.io.Serializable;
import java.util.List;

public class CaseDetailList implements Serializable {
    private List<CaseDetailItem> records;

    public List<CaseDetailItem> getRecords() {
        return records;
    }
}
