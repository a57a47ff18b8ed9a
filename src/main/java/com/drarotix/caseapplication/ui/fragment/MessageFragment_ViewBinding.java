/*
 * Fills MessageFragment's refreshLayout and rvMessage fields from views found by id under the
 * given source view, and sets them back to null on unbind. The instance keeps a reference to its
 * fragment until unbind runs. unbind can run once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MessageFragment's refresh layout and message list, and clears them on unbind.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Only this two-argument constructor exists, so the caller must supply the view whose subtree
    // holds both ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvMessage = null;
  }
}
