/*
 * Binds the views of an OrgManageActivity's layout to its fields and later releases them. The
 * constructor looks up five views by resource id under a root view and assigns them to the
 * activity's fields. unbind drops the stored activity and sets the same five fields to null, so
 * the activity keeps no reference to those views.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgManageActivity_ViewBinding implements Unbinder {
  private OrgManageActivity target;

  @UiThread
  public OrgManageActivity_ViewBinding(OrgManageActivity target) {
    // With no root given, the window's decor view is searched, so the activity must have set its
    // content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgManageActivity_ViewBinding(OrgManageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvOrg = Utils.findRequiredViewAsType(source, R.id.rvOrg, "field 'rvOrg'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgManageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivScan = null;
    target.edtSearch = null;
    target.rvOrg = null;
    target.refreshLayout = null;
  }
}
