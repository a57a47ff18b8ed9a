/*
 * Callbacks for a tab tap: a new tab chosen, or the current one tapped again.
 */
package com.drarotix.caseapplication.view.tablayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
