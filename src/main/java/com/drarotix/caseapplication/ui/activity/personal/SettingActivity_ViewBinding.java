/*
 * Fills the settings screen's view fields from a root view by id, and clears them again on unbind.
 * A binding holds its target from construction until unbind. Unbind nulls the target first, so a
 * second call finds it null and throws. Every lookup is required, so construction fails if the
 * layout lacks any of these ids or holds a view of another type under one. It does not leave a
 * null field in that case.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs; otherwise none of the ids can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each string names the field for the error raised when its view is absent or has the
        // wrong type. The lookups are independent of each other, so their order does not matter.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rlSafe = Utils.findRequiredViewAsType(source, R.id.rlSafe, "field 'rlSafe'", RelativeLayout.class);
        target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
        target.rlAgreenment = Utils.findRequiredViewAsType(source, R.id.rlAgreenment, "field 'rlAgreenment'", RelativeLayout.class);
        target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rlHelp, "field 'rlHelp'", RelativeLayout.class);
        target.rlSecret = Utils.findRequiredViewAsType(source, R.id.rlSecret, "field 'rlSecret'", RelativeLayout.class);
        target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
        target.tvMemoryNum = Utils.findRequiredViewAsType(source, R.id.tvMemoryNum, "field 'tvMemoryNum'", TextView.class);
        target.rlClear = Utils.findRequiredViewAsType(source, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
        target.tvIsNew = Utils.findRequiredViewAsType(source, R.id.tvIsNew, "field 'tvIsNew'", TextView.class);
        target.rlCheckUpdate = Utils.findRequiredViewAsType(source, R.id.rlCheckUpdate, "field 'rlCheckUpdate'", RelativeLayout.class);
        target.tvNetNow = Utils.findRequiredViewAsType(source, R.id.tvNetNow, "field 'tvNetNow'", TextView.class);
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // The target is read and cleared before any field is touched, so each binding can be
        // unbound once and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds any of these views, and code that reads the
        // fields sees null.
        target.ivBack = null;
        target.rlSafe = null;
        target.rlFeedback = null;
        target.rlAgreenment = null;
        target.rlHelp = null;
        target.rlSecret = null;
        target.rlAbout = null;
        target.tvMemoryNum = null;
        target.rlClear = null;
        target.tvIsNew = null;
        target.rlCheckUpdate = null;
        target.tvNetNow = null;
        target.tvExit = null;
    }
}
