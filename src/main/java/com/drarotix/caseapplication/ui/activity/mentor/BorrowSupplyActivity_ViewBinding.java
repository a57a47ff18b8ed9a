/*
 * Binds BorrowSupplyActivity's five view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong class, and names the
 * field in its message. unbind nulls target first, so it can run only once and a second call
 * throws.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;

public class BorrowSupplyActivity_ViewBinding implements Unbinder {
  private BorrowSupplyActivity target;

  @UiThread
  public BorrowSupplyActivity_ViewBinding(BorrowSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowSupplyActivity_ViewBinding(BorrowSupplyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vpRecord, "field 'vpRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowSupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what lets a repeated unbind be detected
    // by the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.vpRecord = null;
  }
}
