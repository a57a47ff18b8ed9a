/*
 * Hosts the case library screen: init puts a single CaseLibFragment into the ViewPager, registers
 * this fragment as click listener on the menu, publish, helper and search views, and keeps the
 * host CaseManageActivity for opening the sliding menu and other screens. onViewClick handles
 * those ids. The host pushes statistics in through refreshNum. Results from launched screens come
 * back in onActivityResult, which tells the child fragment to refresh its header or its list. The
 * child gets a reference back through setParentFragment, and getCaseLibFragment hands it out only
 * while the first page is showing.
 */
package com.drarotix.caseapplication.ui.fragment.lib;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.entity.response.CaseManage;
import com.drarotix.caseapplication.ui.activity.cases.CaseManageActivity;
import com.drarotix.caseapplication.ui.activity.cases.HelperEntrenceActivity;
import com.drarotix.caseapplication.ui.activity.cases.SearchActivity;
import com.drarotix.caseapplication.ui.activity.patient.AddPatientActivity;
import com.drarotix.caseapplication.ui.base.BaseLazyFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CaseFragment extends BaseLazyFragment implements OnTabSelectListener {
    @BindView(R.id.ivPublish)
    ImageView ivPublish;
    @BindView(R.id.ivSlidingMenu)
    ImageView ivSlidingMenu;
    @BindView(R.id.vpLib)
    ViewPager vpLib;
    @BindView(R.id.tvCaseTitle)
    TextView tvCaseTitle;
    @BindView(R.id.tvCaseHelper)
    TextView tvCaseHelper;

    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvLeftBottom)
    TextView tvLeftBottom;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightBottom)
    TextView tvRightBottom;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    /**
     * Public, unlike the other bound views; like them it is null before binding and after unbind.
     */
    @BindView(R.id.ivCaseEmpty)
    public ImageView ivCaseEmpty;

    private LinearLayout llCase;
    private LinearLayout llNote;
    private LinearLayout llVideo;

    private CaseFragmentAdapter fragmentAdapter;
    private List<Fragment> list;
    /**
     * Taken from mContext in init; null until init has run.
     */
    private CaseManageActivity activity;
    /**
     * Created on the first showPublisPop call and reused on later calls.
     */
    private PopupWindow popupWindow;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The only page in the pager, created in init; also returned by getCaseLibFragment.
     */
    public CaseLibFragment caseLibFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case;
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void init() {
        // Each init call makes a new list and a new child fragment; the adapter is given a list
        // with exactly one entry.
        list = new ArrayList<>();
        caseLibFragment = new CaseLibFragment();
        // Gives the child its reference back to this fragment before the adapter attaches it.
        caseLibFragment.setParentFragment(this);
        list.add(caseLibFragment);
        fragmentAdapter = new CaseFragmentAdapter(getChildFragmentManager(), list);
        vpLib.setAdapter(fragmentAdapter);
        ivSlidingMenu.setOnClickListener(this);
        // This cast throws ClassCastException unless the hosting context is a CaseManageActivity.
        activity = (CaseManageActivity) mContext;
        ivPublish.setOnClickListener(this);
        tvCaseHelper.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message message) {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivSlidingMenu:
                if (activity != null) {
                    activity.showSlidingMenu();
                }
                break;
            case R.id.ivPublish:
                //进入添加患者。
                Intent intent = new Intent(mContext, AddPatientActivity.class);
                intent.putExtra("FROM", "FROM_CASE_LIST");
                // onActivityResult matches request code 10019 together with result code 10020 and
                // reloads the child's list.
                startActivityForResult(intent, 10019);
                break;
            case R.id.tvCaseHelper:
                activity.openActivity(HelperEntrenceActivity.class);
                break;
            case R.id.rlSearch:
                Intent intent1 = new Intent(mContext, SearchActivity.class);
                // Page 0 searches cases and every other page searches patients; for example,
                // current item 0 gives "SEARCH_CASE" and item 1 gives "SEARCH_PATIENT".
                intent1.putExtra("ACTION", vpLib.getCurrentItem() == 0 ? "SEARCH_CASE" : "SEARCH_PATIENT");
                startActivity(intent1);
                break;
        }
    }


    private void showPublisPop() {
        // Builds the popup and its three entries once; later calls skip this block and only show
        // the popup again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            popupWindow.setOutsideTouchable(true);
            // With outside touch enabled, a background drawable lets the window close on taps
            // outside it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_popup, null, false);
            llCase = view.findViewById(R.id.llCase);
            llNote = view.findViewById(R.id.llNote);
            llVideo = view.findViewById(R.id.llVideo);
            llCase.setOnClickListener(this);
            llNote.setOnClickListener(this);
            llVideo.setOnClickListener(this);
            popupWindow.setContentView(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                }
            });
        }
        // Anchored below ivPublish, shifted 90dp left and 11dp down, both converted to pixels for
        // the current screen density.
        popupWindow.showAsDropDown(ivPublish, -ScreenUtils.dip2px(mContext, 90), ScreenUtils.dip2px(mContext, 11));

    }


    @Override
    public void onTabSelect(int position) {
        vpLib.setCurrentItem(position);
        // Page 1 hides the sliding-menu button; any other position shows it again.
        if (position == 1) {
            ivSlidingMenu.setVisibility(View.GONE);
        } else {
            ivSlidingMenu.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    public CaseLibFragment getCaseLibFragment() {
        // Returns the child only while the pager is bound and on page 0; otherwise it returns
        // null, so callers must check.
        if (vpLib != null && vpLib.getCurrentItem() == 0) {
            if (caseLibFragment != null) {
                return caseLibFragment;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only exact request and result pairs act: 10016 with 10017 refreshes the child's header,
        // and 10019 (the add-patient launch) with 10020 reloads its list. Any other pair is
        // ignored.
        if (requestCode == 10016 && resultCode == 10017) {
            if (caseLibFragment != null) {
                caseLibFragment.refreshTopInfo();
            }
        }
        if (requestCode == 10019 && resultCode == 10020) {
            if (caseLibFragment != null) {
                caseLibFragment.refreshList();
            }
        }
    }

    /**
     * Does nothing when fromActivity is null; each text view is checked on its own because it is
     * null before binding and after unbind.
     */
    public void refreshNum(CaseManage fromActivity, int nums) {
        if (fromActivity != null) {
            if (tvLeft != null) {
                // Counts are joined into fixed labels; for example, getToday() returning 3 gives
                // "今日3篇".
                tvLeft.setText("今日" + fromActivity.getToday() + "篇");
            }
            if (tvRight != null) {
                tvRight.setText("待整理" + fromActivity.getClearing() + "篇");
            }
            if (tvLeftBottom != null) {
                tvLeftBottom.setText("案例(比昨日+" + fromActivity.getThanYesterday() + ")");
            }
            if (tvRightBottom != null) {
                tvRightBottom.setText("案例(比上月+" + fromActivity.getThanLastMonth() + ")");
            }
            if (tvCaseTitle != null) {
                // nums goes into the title, so 12 gives "原创案例(12)"; it is applied only when
                // fromActivity is non-null.
                tvCaseTitle.setText("原创案例(" + nums + ")");
            }
        }
    }
}
