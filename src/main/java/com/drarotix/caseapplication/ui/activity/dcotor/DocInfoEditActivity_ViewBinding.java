/*
 * Binds the twenty-one view fields of DocInfoEditActivity's profile edit form from the decor view
 * or a given root, and nulls each of them on unbind. Only field lookups happen here and no click
 * listeners are installed, so any click handling must come from the activity. Each lookup fails as
 * soon as its id is absent from the layout or the view is not of the expected class.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class DocInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private DocInfoEditActivity target;

  @UiThread
  public DocInfoEditActivity_ViewBinding(DocInfoEditActivity target) {
    // The decor view covers the whole window, so every form id in the content view is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocInfoEditActivity_ViewBinding(DocInfoEditActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    // tvBirthday, tvArea and tvDocTitle are cast to EditText despite their tv prefix, so the
    // layout must declare them as EditText or a subclass, or binding fails.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", EditText.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.ivBirthday, "field 'ivBirthday'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", EditText.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.ivArea, "field 'ivArea'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tvDocTitle, "field 'tvDocTitle'", EditText.class);
    target.tvExpertPro = Utils.findRequiredViewAsType(source, R.id.tvExpertPro, "field 'tvExpertPro'", TextView.class);
    target.etDuties = Utils.findRequiredViewAsType(source, R.id.etDuties, "field 'etDuties'", EditText.class);
    target.etDocInfo = Utils.findRequiredViewAsType(source, R.id.etDocInfo, "field 'etDocInfo'", EditText.class);
    // Only the RecyclerView itself is bound here; its adapter and layout manager are left for the
    // activity to set.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.ivExpertPro = Utils.findRequiredViewAsType(source, R.id.ivExpertPro, "field 'ivExpertPro'", ImageView.class);
    target.ivDocTitle = Utils.findRequiredViewAsType(source, R.id.ivDocTitle, "field 'ivDocTitle'", ImageView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tvImgNum, "field 'tvImgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocInfoEditActivity target = this.target;
    // Throws on any call after the first, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so adding a binding means adding its
    // matching line in both places.
    target.ivBack = null;
    target.ivAvatar = null;
    target.rlAvatar = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvBirthday = null;
    target.ivBirthday = null;
    target.etPhone = null;
    target.tvArea = null;
    target.ivArea = null;
    target.tvSave = null;
    target.llRoot = null;
    target.tvDocTitle = null;
    target.tvExpertPro = null;
    target.etDuties = null;
    target.etDocInfo = null;
    target.rvImg = null;
    target.ivExpertPro = null;
    target.ivDocTitle = null;
    target.tvImgNum = null;
  }
}
