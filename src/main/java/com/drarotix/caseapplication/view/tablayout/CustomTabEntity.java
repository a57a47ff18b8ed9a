package com.drarotix.caseapplication.view.tablayout;

/**
 * One tab of a CommonTabLayout; an icon of 0 means none.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
