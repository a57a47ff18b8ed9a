/*
 * Supplies a caller-owned list of fragments to a ViewPager, with one page per entry in list order.
 * Page titles come from the base class.
 */
package com.drarotix.caseapplication.adapter.casepage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 功能描述：病例库和案例库Fragment的适配器
 */
public class CaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public CaseFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }
    @Override
    public int getCount() {
        // ViewPager calls getItem only for positions below this count, so a null list gives zero
        // pages and is never indexed.
        return list==null?0:list.size();
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
