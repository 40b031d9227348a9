/*
 * Wires AdvOpenActivity's views by id: it fills the image and countdown label fields and routes
 * clicks on the image to onViewClicked through a debouncing listener. unbind undoes this and can
 * be called once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

import pl.droidsonroids.gif.GifImageView;

public class AdvOpenActivity_ViewBinding implements Unbinder {
  private AdvOpenActivity target;

  private View advOpenView;

  @UiThread
  public AdvOpenActivity_ViewBinding(AdvOpenActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvOpenActivity_ViewBinding(final AdvOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'");
    target.advOpenIv = Utils.castView(view, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    advOpenView = view;
    // DebouncingOnClickListener drops clicks that come right after another, so quick taps on the
    // ad reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.advOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvOpenActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advOpenIv = null;
    target.advOpenTimeTv = null;

    advOpenView.setOnClickListener(null);
    advOpenView = null;
  }
}
