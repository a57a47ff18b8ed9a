/*
 * ButterKnife binding for AgentAttestActivity. A constructor looks up nine views by id and assigns
 * them straight into the activity's fields. unbind later clears those fields and the held
 * activity, and a second unbind call throws.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AgentAttestActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; it is set to null by the first unbind.
   */
  private AgentAttestActivity target;

  @UiThread
  public AgentAttestActivity_ViewBinding(AgentAttestActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentAttestActivity_ViewBinding(AgentAttestActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout; the view is cast
    // to the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.llDeadLine = Utils.findRequiredViewAsType(source, R.id.llDeadLine, "field 'llDeadLine'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.ivArea, "field 'ivArea'", ImageView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.ivGrid, "field 'ivGrid'", RecyclerView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentAttestActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer refers to these views.
    target.ivBack = null;
    target.etCompanyName = null;
    target.llDeadLine = null;
    target.etPhone = null;
    target.etArea = null;
    target.ivArea = null;
    target.etAddressDetail = null;
    target.ivGrid = null;
    target.tvPublish = null;
  }
}
