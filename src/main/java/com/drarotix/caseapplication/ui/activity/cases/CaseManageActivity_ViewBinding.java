/*
 * Fills CaseManageActivity's rlTitle and ivBack from the view tree through required, type-checked
 * lookups, and nulls both on unbind. The drawer controls are found by the activity itself in init,
 * so only these two fields depend on this binding.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class CaseManageActivity_ViewBinding implements Unbinder {
  private CaseManageActivity target;

  @UiThread
  public CaseManageActivity_ViewBinding(CaseManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseManageActivity_ViewBinding(CaseManageActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseManageActivity target = this.target;
    // A null target means unbind already ran once, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
  }
}
