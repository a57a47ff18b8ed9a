/*
 * Butter Knife binding for SafeSettingActivity. The constructor looks up each @BindView id in the
 * given view, checks its type and stores it in the activity field, and unbind clears those fields
 * again. A missing or wrongly typed view makes findRequiredViewAsType throw, with the quoted field
 * name in the message.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlChangePwd = Utils.findRequiredViewAsType(source, R.id.rlChangePwd, "field 'rlChangePwd'", RelativeLayout.class);
    target.rlChangePhone = Utils.findRequiredViewAsType(source, R.id.rlChangePhone, "field 'rlChangePhone'", RelativeLayout.class);
    target.rvSetLoginPwd = Utils.findRequiredViewAsType(source, R.id.rvSetLoginPwd, "field 'rvSetLoginPwd'", RelativeLayout.class);
    target.rlUnbindWechat = Utils.findRequiredViewAsType(source, R.id.rlUnbindWechat, "field 'rlUnbindWechat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlChangePwd = null;
    target.rlChangePhone = null;
    target.rvSetLoginPwd = null;
    target.rlUnbindWechat = null;
  }
}
