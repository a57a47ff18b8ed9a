/*
 * Shows two reserve lists under a tab bar, each a ReserveListFragment held in a ViewPager and told
 * which list to load through a "type" argument of 0 or 1. init builds the two tab entries, then
 * the fragments and adapter, and wires the tab bar and pager to follow each other: picking a tab
 * moves the pager and swiping a page moves the tab, with index i meaning the same list in both.
 * The needRefresh flag, set from outside through setNeedRefresh, decides whether leaving by the
 * back arrow or the back key reports result code 10020 before finishing.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.ui.fragment.mentor.ReserveListFragment;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约库存页
 */
public class ReserveListActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vpReserveList)
    ViewPager vpReserveList;

    /**
     * Tab entries in display order; their index must line up with the fragment order in list.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    private List<Fragment> list;
    private ReserveListFragment listPageOne, listPageTwo;

    private CaseFragmentAdapter fragmentAdapter;

    /**
     * When true, leaving the screen sets result 10020; when false, this class sets no result at
     * all.
     */
    private boolean needRefresh;

    @Override
    protected boolean doubleClickQuit() {

        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean isNeedEvent() {

        return false;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_reserve_list;
    }

    @Override
    protected void init() {

        mTabEntities = new ArrayList<>();

        // Each entry returns 0 for both its selected and unselected icon ids, so the two entries
        // differ only in their title.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {

                return "库存列表";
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

                return "借货列表";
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

        // Tab 0 is selected to match the pager, which starts on item 0 once its adapter is set.
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setCurrentTab(0);

        needRefresh = false;

        list=new ArrayList<>();
        // Both pages use the same fragment class, and the "type" argument (0 for the first page, 1
        // for the second) is what tells them apart; it is set before the fragment is handed to the
        // adapter.
        listPageOne=new ReserveListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",0);
        listPageOne.setArguments(bundle);
        listPageTwo=new ReserveListFragment();
        Bundle bundle1=new Bundle();
        bundle1.putInt("type",1);
        listPageTwo.setArguments(bundle1);
        list.add(listPageOne);
        list.add(listPageTwo);
        // The adapter takes the fragments in list order, so page 0 is listPageOne and page 1 is
        // listPageTwo.
        fragmentAdapter=new CaseFragmentAdapter(getSupportFragmentManager(),list);
        vpReserveList.setAdapter(fragmentAdapter);

        vpReserveList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab only when it differs, so a page change started from onTabSelect
                // does not push the same position back into the tab bar.
                if (tabLayout.getCurrentTab() != position) {
                    tabLayout.setCurrentTab(position);
                }
            }
        });
        // Registers this activity as the back arrow's click listener; the ivBack case in
        // onViewClick handles the click.
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                // Same exit path as onBackPressed, so the result code does not depend on which
                // back control was used.
                if (needRefresh) {
                    setResult(10020);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Public so code outside this class can ask for result 10020 on exit; the flag is read only
     * when the screen is left.
     */
    public void setNeedRefresh(boolean needRefresh) {

        this.needRefresh = needRefresh;
    }

    @Override
    public void onBackPressed() {

        // Does not call super; it sets the result itself when needRefresh is true and then
        // finishes.
        if (needRefresh) {
            setResult(10020);
        }
        finish();
    }

    @Override
    public void onTabSelect(int position) {
        // Guarded like onPageSelected, so a tab selection that already matches the pager causes no
        // extra page change.
        if (vpReserveList.getCurrentItem() != position) {
            vpReserveList.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
