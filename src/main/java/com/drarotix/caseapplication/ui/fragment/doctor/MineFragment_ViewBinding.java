/*
 * Binds MineFragment's 24 view fields to its inflated layout. The constructor finds each view by
 * id inside source and assigns it to the field of the same name, and unbind nulls all 24 and
 * detaches the fragment. MineFragment's init, refreshView and click handling read these fields
 * directly, so they only work after this constructor has run and before unbind.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The assignment order differs from the field declarations, which does not matter because each
    // lookup is independent.
    target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    target.ivAttestation = Utils.findRequiredViewAsType(source, R.id.ivAttestation, "field 'ivAttestation'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvIDNum = Utils.findRequiredViewAsType(source, R.id.tvIDNum, "field 'tvIDNum'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", TextView.class);
    target.rlAttestation = Utils.findRequiredViewAsType(source, R.id.rlAttestation, "field 'rlAttestation'", RelativeLayout.class);
    target.rlOrgManage = Utils.findRequiredViewAsType(source, R.id.rlOrgManage, "field 'rlOrgManage'", RelativeLayout.class);
    target.rlOrderManage = Utils.findRequiredViewAsType(source, R.id.rlOrderManage, "field 'rlOrderManage'", RelativeLayout.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rlTool, "field 'rlTool'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rlTest, "field 'rlTest'", RelativeLayout.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.llDoctor, "field 'llDoctor'", LinearLayout.class);
    target.ivAttestationData = Utils.findRequiredViewAsType(source, R.id.ivAttestationData, "field 'ivAttestationData'", ImageView.class);
    target.ivOrgManage = Utils.findRequiredViewAsType(source, R.id.ivOrgManage, "field 'ivOrgManage'", ImageView.class);
    target.ivOrderManage = Utils.findRequiredViewAsType(source, R.id.ivOrderManage, "field 'ivOrderManage'", ImageView.class);
    target.ivTool = Utils.findRequiredViewAsType(source, R.id.ivTool, "field 'ivTool'", ImageView.class);
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.ivAbout, "field 'ivAbout'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.ivTest, "field 'ivTest'", ImageView.class);
    target.rlPublishCollection = Utils.findRequiredViewAsType(source, R.id.rlPublishCollection, "field 'rlPublishCollection'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the released view hierarchy be collected while the fragment
    // object itself lives on; any code that reads these fields after this point sees null.
    target.ivQRcode = null;
    target.ivUserAvatar = null;
    target.ivAttestation = null;
    target.tvDoctorName = null;
    target.tvStatus = null;
    target.tvIDNum = null;
    target.tvHospital = null;
    target.rlAttestation = null;
    target.rlOrgManage = null;
    target.rlOrderManage = null;
    target.rlTool = null;
    target.rlAbout = null;
    target.rlSetting = null;
    target.rlTest = null;
    target.rlImage = null;
    target.llDoctor = null;
    target.ivAttestationData = null;
    target.ivOrgManage = null;
    target.ivOrderManage = null;
    target.ivTool = null;
    target.ivAbout = null;
    target.ivSetting = null;
    target.ivTest = null;
    target.rlPublishCollection = null;
  }
}
