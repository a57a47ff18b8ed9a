/*
 * Connects OpusMouldThreeActivity's nine view fields to views found under a given root, and clears
 * them all on unbind.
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

public class OpusMouldThreeActivity_ViewBinding implements Unbinder {
  private OpusMouldThreeActivity target;

  @UiThread
  public OpusMouldThreeActivity_ViewBinding(OpusMouldThreeActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpusMouldThreeActivity_ViewBinding(OpusMouldThreeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ivBefore = Utils.findRequiredViewAsType(source, R.id.ivBefore, "field 'ivBefore'", ImageView.class);
    target.ivAfter = Utils.findRequiredViewAsType(source, R.id.ivAfter, "field 'ivAfter'", ImageView.class);
    target.ivDocImg = Utils.findRequiredViewAsType(source, R.id.ivDocImg, "field 'ivDocImg'", CircleImageView.class);
    target.clMould = Utils.findRequiredViewAsType(source, R.id.clMould, "field 'clMould'", ConstraintLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpusMouldThreeActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every view field is null, which is why handlerMessage checks ivDownload and
    // ivShare for null before using them.
    target.ivQRcode = null;
    target.ivBack = null;
    target.root = null;
    target.ivBefore = null;
    target.ivAfter = null;
    target.ivDocImg = null;
    target.clMould = null;
    target.ivDownload = null;
    target.ivShare = null;
  }
}
