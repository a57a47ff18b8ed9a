/*
 * Connects an OpusMouldFourActivity to the views in its layout and later disconnects them. One of
 * the constructors looks up each required view by resource id and stores it in the activity's
 * matching field. unbind() then nulls those same fields so the activity no longer holds its views.
 * The two steps are meant to be paired: bind once, unbind once.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

/**
 * Keeps the activity it filled so that unbind() can reach the same fields later.
 */
public class OpusMouldFourActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. It is null after unbind(), and unbind() uses that to detect a
     * second call.
     */
    private OpusMouldFourActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must be found somewhere
     * in the activity's whole view tree.
     */
    @UiThread
    public OpusMouldFourActivity_ViewBinding(OpusMouldFourActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception if the id is missing or the view has a different type,
     * so the layout and the activity's field types must match these classes.
     */
    @UiThread
    public OpusMouldFourActivity_ViewBinding(OpusMouldFourActivity target, View source) {
        this.target = target;

        target.ivBefore = Utils.findRequiredViewAsType(source, R.id.ivBefore, "field 'ivBefore'", ImageView.class);
        target.ivAfter = Utils.findRequiredViewAsType(source, R.id.ivAfter, "field 'ivAfter'", ImageView.class);
        target.ivMiddleOne = Utils.findRequiredViewAsType(source, R.id.ivMiddleOne, "field 'ivMiddleOne'", ImageView.class);
        target.ivMiddleTwo = Utils.findRequiredViewAsType(source, R.id.ivMiddleTwo, "field 'ivMiddleTwo'", ImageView.class);
        target.ivMiddleThree = Utils.findRequiredViewAsType(source, R.id.ivMiddleThree, "field 'ivMiddleThree'", ImageView.class);
        target.etProjectIntro = Utils.findRequiredViewAsType(source, R.id.etProjectIntro, "field 'etProjectIntro'", EditText.class);
        target.etDocName = Utils.findRequiredViewAsType(source, R.id.etDocName, "field 'etDocName'", EditText.class);
        target.etDocIntro = Utils.findRequiredViewAsType(source, R.id.etDocIntro, "field 'etDocIntro'", EditText.class);
        target.ivDocAvatar = Utils.findRequiredViewAsType(source, R.id.ivDocAvatar, "field 'ivDocAvatar'", ImageView.class);
        target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        // clMould must be a ConstraintLayout and root must be a RelativeLayout. Changing either
        // container in the layout needs the matching class changed here and in the activity field.
        target.clMould = Utils.findRequiredViewAsType(source, R.id.clMould, "field 'clMould'", ConstraintLayout.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    }

    /**
     * Clears every field that the constructor set. Calling it a second time throws instead of
     * doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        OpusMouldFourActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later call fails the null check above.
        this.target = null;

        // Each field the constructor filled is nulled here. A view added to the constructor also
        // needs a line in this list, or the activity keeps holding it.
        target.ivBefore = null;
        target.ivAfter = null;
        target.ivMiddleOne = null;
        target.ivMiddleTwo = null;
        target.ivMiddleThree = null;
        target.etProjectIntro = null;
        target.etDocName = null;
        target.etDocIntro = null;
        target.ivDocAvatar = null;
        target.ivQRcode = null;
        target.ivBack = null;
        target.root = null;
        target.clMould=null;
        target.ivDownload=null;
        target.ivShare=null;
    }
}
