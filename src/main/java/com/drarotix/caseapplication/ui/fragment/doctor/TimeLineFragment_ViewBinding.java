/*
 * Binds TimeLineFragment's counter, sort icon, record list and refresh layout by id, and nulls
 * them again in unbind.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeLineFragment_ViewBinding implements Unbinder {
  /**
   * The target is null once unbind has run.
   */
  private TimeLineFragment target;

  @UiThread
  public TimeLineFragment_ViewBinding(TimeLineFragment target, View source) {
    this.target = target;

    target.tvTimeLineNum = Utils.findRequiredViewAsType(source, R.id.tvTimeLineNum, "field 'tvTimeLineNum'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.rvMicrorecord = Utils.findRequiredViewAsType(source, R.id.rvMicrorecord, "field 'rvMicrorecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeLineNum = null;
    target.ivSort = null;
    target.rvMicrorecord = null;
    target.refreshLayout = null;
  }
}
