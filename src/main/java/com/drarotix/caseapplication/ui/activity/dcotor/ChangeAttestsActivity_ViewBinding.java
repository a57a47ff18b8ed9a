/*
 * Binds ChangeAttestsActivity's back icon and fragment container by id from the decor view or a
 * given root, failing if either is missing or of another class, and nulls both on unbind. A second
 * unbind throws IllegalStateException because the first one clears target.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class ChangeAttestsActivity_ViewBinding implements Unbinder {
  private ChangeAttestsActivity target;

  @UiThread
  public ChangeAttestsActivity_ViewBinding(ChangeAttestsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAttestsActivity_ViewBinding(ChangeAttestsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The container must be a FrameLayout in the layout, since the fragment transaction targets
    // this same id.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAttestsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flContainer = null;
  }
}
