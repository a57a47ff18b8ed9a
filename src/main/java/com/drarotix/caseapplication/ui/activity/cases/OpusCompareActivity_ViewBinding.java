/*
 * Connects the ten annotated views of OpusCompareActivity to their layout ids and clears them all
 * on unbind. Each lookup uses findRequiredViewAsType, which fails if a view is missing from the
 * layout or has a different type. That means any change to a view's id or class in the layout must
 * be matched in the activity's field declarations. The second constructor takes any root view, and
 * the first passes the window's decor view.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.github.chrisbanes.photoview.PhotoView;

public class OpusCompareActivity_ViewBinding implements Unbinder {
  private OpusCompareActivity target;

  @UiThread
  public OpusCompareActivity_ViewBinding(OpusCompareActivity target) {
    // The activity's content view must already be set, or the decor view will not contain these
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpusCompareActivity_ViewBinding(OpusCompareActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into a package-visible field of the activity, which is why
    // those fields are not private.
    target.photoView1 = Utils.findRequiredViewAsType(source, R.id.photoView1, "field 'photoView1'", PhotoView.class);
    target.photoView2 = Utils.findRequiredViewAsType(source, R.id.photoView2, "field 'photoView2'", PhotoView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", LinearLayout.class);
    target.tvChangeImgLeft = Utils.findRequiredViewAsType(source, R.id.tvChangeImgLeft, "field 'tvChangeImgLeft'", ImageView.class);
    target.tvChangeImgRight = Utils.findRequiredViewAsType(source, R.id.tvChangeImgRight, "field 'tvChangeImgRight'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rlOperate, "field 'rlOperate'", RelativeLayout.class);
    target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rlShadow, "field 'rlShadow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpusCompareActivity target = this.target;
    // Guards against unbinding twice. The first call drops the reference to the activity, and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity code must not touch these views after
    // unbind.
    target.photoView1 = null;
    target.photoView2 = null;
    target.tvLook = null;
    target.tvSave = null;
    target.tvChangeImgLeft = null;
    target.tvChangeImgRight = null;
    target.ivBack = null;
    target.rlRoot = null;
    target.rlOperate = null;
    target.rlShadow = null;
  }
}
