/*
 * Binds the collection screen's bottom bar, its select-all and delete buttons and the action bar
 * back button, on top of whatever the tab-screen base binder binds. All three buttons send their
 * clicks to target.onClick. The holder keeps each clicked view so that unbinding can detach its
 * listener after the base class clears its own fields.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torvenix.pellanix.component.activity.base.BaseTabActivity$$ViewBinder;
import com.zhangkongapp.joke.pellanix.R;

public class BmCollectionActivity$$ViewBinder<T extends BmCollectionActivity> extends BaseTabActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast needs super.bind to return the holder made by createUnbinder, which this class
    // overrides to build an UnbinderHolder.
    UnbinderHolder<T> unbinderHolder = (UnbinderHolder<T>) super.bind(finder, target, source);
    View view;
    target.bottomView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'"), R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    target.btnSelectAll = (Button) finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
    unbinderHolder.selectAllView = view;
    // The Butterknife debouncing listener filters rapid repeat clicks before it forwards one to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete button has no field on the activity. It is looked up only so its click can reach
    // onClick.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    unbinderHolder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'onClick'");
    unbinderHolder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinderHolder;
  }

  @Override
  protected UnbinderHolder<T> createUnbinder(T target) {
    return new UnbinderHolder<T>(target);
  }

  /**
   * Holds the three clicked views so their listeners can be removed when the screen is unbound.
   */
  protected static class UnbinderHolder<T extends BmCollectionActivity> extends BaseTabActivity$$ViewBinder.ViewUnbinder<T> {
    View selectAllView;

    View deleteView;

    View backView;

    protected UnbinderHolder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The base fields are cleared first. After that, the listeners are removed through the
      // stored views, because the delete and back buttons have no target field.
      super.clearFields(target);
      target.bottomView = null;

      selectAllView.setOnClickListener(null);
      target.btnSelectAll = null;

      deleteView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
