/*
 * Binds AttestsStateActivity's six view fields by id from the decor view or a given root, and
 * nulls them on unbind. Each lookup fails if the id is missing or the view has a different class.
 * It sets no click listeners; the activity registers those itself in init.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AttestsStateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws instead of silently succeeding.
   */
  private AttestsStateActivity target;

  @UiThread
  public AttestsStateActivity_ViewBinding(AttestsStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestsStateActivity_ViewBinding(AttestsStateActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tvExamine, "field 'tvExamine'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestsStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.ivBack = null;
    target.tvModify = null;
    target.ivState = null;
    target.tvState = null;
    target.tvExamine = null;
    target.tvServicePhone = null;
  }
}
