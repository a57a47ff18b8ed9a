/*
 * Fills NewLizQFragment's view fields by looking each id up in the given root view, and clears
 * them again on unbind. Each lookup is required, so a view that is missing or of the wrong type
 * fails at construction with the quoted field name. unbind may run once per binding.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.RoundImageView;
import com.drarotix.caseapplication.view.tablayout.SlidingTabLayout;

public class NewLizQFragment_ViewBinding implements Unbinder {
    private NewLizQFragment target;

    @UiThread
    public NewLizQFragment_ViewBinding(NewLizQFragment target, View source) {
        this.target = target;

        target.ivAddLizq = Utils.findRequiredViewAsType(source, R.id.ivAddLizq, "field 'ivAddLizq'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", RoundImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.coor = Utils.findRequiredViewAsType(source, R.id.coor, "field 'coor'", CoordinatorLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLizQFragment target = this.target;
        // The target is nulled before its fields are cleared, so a second unbind finds null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddLizq = null;
        target.llTitle = null;
        target.ivTitle = null;
        target.tabLayout = null;
        target.vp = null;
        target.coor = null;
        target.rlRoot = null;
    }
}
