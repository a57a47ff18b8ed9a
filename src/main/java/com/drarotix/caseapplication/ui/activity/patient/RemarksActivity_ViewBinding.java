/*
 * Binds the six view fields of RemarksActivity to the views found by id under a root view, and
 * clears them again later. The single-argument constructor uses the activity window's decor view
 * as that root. unbind nulls every field and may run only once.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemarksActivity_ViewBinding implements Unbinder {
    private RemarksActivity target;

    @UiThread
    public RemarksActivity_ViewBinding(RemarksActivity target) {
        // The decor view holds the whole content hierarchy, so every id in the activity layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemarksActivity_ViewBinding(RemarksActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated class; the quoted text names the field when a
        // lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'",
                TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'",
                RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        RemarksActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity's views be released once the binding is cleared.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvAdd = null;
        target.title = null;
        target.rvList = null;
        target.refreshLayout = null;


    }
}
