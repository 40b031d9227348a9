/*
 * Butter Knife binding for AppGiftFragment. The constructor looks up the recycler view, progress
 * bar, error layout and offline layout by id and stores them in the fragment's fields, failing if
 * any view is missing or has another type. unbind clears those fields exactly once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

public class AppGiftFragment_ViewBinding implements Unbinder {
  private AppGiftFragment target;

  @UiThread
  public AppGiftFragment_ViewBinding(AppGiftFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is absent or has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.gift_progressbar, "field 'mProgressBar'", CommonProgressBar.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.stub_gift_error, "field 'rlError'", RelativeLayout.class);
    target.rlOffline = Utils.findRequiredViewAsType(source, R.id.stub_gift_offline, "field 'rlOffline'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGiftFragment target = this.target;
    // The first unbind drops the target reference, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.rlError = null;
    target.rlOffline = null;
  }
}
