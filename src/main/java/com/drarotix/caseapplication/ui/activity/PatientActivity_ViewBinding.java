/*
 * Binds PatientActivity's refresh layout, back and search icons, patient list and confirm label by
 * id, and unbind clears them. Lookups run against the window's decor view unless another root is
 * passed, and they throw if an id is missing or has a different view type.
 */
package com.drarotix.caseapplication.ui.activity;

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

public class PatientActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private PatientActivity target;

  @UiThread
  public PatientActivity_ViewBinding(PatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientActivity_ViewBinding(PatientActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.rvPatient = Utils.findRequiredViewAsType(source, R.id.rvPatient, "field 'rvPatient'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above instead of nulling the
    // fields a second time.
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.rvPatient = null;
    target.refreshLayout = null;
    target.tvConfirm = null;
  }
}
