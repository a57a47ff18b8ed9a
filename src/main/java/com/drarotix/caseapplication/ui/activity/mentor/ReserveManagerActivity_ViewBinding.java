/*
 * Binds the views of a ReserveManagerActivity by id and clears them again. The constructor looks
 * up each required view under the given source, by default the window's decor view, and assigns it
 * to the matching activity field. unbind nulls those same fields and can succeed only once per
 * binding.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;

public class ReserveManagerActivity_ViewBinding implements Unbinder {
  private ReserveManagerActivity target;

  @UiThread
  public ReserveManagerActivity_ViewBinding(ReserveManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveManagerActivity_ViewBinding(ReserveManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivReserve = Utils.findRequiredViewAsType(source, R.id.ivReserve, "field 'ivReserve'", ImageView.class);
    target.ivBorrow = Utils.findRequiredViewAsType(source, R.id.ivBorrow, "field 'ivBorrow'", ImageView.class);
    target.ivSupply = Utils.findRequiredViewAsType(source, R.id.ivSupply, "field 'ivSupply'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpReserve = Utils.findRequiredViewAsType(source, R.id.vpReserve, "field 'vpReserve'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveManagerActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCompany = null;
    target.tvArea = null;
    target.llArea = null;
    target.etSearch = null;
    target.ivReserve = null;
    target.ivBorrow = null;
    target.ivSupply = null;
    target.root = null;
    target.tabLayout = null;
    target.vpReserve = null;
  }
}
