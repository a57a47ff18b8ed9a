/*
 * Hosts the home screen's two tabs, "推荐" and "栗子圈", each backed by a child fragment in a
 * ViewPager. The tab strip and the pager follow each other in both directions, each side moving
 * only when the other differs. A message icon opens MessageActivity with the latest notification
 * entity, and the returned result shows or hides the notification dot.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.entity.response.NotifyNumEntity;
import com.drarotix.caseapplication.ui.activity.message.MessageActivity;
import com.drarotix.caseapplication.ui.base.BaseLazyFragment;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseLazyFragment implements OnTabSelectListener {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vpLib)
    ViewPager vpLib;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivNotifyTips)
    View ivNotifyTips;

    private RecommendFragment recommendFragment;
    private LizQFragment lizQFragment;

    private List<Fragment> list;
    private CaseFragmentAdapter fragmentAdapter;

    private ArrayList<CustomTabEntity> mTabEntities;
    private boolean isTab=false;
    /**
     * Set by refreshNotify and passed to MessageActivity; null until refreshNotify has run with
     * the views bound.
     */
    private NotifyNumEntity numEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void init() {
        mTabEntities = new ArrayList<>();
        // Tabs carry titles only, with icon 0; their order must match the fragment list below,
        // index 0 for recommend and 1 for the LizQ list.
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "推荐";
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
                return "栗子圈";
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


        list = new ArrayList<>();
        recommendFragment = new RecommendFragment();
        // Created without arguments, so LizQFragment's init falls back to type -1 and shows the
        // publish button.
        lizQFragment = new LizQFragment();
        list.add(recommendFragment);
        list.add(lizQFragment);

        //设置适配器
        fragmentAdapter = new CaseFragmentAdapter(getChildFragmentManager(), list);

        vpLib.setAdapter(fragmentAdapter);

        ivMessage.setOnClickListener(this);


        vpLib.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滚动位置
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面选择回调
            @Override
            public void onPageSelected(int position) {
                // Only moves the tab when it differs, matching the check in onTabSelect so the two
                // sides stop once in step.
                if(tabLayout.getCurrentTab()!=position){
                    tabLayout.setCurrentTab(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Nothing is loaded here; each child fragment requests its own data.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ivMessage) {
            Intent intent = new Intent(mContext, MessageActivity.class);
            // numEntity may still be null if no notification count has arrived.
            intent.putExtra("DATA", numEntity);
            startActivityForResult(intent, 10016);
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (vpLib.getCurrentItem() != position) {
            vpLib.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void refreshNotify(NotifyNumEntity notifyNumEntity) {
        // Before binding or after unbind, the call is ignored and the entity is not stored.
        if (ivNotifyTips != null ) {
            ivNotifyTips.setVisibility(View.VISIBLE);
            numEntity = notifyNumEntity;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10016 && resultCode == 10017) {
            // A missing "DATA" extra reads as false and hides the dot.
            boolean hasNotify = data.getBooleanExtra("DATA", false);
            ivNotifyTips.setVisibility(hasNotify ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不调用 super，不保存状态
    }

}
