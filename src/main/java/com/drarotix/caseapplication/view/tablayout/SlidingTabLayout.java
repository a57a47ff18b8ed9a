/*
 * Shows a scrollable row of the `ViewPager`'s page titles and keeps it in step with the pager in
 * both directions. A tapped title opens its page, and a page change marks its title and scrolls it
 * toward the centre. `setViewPager` has to come before `notifyDataSetChanged`, which reads the
 * pager and its adapter.
 */
package com.drarotix.caseapplication.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of the pager's page titles that follows the pager; a tapped title opens its
 * page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final CommonTabLayout tabs;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to fill the view when the titles are shorter than it.
        setFillViewport(true);
        tabs = new CommonTabLayout(context);
        // Set before any tab is added, so titles keep their own widths and can scroll.
        tabs.fitTabs = false;
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                View tab = tabs.getChildAt(position);
                if (tab != null) {
                    // Centres the title. For example, with left 500, tab width 100 and view width
                    // 400, it scrolls to 500 − 150 = 350, limited to the scroll range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the titles from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter leaves the row empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            tabs.addTab(adapter.getPageTitle(i), null);
        }
        // Marks the pager's current page without calling the tab listener, so the pager is not
        // moved back.
        tabs.setCurrentTab(viewPager.getCurrentItem());
    }
}
