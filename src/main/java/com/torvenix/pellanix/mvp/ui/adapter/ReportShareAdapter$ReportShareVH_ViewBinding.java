/*
 * ButterKnife binding that stores the report row's introduction text and checkbox on the holder,
 * and unbind() clears them again. findRequiredViewAsType throws if an id is missing from the row
 * view or names a view of another type.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class ReportShareAdapter$ReportShareVH_ViewBinding implements Unbinder {
  private ReportShareAdapter.ReportShareVH target;

  @UiThread
  public ReportShareAdapter$ReportShareVH_ViewBinding(ReportShareAdapter.ReportShareVH target,
      View source) {
    this.target = target;

    target.reportIntroduction = Utils.findRequiredViewAsType(source, R.id.report_introduction, "field 'reportIntroduction'", TextView.class);
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReport'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportShareAdapter.ReportShareVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportIntroduction = null;
    target.cbReport = null;
  }
}
