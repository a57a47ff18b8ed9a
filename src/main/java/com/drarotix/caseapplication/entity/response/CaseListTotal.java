/*
 * Paged list of CaseListBean entries with an int total and an int size, all read-only.
 */
package com.drarotix.caseapplication.entity.response;

import java.util.List;

public class CaseListTotal {
    private int total;
    private int size;
    private List<CaseListBean> projectCaseVos;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<CaseListBean> getProjectCaseVos() {
        return projectCaseVos;
    }
}
