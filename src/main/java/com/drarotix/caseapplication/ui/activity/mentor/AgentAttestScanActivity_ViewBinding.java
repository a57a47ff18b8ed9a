/*
 * ButterKnife binding for AgentAttestScanActivity. A constructor looks up seven views by id and
 * writes them into the activity's fields, including tvEdit, which the edit toggle relies on.
 * unbind clears them and the held activity.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AgentAttestScanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which makes any later call throw.
   */
  private AgentAttestScanActivity target;

  @UiThread
  public AgentAttestScanActivity_ViewBinding(AgentAttestScanActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentAttestScanActivity_ViewBinding(AgentAttestScanActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout, so a layout
    // without one of these ids fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.ivGrid, "field 'ivGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentAttestScanActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bound fields such as tvEdit read as null, which the modifyAgentInfo response
    // callback checks before using it.
    target.ivBack = null;
    target.tvEdit = null;
    target.etCompanyName = null;
    target.etPhone = null;
    target.etArea = null;
    target.etAddressDetail = null;
    target.ivGrid = null;
  }
}
