/*
 * Binds CommentFragment's comment RecyclerView, its RefreshLoadMoreLayout and its "load over"
 * LinearLayout by id. The constructor fails if any view is missing or has the wrong type. unbind
 * sets all three fields to null and throws if called twice.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleView, "field 'commentRecycleView'", RecyclerView.class);
    // The refresh layout is a custom widget type, so the id must point to a RefreshLoadMoreLayout
    // or the cast check fails.
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", RefreshLoadMoreLayout.class);
    target.commentLoadver = Utils.findRequiredViewAsType(source, R.id.comment_loadover, "field 'commentLoadver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.commentRecycleView = null;
    target.commentRefresh = null;
    target.commentLoadver = null;
  }
}
