/*
 * A ButterKnife binder that looks up fourteen views of ModifyPatientInfoActivity under one root
 * and assigns them to its fields. unbind clears them all again. The one-argument constructor
 * searches the whole window through its decor view. The two-argument form lets a caller pass
 * another root, as long as that root holds every id.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class ModifyPatientInfoActivity_ViewBinding implements Unbinder {
    private ModifyPatientInfoActivity target;

    @UiThread
    public ModifyPatientInfoActivity_ViewBinding(ModifyPatientInfoActivity target) {
        // Searches the whole window, so this only works after the activity's content view has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPatientInfoActivity_ViewBinding(ModifyPatientInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view's class differs from
        // the one given. Every id listed here is therefore required in the layout.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
        // tvBirthday and tvCreateTime are fetched as EditText, so the layout must declare them as
        // EditText or a subclass, despite their names.
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", EditText.class);
        target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.ivBirthday, "field 'ivBirthday'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", EditText.class);
        target.ivCreatTime = Utils.findRequiredViewAsType(source, R.id.ivCreatTime, "field 'ivCreatTime'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPatientInfoActivity mTarget = target;
        // Clearing target first makes a repeated unbind throw IllegalStateException.
        if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling every field drops the activity's references to its views; they are unusable
        // after this point.
        mTarget.ivBack = null;
        mTarget.ivAvatar = null;
        mTarget.etName = null;
        mTarget.rbMale = null;
        mTarget.rbFemale = null;
        mTarget.tvBirthday = null;
        mTarget.ivBirthday = null;
        mTarget.etPhone = null;
        mTarget.tvCreateTime = null;
        mTarget.ivCreatTime = null;
        mTarget.tvSave = null;
        mTarget.tvTitle = null;
        mTarget.etRemark = null;
        mTarget.rlRoot = null;
    }
}
