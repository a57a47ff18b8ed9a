/*
 * Wires an OpTypeActivity's view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. unbind nulls every bound field and may run only once.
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

public class OpTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, which the check in unbind
   * relies on.
   */
  private OpTypeActivity target;

  @UiThread
  public OpTypeActivity_ViewBinding(OpTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpTypeActivity_ViewBinding(OpTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the found view cannot be cast to
    // the given class; the string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.rvPosition = Utils.findRequiredViewAsType(source, R.id.rvPosition, "field 'rvPosition'", RecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rvProject, "field 'rvProject'", RecyclerView.class);
    target.rvSelectProject = Utils.findRequiredViewAsType(source, R.id.rvSelectProject, "field 'rvSelectProject'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitleBar, "field 'tvTitleBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpTypeActivity target = this.target;
    // Reading and clearing target before touching the fields makes a second unbind throw instead
    // of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvComplete = null;
    target.rvPosition = null;
    target.rvProject = null;
    target.rvSelectProject = null;
    target.title = null;
    target.tvTitleBar = null;
  }
}
