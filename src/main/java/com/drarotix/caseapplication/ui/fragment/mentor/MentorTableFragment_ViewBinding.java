/*
 * Binds MentorTableFragment's tabLayout, vpMontorTab and ivTitle fields to their views in the
 * given root, and fails if any of them is missing or of the wrong type. unbind sets all three
 * fields back to null and may be called only once.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;

public class MentorTableFragment_ViewBinding implements Unbinder {
  private MentorTableFragment target;

  @UiThread
  public MentorTableFragment_ViewBinding(MentorTableFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpMontorTab = Utils.findRequiredViewAsType(source, R.id.vpMontorTab, "field 'vpMontorTab'", ViewPager.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorTableFragment target = this.target;
    // target is set to null just below, so a second call to unbind always ends here with an
    // exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpMontorTab = null;
    target.ivTitle = null;
  }
}
