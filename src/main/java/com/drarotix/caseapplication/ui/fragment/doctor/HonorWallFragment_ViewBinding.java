/*
 * Finds rvHornor and refreshLayout by id under the source view, casts each to its declared type
 * and stores them on the fragment. unbind later drops the fragment reference and nulls both
 * fields. A cleared binding has a null target, so unbinding a second time throws
 * IllegalStateException.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds and clears HonorWallFragment's list and its refresh layout.
 */
public class HonorWallFragment_ViewBinding implements Unbinder {
  private HonorWallFragment target;

  @UiThread
  public HonorWallFragment_ViewBinding(HonorWallFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an exception naming the field, so
    // the layout must contain both views.
    target.rvHornor = Utils.findRequiredViewAsType(source, R.id.rvHornor, "field 'rvHornor'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorWallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHornor = null;
    target.refreshLayout = null;
  }
}
