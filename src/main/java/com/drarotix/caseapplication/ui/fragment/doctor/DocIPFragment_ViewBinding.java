/*
 * Attaches twenty views of DocIPFragment's layout to its fields by id, and releases them in
 * unbind. The constructor runs on the UI thread and needs every id present with a matching type.
 * The first failed lookup throws and leaves all later fields unset. unbind can run once per
 * binding object.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.CircleImageView;

public class DocIPFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind nulls it so that a second unbind can be detected.
   */
  private DocIPFragment target;

  @UiThread
  public DocIPFragment_ViewBinding(DocIPFragment target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    // ivAvatar is cast to the app's CircleImageView rather than a plain ImageView, so the layout
    // must use that class or a subclass of it for this id.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivAttest = Utils.findRequiredViewAsType(source, R.id.ivAttest, "field 'ivAttest'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tvOrg, "field 'tvOrg'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rvTitle, "field 'rvTitle'", RecyclerView.class);
    target.rlHideBtn = Utils.findRequiredViewAsType(source, R.id.rlHideBtn, "field 'rlHideBtn'", RelativeLayout.class);
    target.ivMicrorecording = Utils.findRequiredViewAsType(source, R.id.ivMicrorecording, "field 'ivMicrorecording'", ImageView.class);
    target.ivHonourWall = Utils.findRequiredViewAsType(source, R.id.ivHonourWall, "field 'ivHonourWall'", ImageView.class);
    target.ivTimeLine = Utils.findRequiredViewAsType(source, R.id.ivTimeLine, "field 'ivTimeLine'", ImageView.class);
    target.vpForScroll = Utils.findRequiredViewAsType(source, R.id.vpForScroll, "field 'vpForScroll'", ViewPager.class);
    target.ivDocIPAdd = Utils.findRequiredViewAsType(source, R.id.ivDocIPAdd, "field 'ivDocIPAdd'", ImageView.class);
    target.llMicrorecording = Utils.findRequiredViewAsType(source, R.id.llMicrorecording, "field 'llMicrorecording'", LinearLayout.class);
    target.llHonourWall = Utils.findRequiredViewAsType(source, R.id.llHonourWall, "field 'llHonourWall'", LinearLayout.class);
    target.llTimeLine = Utils.findRequiredViewAsType(source, R.id.llTimeLine, "field 'llTimeLine'", LinearLayout.class);
    target.ivEmptyTips = Utils.findRequiredViewAsType(source, R.id.ivEmptyTips, "field 'ivEmptyTips'", ImageView.class);
    // coor must be a CoordinatorLayout or a subclass of it in the layout, or construction fails at
    // this line.
    target.coor = Utils.findRequiredViewAsType(source, R.id.coor, "field 'coor'", CoordinatorLayout.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocIPFragment target = this.target;
    // Copying target to a local, checking it and nulling the field before clearing makes a
    // repeated unbind throw IllegalStateException rather than quietly run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same twenty fields set in the constructor. A field added there must also be
    // cleared here, so that unbind leaves no view reference behind.
    target.ivShare = null;
    target.ivAvatar = null;
    target.ivAttest = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvOrg = null;
    target.rvTitle = null;
    target.rlHideBtn = null;
    target.ivMicrorecording = null;
    target.ivHonourWall = null;
    target.ivTimeLine = null;
    target.vpForScroll = null;
    target.ivDocIPAdd = null;
    target.llMicrorecording = null;
    target.llHonourWall = null;
    target.llTimeLine = null;
    target.ivEmptyTips = null;
    target.coor = null;
    target.ivGuide = null;
  }
}
