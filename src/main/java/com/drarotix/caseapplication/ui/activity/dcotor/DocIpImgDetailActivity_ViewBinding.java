/*
 * Connects DocIpImgDetailActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root and assigns each field by id and type. unbind() nulls
 * every field and the stored target, and a second call throws IllegalStateException. It is
 * therefore meant to be called exactly once after binding.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class DocIpImgDetailActivity_ViewBinding implements Unbinder {
  private DocIpImgDetailActivity target;

  @UiThread
  public DocIpImgDetailActivity_ViewBinding(DocIpImgDetailActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocIpImgDetailActivity_ViewBinding(DocIpImgDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails here with the
    // quoted field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAttest = Utils.findRequiredViewAsType(source, R.id.ivAttest, "field 'ivAttest'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rvGrid, "field 'rvGrid'", RecyclerView.class);
    target.tvAgreeNum = Utils.findRequiredViewAsType(source, R.id.tvAgreeNum, "field 'tvAgreeNum'", TextView.class);
    target.ivMoreDot = Utils.findRequiredViewAsType(source, R.id.ivMoreDot, "field 'ivMoreDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocIpImgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() hit the check above.
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.ivAvatar = null;
    target.ivAttest = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvGrid = null;
    target.tvAgreeNum = null;
    target.ivMoreDot = null;
  }
}
