/*
 * Binds LongPicFragment's llCanvas field to the R.id.llCanvas view found in the given root, and
 * fails if that view is missing or is not a LinearLayout. unbind clears the field again and may
 * run only once.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class LongPicFragment_ViewBinding implements Unbinder {
  private LongPicFragment target;

  @UiThread
  public LongPicFragment_ViewBinding(LongPicFragment target, View source) {
    this.target = target;

    target.llCanvas = Utils.findRequiredViewAsType(source, R.id.llCanvas, "field 'llCanvas'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongPicFragment target = this.target;
    // target is set to null below, so a second unbind always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCanvas = null;
  }
}
