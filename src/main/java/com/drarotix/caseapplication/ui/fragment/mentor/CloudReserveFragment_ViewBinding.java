/*
 * Looks up CloudReserveFragment's refreshLayout and rvReserveList under the source view and writes
 * them into the fragment; unbind writes null back into both and forgets the fragment. Once the
 * target is null the binding counts as cleared, and calling unbind again throws
 * IllegalStateException.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds and clears CloudReserveFragment's list and its refresh layout.
 */
public class CloudReserveFragment_ViewBinding implements Unbinder {
  private CloudReserveFragment target;

  @UiThread
  public CloudReserveFragment_ViewBinding(CloudReserveFragment target, View source) {
    this.target = target;

    // The ids are searched only within the source view passed in, so that view must already
    // contain the inflated layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvReserveList = Utils.findRequiredViewAsType(source, R.id.rvReserveList, "field 'rvReserveList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudReserveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvReserveList = null;
  }
}
