/*
 * Case-management screen that hosts a CaseFragment in rlContainer and an end-side drawer of
 * filters: gender, age range, case-count range and a selectable state flag. init fits the title
 * bar under the status bar, sizes the drawer and looks up the drawer controls with findViewById.
 * Confirm gathers the filled-in filters into a DrawerInfliter and passes it to the fragment's
 * CaseLibFragment through refreshWithTag; reset clears the controls and passes null. rlTitle and
 * ivBack are set by CaseManageActivity_ViewBinding, and init reads them, so they must be bound
 * before init runs.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.DrawerInfliter;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.ui.fragment.lib.CaseFragment;
import com.drarotix.caseapplication.ui.fragment.lib.CaseLibFragment;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 病例管理
 */
public class CaseManageActivity extends BaseActivity {

  /**
   * Bound by CaseManageActivity_ViewBinding rather than looked up in init.
   */
  @BindView(R.id.rlTitle)
  RelativeLayout rlTitle;
  @BindView(R.id.ivBack)
  ImageView ivBack;


  /**
   * 侧拉栏
   */
  protected DrawerLayout drawerLayout;
  /**
   * Drawer panel; init sets its width from the screen width.
   */
  LinearLayout llSlidingMenu;

  /**
   * 侧拉栏相关
   */
  RadioButton rbMale;
  RadioButton rbFemale;
  TextView tvReset;
  TextView tvConfirm;
  TextView tvCaseState;
  EditText etAgeMin;
  EditText etAgeMax;
  EditText etCaseNumMin;
  EditText etCaseNumMax;
  /**
   * Null until init runs, which is why both click branches check it before reaching the list
   * fragment.
   */
  private CaseFragment homeFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_case_manage;
  }

  @Override
  protected boolean doubleClickQuit() {
    return false;
  }

  @Override
  protected boolean isNeedEvent() {
    return false;
  }

  @Override
  protected void handlerMessage(@NonNull Message msg) {

  }

  @Override
  protected void init() {
    // Pushes the title bar below the status bar by making its top margin the status bar height.
    // The cast holds only while rlTitle's parent is a RelativeLayout.
    RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
    ll.topMargin = ImmersionBar.getStatusBarHeight(this);
    rlTitle.setLayoutParams(ll);
    drawerLayout = findViewById(R.id.drawerLayout);
    // Locked closed, so a swipe cannot open the drawer; a code call such as openDrawer in
    // showSlidingMenu still can.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    llSlidingMenu = findViewById(R.id.llSlidingMenu);
    ViewGroup.LayoutParams params = llSlidingMenu.getLayoutParams();
    // The drawer is 0.5973 of the screen width, truncated to int. For example, a 1080 px wide
    // screen gives 645.084, so the width is 645 px.
    params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.5973);
    llSlidingMenu.setLayoutParams(params);
    // The back listener is attached in a callback posted to ivBack's queue. That callback already
    // runs on the UI thread, so the inner runOnUiThread executes its runnable at once.
    ivBack.post(new Runnable() {
      @Override
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ivBack.setOnClickListener(CaseManageActivity.this::onViewClick);
          }
        });
      }
    });
    rbMale = findViewById(R.id.rbMale);
    rbFemale = findViewById(R.id.rbFemale);
    tvReset = findViewById(R.id.tvReset);
    tvConfirm = findViewById(R.id.tvConfirm);
    tvCaseState = findViewById(R.id.tvCaseState);
    etAgeMin = findViewById(R.id.etAgeMin);
    etAgeMax = findViewById(R.id.etAgeMax);
    etCaseNumMin = findViewById(R.id.etCaseNumMin);
    etCaseNumMax = findViewById(R.id.etCaseNumMax);
    // Registers the activity as the click listener for the three drawer controls.
    tvConfirm.setOnClickListener(this);
    tvCaseState.setOnClickListener(this);
    tvReset.setOnClickListener(this);

    // The restored CaseFragment, or else a new one, is kept in homeFragment so that confirm and
    // reset can reach its CaseLibFragment.
    Fragment restored = getSupportFragmentManager().findFragmentById(R.id.rlContainer);
    // Any other kind of fragment found in rlContainer is ignored, and a new CaseFragment is added
    // alongside it.
    homeFragment = restored instanceof CaseFragment ? (CaseFragment) restored : new CaseFragment();
    addFragment(homeFragment);
  }

  private void addFragment(Fragment fragment) {
    // Skips the add when the fragment is already attached, such as one restored after recreation.
    if (!fragment.isAdded()) {
      // commit only schedules the transaction, so the fragment is not attached yet when init
      // returns.
      getSupportFragmentManager().beginTransaction().add(R.id.rlContainer, fragment).commit();
    }
  }

  @Override
  protected void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.ivBack:
        finish();
        break;
      case R.id.tvConfirm:
        if (homeFragment != null) {
          // The local name shadows the field. If the nested list fragment is null, no filter is
          // sent, but the drawer is still closed below.
          CaseLibFragment homeFragment = this.homeFragment.getCaseLibFragment();
          if (homeFragment != null) {
            DrawerInfliter drawerInfliter = new DrawerInfliter();
            if (rbFemale.isChecked() || rbMale.isChecked()) {
              // Gender is sent as the string "1" for male or "2" for female, and is left unset
              // when neither is checked. For example, checking rbFemale sends "2".
              drawerInfliter.setGender(rbMale.isChecked() ? 1 + "" : 2 + "");
            }
            // Each bound is set only when its field has text, as judged by StringUtils.isEmpty. It
            // is trimmed and passed on as a string without being parsed as a number.
            if (!StringUtils.isEmpty(etAgeMax.getText().toString())) {
              drawerInfliter.setMaxAge(etAgeMax.getText().toString().trim());
            }
            if (!StringUtils.isEmpty(etAgeMin.getText().toString())) {
              drawerInfliter.setMinAge(etAgeMin.getText().toString().trim());
            }
            if (!StringUtils.isEmpty(etCaseNumMax.getText().toString())) {
              drawerInfliter.setCaseMaxCount(etCaseNumMax.getText().toString().trim());
            }
            if (!StringUtils.isEmpty(etCaseNumMin.getText().toString())) {
              drawerInfliter.setCaseMinCount(etCaseNumMin.getText().toString().trim());
            }
            // Unlike the other filters, this one is always set: selected gives 1 and unselected
            // gives 0.
            drawerInfliter.setIsClearing(tvCaseState.isSelected() ? 1 : 0);
            homeFragment.refreshWithTag(drawerInfliter);
          }
        }
        if (drawerLayout != null) {
          // The keyboard is hidden only when the drawer was open, since the filter inputs are
          // inside the drawer.
          if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            KeyboardUtils.hideSoftInput(this);
          }
        }
        break;
      case R.id.tvReset:
        // Every drawer control is returned to its empty or unchecked state before the list is
        // reloaded without a filter. Unlike confirm, this branch does not hide the keyboard.
        if (etAgeMin != null) {
          etAgeMin.setText("");
        }
        if (etAgeMax != null) {
          etAgeMax.setText("");
        }
        if (etCaseNumMin != null) {
          etCaseNumMin.setText("");

        }
        if (etCaseNumMax != null) {
          etCaseNumMax.setText("");

        }
        if (rbMale != null) {
          if (rbMale.isChecked()) {
            rbMale.setChecked(false);
          }
        }
        if (rbFemale != null) {
          if (rbFemale.isChecked()) {
            rbFemale.setChecked(false);
          }
        }
        if (tvCaseState != null) {
          if (tvCaseState.isSelected()) {
            tvCaseState.setSelected(false);
          }
        }

        if (homeFragment != null) {
          CaseLibFragment homeFragment = this.homeFragment.getCaseLibFragment();
          if (homeFragment != null) {
            // Passing null reloads the list with no drawer filter.
            homeFragment.refreshWithTag(null);
          }
        }
        if (drawerLayout != null) {
          if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
          }
        }
        break;
      case R.id.tvCaseState:
        // Each tap flips the selected state, which confirm later reads as 1 or 0.
        tvCaseState.setSelected(!tvCaseState.isSelected());
        break;
    }
  }

  /**
   * Opens the end-side drawer, which the lock mode set in init keeps from opening by swipe. Does
   * nothing when the drawer is already open or before init has set drawerLayout.
   */
  public void showSlidingMenu() {
    if (drawerLayout != null) {
      if (!drawerLayout.isDrawerOpen(Gravity.END)) {
        drawerLayout.openDrawer(Gravity.END);
      }
    }
  }
}
