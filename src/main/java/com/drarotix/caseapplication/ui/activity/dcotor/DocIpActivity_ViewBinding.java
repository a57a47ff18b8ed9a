/*
 * Binds DocIpActivity's two ImageViews from its layout with ButterKnife and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class DocIpActivity_ViewBinding implements Unbinder {
  private DocIpActivity target;

  @UiThread
  public DocIpActivity_ViewBinding(DocIpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocIpActivity_ViewBinding(DocIpActivity target, View source) {
    this.target = target;

    // Binding throws if either id is missing from source or the view is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocIpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
  }
}
