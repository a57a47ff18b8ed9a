/*
 * A ButterKnife binder that fills the five @BindView fields of AddRecordActivity from its view
 * tree and clears them again. The one-argument constructor uses the window's decor view as the
 * root. unbind can run only once.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class AddRecordActivity_ViewBinding implements Unbinder {
    private AddRecordActivity target;

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has another view
        // type. The layout must therefore define all five ids with matching types.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddRecordActivity mTarget = target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // running again.
        if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mTarget.ivBack = null;
        mTarget.tvTitle = null;
        mTarget.etRemark = null;
        mTarget.tvConfirm = null;
        mTarget.tvLimit = null;

    }
}
