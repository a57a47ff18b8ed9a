/*
 * Assigns FindBackPwdActivity's nine view fields from the layout and clears them again. Each
 * lookup goes through Utils.findRequiredViewAsType, with a field description naming the field for
 * error reporting when the id is missing or the view has another type. unbind nulls every field
 * and then the stored target, so calling it a second time throws IllegalStateException.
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

public class FindBackPwdActivity_ViewBinding implements Unbinder {
  private FindBackPwdActivity target;

  @UiThread
  public FindBackPwdActivity_ViewBinding(FindBackPwdActivity target) {
    // With no source view given, lookups search the activity window's decor view, which means the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPwdActivity_ViewBinding(FindBackPwdActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.tvGetVerify, "field 'tvGetVerify'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tvLoginRegister, "field 'tvLoginRegister'", TextView.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.ivEyes, "field 'ivEyes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackPwdActivity target = this.target;
    // The target is cleared before the fields, so only the first unbind call does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etUser = null;
    target.llUser = null;
    target.etPassword = null;
    target.etNewPwd = null;
    target.tvGetVerify = null;
    target.llPassword = null;
    target.tvLoginRegister = null;
    target.ivEyes = null;
  }
}
