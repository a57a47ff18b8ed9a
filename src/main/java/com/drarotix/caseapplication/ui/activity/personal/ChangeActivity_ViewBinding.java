/*
 * Connects ChangeActivity's annotated view fields to the views in its layout and later disconnects
 * them. The constructors look up each id under a root view and assign the result to the matching
 * field. unbind nulls the same seventeen fields and the target reference, so a binding can be
 * undone only once.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class ChangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ChangeActivity target;

  @UiThread
  public ChangeActivity_ViewBinding(ChangeActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeActivity_ViewBinding(ChangeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in its message, if the id is missing or the
    // view has another type. A layout change therefore shows up here and not as a later null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfrimPwd = Utils.findRequiredViewAsType(source, R.id.etConfrimPwd, "field 'etConfrimPwd'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'etInputPhone'", EditText.class);
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.tvGetVerify, "field 'tvGetVerify'", TextView.class);
    target.etInputVerify = Utils.findRequiredViewAsType(source, R.id.etInputVerify, "field 'etInputVerify'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.tvConfrimChange = Utils.findRequiredViewAsType(source, R.id.tvConfrimChange, "field 'tvConfrimChange'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.ivEyesOne = Utils.findRequiredViewAsType(source, R.id.ivEyesOne, "field 'ivEyesOne'", ImageView.class);
    target.ivEyesTwo = Utils.findRequiredViewAsType(source, R.id.ivEyesTwo, "field 'ivEyesTwo'", ImageView.class);
    target.ivEyesThree = Utils.findRequiredViewAsType(source, R.id.ivEyesThree, "field 'ivEyesThree'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.etFocus = Utils.findRequiredViewAsType(source, R.id.etFocus, "field 'etFocus'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeActivity target = this.target;
    // A second call throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object stays alive, and
    // the activity's code must not use them after this.
    target.ivBack = null;
    target.tvTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfrimPwd = null;
    target.llPassword = null;
    target.etInputPhone = null;
    target.tvGetVerify = null;
    target.etInputVerify = null;
    target.llPhone = null;
    target.tvConfrimChange = null;
    target.tvPhoneNum = null;
    target.ivEyesOne = null;
    target.ivEyesTwo = null;
    target.ivEyesThree = null;
    target.llRoot = null;
    target.etFocus = null;
  }
}
