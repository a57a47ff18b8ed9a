/*
 * Connects AppointFragment's view fields to its layout. The constructor looks up each id in the
 * given root view, casts it to the field's type and assigns it. unbind later sets the same fields
 * to null. The field-name strings label errors that come from the lookup.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppointFragment_ViewBinding implements Unbinder {
  private AppointFragment target;

  @UiThread
  public AppointFragment_ViewBinding(AppointFragment target, View source) {
    // The fragment is kept so unbind can clear its fields later.
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.rvAppoint = Utils.findRequiredViewAsType(source, R.id.rvAppoint, "field 'rvAppoint'", RecyclerView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbUnConfirm = Utils.findRequiredViewAsType(source, R.id.rbUnConfirm, "field 'rbUnConfirm'", RadioButton.class);
    target.rbhHasConfirm = Utils.findRequiredViewAsType(source, R.id.rbhHasConfirm, "field 'rbhHasConfirm'", RadioButton.class);
    target.rbCancel = Utils.findRequiredViewAsType(source, R.id.rbCancel, "field 'rbCancel'", RadioButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields set to null, the fragment no longer holds on to the views of a discarded
    // layout.
    target.calendarView = null;
    target.rvAppoint = null;
    target.rbAll = null;
    target.rbUnConfirm = null;
    target.rbhHasConfirm = null;
    target.rbCancel = null;
    target.refreshLayout = null;
  }
}
