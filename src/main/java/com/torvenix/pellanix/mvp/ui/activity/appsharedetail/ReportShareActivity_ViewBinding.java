/*
 * Connects a ReportShareActivity to its layout. The constructor finds eleven views by id, casts
 * each to its declared type and stores it in the activity's field. It then hooks three clickable
 * views to the activity's customerService, closeActivity and release methods. Those three views
 * are also kept in this object's own fields, because unbind needs them later to remove the
 * listeners. unbind reverses all of this once and then refuses a second call.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private ReportShareActivity target;

  /**
   * Kept only so unbind can detach its click listener; viewBack and viewRelease serve the same
   * purpose for their views.
   */
  private View viewCustomerService;

  private View viewBack;

  private View viewRelease;

  @UiThread
  public ReportShareActivity_ViewBinding(ReportShareActivity target) {
    // Searching from the window's decor view means the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportShareActivity_ViewBinding(final ReportShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change shows up here rather than as a later null.
    target.reportUserIcon = Utils.findRequiredViewAsType(source, R.id.report_user_icon, "field 'reportUserIcon'", CircleImageView.class);
    target.reportUserName = Utils.findRequiredViewAsType(source, R.id.report_user_name, "field 'reportUserName'", TextView.class);
    target.reportGameIcon = Utils.findRequiredViewAsType(source, R.id.report_game_icon, "field 'reportGameIcon'", ImageView.class);
    target.reportGameName = Utils.findRequiredViewAsType(source, R.id.report_game_name, "field 'reportGameName'", TextView.class);
    target.reportGameDownloads = Utils.findRequiredViewAsType(source, R.id.report_game_downloads, "field 'reportGameDownloads'", TextView.class);
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recyclerView, "field 'reportRecyclerView'", RecyclerView.class);
    target.reportEt = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'reportEt'", EditText.class);
    target.reportGameSize = Utils.findRequiredViewAsType(source, R.id.report_game_size, "field 'reportGameSize'", TextView.class);
    target.linearComefrom = Utils.findRequiredViewAsType(source, R.id.linear_comefrom, "field 'linearComefrom'", LinearLayout.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_view_actionBar_middleTitle, "field 'actionBarTitle'", TextView.class);
    target.etReportPhone = Utils.findRequiredViewAsType(source, R.id.et_report_phone, "field 'etReportPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_customer_service, "method 'customerService'");
    viewCustomerService = view;
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it
    // after the last one, so a quick double tap calls customerService once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.customerService(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'closeActivity'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeActivity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'release'");
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.release(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportShareActivity target = this.target;
    // A second unbind call ends here, because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the bindings count as released even if a later line
    // throws.
    this.target = null;

    target.reportUserIcon = null;
    target.reportUserName = null;
    target.reportGameIcon = null;
    target.reportGameName = null;
    target.reportGameDownloads = null;
    target.reportRecyclerView = null;
    target.reportEt = null;
    target.reportGameSize = null;
    target.linearComefrom = null;
    target.actionBarTitle = null;
    target.etReportPhone = null;

    // Each anonymous listener holds the activity; removing the listeners stops the views from
    // keeping it reachable.
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
  }
}
