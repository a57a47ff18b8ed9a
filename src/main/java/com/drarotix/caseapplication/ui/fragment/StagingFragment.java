/*
 * Sets up a tabbed page. init creates three child pages, adds three tabs and links the TabLayout
 * to a ViewPager through CasePageAdapter, so tab taps and page swipes move together. Messages and
 * clicks are not handled.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.CasePageAdapter;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  类说明 ${出诊管理}.
 */
public class StagingFragment extends BaseFragment{
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpStaging)
    ViewPager vpStaging;
    List<Fragment> fragments;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staging;
    }

    @Override
    protected void init() {
        // The list order fixes the page at each position: 0 is AppointFragment, 1 is
        // ReturnFragment and 2 is a plain Fragment, matching the order of the tab labels added
        // below.
        fragments = new ArrayList<>();
        fragments.add(new AppointFragment());
        fragments.add(new ReturnFragment());
        fragments.add(new Fragment());
        tabLayout.addTab(tabLayout.newTab().setText("预约"));
        tabLayout.addTab(tabLayout.newTab().setText("回访"));
        tabLayout.addTab(tabLayout.newTab().setText("排班"));
        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows it.
        CasePageAdapter adapter = new CasePageAdapter(getChildFragmentManager(),fragments);
        vpStaging.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpStaging);
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    @Override
    protected void onViewClick(View view) {

    }


}
