/*
 * Connects the splash-ad layout to AdvOpenActivity. bind looks up the GIF image view and the
 * countdown text view by id, stores them in the activity's fields, and sends clicks on both to
 * onViewClicked. The returned holder keeps both views so that unbind can detach their click
 * listeners and null the fields. The holder can be unbound only once.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

import pl.droidsonroids.gif.GifImageView;

public class AdvOpenActivity$$ViewBinder<T extends AdvOpenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so that each looked-up view can be recorded in it, which lets
    // unbind remove that view's listener later.
    AdvOpenActivityBindings<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a missing
    // view shows up when binding rather than as a later null.
    view = (View) finder.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'");
    target.advOpenIv = (GifImageView) finder.castView(view, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    unbinder.imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv' and method 'onViewClicked'");
    target.advOpenTimeTv = (TextView) finder.castView(view, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected AdvOpenActivityBindings<T> createUnbinder(T target) {
    return new AdvOpenActivityBindings<>(target);
  }

  protected static class AdvOpenActivityBindings<T extends AdvOpenActivity> implements Unbinder {
    private T activity;

    View imageView;

    View timeView;

    protected AdvOpenActivityBindings(T target) {
      activity = target;
    }

    @Override
    public final void unbind() {
      // A second unbind reaches this check because the activity reference is cleared just below.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      activity = null;
    }

    protected void unbindViews(T target) {
      imageView.setOnClickListener(null);
      target.advOpenIv = null;
      timeView.setOnClickListener(null);
      target.advOpenTimeTv = null;
    }
  }
}
