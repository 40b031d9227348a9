/*
 * Binds MyShareActivity's @BindView fields to views found by id. It routes clicks on the retry
 * view, whose id comes from the com.melvoto R class, to the activity's onclick through a
 * debouncing listener. The binder keeps only the retry view, because it is the only one with a
 * listener to remove. unbind clears the fields and that listener once, and throws on a second
 * call.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

public class MyShareActivity_ViewBinding implements Unbinder {
    private MyShareActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View viewRetry;

    @UiThread
    public MyShareActivity_ViewBinding(MyShareActivity target) {
        // Uses the window decor view as the root, so ids are found anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_myshare_recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_activity_myshare_progressBar, "field 'progressBar'", CommonProgressBar.class);
        target.offlineView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_myshare_offline, "field 'offlineView'", LinearLayout.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_myshare_loadlose, "field 'loadlose'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_myshare_emptyView, "field 'emptyView'", LinearLayout.class);
        // A required lookup: if the retry view is absent from the layout, binding throws with
        // 'onclick' named in the message.
        view = Utils.findRequiredView(source, com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
        this.viewRetry = view;
        // Debouncing ignores a repeated tap while the previous click is being handled, so one
        // double tap does not start the delayed reload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShareActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields, so a later unbind throws IllegalStateException
        // instead of clearing everything a second time.
        this.target = null;
        target.actionBar = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.offlineView = null;
        target.loadlose = null;
        target.emptyView = null;
        // Removing the listener drops the retry view's reference back to the activity.
        this.viewRetry.setOnClickListener(null);
        this.viewRetry = null;
    }
}
