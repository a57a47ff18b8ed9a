/*
 * Binds DocIpImgActivity's back, submit and main ImageViews from its layout with ButterKnife, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. unbind
 * nulls its own reference first, so a second call throws.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class DocIpImgActivity_ViewBinding implements Unbinder {
  private DocIpImgActivity target;

  @UiThread
  public DocIpImgActivity_ViewBinding(DocIpImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocIpImgActivity_ViewBinding(DocIpImgActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocIpImgActivity target = this.target;
    // Guards against a repeated unbind after the target reference was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSubmit = null;
    target.ivMain = null;
  }
}
