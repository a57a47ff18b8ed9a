/*
 * Connects an OpusMouldOneActivity to the views its layout provides, and clears them again on
 * unbind(). The constructor stores each required view, looked up by id, in the matching activity
 * field. unbind() nulls those fields and refuses a second call.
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
 * The activity's fields are filled directly, so their names and types must match the lookups
 * below.
 */
public class OpusMouldOneActivity_ViewBinding implements Unbinder {
    private OpusMouldOneActivity target;

    @UiThread
    public OpusMouldOneActivity_ViewBinding(OpusMouldOneActivity target) {
        // The decor view is the search root, so each id must exist in the activity's inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpusMouldOneActivity_ViewBinding(OpusMouldOneActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so a layout
        // change that drops or retypes one of these views fails at bind time.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.ivCompareLeft = Utils.findRequiredViewAsType(source, R.id.ivCompareLeft, "field 'ivCompareLeft'", ImageView.class);
        target.ivCompareRight = Utils.findRequiredViewAsType(source, R.id.ivCompareRight, "field 'ivCompareRight'", ImageView.class);
       target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivDocImg = Utils.findRequiredViewAsType(source, R.id.ivDocImg, "field 'ivDocImg'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.clMould=Utils.findRequiredViewAsType(source,R.id.clMould,"field 'clMould'",ConstraintLayout.class);
        target.ivDownload=Utils.findRequiredViewAsType(source,R.id.ivDownload,"field 'ivDownload'",ImageView.class);
        target.ivShare=Utils.findRequiredViewAsType(source,R.id.ivShare,"field 'ivShare'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpusMouldOneActivity target = this.target;
        // A cleared target means unbind() has already run, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The same fields the constructor filled are nulled, so the activity releases its views.
        // Fields added to binding need a matching line here.
        target.etTitle = null;
        target.ivCompareLeft = null;
        target.ivCompareRight = null;
        target.ivBack = null;
        target.ivDocImg = null;
        target.root = null;
        target.clMould=null;
        target.ivDownload=null;
        target.ivShare=null;
    }
}
