/*
 * Shows a horizontal row of text tabs, each with an optional icon above its title. It keeps which
 * tab is current and restyles every tab through `styleTab` when that changes. A tab tap either
 * reports a reselect or makes the tab current and reports the selection. `setCurrentTab` only
 * restyles and never calls the listener. `addTab`, `updateTabs`, `styleTab` and `fitTabs` are
 * package-level so that `SegmentTabLayout` and `SlidingTabLayout` can reuse them.
 */
package com.drarotix.caseapplication.view.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of equally wide tabs, each a title with the entity's icon above it; the current tab is
 * drawn dark and bold, the others grey. Tapping a tab makes it current and tells the listener;
 * setCurrentTab only changes the look.
 */
public class CommonTabLayout extends LinearLayout {
    private int currentTab;
    private OnTabSelectListener listener;
    /** False in SlidingTabLayout, where tabs keep their own width. */
    boolean fitTabs = true;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        removeAllViews();
        for (CustomTabEntity tab : tabs) {
            // The entity is kept as the tab's tag so `styleTab` can find its icons.
            addTab(tab.getTabTitle(), tab);
        }
        updateTabs();
    }

    void addTab(CharSequence title, CustomTabEntity entity) {
        // The position is taken when the tab is added, so it only stays right while tabs are
        // appended and never reordered.
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTag(entity);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(v -> {
            if (position == currentTab) {
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            } else {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share; otherwise each tab takes its own
        // width.
        addView(tab, fitTabs ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i), i == currentTab);
        }
    }

    void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? 0xFF1B1B1B : 0xFF999999);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        CustomTabEntity entity = (CustomTabEntity) tab.getTag();
        // A tab without an entity, or an icon of 0, has no icon.
        int icon = entity == null ? 0 : selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
