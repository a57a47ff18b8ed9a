/*
 * Attaches twelve views of AttestsDocFragment's layout to its fields by id, and unbind drops them
 * again. The constructor must run on the UI thread with source holding every id below at the
 * stated type. Otherwise findRequiredViewAsType throws an exception naming the field.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AttestsDocFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null once unbind has run.
   */
  private AttestsDocFragment target;

  @UiThread
  public AttestsDocFragment_ViewBinding(AttestsDocFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.etWorkOrg = Utils.findRequiredViewAsType(source, R.id.etWorkOrg, "field 'etWorkOrg'", EditText.class);
    target.tvTitleCheck = Utils.findRequiredViewAsType(source, R.id.tvTitleCheck, "field 'tvTitleCheck'", TextView.class);
    target.ivCertPhoto = Utils.findRequiredViewAsType(source, R.id.ivCertPhoto, "field 'ivCertPhoto'", ImageView.class);
    target.rlPhotoLeft = Utils.findRequiredViewAsType(source, R.id.rlPhotoLeft, "field 'rlPhotoLeft'", RelativeLayout.class);
    target.ivCertInfo = Utils.findRequiredViewAsType(source, R.id.ivCertInfo, "field 'ivCertInfo'", ImageView.class);
    target.rlPhotoRight = Utils.findRequiredViewAsType(source, R.id.rlPhotoRight, "field 'rlPhotoRight'", RelativeLayout.class);
    target.ivTitlePhoto = Utils.findRequiredViewAsType(source, R.id.ivTitlePhoto, "field 'ivTitlePhoto'", ImageView.class);
    // The field rlTitlePhoto is filled from id rlPhotoSingle, not from an id of the same name, so
    // any rename of either must keep this pairing.
    target.rlTitlePhoto = Utils.findRequiredViewAsType(source, R.id.rlPhotoSingle, "field 'rlTitlePhoto'", RelativeLayout.class);
    target.tvExpertPro = Utils.findRequiredViewAsType(source, R.id.tvExpertPro, "field 'tvExpertPro'", TextView.class);
    target.tvConfrimChange = Utils.findRequiredViewAsType(source, R.id.tvConfrimChange, "field 'tvConfrimChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestsDocFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the fragment from holding these views after unbind.
    target.etName = null;
    target.tvYear = null;
    target.etWorkOrg = null;
    target.tvTitleCheck = null;
    target.ivCertPhoto = null;
    target.rlPhotoLeft = null;
    target.ivCertInfo = null;
    target.rlPhotoRight = null;
    target.ivTitlePhoto = null;
    target.rlTitlePhoto = null;
    target.tvExpertPro = null;
    target.tvConfrimChange = null;
  }
}
