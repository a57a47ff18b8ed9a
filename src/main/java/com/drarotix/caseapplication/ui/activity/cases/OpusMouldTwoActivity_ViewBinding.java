/*
 * Connects the activity's @BindView fields to views in the layout and releases them again. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * looks up each id in source, requiring the view to exist and match the field's type. unbind
 * clears the target and every bound field, which is why the activity null-checks ivDownload and
 * ivShare before using them.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.CircleImageView;

public class OpusMouldTwoActivity_ViewBinding implements Unbinder {
  private OpusMouldTwoActivity target;

  @UiThread
  public OpusMouldTwoActivity_ViewBinding(OpusMouldTwoActivity target) {
    // Binding through the decor view requires the content view to be set already; otherwise the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpusMouldTwoActivity_ViewBinding(OpusMouldTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, and it uses the quoted field name in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ivPatientBefore = Utils.findRequiredViewAsType(source, R.id.ivPatientBefore, "field 'ivPatientBefore'", ImageView.class);
    target.ivPatientAfter = Utils.findRequiredViewAsType(source, R.id.ivPatientAfter, "field 'ivPatientAfter'", ImageView.class);
    target.ivAfterOne = Utils.findRequiredViewAsType(source, R.id.ivAfterOne, "field 'ivAfterOne'", ImageView.class);
    target.ivAfterTwo = Utils.findRequiredViewAsType(source, R.id.ivAfterTwo, "field 'ivAfterTwo'", ImageView.class);
    target.ivAfterThree = Utils.findRequiredViewAsType(source, R.id.ivAfterThree, "field 'ivAfterThree'", ImageView.class);
    target.ivAfterFour = Utils.findRequiredViewAsType(source, R.id.ivAfterFour, "field 'ivAfterFour'", ImageView.class);
    target.ivAfterFive = Utils.findRequiredViewAsType(source, R.id.ivAfterFive, "field 'ivAfterFive'", ImageView.class);
    target.ivDocAvatar = Utils.findRequiredViewAsType(source, R.id.ivDocAvatar, "field 'ivDocAvatar'", CircleImageView.class);
    target.clMould = Utils.findRequiredViewAsType(source, R.id.clMould, "field 'clMould'", ConstraintLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpusMouldTwoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.root = null;
    target.ivPatientBefore = null;
    target.ivPatientAfter = null;
    target.ivAfterOne = null;
    target.ivAfterTwo = null;
    target.ivAfterThree = null;
    target.ivAfterFour = null;
    target.ivAfterFive = null;
    target.ivDocAvatar = null;
    target.clMould = null;
    target.ivDownload = null;
    target.ivShare = null;
  }
}
