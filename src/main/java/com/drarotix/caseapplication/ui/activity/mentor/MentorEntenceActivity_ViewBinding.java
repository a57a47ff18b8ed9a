/*
 * Wires MentorEntenceActivity's single ivBack field to its view by id, searching the decor view
 * when only the activity is given, and clears it on unbind. findRequiredViewAsType fails if the
 * view is missing or is not an ImageView.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class MentorEntenceActivity_ViewBinding implements Unbinder {
  private MentorEntenceActivity target;

  @UiThread
  public MentorEntenceActivity_ViewBinding(MentorEntenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorEntenceActivity_ViewBinding(MentorEntenceActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorEntenceActivity target = this.target;
    // Target is nulled on the first call, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
