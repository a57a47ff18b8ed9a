/*
 * Sets BorrowSupplyListFragment's refreshLayout and rvRecord from views found under the source
 * view, and nulls them on unbind. The fragment's network callbacks test refreshLayout for null, so
 * this unbind is what keeps late responses away from the views. A second unbind throws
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
 * Binds and clears BorrowSupplyListFragment's list and its refresh layout.
 */
public class BorrowSupplyListFragment_ViewBinding implements Unbinder {
  private BorrowSupplyListFragment target;

  @UiThread
  public BorrowSupplyListFragment_ViewBinding(BorrowSupplyListFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a class mismatch throws here with the field name in
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowSupplyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRecord = null;
  }
}
