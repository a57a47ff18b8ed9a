/*
 * Shows two LizQFragment pages in a ViewPager under a two-tab bar. The first page is created with
 * argument type 1 under the "Publish" tab; the second uses type 2 under the "Collection" tab. Tab
 * and pager are synced both ways: picking a tab moves the pager, and swiping the pager moves the
 * tab. Each direction changes the other only when the index differs, so the sync stops after one
 * update.
 */
package com.drarotix.caseapplication.ui.activity.personal;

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
import com.drarotix.caseapplication.ui.fragment.home.LizQFragment;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PublishAndCollectionActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> list;
    private CaseFragmentAdapter fragmentAdapter;
    /**
     * The two pages share one fragment class and differ only in the "type" argument set in init.
     */
    private LizQFragment publishFragment, collectionFragment;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        publishFragment = new LizQFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        publishFragment.setArguments(bundle);
        collectionFragment = new LizQFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        collectionFragment.setArguments(bundle1);
        // The order in list must match the order of mTabEntities, because tab position and page
        // position are used interchangeably.
        list.add(publishFragment);
        list.add(collectionFragment);
        fragmentAdapter = new CaseFragmentAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(fragmentAdapter);

        mTabEntities = new ArrayList<>();
        // The tabs have titles only; both icon getters return 0.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "发布";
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
                return "收藏";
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
        ivBack.setOnClickListener(this);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The check stops a feedback loop. setCurrentTab would report a tab selection, and
                // onTabSelect would then set the pager again.
                if (tabLayout.getCurrentTab() != position) {
                    tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_and_collection;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Mirror of the pager listener's guard. Tab selection moves the pager only when it is on
        // another page.
        if (vp.getCurrentItem() != position) {
            vp.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
