/*
 * Binds StagingFragment's tabLayout and vpStaging to views found by id in source, and clears both
 * in unbind. A missing id or a wrong view type throws during construction.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.google.android.material.tabs.TabLayout;

public class StagingFragment_ViewBinding implements Unbinder {
  private StagingFragment target;

  /**
   * Call on the UI thread.
   */
  @UiThread
  public StagingFragment_ViewBinding(StagingFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpStaging = Utils.findRequiredViewAsType(source, R.id.vpStaging, "field 'vpStaging'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StagingFragment target = this.target;
    // Because target is nulled first, a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpStaging = null;
  }
}
