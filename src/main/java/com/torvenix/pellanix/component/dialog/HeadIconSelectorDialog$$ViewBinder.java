/*
 * Binds a HeadIconSelectorDialog's title text view and icon RecyclerView from the inflated layout
 * by id, storing each in the dialog's field after a type check. The returned ViewUnbinder keeps
 * the dialog until unbind, which nulls both fields. Because the dialog calls unbind from dismiss,
 * these fields are null after the dialog closes.
 */
package com.torvenix.pellanix.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class HeadIconSelectorDialog$$ViewBinder<T extends HeadIconSelectorDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HeadIconSelectorDialog$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'", TextView.class);
    // Must be a RecyclerView, because the dialog sets its layout manager and adapter right after
    // binding.
    view = finder.findRequiredView(source, R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'");
    target.containerRecycler = finder.castView(view, R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'", RecyclerView.class);
    return unbinder;
  }

  protected HeadIconSelectorDialog$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new HeadIconSelectorDialog$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends HeadIconSelectorDialog> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.titleTv = null;
      target.containerRecycler = null;
    }
  }
}
