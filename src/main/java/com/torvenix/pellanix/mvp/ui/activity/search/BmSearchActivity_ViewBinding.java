/*
 * Binds the search activity's views by id and routes clicks on the clear and back views to
 * target.onClick. The Utils lookups throw if a view is missing or has the wrong type. The
 * one-argument constructor searches from the window's decor view. unbind undoes all of this and
 * may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class BmSearchActivity_ViewBinding implements Unbinder {
  private BmSearchActivity target;

  private View clearView;

  private View backView;

  @UiThread
  public BmSearchActivity_ViewBinding(BmSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmSearchActivity_ViewBinding(final BmSearchActivity target, View source) {
    this.target = target;

    View view;
    target.inputKeyEt = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_inputKey, "field 'inputKeyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_ib_include_viewSearch_clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.id_ib_include_viewSearch_clear, "field 'clear'", FrameLayout.class);
    clearView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just accepted, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_search, "field 'search'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.id_ib_include_viewSearch_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BmSearchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputKeyEt = null;
    target.clear = null;
    target.search = null;

    // Listeners are removed from the stored views as well, so those views no longer call back into
    // the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
