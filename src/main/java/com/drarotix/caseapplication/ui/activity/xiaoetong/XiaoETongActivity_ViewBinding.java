/*
 * Binds the four view fields XiaoETongActivity uses (root container, back icon, close text and
 * title text) to views found by id, and nulls them again on unbind. XiaoETongActivity.onCreate
 * depends on root being set here before it attaches the web container.
 */
package com.drarotix.caseapplication.ui.activity.xiaoetong;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class XiaoETongActivity_ViewBinding implements Unbinder {
  private XiaoETongActivity target;

  @UiThread
  public XiaoETongActivity_ViewBinding(XiaoETongActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoETongActivity_ViewBinding(XiaoETongActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoETongActivity target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ivBack = null;
    target.tvClose = null;
    target.tvTitle = null;
  }
}
