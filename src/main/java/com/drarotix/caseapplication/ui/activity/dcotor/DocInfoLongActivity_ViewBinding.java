/*
 * Binds the views of DocInfoLongActivity's layout to that activity's fields with ButterKnife, and
 * releases them later. The two-argument constructor looks up each view id inside a root view,
 * casts the view to the field's declared type and stores it directly in the activity's
 * package-visible field. The one-argument constructor passes the window's decor view as that root.
 * unbind may run only once per binding: it drops the stored activity reference first and then
 * nulls every field it had set, so the activity keeps no view references.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocInfoLongActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private DocInfoLongActivity target;

  /**
   * Searches the whole window's decor view, so the activity must already have its content view
   * set, or every required lookup fails.
   */
  @UiThread
  public DocInfoLongActivity_ViewBinding(DocInfoLongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is looked up only within the subtree of source.
   */
  @UiThread
  public DocInfoLongActivity_ViewBinding(DocInfoLongActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent
    // from source or the view is not of the given class. A layout change that drops or retypes any
    // of these views therefore fails when binding, not later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'tvTitles'", TextView.class);
    // RecyclerViews are only located here; the activity must set their adapters and layout
    // managers after binding.
    target.rvTimeLine = Utils.findRequiredViewAsType(source, R.id.rvTimeLine, "field 'rvTimeLine'", RecyclerView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvDocIntro = Utils.findRequiredViewAsType(source, R.id.tvDocIntro, "field 'tvDocIntro'", TextView.class);
    target.ivExpertPro1 = Utils.findRequiredViewAsType(source, R.id.ivExpertPro1, "field 'ivExpertPro1'", ImageView.class);
    target.tvExpertPro1 = Utils.findRequiredViewAsType(source, R.id.tvExpertPro1, "field 'tvExpertPro1'", TextView.class);
    target.ivExpertPro2 = Utils.findRequiredViewAsType(source, R.id.ivExpertPro2, "field 'ivExpertPro2'", ImageView.class);
    target.tvExpertPro2 = Utils.findRequiredViewAsType(source, R.id.tvExpertPro2, "field 'tvExpertPro2'", TextView.class);
    target.ivExpertPro3 = Utils.findRequiredViewAsType(source, R.id.ivExpertPro3, "field 'ivExpertPro3'", ImageView.class);
    target.tvExpertPro3 = Utils.findRequiredViewAsType(source, R.id.tvExpertPro3, "field 'tvExpertPro3'", TextView.class);
    target.ivExpertPro4 = Utils.findRequiredViewAsType(source, R.id.ivExpertPro4, "field 'ivExpertPro4'", ImageView.class);
    target.tvExpertPro4 = Utils.findRequiredViewAsType(source, R.id.tvExpertPro4, "field 'tvExpertPro4'", TextView.class);
    // Looked up as the app's RoundImageView, so the layout must declare that custom class for
    // these ids.
    target.ivCompareLeft = Utils.findRequiredViewAsType(source, R.id.ivCompareLeft, "field 'ivCompareLeft'", RoundImageView.class);
    target.ivCompareRight = Utils.findRequiredViewAsType(source, R.id.ivCompareRight, "field 'ivCompareRight'", RoundImageView.class);
    target.ivShareComapreLeft = Utils.findRequiredViewAsType(source, R.id.ivShareComapreLeft, "field 'ivShareComapreLeft'", ImageView.class);
    target.ivShareComapreRight = Utils.findRequiredViewAsType(source, R.id.ivShareComapreRight, "field 'ivShareComapreRight'", ImageView.class);
    target.rvHonorWall = Utils.findRequiredViewAsType(source, R.id.rvHonorWall, "field 'rvHonorWall'", RecyclerView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTimeLineTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeLineTitle, "field 'tvTimeLineTitle'", TextView.class);
    target.tvDocIntroTitle = Utils.findRequiredViewAsType(source, R.id.tvDocIntroTitle, "field 'tvDocIntroTitle'", TextView.class);
    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tvRecordTitle, "field 'tvRecordTitle'", TextView.class);
    target.tvHonorTitle = Utils.findRequiredViewAsType(source, R.id.tvHonorTitle, "field 'tvHonorTitle'", TextView.class);
    target.tvExpertProTitle = Utils.findRequiredViewAsType(source, R.id.tvExpertProTitle, "field 'tvExpertProTitle'", TextView.class);
    // Container views must be instances of the classes listed. Swapping, say, a LinearLayout for a
    // FrameLayout in XML also needs the field type changed.
    target.llExperPro = Utils.findRequiredViewAsType(source, R.id.llExperPro, "field 'llExperPro'", LinearLayout.class);
    target.constrainCompare = Utils.findRequiredViewAsType(source, R.id.constrainCompare, "field 'constrainCompare'", ConstraintLayout.class);
    target.constrainRoot = Utils.findRequiredViewAsType(source, R.id.constrainRoot, "field 'constrainRoot'", ConstraintLayout.class);
    target.nestRoot = Utils.findRequiredViewAsType(source, R.id.nestRoot, "field 'nestRoot'", NestedScrollView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", CardView.class);
    // Only views are bound; no click listeners are attached in this class, so the activity has to
    // wire its own.
    target.llShareFriend = Utils.findRequiredViewAsType(source, R.id.llShareFriend, "field 'llShareFriend'", LinearLayout.class);
    target.llShareCircle = Utils.findRequiredViewAsType(source, R.id.llShareCircle, "field 'llShareCircle'", LinearLayout.class);
    target.llCopyLink = Utils.findRequiredViewAsType(source, R.id.llCopyLink, "field 'llCopyLink'", LinearLayout.class);
    target.llMakePic = Utils.findRequiredViewAsType(source, R.id.llMakePic, "field 'llMakePic'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the member be nulled before the fields are cleared, while the
    // activity stays reachable through the local.
    DocInfoLongActivity target = this.target;
    // A second call finds the member already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor. A field added there needs a matching line here, or the activity
    // keeps that view after unbinding.
    target.ivBack = null;
    target.ivShare = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvTitles = null;
    target.rvTimeLine = null;
    target.ivAvatar2 = null;
    target.tvDocIntro = null;
    target.ivExpertPro1 = null;
    target.tvExpertPro1 = null;
    target.ivExpertPro2 = null;
    target.tvExpertPro2 = null;
    target.ivExpertPro3 = null;
    target.tvExpertPro3 = null;
    target.ivExpertPro4 = null;
    target.tvExpertPro4 = null;
    target.ivCompareLeft = null;
    target.ivCompareRight = null;
    target.ivShareComapreLeft = null;
    target.ivShareComapreRight = null;
    target.rvHonorWall = null;
    target.rvRecord = null;
    target.refreshLayout = null;
    target.tvTimeLineTitle = null;
    target.tvDocIntroTitle = null;
    target.tvRecordTitle = null;
    target.tvHonorTitle = null;
    target.tvExpertProTitle = null;
    target.llExperPro = null;
    target.constrainCompare = null;
    target.constrainRoot = null;
    target.nestRoot = null;
    target.rlBottom = null;
    target.llShareFriend = null;
    target.llShareCircle = null;
    target.llCopyLink = null;
    target.llMakePic = null;
    target.ivClose = null;
  }
}
