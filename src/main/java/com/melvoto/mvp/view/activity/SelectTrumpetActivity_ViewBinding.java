/*
 * Maps the trumpet-selection screen's hint, action bar, count label, list and container views onto
 * a SelectTrumpetActivity, and nulls them again on unbind.
 */
package com.melvoto.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.melvoto.weiget.SyvimexActionBar;

public class SelectTrumpetActivity_ViewBinding implements Unbinder {
  private SelectTrumpetActivity target;

  @UiThread
  public SelectTrumpetActivity_ViewBinding(SelectTrumpetActivity target) {
    // Binds against the decor view, which requires the activity's content view to be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTrumpetActivity_ViewBinding(SelectTrumpetActivity target, View source) {
    this.target = target;

    target.tvAddgmeHint = Utils.findRequiredViewAsType(source, R.id.tv_addgme_hint, "field 'tvAddgmeHint'", TextView.class);
    // This actionBar is checked against the SyvimexActionBar from com.melvoto.weiget, a different
    // class from the same-named one in the recovery-record binding, so the layout must use this
    // package's widget.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.linearDetailsView = Utils.findRequiredViewAsType(source, R.id.linear_details_view, "field 'linearDetailsView'", LinearLayout.class);
    target.tvTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_trumpet_count, "field 'tvTrumpetCount'", TextView.class);
    // The recyclerView field is bound to the trumpet_recyclerView id, not recyclerView, so the
    // layout must supply that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trumpet_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearSelectGame = Utils.findRequiredViewAsType(source, R.id.linear_select_game, "field 'linearSelectGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTrumpetActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    // Nulling target first means a repeated unbind throws instead of clearing the fields again.
    this.target = null;

    target.tvAddgmeHint = null;
    target.actionBar = null;
    target.linearDetailsView = null;
    target.tvTrumpetCount = null;
    target.recyclerView = null;
    target.linearSelectGame = null;
  }
}
