/*
 * Binds TaskCenterActivity's view fields and its exchange-mall click handler to views found in a
 * layout, and later releases them. The constructor looks up each required view by resource id,
 * casts it to the field's declared type and assigns it straight onto the activity, so these
 * activity fields cannot be private. The one clickable view is kept in this binder's own field so
 * that unbind can detach its listener. unbind may succeed only once, and afterwards every bound
 * activity field is null.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It is null after unbind, which is how a second unbind
   * call is detected.
   */
  private TaskCenterActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity has no field for this
   * view.
   */
  private View taskExchangeMall;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source hierarchy or if the view is not of
    // the given class. The quoted text names the field in that error message.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.syvimex_actionBar, "field 'mActionBar'", SyvimexActionBar.class);
    target.taskMyOctopus = Utils.findRequiredViewAsType(source, R.id.task_my_octopus, "field 'taskMyOctopus'", TextView.class);
    target.taskContinuousSign = Utils.findRequiredViewAsType(source, R.id.task_continuous_sign, "field 'taskContinuousSign'", TextView.class);
    target.taskRecyclerTime = Utils.findRequiredViewAsType(source, R.id.task_recycler_time, "field 'taskRecyclerTime'", RecyclerView.class);
    target.taskRecyclerDate = Utils.findRequiredViewAsType(source, R.id.task_recycler_date, "field 'taskRecyclerDate'", RecyclerView.class);
    target.taskSignImmediately = Utils.findRequiredViewAsType(source, R.id.task_sign_immediately, "field 'taskSignImmediately'", TextView.class);
    target.taskRecyclerNovice = Utils.findRequiredViewAsType(source, R.id.task_recycler_novice, "field 'taskRecyclerNovice'", RecyclerView.class);
    target.linearNovice = Utils.findRequiredViewAsType(source, R.id.linear_novice, "field 'linearNovice'", LinearLayout.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linearDate'", LinearLayout.class);
    target.tvPointNumOne = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_one, "field 'tvPointNumOne'", TextView.class);
    target.tvPointNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_two, "field 'tvPointNumTwo'", TextView.class);
    target.tvPointNumThree = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_three, "field 'tvPointNumThree'", TextView.class);
    target.tvPointNumFour = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_four, "field 'tvPointNumFour'", TextView.class);
    target.tvPointNumFive = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_five, "field 'tvPointNumFive'", TextView.class);
    target.tvPointNumSix = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_six, "field 'tvPointNumSix'", TextView.class);
    target.tvPointNumSevern = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_severn, "field 'tvPointNumSevern'", TextView.class);
    target.ivSignSuccess = Utils.findRequiredViewAsType(source, R.id.iv_sign_success, "field 'ivSignSuccess'", ImageView.class);
    target.tvDateOne = Utils.findRequiredViewAsType(source, R.id.tv_date_one, "field 'tvDateOne'", TextView.class);
    target.tvDateTwo = Utils.findRequiredViewAsType(source, R.id.tv_date_two, "field 'tvDateTwo'", TextView.class);
    target.tvDateThree = Utils.findRequiredViewAsType(source, R.id.tv_date_three, "field 'tvDateThree'", TextView.class);
    target.tvDateFour = Utils.findRequiredViewAsType(source, R.id.tv_date_four, "field 'tvDateFour'", TextView.class);
    target.tvDateFive = Utils.findRequiredViewAsType(source, R.id.tv_date_five, "field 'tvDateFive'", TextView.class);
    target.tvDateSix = Utils.findRequiredViewAsType(source, R.id.tv_date_six, "field 'tvDateSix'", TextView.class);
    target.tvDateSevern = Utils.findRequiredViewAsType(source, R.id.tv_date_severn, "field 'tvDateSevern'", TextView.class);
    // These two ids come from the com.torvenix.forum R class rather than the app's own R, so the
    // hierarchy must contain views with those ids. viewLine is kept as a plain View with no type
    // check.
    target.scrollView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.viewLine = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_line, "field 'viewLine'");
    target.relativeExchange = Utils.findRequiredViewAsType(source, R.id.relative_exchange, "field 'relativeExchange'", RelativeLayout.class);
    target.linearSign = Utils.findRequiredViewAsType(source, R.id.linear_sign, "field 'linearSign'", LinearLayout.class);
    target.linearVideo = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'linearVideo'", LinearLayout.class);
    target.tvToDay = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToDay'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.tvWatchImmediately = Utils.findRequiredViewAsType(source, R.id.tv_watch_immediately, "field 'tvWatchImmediately'", TextView.class);
    target.linearDetailsBean = Utils.findRequiredViewAsType(source, R.id.linear_details_bean, "field 'linearDetailsBean'", LinearLayout.class);
    // Found without a type check because only setOnClickListener is needed. The quoted text
    // describes the method binding in the error message.
    view = Utils.findRequiredView(source, R.id.task_exchange_mall, "method 'onClick'");
    taskExchangeMall = view;
    // The debouncing listener drops repeat clicks that arrive before the pending one has been
    // handled. It then forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second call fails here with a clear message instead of working on an activity that has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binder stops referencing the activity and any further unbind call
    // hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to views of the old layout. Code that
    // uses these fields afterwards gets null.
    target.mActionBar = null;
    target.taskMyOctopus = null;
    target.taskContinuousSign = null;
    target.taskRecyclerTime = null;
    target.taskRecyclerDate = null;
    target.taskSignImmediately = null;
    target.taskRecyclerNovice = null;
    target.linearNovice = null;
    target.linearDate = null;
    target.tvPointNumOne = null;
    target.tvPointNumTwo = null;
    target.tvPointNumThree = null;
    target.tvPointNumFour = null;
    target.tvPointNumFive = null;
    target.tvPointNumSix = null;
    target.tvPointNumSevern = null;
    target.ivSignSuccess = null;
    target.tvDateOne = null;
    target.tvDateTwo = null;
    target.tvDateThree = null;
    target.tvDateFour = null;
    target.tvDateFive = null;
    target.tvDateSix = null;
    target.tvDateSevern = null;
    target.scrollView = null;
    target.viewLine = null;
    target.relativeExchange = null;
    target.linearSign = null;
    target.linearVideo = null;
    target.tvToDay = null;
    target.tvFrequency = null;
    target.tvWatchImmediately = null;
    target.linearDetailsBean = null;

    // The anonymous listener captures the activity, so removing it stops the view from holding on
    // to the activity after unbinding.
    taskExchangeMall.setOnClickListener(null);
    taskExchangeMall = null;
  }
}
