/*
 * Butter Knife binding for SetLoginPwdActivity. The constructor resolves the eight @BindView
 * fields by id inside the source view, each one required and type-checked. unbind drops the
 * activity reference and nulls the same fields. findRequiredViewAsType throws, naming the field,
 * when a view is absent or of another class.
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

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  private SetLoginPwdActivity target;

  @UiThread
  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    // Uses the window's decor view as the search root, which holds the views only after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so changing a view's class in the layout
    // without changing the field makes this constructor throw.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvOldPwd = Utils.findRequiredViewAsType(source, R.id.tvOldPwd, "field 'tvOldPwd'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.ivEyesOne = Utils.findRequiredViewAsType(source, R.id.ivEyesOne, "field 'ivEyesOne'", ImageView.class);
    target.ivEyesTwo = Utils.findRequiredViewAsType(source, R.id.ivEyesTwo, "field 'ivEyesTwo'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOldPwd = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.tvSave = null;
    target.ivEyesOne = null;
    target.ivEyesTwo = null;
    target.llRoot = null;
  }
}
