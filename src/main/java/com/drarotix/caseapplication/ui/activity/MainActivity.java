/*
 * Builds the main screen with a bottom tab bar. Three tab fragments are added once to a single
 * container in init, and each tab click swaps the visible fragment by hiding the others. The third
 * tab has no fragment: it opens XiaoETongActivity and then gives the highlight back to the
 * previous tab, which tabIndex remembers. onResume runs UpgradeUtils.checkUpdate once per
 * instance. A result with request code 10015 and RESULT_OK runs it again.
 */
package com.drarotix.caseapplication.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.NotifyNumEntity;
import com.drarotix.caseapplication.ui.activity.xiaoetong.XiaoETongActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.ui.fragment.doctor.NewMineFragment;
import com.drarotix.caseapplication.ui.fragment.home.LastHomeFragment;
import com.drarotix.caseapplication.ui.fragment.home.NewLizQFragment;
import com.drarotix.caseapplication.utils.UpgradeUtils;
import com.drarotix.caseapplication.view.dialog.BottomEntryDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
	public static final String FRAGMENT_TAG = "fragment_tag";
	public static final String BUNDLE_CACHE_INDEX_KEY = "bundle_cache_index_key";
	static final String FRAGMENTS_TAG = "android:support:fragments";
	@BindView(R.id.ivTabOne)
	ImageView ivTabOne;
	@BindView(R.id.ivTabThree)
	ImageView ivTabThree;

	@BindView(R.id.ivTabFour)
	ImageView ivTabFour;
	@BindView(R.id.llMainTab)
	LinearLayout llMainTab;
	@BindView(R.id.ivTabTwo)
	ImageView ivTabTwo;

	/**
	 * Index of the last fragment tab chosen (0, 1 or 3). resetTab(2) leaves it unchanged, so the
	 * third tab can hand the highlight back to it.
	 */
	private int tabIndex;

	private LastHomeFragment lastHomeFragment;

	private NewMineFragment newMineFragment;

	private NewLizQFragment newLizQFragment;

	private List<Fragment> fragments;

	private FragmentManager manager;

	private FragmentTransaction transaction;

	/**
	 * Written to the saved state under BUNDLE_CACHE_INDEX_KEY in onSaveInstanceState.
	 */
	private int curIndex = -1;

	private BottomEntryDialog bottomEntryDialog;
	/**
	 * Reset in init and set on the first onResume, so the update check runs only once per activity
	 * instance.
	 */
	private boolean isCheck;


	@Override
	protected boolean doubleClickQuit() {
		return true;
	}

	@Override
	protected void init() {

	    isCheck = false;
        MyApplication.getInstance().setMainActivity(this);
		fragments = new ArrayList<>();
		lastHomeFragment = new LastHomeFragment();
		newMineFragment = new NewMineFragment();
		newLizQFragment = new NewLizQFragment();

		manager = getSupportFragmentManager();
		// After recreation the FragmentManager restores earlier tab fragments from saved state.
		// Removing them stops the new instances below from being stacked over stale ones in the
		// same container.
		for (Fragment f : manager.getFragments()) {
			if (f instanceof LastHomeFragment || f instanceof NewLizQFragment || f instanceof NewMineFragment) {
				manager.beginTransaction().remove(f).commit();
			}
		}
		// All three fragments must be added before showFragment runs, because showFragment hides
		// only fragments recorded in the fragments list.
		addFragment(lastHomeFragment);
		addFragment(newLizQFragment);
		addFragment(newMineFragment);
		tabIndex = 0;
		// Starts on the home tab: tabIndex is 0, the first icon is highlighted and the other two
		// fragments are hidden.
		showFragment(lastHomeFragment);
		ivTabOne.setSelected(true);
		ivTabOne.setOnClickListener(this);
		ivTabThree.setOnClickListener(this);
		ivTabFour.setOnClickListener(this);
		ivTabTwo.setOnClickListener(this);
		llMainTab.setOnClickListener(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
        if(!isCheck){
            isCheck = true;
            UpgradeUtils upgradeUtils = new UpgradeUtils(this);
                upgradeUtils.checkUpdate();
        }
	}

	/**
	 * Adds the fragment to rlContainer and records it, skipping a fragment that is already added
	 * so it is never listed twice.
	 */
	private void addFragment(Fragment fragment) {
		if (!fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.rlContainer, fragment).commit();
			fragments.add(fragment);
		}
	}

	/**
	 * Hides each tracked fragment except the target, each in its own transaction, then shows the
	 * target. Fragments stay in the container, so switching tabs keeps their views.
	 */
	private void showFragment(Fragment fragment) {
			for (Fragment f : fragments) {
				if (f != fragment) {
					getSupportFragmentManager().beginTransaction().hide(f).commit();
				}
			}
			getSupportFragmentManager().beginTransaction().show(fragment).commit();

	}



	@Override
	protected void onViewClick(View view) {
		// Each branch acts only when its icon is not already selected, so tapping the current tab
		// does nothing.
		switch (view.getId()) {
			case R.id.ivTabFour:
				if (!ivTabFour.isSelected()) {
					resetTab(3);
					if (newMineFragment != null && newMineFragment.isAdded()) {
						showFragment(newMineFragment);
					}
				}
				break;
			case R.id.ivTabOne:
				if (!ivTabOne.isSelected()) {
					resetTab(0);
					if (lastHomeFragment != null && lastHomeFragment.isAdded()) {
						showFragment(lastHomeFragment);
					}
				}
				break;
			case R.id.ivTabThree:
				if (!ivTabThree.isSelected()) {
                    // Highlights the third icon, opens XiaoETongActivity with a URL extra, then
                    // restores the old highlight. For example, from tab two tabIndex is 1, so
                    // resetTab(1) selects the second icon again.
                    resetTab(2);
                    Intent intent = new Intent(mContext, XiaoETongActivity.class);
                    intent.putExtra("URL", "https://APP_ID_PLACEHOLDER.h5.xiaoeknow.com/mp/PAGE_ID_PLACEHOLDER");
                    startActivity(intent);
                    resetTab(tabIndex);
				}
				break;
			case R.id.ivTabTwo:
				if (!ivTabTwo.isSelected()) {
					// Logs a Umeng analytics event named click_lizq before the switch.
					MobclickAgent.onEvent(mContext.getApplicationContext(), "click_lizq");
					resetTab(1);
					if (newLizQFragment != null && newLizQFragment.isAdded()) {
						showFragment(newLizQFragment);
					}
				}
				break;
		}
	}


	@Override
	protected void handlerMessage(@NonNull Message msg) {
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// curIndex is put into the bundle before the superclass saves the rest of the state.
		outState.putInt(BUNDLE_CACHE_INDEX_KEY, curIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}


	@Override
	protected boolean isNeedEvent() {
		return false;
	}

	/**
	 * Selects exactly one of the four icons. Indices 0, 1 and 3 also store tabIndex, index 2 does
	 * not, and any other value changes nothing.
	 */
	private void resetTab(int index) {
		if (index == 0) {
			this.tabIndex = index;
			ivTabOne.setSelected(true);
			ivTabTwo.setSelected(false);
			ivTabThree.setSelected(false);
			ivTabFour.setSelected(false);
		} else if (index == 1) {
			this.tabIndex = index;
			ivTabTwo.setSelected(true);
			ivTabOne.setSelected(false);
			ivTabThree.setSelected(false);
			ivTabFour.setSelected(false);
		} else if (index == 2) {
			ivTabThree.setSelected(true);
			ivTabOne.setSelected(false);
			ivTabTwo.setSelected(false);
			ivTabFour.setSelected(false);
		} else if (index == 3) {
			this.tabIndex = index;
			ivTabThree.setSelected(false);
			ivTabOne.setSelected(false);
			ivTabTwo.setSelected(false);
			ivTabFour.setSelected(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Repeats the update check when a result with request code 10015 comes back with
		// RESULT_OK.
		if(requestCode == 10015 && resultCode == Activity.RESULT_OK){
			UpgradeUtils upgradeUtils = new UpgradeUtils(this);
				upgradeUtils.checkUpdate();

		}
	}

	public void refreshNotify(NotifyNumEntity notifyData) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

}
