/*
 * Wires TabSearchFragment's refreshLayout and rvMontor fields to views found by id under the
 * source view, and clears them with unbind. The binder holds the fragment only until unbind; after
 * that the target is null and another unbind throws IllegalStateException.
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
 * Binds and clears TabSearchFragment's list and its refresh layout.
 */
public class TabSearchFragment_ViewBinding implements Unbinder {
  private TabSearchFragment target;

  @UiThread
  public TabSearchFragment_ViewBinding(TabSearchFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another class, so a partly
    // bound fragment never results.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvMontor = Utils.findRequiredViewAsType(source, R.id.rvMontor, "field 'rvMontor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvMontor = null;
  }
}
