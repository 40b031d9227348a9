/*
 * Binds the views of a comment-list screen to fields of MyCommentActivity using ButterKnife's
 * Utils lookups. It also wires four of those views to the activity's onViewClicked through
 * debouncing click listeners. The two-argument constructor does the lookups against a given source
 * view, while the one-argument form uses the activity window's decor view. The four clickable
 * views are kept in this binder's own fields so that unbind can detach their listeners. unbind
 * must run once, after which the target and every bound field are null.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is also how unbind tells that the bindings are already cleared.
     */
    private MyCommentActivity target;
    /**
     * Held only so unbind can remove the click listener set on the recycler; the other three view
     * fields serve the same purpose for their views.
     */
    private View viewMyCommentRecycler;
    private View viewOffline;
    private View viewEmpty;
    private View viewLoadLose;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target) {
        // Looking up from the decor view lets every id be found anywhere in the activity's content
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
        this.target = target;

        View view;
        target.myCommentTitle = Utils.findRequiredViewAsType(source, R.id.my_comment_title, "field 'myCommentTitle'", SyvimexActionBar.class);
        // findRequiredView throws if the id is absent, and the quoted description names both the
        // field and the method in the message, so a layout missing this id fails at bind time
        // rather than later.
        view = Utils.findRequiredView(source, R.id.my_comment_recycler, "field 'myCommentRecycler' and method 'onViewClicked'");
        target.myCommentRecycler = Utils.castView(view, R.id.my_comment_recycler, "field 'myCommentRecycler'", RecyclerView.class);
        this.viewMyCommentRecycler = view;
        // The debouncing listener ignores a tap that arrives while a previous click is still being
        // handled. All four clickable views share onViewClicked, so that method must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.myCommentRefresh = Utils.findRequiredViewAsType(source, R.id.my_comment_refresh, "field 'myCommentRefresh'", RefreshLoadMoreLayout.class);
        view = Utils.findRequiredView(source, R.id.id_bab_myComment_offline, "field 'mOfflineView' and method 'onViewClicked'");
        target.mOfflineView = Utils.castView(view, R.id.id_bab_myComment_offline, "field 'mOfflineView'", LinearLayout.class);
        this.viewOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_bab_myComment_emptyView, "field 'mEmptyView' and method 'onViewClicked'");
        target.mEmptyView = Utils.castView(view, R.id.id_bab_myComment_emptyView, "field 'mEmptyView'", LinearLayout.class);
        this.viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_bab_myComment_loadlose, "field 'mLoadLoseView' and method 'onViewClicked'");
        target.mLoadLoseView = Utils.castView(view, R.id.id_bab_myComment_loadlose, "field 'mLoadLoseView'", LinearLayout.class);
        this.viewLoadLose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The progress bar and load-over view get no listener, so the binder does not keep them
        // for unbind.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.id_cpb_myComment_progressBar, "field 'mProgressBar'", CommonProgressBar.class);
        target.mLoadOverView = Utils.findRequiredViewAsType(source, R.id.loadover, "field 'mLoadOverView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentActivity target = this.target;
        // A second unbind call lands here because the first one set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail fast, even if a step below throws.
        this.target = null;
        target.myCommentTitle = null;
        target.myCommentRecycler = null;
        target.myCommentRefresh = null;
        target.mOfflineView = null;
        target.mEmptyView = null;
        target.mLoadLoseView = null;
        target.mProgressBar = null;
        target.mLoadOverView = null;
        // Removing the listeners drops the anonymous classes' references to the activity, so these
        // views no longer keep it reachable.
        this.viewMyCommentRecycler.setOnClickListener(null);
        this.viewMyCommentRecycler = null;
        this.viewOffline.setOnClickListener(null);
        this.viewOffline = null;
        this.viewEmpty.setOnClickListener(null);
        this.viewEmpty = null;
        this.viewLoadLose.setOnClickListener(null);
        this.viewLoadLose = null;
    }
}
