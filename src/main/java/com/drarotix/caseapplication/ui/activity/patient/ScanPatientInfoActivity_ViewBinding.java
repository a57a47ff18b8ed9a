/*
 * Assigns the nine view fields of ScanPatientInfoActivity from views found by id below a root
 * view, and releases them on unbind. The single-argument constructor starts the search at the
 * activity window's decor view. Each view is cast to its field's declared class, so tvCreateTime
 * and etRemark are looked up as EditText, while etName and etPhone are looked up as TextView.
 */
package com.drarotix.caseapplication.ui.activity.patient;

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

public class ScanPatientInfoActivity_ViewBinding implements Unbinder {
    private ScanPatientInfoActivity target;

    @UiThread
    public ScanPatientInfoActivity_ViewBinding(ScanPatientInfoActivity target) {
        // The decor view contains the content layout, so every bound id can be reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanPatientInfoActivity_ViewBinding(ScanPatientInfoActivity target, View source) {
        this.target = target;

        // Each lookup needs a view of the given class under the id; the quoted label names the
        // field when the lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'",
                ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'",
                ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'",
                TextView.class);

        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'",
                TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'",
                TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'",
                TextView.class);
        // tvCreateTime must be an EditText in the layout to match its field type, despite its tv
        // prefix.
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'",
                EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'",
                EditText.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'",
                RelativeLayout.class);



    }

    @CallSuper
    @Override
    public void unbind() {
        ScanPatientInfoActivity target = this.target;
        // A repeated unbind throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so that the activity stops holding references to its views.
        target.ivBack = null;
        target.ivAvatar = null;
        target.etName = null;
        target.tvBirthday = null;
        target.etPhone = null;
        target.tvGender = null;
        target.tvCreateTime = null;
        target.etRemark = null;
        target.rlRoot = null;
    }
}
