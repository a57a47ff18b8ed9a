/*
 * Connects LastHomeFragment's view fields to its layout. The constructor looks up each view by id
 * and assigns it to the matching field, failing with an exception that names the field if a view
 * is missing or of the wrong type. unbind reverses this by setting the same fields to null, which
 * is why the fragment's network callbacks check views for null.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class LastHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null as the sign that the bindings were cleared.
   */
  private LastHomeFragment target;

  @UiThread
  public LastHomeFragment_ViewBinding(LastHomeFragment target, View source) {
    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.llCaseEntrence = Utils.findRequiredViewAsType(source, R.id.llCaseEntrence, "field 'llCaseEntrence'", LinearLayout.class);
    target.llDocIpEntrence = Utils.findRequiredViewAsType(source, R.id.llDocIpEntrence, "field 'llDocIpEntrence'", LinearLayout.class);
    target.llBillEntrence = Utils.findRequiredViewAsType(source, R.id.llBillEntrence, "field 'llBillEntrence'", LinearLayout.class);
    target.llCompareEntrence = Utils.findRequiredViewAsType(source, R.id.llCompareEntrence, "field 'llCompareEntrence'", LinearLayout.class);
    target.ivRoundLeft = Utils.findRequiredViewAsType(source, R.id.ivRoundLeft, "field 'ivRoundLeft'", RoundImageView.class);
    target.ivRoundRight = Utils.findRequiredViewAsType(source, R.id.ivRoundRight, "field 'ivRoundRight'", RoundImageView.class);
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rvTools, "field 'rvTools'", RecyclerView.class);
    // The view with id banner goes to the field named convenientBanner; the description string
    // names the field, not the id.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'convenientBanner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastHomeFragment target = this.target;
    // A second unbind throws instead of clearing an already-cleared fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object no longer holds the fragment after unbinding.
    this.target = null;

    target.ivMessage = null;
    target.llTop = null;
    target.rlRoot = null;
    target.llCaseEntrence = null;
    target.llDocIpEntrence = null;
    target.llBillEntrence = null;
    target.llCompareEntrence = null;
    target.ivRoundLeft = null;
    target.ivRoundRight = null;
    target.rvTools = null;
    target.convenientBanner = null;
    target.indicator = null;
    target.refreshLayout = null;
  }
}
