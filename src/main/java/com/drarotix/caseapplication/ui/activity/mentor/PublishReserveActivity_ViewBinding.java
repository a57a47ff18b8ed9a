/*
 * Connects views in the activity's layout to PublishReserveActivity's view fields, and later
 * disconnects them. The binding keeps the activity in target from construction until unbind. The
 * constructors fill sixteen fields in one pass, and unbind clears the same sixteen fields and may
 * run only once.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.caseapplication.R;

public class PublishReserveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private PublishReserveActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's content can be found by id; it
   * must run after the layout has been set, or the required lookups below fail.
   */
  @UiThread
  public PublishReserveActivity_ViewBinding(PublishReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id. Each lookup is required: if an id is absent
   * or the view is not of the stated class, Utils throws an exception whose message includes the
   * quoted field description. A layout change that drops or retypes one of these views therefore
   * fails here rather than later in the activity.
   */
  @UiThread
  public PublishReserveActivity_ViewBinding(PublishReserveActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etDeadLine = Utils.findRequiredViewAsType(source, R.id.etDeadLine, "field 'etDeadLine'", EditText.class);
    target.ivDeadLine = Utils.findRequiredViewAsType(source, R.id.ivDeadLine, "field 'ivDeadLine'", ImageView.class);
    target.etBulk = Utils.findRequiredViewAsType(source, R.id.etBulk, "field 'etBulk'", EditText.class);
    target.tvBulkUnit = Utils.findRequiredViewAsType(source, R.id.tvBulkUnit, "field 'tvBulkUnit'", TextView.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.etType, "field 'etType'", EditText.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.etSet = Utils.findRequiredViewAsType(source, R.id.etSet, "field 'etSet'", EditText.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    target.etReserveNum = Utils.findRequiredViewAsType(source, R.id.etReserveNum, "field 'etReserveNum'", EditText.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llDeadLine = Utils.findRequiredViewAsType(source, R.id.llDeadLine, "field 'llDeadLine'", LinearLayout.class);
    target.tvDeadLineTitle = Utils.findRequiredViewAsType(source, R.id.tvDeadLineTitle, "field 'tvDeadLineTitle'", TextView.class);
    target.tvReserveTitle = Utils.findRequiredViewAsType(source, R.id.tvReserveTitle, "field 'tvReserveTitle'", TextView.class);
  }

  /**
   * Takes the activity out of target before clearing the fields, so a second call finds null and
   * throws instead of silently repeating; nulling each field means the activity no longer holds
   * its views after this point.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etDeadLine = null;
    target.ivDeadLine = null;
    target.etBulk = null;
    target.tvBulkUnit = null;
    target.etType = null;
    target.ivType = null;
    target.etSet = null;
    target.ivSet = null;
    target.etReserveNum = null;
    target.tvPublish = null;
    target.llRoot = null;
    target.llDeadLine = null;
    target.tvDeadLineTitle = null;
    target.tvReserveTitle = null;
  }
}
