/*
 * Wires a MicrorecordingFragment to its inflated layout. The constructor looks up a count label, a
 * sort icon, a RecyclerView and a SmartRefreshLayout inside source and stores each in the
 * fragment's field of the same name, and unbind sets those fields back to null.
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

public class MicrorecordingFragment_ViewBinding implements Unbinder {
  private MicrorecordingFragment target;

  @UiThread
  public MicrorecordingFragment_ViewBinding(MicrorecordingFragment target, View source) {
    this.target = target;

    target.tvMicrorecordingNum = Utils.findRequiredViewAsType(source, R.id.tvMicrorecordingNum, "field 'tvMicrorecordingNum'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.rvMicrorecord = Utils.findRequiredViewAsType(source, R.id.rvMicrorecord, "field 'rvMicrorecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicrorecordingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above instead of touching an already
    // released fragment.
    this.target = null;

    target.tvMicrorecordingNum = null;
    target.ivSort = null;
    target.rvMicrorecord = null;
    target.refreshLayout = null;
  }
}
