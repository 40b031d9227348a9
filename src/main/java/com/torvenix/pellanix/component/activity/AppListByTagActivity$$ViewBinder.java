/*
 * Connects the tag app-list layout to AppListByTagActivity. bind looks up the title bar, the
 * pull-to-refresh list, the progress bar and the load-failure and offline layouts by id, and
 * stores each one in the activity's fields. Only the load-failure layout gets a click listener,
 * which forwards to onViewClicked, so it is the only view the returned holder keeps. unbind clears
 * that listener, nulls all five fields, and fails if called a second time.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

public class AppListByTagActivity$$ViewBinder<T extends AppListByTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AppListByTagActivityBindings<T> unbinder = createUnbinder(target);
    // Each required lookup fails with the quoted field name if the id is missing. castView fails
    // if the view found is not of the expected class.
    target.actionBar = (BmHomepageDetailTitleView) finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_appListByTag_actionBar, "field 'actionBar'"), R.id.id_bab_activity_appListByTag_actionBar, "field 'actionBar'", BmHomepageDetailTitleView.class);
    target.recyclerView = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_ptrr_activity_appListByTag_appList, "field 'recyclerView'"), R.id.id_ptrr_activity_appListByTag_appList, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    target.progressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_activity_appListByTag_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_appListByTag_progressBar, "field 'progressBar'", CommonProgressBar.class);
    View view;
    view = (View) finder.findRequiredView(source, R.id.rankdetail_loadlose, "field 'loadlose' and method 'onViewClicked'");
    target.loadlose = (LinearLayout) finder.castView(view, R.id.rankdetail_loadlose, "field 'loadlose'", LinearLayout.class);
    // Kept so that unbindViews can remove the listener; the other views are reached only through
    // the activity's fields.
    unbinder.loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.offline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rankdetail_offline, "field 'offline'"), R.id.rankdetail_offline, "field 'offline'", LinearLayout.class);
    return unbinder;
  }

  protected AppListByTagActivityBindings<T> createUnbinder(T target) {
    return new AppListByTagActivityBindings<>(target);
  }

  protected static class AppListByTagActivityBindings<T extends AppListByTagActivity> implements Unbinder {
    private T activity;

    View loadloseView;

    protected AppListByTagActivityBindings(T target) {
      activity = target;
    }

    @Override
    public final void unbind() {
      // activity becomes null after the first unbind, so calling unbind again throws here.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      activity = null;
    }

    protected void unbindViews(T target) {
      target.actionBar = null;
      target.recyclerView = null;
      target.progressBar = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      target.offline = null;
    }
  }
}
