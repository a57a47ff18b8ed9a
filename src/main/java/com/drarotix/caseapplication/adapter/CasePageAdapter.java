package com.drarotix.caseapplication.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;

import java.util.List;

/**
 * Pages of the clinic staging screen, titled for its tabs (setupWithViewPager retitles the tabs
 * from the adapter).
 */
public class CasePageAdapter extends CaseFragmentAdapter {
    private static final String[] TITLES = {"预约", "回访", "排班"};

    public CasePageAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
