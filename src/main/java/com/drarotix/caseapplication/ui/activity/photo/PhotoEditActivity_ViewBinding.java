/*
 * Fills the thirteen view fields of PhotoEditActivity by looking each id up under a source view,
 * and clears them again in unbind. The fields include the crop and mosaic editor views. The
 * one-argument constructor uses the activity window's decor view as that source.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.camera.CropImageView;
import com.js.photosdk.mosaic.DrawMosaicView;

public class PhotoEditActivity_ViewBinding implements Unbinder {
  private PhotoEditActivity target;

  @UiThread
  public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEditActivity_ViewBinding(PhotoEditActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view not of the given class, throws with a
    // message naming the field, so none of these fields is null once the constructor returns.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvConfrim = Utils.findRequiredViewAsType(source, R.id.tvConfrim, "field 'tvConfrim'", TextView.class);
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.ivCrop, "field 'ivCrop'", ImageView.class);
    target.llCrop = Utils.findRequiredViewAsType(source, R.id.llCrop, "field 'llCrop'", LinearLayout.class);
    target.ivMosaic = Utils.findRequiredViewAsType(source, R.id.ivMosaic, "field 'ivMosaic'", ImageView.class);
    target.llMosaic = Utils.findRequiredViewAsType(source, R.id.llMosaic, "field 'llMosaic'", LinearLayout.class);
    target.ivEraser = Utils.findRequiredViewAsType(source, R.id.ivEraser, "field 'ivEraser'", ImageView.class);
    target.llEraser = Utils.findRequiredViewAsType(source, R.id.llEraser, "field 'llEraser'", LinearLayout.class);
    // The layout id activity_main maps to the field activityMain, and the field name in the quoted
    // message is what a failed lookup reports.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.ivMosaicImg = Utils.findRequiredViewAsType(source, R.id.ivMosaicImg, "field 'ivMosaicImg'", DrawMosaicView.class);
    target.ivCropImg = Utils.findRequiredViewAsType(source, R.id.ivCropImg, "field 'ivCropImg'", CropImageView.class);
    target.ivNormal = Utils.findRequiredViewAsType(source, R.id.ivNormal, "field 'ivNormal'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call finds null and throws instead of
    // running again.
    PhotoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // the activity finds null.
    target.ivBack = null;
    target.tvConfrim = null;
    target.ivCrop = null;
    target.llCrop = null;
    target.ivMosaic = null;
    target.llMosaic = null;
    target.ivEraser = null;
    target.llEraser = null;
    target.activityMain = null;
    target.ivMosaicImg = null;
    target.ivCropImg = null;
    target.ivNormal = null;
    target.rlContainer = null;
  }
}
