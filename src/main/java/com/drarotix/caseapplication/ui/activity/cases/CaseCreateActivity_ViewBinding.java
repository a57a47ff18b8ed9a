/*
 * Connects CaseCreateActivity's fields to the views in its layout and releases them on unbind.
 * Each field is filled by a required, type-checked lookup by resource id under a source view,
 * which defaults to the window's decor view. unbind runs once: it detaches the activity from the
 * binding and nulls every field it filled. The field set matches AfterOpActivity's binding except
 * that it has tvOperationTime, tvOpTypePick and tvOpTypeTitle, and lacks tvDate, ivCalendar,
 * etRecord and tvLimit.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.view.View;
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

public class CaseCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already released.
   */
  private CaseCreateActivity target;

  @UiThread
  public CaseCreateActivity_ViewBinding(CaseCreateActivity target) {
    // Searches the whole window, so the activity's content view must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseCreateActivity_ViewBinding(CaseCreateActivity target, View source) {
    this.target = target;

    // A lookup whose id is absent, or whose view is not of the given class, throws an exception
    // naming the quoted field. The remaining fields are then never assigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivLeft45 = Utils.findRequiredViewAsType(source, R.id.ivLeft45, "field 'ivLeft45'", ImageView.class);
    target.ivLeft90 = Utils.findRequiredViewAsType(source, R.id.ivLeft90, "field 'ivLeft90'", ImageView.class);
    target.ivFrAngle = Utils.findRequiredViewAsType(source, R.id.ivFrAngle, "field 'ivFrAngle'", ImageView.class);
    target.ivRight45 = Utils.findRequiredViewAsType(source, R.id.ivRight45, "field 'ivRight45'", ImageView.class);
    target.ivRight90 = Utils.findRequiredViewAsType(source, R.id.ivRight90, "field 'ivRight90'", ImageView.class);
    // The operation time and operation type views are bound as TextViews, so their layout views
    // must be TextView or a subclass of it.
    target.tvOperationTime = Utils.findRequiredViewAsType(source, R.id.tvOperationTime, "field 'tvOperationTime'", TextView.class);
    target.tvOpTypePick = Utils.findRequiredViewAsType(source, R.id.tvOpTypePick, "field 'tvOpTypePick'", TextView.class);
    target.frameTab = Utils.findRequiredViewAsType(source, R.id.frameTab, "field 'frameTab'", RelativeLayout.class);
    target.tvOpTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvOpTypeTitle, "field 'tvOpTypeTitle'", TextView.class);
    target.tvEditFront = Utils.findRequiredViewAsType(source, R.id.tvEditFront, "field 'tvEditFront'", TextView.class);
    target.tvEditLeft45 = Utils.findRequiredViewAsType(source, R.id.tvEditLeft45, "field 'tvEditLeft45'", TextView.class);
    target.tvEditFrAngle = Utils.findRequiredViewAsType(source, R.id.tvEditFrAngle, "field 'tvEditFrAngle'", TextView.class);
    target.tvEditRight45 = Utils.findRequiredViewAsType(source, R.id.tvEditRight45, "field 'tvEditRight45'", TextView.class);
    target.tvEditRight90 = Utils.findRequiredViewAsType(source, R.id.tvEditRight90, "field 'tvEditRight90'", TextView.class);
    target.tvEditLeft90 = Utils.findRequiredViewAsType(source, R.id.tvEditLeft90, "field 'tvEditLeft90'", TextView.class);
    target.tvFrAngle = Utils.findRequiredViewAsType(source, R.id.tvFrAngle, "field 'tvFrAngle'", TextView.class);
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tvFront, "field 'tvFront'", TextView.class);
    target.tvLeft45 = Utils.findRequiredViewAsType(source, R.id.tvLeft45, "field 'tvLeft45'", TextView.class);
    target.tvLeft90 = Utils.findRequiredViewAsType(source, R.id.tvLeft90, "field 'tvLeft90'", TextView.class);
    target.tvRight45 = Utils.findRequiredViewAsType(source, R.id.tvRight45, "field 'tvRight45'", TextView.class);
    target.tvRight90 = Utils.findRequiredViewAsType(source, R.id.tvRight90, "field 'tvRight90'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.llBefore, "field 'llBefore'", LinearLayout.class);
    // rvGridImg is checked against the androidx RecyclerView class.
    target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rvGridImg, "field 'rvGridImg'", RecyclerView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
  }

  /**
   * An override of unbind has to call this method, as CallSuper requires, or the view fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CaseCreateActivity target = this.target;
    // A second unbind fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first, so the binding stops referencing the activity.
    this.target = null;

    // Clears the same fields the constructor assigned. The two lists must stay in step when a view
    // is added or removed.
    target.ivBack = null;
    target.tab = null;
    target.llContainer = null;
    target.ivFront = null;
    target.ivLeft45 = null;
    target.ivLeft90 = null;
    target.ivFrAngle = null;
    target.ivRight45 = null;
    target.ivRight90 = null;
    target.tvOperationTime = null;
    target.tvOpTypePick = null;
    target.frameTab = null;
    target.tvOpTypeTitle = null;
    target.tvEditFront = null;
    target.tvEditLeft45 = null;
    target.tvEditFrAngle = null;
    target.tvEditRight45 = null;
    target.tvEditRight90 = null;
    target.tvEditLeft90 = null;
    target.tvFrAngle = null;
    target.tvFront = null;
    target.tvLeft45 = null;
    target.tvLeft90 = null;
    target.tvRight45 = null;
    target.tvRight90 = null;
    target.tvSubmit = null;
    target.llBefore = null;
    target.rvGridImg = null;
    target.llOther = null;
  }
}
