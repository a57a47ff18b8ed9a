/*
 * Looks up three required views by id under a source view and stores them on the activity's
 * fields. The one-argument constructor takes the window's decor view as that source. unbind nulls
 * those fields and the stored target, so a binding can be cleared only once; a second call throws
 * IllegalStateException.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;

/**
 * Binds PublishAndCollectionActivity's back button, pager and tab strip, and clears them on unbind.
 */
public class PublishAndCollectionActivity_ViewBinding implements Unbinder {
  private PublishAndCollectionActivity target;

  @UiThread
  public PublishAndCollectionActivity_ViewBinding(PublishAndCollectionActivity target) {
    // The decor view is searched right away, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAndCollectionActivity_ViewBinding(PublishAndCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another class, rather than leaving the field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAndCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.vp = null;
    target.tabLayout = null;
  }
}
