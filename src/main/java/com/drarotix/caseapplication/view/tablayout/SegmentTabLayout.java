/*
 * Shows a segmented control in a 1 dp outlined bar with rounded corners. It reuses
 * `CommonTabLayout`'s equal-width tabs and tap handling, but replaces `styleTab` so that the
 * current segment is filled and its text inverted.
 */
package com.drarotix.caseapplication.view.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A segmented control: equally wide titles in one outlined bar, the current one filled.
 */
public class SegmentTabLayout extends CommonTabLayout {
    private static final int COLOR = 0xFF1B1B1B;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        outline.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(outline);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (String title : titles) {
            // No entity is given, so segments never have icons.
            addTab(title, null);
        }
        updateTabs();
    }

    @Override
    void styleTab(TextView tab, boolean selected) {
        // Replaces the parent's styling entirely, so there are no icons or bold text here.
        tab.setTextColor(selected ? 0xFFFFFFFF : COLOR);
        tab.setBackgroundColor(selected ? COLOR : 0);
    }
}
