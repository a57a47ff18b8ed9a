/*
 * Connects a WriteActivity to eight views of its layout and later releases them. The constructor
 * finds each view by resource id under a root view, checks its class and stores it in the
 * activity's field. unbind forgets the activity and nulls the same eight fields. Every lookup is
 * required, so a layout that lacks one of these ids, or uses a different view class for it, fails
 * while binding rather than later.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class WriteActivity_ViewBinding implements Unbinder {
  private WriteActivity target;

  @UiThread
  public WriteActivity_ViewBinding(WriteActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView, so this
    // must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteActivity_ViewBinding(WriteActivity target, View source) {
    // Stored first so that unbind can later find and clear the same activity.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.tvOperationTime = Utils.findRequiredViewAsType(source, R.id.tvOperationTime, "field 'tvOperationTime'", TextView.class);
    target.rlOperationTime = Utils.findRequiredViewAsType(source, R.id.rlOperationTime, "field 'rlOperationTime'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteActivity target = this.target;
    // Guards against a second unbind, since the stored target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.rvPhoto = null;
    target.tvOperationTime = null;
    target.rlOperationTime = null;
    target.etContent = null;
    target.tvLimit = null;
  }
}
