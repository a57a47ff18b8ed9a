/*
 * Assigns RecommendFragment's rvRecommend and refreshLayout from required views under the source
 * view, then clears both fields and its own target on unbind. The null target is the only record
 * that unbind has happened, and it makes a repeated unbind throw IllegalStateException.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds and clears RecommendFragment's list and its refresh layout.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Both ids must be present in the source view's subtree with matching classes, otherwise
    // construction throws and neither later field is set.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.refreshLayout = null;
  }
}
