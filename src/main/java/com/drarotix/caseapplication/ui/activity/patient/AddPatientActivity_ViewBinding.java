/*
 * Finds the add-customer form's thirteen views by id in a root view and assigns them to the
 * activity's fields, then clears them again on unbind. Each lookup is the required variant, so a
 * missing id or a view of the wrong class fails while the binding is built, before the activity's
 * init can touch any field. The birthday and creation-date fields are bound as EditText.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AddPatientActivity_ViewBinding implements Unbinder {
  private AddPatientActivity target;

  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    // Searches the whole window through its decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", EditText.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.ivBirthday, "field 'ivBirthday'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", EditText.class);
    target.ivCreatTime = Utils.findRequiredViewAsType(source, R.id.ivCreatTime, "field 'ivCreatTime'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientActivity target = this.target;
    // The binding is single-use: the first unbind clears target, and any later call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that still runs, such as a pending network callback,
    // sees null views; AddPatientActivity's callbacks check tvSave for null for this reason.
    target.ivBack = null;
    target.ivAvatar = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvBirthday = null;
    target.ivBirthday = null;
    target.etPhone = null;
    target.tvCreateTime = null;
    target.ivCreatTime = null;
    target.tvSave = null;
    target.etRemark = null;
    target.llRoot = null;
  }
}
