/*
 * Hosts two child pages, TabSearchFragment and ReferenceFragment, in a ViewPager that stays in
 * step with a CommonTabLayout of two text-only tabs, plus a title image that opens
 * ReserveManagerActivity. A tab tap moves the pager through onTabSelect, and a swipe moves the tab
 * through the page-change listener. Each side acts only when the index differs, so a change made
 * by one does not trigger the other again.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveManagerActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 查型号 / 参照表 两个标签页
 */
public class MentorTableFragment extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vpMontorTab)
    ViewPager vpMontorTab;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    private CaseFragmentAdapter fragmentAdapter;
    /**
     * Page order must match the order of the tab entries: index 0 is the search page and index 1
     * the reference page.
     */
    private List<Fragment> list;
    private ArrayList<CustomTabEntity> mTabEntities;
    private TabSearchFragment searchFragment;
    private ReferenceFragment referenceFragment;
    private boolean isTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mentor_table;
    }

    @Override
    protected void init() {
        isTab = false;
        mTabEntities = new ArrayList<>();
        // Icon ids of 0 mean the tabs show only their titles.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public String getTabTitle() {
                return "查型号";
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public String getTabTitle() {
                return "参照表";
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(this);
        // Sets the tab before the pager has an adapter; the pager then starts on its own first
        // page, which is also index 0.
        tabLayout.setCurrentTab(0);
        list = new ArrayList<>();
        searchFragment = new TabSearchFragment();
        referenceFragment = new ReferenceFragment();
        list.add(searchFragment);
        list.add(referenceFragment);
        // The child fragment manager puts the two pages under this fragment's lifecycle rather
        // than the activity's.
        fragmentAdapter = new CaseFragmentAdapter(getChildFragmentManager(), list);
        vpMontorTab.setAdapter(fragmentAdapter);
        vpMontorTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The check stops the tab listener from calling back into the pager for an index
                // it already shows.
                if (tabLayout.getCurrentTab() != position) {
                    tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tap is handled in onViewClick by matching the ivTitle id.
        ivTitle.setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivTitle: {
                // Records the "click_reserve_manager" analytics event before the manager screen
                // opens.
                MobclickAgent.onEvent(mContext.getApplicationContext(), "click_reserve_manager");
                startActivity(new Intent(mContext, ReserveManagerActivity.class));
                break;
            }
        }
    }

    @Override
    protected void handlerMessage(Message msg) {

    }


    @Override
    public void onTabSelect(int position) {
        // The check stops the page listener from setting the tab again for the page that is
        // already current.
        if (vpMontorTab.getCurrentItem() != position) {
            vpMontorTab.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
