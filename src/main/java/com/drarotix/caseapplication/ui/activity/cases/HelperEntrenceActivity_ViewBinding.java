/*
 * Connects the two annotated views of HelperEntrenceActivity to their layout ids and clears them
 * again on unbind. The header's ivEntrence is not bound here, because the activity finds it itself
 * in the inflated header.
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

public class HelperEntrenceActivity_ViewBinding implements Unbinder {
  private HelperEntrenceActivity target;

  @UiThread
  public HelperEntrenceActivity_ViewBinding(HelperEntrenceActivity target) {
    // Looks up the views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperEntrenceActivity_ViewBinding(HelperEntrenceActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvMould = Utils.findRequiredViewAsType(source, R.id.rvMould, "field 'rvMould'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperEntrenceActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvMould = null;
  }
}
