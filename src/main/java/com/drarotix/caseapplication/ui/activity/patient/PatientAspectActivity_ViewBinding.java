/*
 * A ButterKnife binder that assigns the five @BindView fields of PatientAspectActivity from one
 * root view and nulls them on unbind. The plain fields rvSelectProject, etAddAspect, tvAddAspect
 * and title are not set here. The one-argument constructor searches the window's decor view, so
 * the content view must already be set.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientAspectActivity_ViewBinding implements Unbinder {
    private PatientAspectActivity target;

    @UiThread
    public PatientAspectActivity_ViewBinding(PatientAspectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientAspectActivity_ViewBinding(PatientAspectActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another class. refreshLayout
        // must be a SmartRefreshLayout and both lists RecyclerViews.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PatientAspectActivity mTarget = target;
        // target is cleared first, so calling unbind twice throws IllegalStateException.
        if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mTarget.ivBack = null;
        mTarget.tvComplete = null;
        mTarget.rvList = null;
        mTarget.refreshLayout = null;

        mTarget.rvRight = null;

    }
}
