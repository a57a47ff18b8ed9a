/*
 * Binds ReserveListActivity's back arrow, tab bar and pager fields to views in its layout, and
 * clears them on unbind. The constructor requires each of the three views to exist with the stated
 * class. unbind empties target first, so it can succeed only once.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;

public class ReserveListActivity_ViewBinding implements Unbinder {
  private ReserveListActivity target;

  /**
   * Uses the window's decor view as the root in which all three ids are searched.
   */
  @UiThread
  public ReserveListActivity_ViewBinding(ReserveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveListActivity_ViewBinding(ReserveListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpReserveList = Utils.findRequiredViewAsType(source, R.id.vpReserveList, "field 'vpReserveList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.vpReserveList = null;
  }
}
