/*
 * Binds CaseLibFragment's two lists and its refresh layout by id from the source view, and nulls
 * all three on unbind. After unbind the binder no longer references the fragment, and a second
 * unbind throws IllegalStateException.
 */
package com.drarotix.caseapplication.ui.fragment.lib;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The three lookups in the constructor and the three clears in unbind have to cover the same
 * fields, or a view would outlive the unbind.
 */
public class CaseLibFragment_ViewBinding implements Unbinder {
    private CaseLibFragment target;

    @UiThread
    public CaseLibFragment_ViewBinding(CaseLibFragment target, View source) {
        this.target = target;

        // rvHorizontal and rvVertical are separate required views, each with its own id; a missing
        // one throws here, before refreshLayout is looked up.
        target.rvHorizontal = Utils.findRequiredViewAsType(source, R.id.rvHorizontal, "field 'rvHorizontal'", RecyclerView.class);
        target.rvVertical = Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseLibFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHorizontal = null;
        target.rvVertical = null;
        target.refreshLayout = null;
    }
}
