/*
 * Attaches seventeen views of a LauchRebuildActivity layout to its fields and detaches them later.
 * The constructor looks up each id under a root view, by default the window's decor view, and
 * stores the view in the activity. unbind forgets the activity and sets all seventeen fields to
 * null, so the activity keeps no reference to those views.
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

public class LauchRebuildActivity_ViewBinding implements Unbinder {
  private LauchRebuildActivity target;

  @UiThread
  public LauchRebuildActivity_ViewBinding(LauchRebuildActivity target) {
    // Uses the decor view, so the activity must have set its content view before this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauchRebuildActivity_ViewBinding(LauchRebuildActivity target, View source) {
    // Kept so that unbind clears exactly the activity that was bound.
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is absent or
    // the view is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvLoginWay = Utils.findRequiredViewAsType(source, R.id.tvLoginWay, "field 'tvLoginWay'", TextView.class);
    target.tvNumFront = Utils.findRequiredViewAsType(source, R.id.tvNumFront, "field 'tvNumFront'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    // vline1 and vline2 are fetched without a class, so any kind of view with that id is accepted
    // as a plain View.
    target.vline1 = Utils.findRequiredView(source, R.id.vline1, "field 'vline1'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.tvGetVerify, "field 'tvGetVerify'", TextView.class);
    target.tvFindPwd = Utils.findRequiredViewAsType(source, R.id.tvFindPwd, "field 'tvFindPwd'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tvLoginRegister, "field 'tvLoginRegister'", TextView.class);
    target.tvLoginSelector = Utils.findRequiredViewAsType(source, R.id.tvLoginSelector, "field 'tvLoginSelector'", TextView.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.ivEyes, "field 'ivEyes'", ImageView.class);
    target.ivLoginByWechat = Utils.findRequiredViewAsType(source, R.id.ivLoginByWechat, "field 'ivLoginByWechat'", ImageView.class);
    target.tvGetAgreement = Utils.findRequiredViewAsType(source, R.id.tvGetAgreement, "field 'tvGetAgreement'", TextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tvSecret, "field 'tvSecret'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauchRebuildActivity target = this.target;
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled. A repeated unbind then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLoginWay = null;
    target.tvNumFront = null;
    target.etUser = null;
    target.llUser = null;
    target.vline1 = null;
    target.etPassword = null;
    target.tvGetVerify = null;
    target.tvFindPwd = null;
    target.llPassword = null;
    target.vline2 = null;
    target.tvLoginRegister = null;
    target.tvLoginSelector = null;
    target.ivEyes = null;
    target.ivLoginByWechat = null;
    target.tvGetAgreement = null;
    target.tvSecret = null;
  }
}
