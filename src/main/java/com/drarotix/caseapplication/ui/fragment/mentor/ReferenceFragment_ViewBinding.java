/*
 * Connects ReferenceFragment's group, two radio buttons and pager fields to views found by id in
 * the given layout, and clears those fields again on unbind.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class ReferenceFragment_ViewBinding implements Unbinder {
  private ReferenceFragment target;

  @UiThread
  public ReferenceFragment_ViewBinding(ReferenceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must hold all four views with these types.
    target.rgReference = Utils.findRequiredViewAsType(source, R.id.rgReference, "field 'rgReference'", RadioGroup.class);
    target.ivMentor = Utils.findRequiredViewAsType(source, R.id.ivMentor, "field 'ivMentor'", RadioButton.class);
    target.ivAllura = Utils.findRequiredViewAsType(source, R.id.ivAllura, "field 'ivAllura'", RadioButton.class);
    target.vpReference = Utils.findRequiredViewAsType(source, R.id.vpReference, "field 'vpReference'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferenceFragment target = this.target;
    // Each binding can be unbound once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgReference = null;
    target.ivMentor = null;
    target.ivAllura = null;
    target.vpReference = null;
  }
}
