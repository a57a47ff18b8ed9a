/*
 * Binds the views of NewMineFragment by id and releases them again. The constructor looks up each
 * of eighteen required views in the inflated source and assigns it to the fragment's matching
 * field. unbind sets those same fields back to null and detaches the binder.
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
import com.drarotix.caseapplication.view.CircleImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks this binder as already cleared.
   */
  private NewMineFragment target;

  /**
   * Must run on the UI thread with the inflated layout as source. ButterKnife's
   * findRequiredViewAsType throws when an id is missing or the view has a different type, and the
   * quoted field name appears in that error.
   */
  @UiThread
  public NewMineFragment_ViewBinding(NewMineFragment target, View source) {
    this.target = target;

    // The avatar is cast to the app's CircleImageView. The layout must therefore declare that
    // class for this id, or binding fails.
    target.ivCircleAvatar = Utils.findRequiredViewAsType(source, R.id.ivCircleAvatar, "field 'ivCircleAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", TextView.class);
    target.tvAgreeNum = Utils.findRequiredViewAsType(source, R.id.tvAgreeNum, "field 'tvAgreeNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tvAttentionNum, "field 'tvAttentionNum'", TextView.class);
    target.llUserRelate = Utils.findRequiredViewAsType(source, R.id.llUserRelate, "field 'llUserRelate'", LinearLayout.class);
    target.llAttest = Utils.findRequiredViewAsType(source, R.id.llAttest, "field 'llAttest'", LinearLayout.class);
    target.llOrgManage = Utils.findRequiredViewAsType(source, R.id.llOrgManage, "field 'llOrgManage'", LinearLayout.class);
    target.llPublishAndCollection = Utils.findRequiredViewAsType(source, R.id.llPublishAndCollection, "field 'llPublishAndCollection'", LinearLayout.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    target.ivAttestation = Utils.findRequiredViewAsType(source, R.id.ivAttestation, "field 'ivAttestation'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.llTest = Utils.findRequiredViewAsType(source, R.id.llTest, "field 'llTest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder no longer holds the fragment even
    // though the fields are nulled afterwards.
    this.target = null;

    target.ivCircleAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvUserId = null;
    target.tvHospital = null;
    target.tvAgreeNum = null;
    target.tvFansNum = null;
    target.tvAttentionNum = null;
    target.llUserRelate = null;
    target.llAttest = null;
    target.llOrgManage = null;
    target.llPublishAndCollection = null;
    target.llAboutUs = null;
    target.llSetting = null;
    target.ivAttestation = null;
    target.rlAvatar = null;
    target.rlRoot = null;
    target.llTest = null;
  }
}
