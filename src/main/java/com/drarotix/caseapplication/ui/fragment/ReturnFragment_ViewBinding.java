/*
 * Connects a ReturnFragment to its layout. The constructor looks up each view under source by id
 * and stores it in the matching package-visible field, and unbind clears those fields again. Each
 * binding object serves one target, and unbind may run only once.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class ReturnFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ReturnFragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws an exception naming the quoted field
   * when an id is absent from source or its view cannot be cast to the given class. The layout
   * must therefore hold all fourteen ids with these types.
   */
  @UiThread
  public ReturnFragment_ViewBinding(ReturnFragment target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvCreatNew = Utils.findRequiredViewAsType(source, R.id.tvCreatNew, "field 'tvCreatNew'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvNeedVisit = Utils.findRequiredViewAsType(source, R.id.tvNeedVisit, "field 'tvNeedVisit'", TextView.class);
    target.llNeedVisitHead = Utils.findRequiredViewAsType(source, R.id.llNeedVisitHead, "field 'llNeedVisitHead'", LinearLayout.class);
    target.tvNeedVisitMore = Utils.findRequiredViewAsType(source, R.id.tvNeedVisitMore, "field 'tvNeedVisitMore'", TextView.class);
    target.llNeedVisit = Utils.findRequiredViewAsType(source, R.id.llNeedVisit, "field 'llNeedVisit'", LinearLayout.class);
    target.tvHasVisit = Utils.findRequiredViewAsType(source, R.id.tvHasVisit, "field 'tvHasVisit'", TextView.class);
    target.llHasVisitHead = Utils.findRequiredViewAsType(source, R.id.llHasVisitHead, "field 'llHasVisitHead'", LinearLayout.class);
    target.tvHasVisitMore = Utils.findRequiredViewAsType(source, R.id.tvHasVisitMore, "field 'tvHasVisitMore'", TextView.class);
    target.llHasVisit = Utils.findRequiredViewAsType(source, R.id.llHasVisit, "field 'llHasVisit'", LinearLayout.class);
    target.scEmpty = Utils.findRequiredViewAsType(source, R.id.scEmpty, "field 'scEmpty'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding references to these views after unbind.
    target.ivSearch = null;
    target.edtSearch = null;
    target.llSearch = null;
    target.tvCreatNew = null;
    target.llTitle = null;
    target.tvNeedVisit = null;
    target.llNeedVisitHead = null;
    target.tvNeedVisitMore = null;
    target.llNeedVisit = null;
    target.tvHasVisit = null;
    target.llHasVisitHead = null;
    target.tvHasVisitMore = null;
    target.llHasVisit = null;
    target.scEmpty = null;
  }
}
