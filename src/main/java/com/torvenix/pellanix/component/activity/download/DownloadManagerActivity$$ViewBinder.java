/*
 * Connects DownloadManagerActivity fields to views in its layout and routes action-bar back clicks
 * to onViewClicked. bind looks up each view by id, checks its type and stores it on the target. It
 * keeps the clicked view on a ViewUnbinder, which later clears the fields and the listener.
 */
package com.torvenix.pellanix.component.activity.download;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downloadframework.R;

public class DownloadManagerActivity$$ViewBinder<T extends DownloadManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // The list id comes from the download framework's resources while the other two ids come
        // from the app's own R. findRequiredView throws if the view is absent, and castView checks
        // that it is a ListView.
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listview'"), R.id.listView, "field 'listview'", ListView.class);
        target.downLoadTopBar = finder.castView((View) finder.findRequiredView(source, com.zhangkongapp.joke.pellanix.R.id.id_download_top_bar, "field 'downLoadTopBar'"), com.zhangkongapp.joke.pellanix.R.id.id_download_top_bar, "field 'downLoadTopBar'", SyvimexActionBar.class);
        unbinder.clickView = (View) finder.findRequiredView(source, com.zhangkongapp.joke.pellanix.R.id.id_ib_view_actionBar_back, "method 'onViewClicked'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        unbinder.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    protected DownloadManagerActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends DownloadManagerActivity> implements Unbinder {
        private T target;

        View clickView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind call fails here because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.listview = null;
            target.downLoadTopBar = null;
            // Removing the listener drops the reference to target that the anonymous listener
            // captured.
            clickView.setOnClickListener(null);
        }
    }
}
