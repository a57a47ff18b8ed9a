/*
 * ButterKnife binding for LizQFragment: the constructor looks up the list, refresh layout and
 * publish button by id in the inflated view and stores them in the fragment's fields, and unbind
 * sets them back to null.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LizQFragment_ViewBinding implements Unbinder {
    private LizQFragment target;

    @UiThread
    public LizQFragment_ViewBinding(LizQFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.rvRecommend = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivDocIPAdd = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivDocIPAdd, "field 'ivDocIPAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LizQFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvRecommend = null;
            target.refreshLayout = null;
            target.ivDocIPAdd = null;
        }
    }
}
