/*
 * Connects ReserveListFragment's RecyclerView, SmartRefreshLayout and publish TextView fields to
 * views found by id in the given layout, and nulls those fields on unbind.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReserveListFragment_ViewBinding implements Unbinder {
  private ReserveListFragment target;

  @UiThread
  public ReserveListFragment_ViewBinding(ReserveListFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so the layout
    // must contain all three views.
    target.rvCloudReserve = Utils.findRequiredViewAsType(source, R.id.rvCloudReserve, "field 'rvCloudReserve'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveListFragment target = this.target;
    // A binding can be unbound only once; target is already null on a second call, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCloudReserve = null;
    target.refreshLayout = null;
    target.tvPublish = null;
  }
}
