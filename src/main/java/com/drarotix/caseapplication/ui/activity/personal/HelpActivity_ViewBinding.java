/*
 * Assigns HelpActivity's back icon and its three help rows from the layout through
 * Utils.findRequiredViewAsType, and unbind nulls them again. The one-argument constructor searches
 * the window's decor view. After the first unbind, the stored target is null and a second call
 * throws IllegalStateException.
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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlItemOne = Utils.findRequiredViewAsType(source, R.id.rlItemOne, "field 'rlItemOne'", RelativeLayout.class);
    target.rlItemTwo = Utils.findRequiredViewAsType(source, R.id.rlItemTwo, "field 'rlItemTwo'", RelativeLayout.class);
    target.rlItemThree = Utils.findRequiredViewAsType(source, R.id.rlItemThree, "field 'rlItemThree'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlItemOne = null;
    target.rlItemTwo = null;
    target.rlItemThree = null;
  }
}
