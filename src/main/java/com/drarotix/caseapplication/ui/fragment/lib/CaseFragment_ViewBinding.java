/*
 * Connects CaseFragment's view fields to views in an inflated layout and disconnects them again.
 * The constructor looks up each of the thirteen ids under source and assigns the typed view to its
 * matching field. Utils.findRequiredViewAsType throws if an id is missing or its view has a
 * different type, so the layout must contain all of them with the declared types. unbind clears
 * the fields and the stored target and may run only once.
 */
package com.drarotix.caseapplication.ui.fragment.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class CaseFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private CaseFragment target;

  @UiThread
  public CaseFragment_ViewBinding(CaseFragment target, View source) {
    this.target = target;

    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.ivPublish, "field 'ivPublish'", ImageView.class);
    target.ivSlidingMenu = Utils.findRequiredViewAsType(source, R.id.ivSlidingMenu, "field 'ivSlidingMenu'", ImageView.class);
    target.vpLib = Utils.findRequiredViewAsType(source, R.id.vpLib, "field 'vpLib'", ViewPager.class);
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tvCaseTitle, "field 'tvCaseTitle'", TextView.class);
    target.tvCaseHelper = Utils.findRequiredViewAsType(source, R.id.tvCaseHelper, "field 'tvCaseHelper'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tvLeftBottom, "field 'tvLeftBottom'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tvRightBottom, "field 'tvRightBottom'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.ivCaseEmpty = Utils.findRequiredViewAsType(source, R.id.ivCaseEmpty, "field 'ivCaseEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binder no longer refers to the fragment.
    this.target = null;

    // Every bound field becomes null. The fragment's own null checks, as in refreshNum and
    // getCaseLibFragment, are then what stops it from touching released views.
    target.ivPublish = null;
    target.ivSlidingMenu = null;
    target.vpLib = null;
    target.tvCaseTitle = null;
    target.tvCaseHelper = null;
    target.llTop = null;
    target.tvLeft = null;
    target.tvLeftBottom = null;
    target.tvRight = null;
    target.tvRightBottom = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.ivCaseEmpty = null;
  }
}
