/*
 * Read-only page pairing a list of PatientList records, from the entity package, with a size
 * count.
 */
package com.drarotix.caseapplication.entity.response;

import com.drarotix.caseapplication.entity.PatientList;
import java.util.List;

public class PatientRsp {
    private List<PatientList> records;
    private int size;

    public List<PatientList> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }
}
