/*
 * Binds MainActivity's four tab icons and its tab bar layout by id onto the activity's
 * package-visible fields, and sets them back to null on unbind. The one-argument constructor
 * searches the activity's whole window. Each binding can be unbound only once.
 */
package com.drarotix.caseapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.ivTabOne = Utils.findRequiredViewAsType(source, R.id.ivTabOne, "field 'ivTabOne'", ImageView.class);
    target.ivTabThree = Utils.findRequiredViewAsType(source, R.id.ivTabThree, "field 'ivTabThree'", ImageView.class);
    target.ivTabFour = Utils.findRequiredViewAsType(source, R.id.ivTabFour, "field 'ivTabFour'", ImageView.class);
    target.ivTabTwo = Utils.findRequiredViewAsType(source, R.id.ivTabTwo, "field 'ivTabTwo'", ImageView.class);
    target.llMainTab = Utils.findRequiredViewAsType(source, R.id.llMainTab, "field 'llMainTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTabOne = null;
    target.ivTabThree = null;
    target.ivTabFour = null;
    target.ivTabTwo = null;
    target.llMainTab = null;
  }
}
