/*
 * Binds the views of AfterOpActivity's layout to that activity's fields and later clears them
 * again. The two-argument constructor looks up each view by resource id under a source view,
 * checks its class and writes it straight into the activity's field. unbind then nulls the same
 * fields and drops the reference to the activity. The binding keeps the activity reachable until
 * unbind runs, and unbind may run only once.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.SegmentTabLayout;

public class AfterOpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AfterOpActivity target;

  @UiThread
  public AfterOpActivity_ViewBinding(AfterOpActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole view
    // tree can be found; the content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterOpActivity_ViewBinding(AfterOpActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws at once, with the
    // quoted field text in the message, instead of leaving the field null. The first failing
    // lookup stops the rest, so fields after it stay unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivLeft45 = Utils.findRequiredViewAsType(source, R.id.ivLeft45, "field 'ivLeft45'", ImageView.class);
    target.ivLeft90 = Utils.findRequiredViewAsType(source, R.id.ivLeft90, "field 'ivLeft90'", ImageView.class);
    target.ivFrAngle = Utils.findRequiredViewAsType(source, R.id.ivFrAngle, "field 'ivFrAngle'", ImageView.class);
    target.ivRight45 = Utils.findRequiredViewAsType(source, R.id.ivRight45, "field 'ivRight45'", ImageView.class);
    target.ivRight90 = Utils.findRequiredViewAsType(source, R.id.ivRight90, "field 'ivRight90'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.ivCalendar, "field 'ivCalendar'", ImageView.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.etRecord, "field 'etRecord'", EditText.class);
    // llContainer and frameTab are plain layout containers; only their declared class,
    // LinearLayout or RelativeLayout, has to match the view in the layout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.frameTab = Utils.findRequiredViewAsType(source, R.id.frameTab, "field 'frameTab'", RelativeLayout.class);
    target.tvEditFront = Utils.findRequiredViewAsType(source, R.id.tvEditFront, "field 'tvEditFront'", TextView.class);
    target.tvEditLeft45 = Utils.findRequiredViewAsType(source, R.id.tvEditLeft45, "field 'tvEditLeft45'", TextView.class);
    target.tvEditLeft90 = Utils.findRequiredViewAsType(source, R.id.tvEditLeft90, "field 'tvEditLeft90'", TextView.class);
    target.tvEditFrAngle = Utils.findRequiredViewAsType(source, R.id.tvEditFrAngle, "field 'tvEditFrAngle'", TextView.class);
    target.tvEditRight45 = Utils.findRequiredViewAsType(source, R.id.tvEditRight45, "field 'tvEditRight45'", TextView.class);
    target.tvEditRight90 = Utils.findRequiredViewAsType(source, R.id.tvEditRight90, "field 'tvEditRight90'", TextView.class);
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tvFront, "field 'tvFront'", TextView.class);
    target.tvLeft45 = Utils.findRequiredViewAsType(source, R.id.tvLeft45, "field 'tvLeft45'", TextView.class);
    target.tvLeft90 = Utils.findRequiredViewAsType(source, R.id.tvLeft90, "field 'tvLeft90'", TextView.class);
    target.tvFrAngle = Utils.findRequiredViewAsType(source, R.id.tvFrAngle, "field 'tvFrAngle'", TextView.class);
    target.tvRight45 = Utils.findRequiredViewAsType(source, R.id.tvRight45, "field 'tvRight45'", TextView.class);
    target.tvRight90 = Utils.findRequiredViewAsType(source, R.id.tvRight90, "field 'tvRight90'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.llBefore, "field 'llBefore'", LinearLayout.class);
    // rvGridImg must be an androidx RecyclerView in the layout, since the class check uses that
    // exact type.
    target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rvGridImg, "field 'rvGridImg'", RecyclerView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
  }

  /**
   * CallSuper obliges any override of unbind to call this method so that the fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterOpActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even if a later step
    // fails.
    this.target = null;

    // Nulls exactly the fields set in the constructor; a field added to one list must be added to
    // the other, or its view stays referenced after unbind.
    target.ivBack = null;
    target.tab = null;
    target.ivFront = null;
    target.ivLeft45 = null;
    target.ivLeft90 = null;
    target.ivFrAngle = null;
    target.ivRight45 = null;
    target.ivRight90 = null;
    target.tvDate = null;
    target.ivCalendar = null;
    target.etRecord = null;
    target.llContainer = null;
    target.frameTab = null;
    target.tvEditFront = null;
    target.tvEditLeft45 = null;
    target.tvEditLeft90 = null;
    target.tvEditFrAngle = null;
    target.tvEditRight45 = null;
    target.tvEditRight90 = null;
    target.tvFront = null;
    target.tvLeft45 = null;
    target.tvLeft90 = null;
    target.tvFrAngle = null;
    target.tvRight45 = null;
    target.tvRight90 = null;
    target.tvSubmit = null;
    target.llBefore = null;
    target.rvGridImg = null;
    target.llOther = null;
    target.tvLimit = null;
  }
}
