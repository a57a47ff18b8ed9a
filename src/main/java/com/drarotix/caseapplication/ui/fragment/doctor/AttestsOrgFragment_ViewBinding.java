/*
 * Attaches eleven views of AttestsOrgFragment's layout to its fields by id, and clears them in
 * unbind, which may be called once per binding object. Lookups run on the UI thread and throw if
 * an id is missing or its view has another type.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AttestsOrgFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null after unbind.
   */
  private AttestsOrgFragment target;

  @UiThread
  public AttestsOrgFragment_ViewBinding(AttestsOrgFragment target, View source) {
    this.target = target;

    target.etOrgName = Utils.findRequiredViewAsType(source, R.id.etOrgName, "field 'etOrgName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvTypePick = Utils.findRequiredViewAsType(source, R.id.tvTypePick, "field 'tvTypePick'", TextView.class);
    target.ivTypePick = Utils.findRequiredViewAsType(source, R.id.ivTypePick, "field 'ivTypePick'", ImageView.class);
    target.ivCertPhoto = Utils.findRequiredViewAsType(source, R.id.ivCertPhoto, "field 'ivCertPhoto'", ImageView.class);
    target.ivCertInfo = Utils.findRequiredViewAsType(source, R.id.ivCertInfo, "field 'ivCertInfo'", ImageView.class);
    target.ivTitlePhoto = Utils.findRequiredViewAsType(source, R.id.ivTitlePhoto, "field 'ivTitlePhoto'", ImageView.class);
    target.tvExpertPro = Utils.findRequiredViewAsType(source, R.id.tvExpertPro, "field 'tvExpertPro'", TextView.class);
    target.ivExpertPro = Utils.findRequiredViewAsType(source, R.id.ivExpertPro, "field 'ivExpertPro'", ImageView.class);
    // tvIntro and tvAddress are cast to EditText, so their views in the layout must be EditText or
    // a subclass of it.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestsOrgFragment target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null, so the fragment keeps no view references after unbind.
    target.etOrgName = null;
    target.etPhone = null;
    target.tvTypePick = null;
    target.ivTypePick = null;
    target.ivCertPhoto = null;
    target.ivCertInfo = null;
    target.ivTitlePhoto = null;
    target.tvExpertPro = null;
    target.ivExpertPro = null;
    target.tvIntro = null;
    target.tvAddress = null;
  }
}
