/*
 * Attaches the views of LoginBindPhoneActivity to its fields and later detaches them. The
 * one-argument constructor uses the activity's decor view as the root, and the two-argument one
 * looks up each id and casts it to the field's type. unbind sets every field back to null, which
 * is why the activity null-checks some of these views in its watchers and handler.
 */
package com.drarotix.caseapplication.ui.activity.login;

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
import com.drarotix.caseapplication.view.RoundImageView;

/**
 * Holds the link to one activity; a single instance binds once and can unbind once.
 */
public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private LoginBindPhoneActivity target;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // the layout or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivWechatAvatar = Utils.findRequiredViewAsType(source, R.id.ivWechatAvatar, "field 'ivWechatAvatar'", RoundImageView.class);
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tvWechatName, "field 'tvWechatName'", TextView.class);
    target.tvNumFront = Utils.findRequiredViewAsType(source, R.id.tvNumFront, "field 'tvNumFront'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    // The two divider lines are declared as plain Views, so no cast is needed.
    target.vline1 = Utils.findRequiredView(source, R.id.vline1, "field 'vline1'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.tvGetVerify, "field 'tvGetVerify'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
    target.tvLoginBind = Utils.findRequiredViewAsType(source, R.id.tvLoginBind, "field 'tvLoginBind'", TextView.class);
    target.tvGetAgreement = Utils.findRequiredViewAsType(source, R.id.tvGetAgreement, "field 'tvGetAgreement'", TextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tvSecret, "field 'tvSecret'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.llAgreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindPhoneActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the check above catches any later call.
    this.target = null;

    target.ivBack = null;
    target.ivWechatAvatar = null;
    target.tvWechatName = null;
    target.tvNumFront = null;
    target.etUser = null;
    target.llUser = null;
    target.vline1 = null;
    target.etPassword = null;
    target.tvGetVerify = null;
    target.llPassword = null;
    target.vline2 = null;
    target.tvLoginBind = null;
    target.tvGetAgreement = null;
    target.tvSecret = null;
    target.llAgreement = null;
  }
}
