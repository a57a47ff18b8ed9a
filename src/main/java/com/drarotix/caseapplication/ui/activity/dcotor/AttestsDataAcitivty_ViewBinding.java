/*
 * Binds AttestsDataAcitivty's annotated view fields to views found under a root view, attaches
 * click handling, and undoes all of it on unbind. The one-argument constructor uses the window's
 * decor view as that root. The two-argument constructor looks up each id and casts the view to the
 * field's widget type. For ivBack and tvConfrimChange it also keeps the view, so unbind can later
 * remove the listener it installed. unbind nulls the target before clearing the fields and both
 * listeners, so only the first call succeeds.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AttestsDataAcitivty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is how a repeated unbind is detected.
   */
  private AttestsDataAcitivty target;

  /**
   * Kept only so unbind can detach the listener from the back view.
   */
  private View ivBackClickView;

  private View tvConfrimChangeClickView;

  @UiThread
  public AttestsDataAcitivty_ViewBinding(AttestsDataAcitivty target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestsDataAcitivty_ViewBinding(final AttestsDataAcitivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source; the message names both the
    // field and the click method so a missing id can be traced.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so rapid
    // repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings: each looks up the id and casts it to the declared type, failing if the
    // view is missing or of another class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tvCertificate, "field 'tvCertificate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleCert = Utils.findRequiredViewAsType(source, R.id.tvTitleCert, "field 'tvTitleCert'", TextView.class);
    target.tvExpertPro = Utils.findRequiredViewAsType(source, R.id.tvExpertPro, "field 'tvExpertPro'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfrimChange, "field 'tvConfrimChange' and method 'onViewClicked'");
    target.tvConfrimChange = Utils.castView(view, R.id.tvConfrimChange, "field 'tvConfrimChange'", TextView.class);
    tvConfrimChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestsDataAcitivty target = this.target;
    // The target is cleared before the fields, so this check throws on every call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvCertificate = null;
    target.tvTitle = null;
    target.tvTitleCert = null;
    target.tvExpertPro = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvConfrimChange = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding a reference to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvConfrimChangeClickView.setOnClickListener(null);
    tvConfrimChangeClickView = null;
  }
}
