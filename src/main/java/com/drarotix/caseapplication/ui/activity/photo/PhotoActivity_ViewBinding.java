/*
 * Connects PhotoActivity's view fields to the views with matching ids and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument form searches a
 * given root; both fail if a required view is missing or has the wrong type. unbind can run once:
 * it drops the activity reference and nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.camera.CameraPreview;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Searching the decor view covers the whole window, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", PhotoView.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", CameraPreview.class);
    target.ivCameraCrop = Utils.findRequiredViewAsType(source, R.id.iv_camera_crop, "field 'ivCameraCrop'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvPhotoEdit = Utils.findRequiredViewAsType(source, R.id.tvPhotoEdit, "field 'tvPhotoEdit'", TextView.class);
    target.ivGoAlbum = Utils.findRequiredViewAsType(source, R.id.ivGoAlbum, "field 'ivGoAlbum'", ImageView.class);
    target.ivCameraTake = Utils.findRequiredViewAsType(source, R.id.iv_camera_take, "field 'ivCameraTake'", ImageView.class);
    target.ivCameraChange = Utils.findRequiredViewAsType(source, R.id.ivCameraChange, "field 'ivCameraChange'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding stops holding the activity.
    this.target = null;

    target.ivCrop = null;
    target.cameraPreview = null;
    target.ivCameraCrop = null;
    target.ivBack = null;
    target.tvPhotoEdit = null;
    // After this ivGoAlbum is null, which handlerMessage checks before loading a thumbnail.
    target.ivGoAlbum = null;
    target.ivCameraTake = null;
    target.ivCameraChange = null;
    target.activityMain = null;
    target.top = null;
    target.bottom = null;
    target.title = null;
  }
}
