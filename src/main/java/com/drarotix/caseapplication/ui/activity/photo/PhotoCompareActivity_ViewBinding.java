/*
 * Fills PhotoCompareActivity's five view fields by looking each id up under a source view, by
 * default the window's decor view, and clears them again in unbind.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoCompareActivity_ViewBinding implements Unbinder {
  private PhotoCompareActivity target;

  @UiThread
  public PhotoCompareActivity_ViewBinding(PhotoCompareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoCompareActivity_ViewBinding(PhotoCompareActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id absent from the layout, or a view of the wrong type, throws
    // with a message naming the field.
    target.photoView1 = Utils.findRequiredViewAsType(source, R.id.photoView1, "field 'photoView1'", PhotoView.class);
    target.photoView2 = Utils.findRequiredViewAsType(source, R.id.photoView2, "field 'photoView2'", PhotoView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivFrontPage = Utils.findRequiredViewAsType(source, R.id.ivFrontPage, "field 'ivFrontPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCompareActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView1 = null;
    target.photoView2 = null;
    target.ivClose = null;
    target.ivFrontPage = null;
    target.ivNextPage = null;
  }
}
