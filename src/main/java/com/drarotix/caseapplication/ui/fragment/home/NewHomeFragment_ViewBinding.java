/*
 * ButterKnife binding for NewHomeFragment: the constructor finds the tab layout, pager, message
 * icon and notification dot by id and assigns them to the fragment, and unbind clears those fields
 * and its own reference.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
    private NewHomeFragment target;

    @UiThread
    public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
        this.target = target;
        target.tabLayout = (CommonTabLayout) Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.vpLib = (ViewPager) Utils.findRequiredViewAsType(source, R.id.vpLib, "field 'vpLib'", ViewPager.class);
        target.ivMessage = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        // The dot is bound as a plain View, so no type check or cast is needed.
        target.ivNotifyTips = Utils.findRequiredView(source, R.id.ivNotifyTips, "field 'ivNotifyTips'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomeFragment target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.vpLib = null;
            target.ivMessage = null;
            target.ivNotifyTips = null;
        }
    }
}
