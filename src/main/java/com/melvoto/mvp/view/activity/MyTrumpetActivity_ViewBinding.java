/*
 * Ties the search, sort and list widgets of a MyTrumpetActivity layout to the activity's fields,
 * including a RecyclerView and a SmartRefreshLayout, and releases them on unbind. The constructor
 * fills all eleven fields from one root view. Unbind empties them again and can succeed only once
 * per binding.
 */
package com.melvoto.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTrumpetActivity_ViewBinding implements Unbinder {
  private MyTrumpetActivity target;

  @UiThread
  public MyTrumpetActivity_ViewBinding(MyTrumpetActivity target) {
    // Uses the decor view as the search root, which covers the content view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrumpetActivity_ViewBinding(MyTrumpetActivity target, View source) {
    this.target = target;

    // The same back-button id is bound in the sell-form binding as well; here it must resolve to
    // an ImageButton or the lookup throws.
    target.idIbViewActionBarBack = Utils.findRequiredViewAsType(source, R.id.id_ib_view_actionBar_back, "field 'idIbViewActionBarBack'", ImageButton.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.linearDetailsView = Utils.findRequiredViewAsType(source, R.id.linear_details_view, "field 'linearDetailsView'", LinearLayout.class);
    target.etAddGameSearch = Utils.findRequiredViewAsType(source, R.id.et_add_game_search, "field 'etAddGameSearch'", EditText.class);
    target.ivDeleteSearch = Utils.findRequiredViewAsType(source, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The relative_search id is checked as a LinearLayout, so the layout must declare that class
    // or a subclass under this id.
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearGameList = Utils.findRequiredViewAsType(source, R.id.linear_game_list, "field 'linearGameList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrumpetActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    // Clearing target first makes any later unbind throw the already-cleared error instead of
    // nulling the fields twice.
    this.target = null;

    target.idIbViewActionBarBack = null;
    target.viewTitle = null;
    target.linearDetailsView = null;
    target.etAddGameSearch = null;
    target.ivDeleteSearch = null;
    target.tvSearch = null;
    target.tvTimeSort = null;
    target.recyclerView = null;
    target.relativeSearch = null;
    target.refreshLayout = null;
    target.linearGameList = null;
  }
}
