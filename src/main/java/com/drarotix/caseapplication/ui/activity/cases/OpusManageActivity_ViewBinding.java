/*
 * Fills the activity's back-button and grid fields with views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once per binding, because the second call finds target already null and throws.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class OpusManageActivity_ViewBinding implements Unbinder {
  private OpusManageActivity target;

  @UiThread
  public OpusManageActivity_ViewBinding(OpusManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpusManageActivity_ViewBinding(OpusManageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rvGrid, "field 'rvGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpusManageActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvGrid = null;
  }
}
