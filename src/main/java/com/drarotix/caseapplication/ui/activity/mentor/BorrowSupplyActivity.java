/*
 * Shows one kind of record list, chosen by the integer "type" extra, as three tabs over a
 * three-page ViewPager whose pages are BorrowSupplyListFragment instances. init builds the tab
 * entries and the fragments in the same order, so a tab index, a pager index and a fragment's
 * POSITION argument all refer to the same list. The tab listener moves the pager and the page
 * listener moves the tab bar, each skipping the call when the two already agree. The back button
 * closes the activity through onViewClick.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.ui.fragment.mentor.BorrowSupplyListFragment;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BorrowSupplyActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vpRecord)
    ViewPager vpRecord;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;


    /**
     * Read from the intent in init with a default of 0; 1 picks the first title and any other
     * value the second, and the same value goes into every fragment's arguments.
     */
    private int type;

    /**
     * Tab entries in display order; entry i has to line up with fragment i in list, or a tab would
     * show the wrong page.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> list;
    private CaseFragmentAdapter fragmentAdapter;
    private BorrowSupplyListFragment ongoingFragment;
    private BorrowSupplyListFragment completeFragment;
    private BorrowSupplyListFragment cancelFragmnt;

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_supply;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // With no intent, init returns before any tab, fragment or adapter is set up, leaving the
        // tab bar and the pager empty.
        if (intent == null) {
            return;
        }
        type = intent.getIntExtra("type", 0);
        tvTitle.setText(type == 1 ? "借货记录" : "供货记录");

        mTabEntities = new ArrayList<>();
        // Each entry supplies only a title; returning 0 for both icons gives no icon resource.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "进行中";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "已完成";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "已取消";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(this);
        // Starting on tab 0 matches the pager, which also opens on its first page.
        tabLayout.setCurrentTab(0);
        ivBack.setOnClickListener(this);

        list = new ArrayList<>();
        ongoingFragment = new BorrowSupplyListFragment();
        completeFragment = new BorrowSupplyListFragment();
        cancelFragmnt = new BorrowSupplyListFragment();
        // Every fragment gets the same type plus its own POSITION; 0, 1 and 2 follow the tab
        // order, so the fragment on page 1 is the one under the second tab.
        Bundle bundle0 = new Bundle();
        bundle0.putInt("type", type);
        bundle0.putInt("POSITION", 0);
        ongoingFragment.setArguments(bundle0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", type);
        bundle1.putInt("POSITION", 1);
        completeFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", type);
        bundle2.putInt("POSITION", 2);
        cancelFragmnt.setArguments(bundle2);
        // The order of adding decides the page index each fragment gets from the adapter.
        list.add(ongoingFragment);
        list.add(completeFragment);
        list.add(cancelFragmnt);
        fragmentAdapter = new CaseFragmentAdapter(getSupportFragmentManager(), list);
        vpRecord.setAdapter(fragmentAdapter);
        vpRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe updates the tab bar only when it differs, so the selection does not
                // bounce back through onTabSelect.
                if (tabLayout.getCurrentTab() != i) {
                    tabLayout.setCurrentTab(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ivBack) finish();
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    public void onTabSelect(int position) {
        // Moves the pager only when it is on another page, the counterpart of the check in
        // onPageSelected.
        if (vpRecord.getCurrentItem() != position) {
            vpRecord.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
