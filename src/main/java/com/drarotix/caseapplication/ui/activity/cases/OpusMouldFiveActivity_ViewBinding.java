/*
 * Butter Knife binding for OpusMouldFiveActivity. The constructor looks up thirteen views by id
 * and stores each one in the matching field of the activity. unbind() sets those same fields back
 * to null. It can run only once per binding.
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

public class OpusMouldFiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards, which is how a second unbind is
   * detected.
   */
  private OpusMouldFiveActivity target;

  @UiThread
  public OpusMouldFiveActivity_ViewBinding(OpusMouldFiveActivity target) {
    // With only an activity given, views are searched from the window's decor view, so this needs
    // the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpusMouldFiveActivity_ViewBinding(OpusMouldFiveActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time rather
    // than leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ivPatientAvatar = Utils.findRequiredViewAsType(source, R.id.ivPatientAvatar, "field 'ivPatientAvatar'", ImageView.class);
    target.ivGridOne = Utils.findRequiredViewAsType(source, R.id.ivGridOne, "field 'ivGridOne'", ImageView.class);
    target.ivGridTwo = Utils.findRequiredViewAsType(source, R.id.ivGridTwo, "field 'ivGridTwo'", ImageView.class);
    target.ivGridThree = Utils.findRequiredViewAsType(source, R.id.ivGridThree, "field 'ivGridThree'", ImageView.class);
    target.ivGridFour = Utils.findRequiredViewAsType(source, R.id.ivGridFour, "field 'ivGridFour'", ImageView.class);
    target.ivGridFive = Utils.findRequiredViewAsType(source, R.id.ivGridFive, "field 'ivGridFive'", ImageView.class);
    target.ivGridSix = Utils.findRequiredViewAsType(source, R.id.ivGridSix, "field 'ivGridSix'", ImageView.class);
    target.ivDocImg = Utils.findRequiredViewAsType(source, R.id.ivDocImg, "field 'ivDocImg'", CircleImageView.class);
    target.clMould = Utils.findRequiredViewAsType(source, R.id.clMould, "field 'clMould'", ConstraintLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpusMouldFiveActivity target = this.target;
    // A second unbind() on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    target.ivBack = null;
    target.root = null;
    target.ivPatientAvatar = null;
    target.ivGridOne = null;
    target.ivGridTwo = null;
    target.ivGridThree = null;
    target.ivGridFour = null;
    target.ivGridFive = null;
    target.ivGridSix = null;
    target.ivDocImg = null;
    target.clMould = null;
    target.ivDownload = null;
    target.ivShare = null;
  }
}
