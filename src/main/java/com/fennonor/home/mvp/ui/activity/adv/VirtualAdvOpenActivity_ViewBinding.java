/*
 * Binds the ad image and countdown label of VirtualAdvOpenActivity on top of the views bound by
 * the BaseAdvActivity binding, and routes taps on both to onViewClicked. The clicked views are
 * also kept in this binding's own fields. That way unbind can detach their listeners after
 * clearing the activity's fields, and then unbinds the parent binding last.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

import pl.droidsonroids.gif.GifImageView;

public class VirtualAdvOpenActivity_ViewBinding extends BaseAdvActivity_ViewBinding {
  private VirtualAdvOpenActivity target;

  /**
   * Kept here, apart from the target's field, so unbind can still reach the view to remove its
   * listener.
   */
  private View advOpenIvView;

  private View advOpenTimeTvView;

  @UiThread
  public VirtualAdvOpenActivity_ViewBinding(VirtualAdvOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualAdvOpenActivity_ViewBinding(final VirtualAdvOpenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Uses findRequiredView followed by castView, because the raw view is needed for the listener
    // as well as for the field. DebouncingOnClickListener ignores a tap that comes right after
    // another, so a quick double tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'");
    target.advOpenIv = Utils.castView(view, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    advOpenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv' and method 'onViewClicked'");
    target.advOpenTimeTv = Utils.castView(view, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
    advOpenTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualAdvOpenActivity target = this.target;
    // Same one-shot guard as the parent binding: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advOpenIv = null;
    target.advOpenTimeTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    advOpenIvView.setOnClickListener(null);
    advOpenIvView = null;
    advOpenTimeTvView.setOnClickListener(null);
    advOpenTimeTvView = null;

    super.unbind();
  }
}
