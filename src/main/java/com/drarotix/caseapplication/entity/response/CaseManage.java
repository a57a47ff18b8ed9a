/*
 * Holds four integer statistics, today, thanYesterday, clearing and thanLastMonth, with plain
 * accessors.
 */
package com.drarotix.caseapplication.entity.response;

public class CaseManage {

    /**
     * today : 0
     * thanYesterday : 0
     * clearing : 0
     * thanLastMonth : 0
     */

    private int today;
    /**
     * Nothing here derives this value or thanLastMonth from today; each of the four is set on its
     * own.
     */
    private int thanYesterday;
    private int clearing;
    private int thanLastMonth;

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getThanYesterday() {
        return thanYesterday;
    }

    public void setThanYesterday(int thanYesterday) {
        this.thanYesterday = thanYesterday;
    }

    public int getClearing() {
        return clearing;
    }

    public void setClearing(int clearing) {
        this.clearing = clearing;
    }

    public int getThanLastMonth() {
        return thanLastMonth;
    }

    public void setThanLastMonth(int thanLastMonth) {
        this.thanLastMonth = thanLastMonth;
    }
}
