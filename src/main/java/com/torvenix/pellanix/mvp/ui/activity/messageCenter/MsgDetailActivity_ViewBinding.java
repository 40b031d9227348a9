/*
 * Fills a message-detail activity's view fields from its layout and routes clicks on the action
 * button to the activity's onViewClicked; unbind clears those fields again. The one-argument
 * constructor roots the lookup at the activity window, and the two-argument form takes any root
 * view. Each required lookup fails at bind time if the id is absent or has the wrong type. unbind
 * can run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private MsgDetailActivity target;

  /**
   * Kept separately from target.mActionButton so unbind can still detach the listener after the
   * target's fields are cleared.
   */
  private View actionButtonView;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // The decor view covers the whole window, so any id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_receiveRecord_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.messageRecordName = Utils.findRequiredViewAsType(source, R.id.message_recordName, "field 'messageRecordName'", TextView.class);
    target.messageReceiveTime = Utils.findRequiredViewAsType(source, R.id.message_receiveTime, "field 'messageReceiveTime'", TextView.class);
    target.msgdetailLine = Utils.findRequiredView(source, R.id.msgdetail_line, "field 'msgdetailLine'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.msgdetail_webview, "field 'mWebView'", WebView.class);
    target.commonProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'commonProgressBar'", CommonProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click wiring; castView then checks that the view
    // really is a Button.
    view = Utils.findRequiredView(source, R.id.action, "field 'mActionButton' and method 'onViewClicked'");
    target.mActionButton = Utils.castView(view, R.id.action, "field 'mActionButton'", Button.class);
    actionButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so onViewClicked is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before the work makes a repeat call throw
    // instead of silently clearing twice.
    MsgDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.actionBar = null;
    target.messageRecordName = null;
    target.messageReceiveTime = null;
    target.msgdetailLine = null;
    target.mWebView = null;
    target.commonProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mActionButton = null;

    // The anonymous listener captures target, so detaching it keeps the button from holding the
    // activity after unbind.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
