/*
 * Links DocVedioDetailActivity's bound fields, including its VideoView and play overlay, to views
 * found by id under a root view, and clears them in unbind(). The one-argument constructor uses
 * the activity window's decor view as that root, so the layout must be set first.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class DocVedioDetailActivity_ViewBinding implements Unbinder {
  private DocVedioDetailActivity target;

  @UiThread
  public DocVedioDetailActivity_ViewBinding(DocVedioDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocVedioDetailActivity_ViewBinding(DocVedioDetailActivity target, View source) {
    this.target = target;

    // Each call fails if the id is absent or the view is not of the given class, and the error
    // names the field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocVedioDetailActivity target = this.target;
    // unbind() may run only once per binding; a second call throws because target is cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.tvContent = null;
    target.tvAgree = null;
    target.ivPlay = null;
  }
}
