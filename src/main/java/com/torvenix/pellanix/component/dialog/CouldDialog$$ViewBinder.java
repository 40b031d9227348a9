/*
 * Connects a CouldDialog to the views of its inflated layout: bind looks up the advertisement
 * image and the close image by id, stores them in the dialog's fields, and routes clicks on the
 * close image to closeDialog through a debounced listener. It returns a ViewUnbinder that keeps
 * the dialog and the clicked view, so that unbind can later null both fields and detach that
 * listener; unbind works once and throws on any later call.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zhangkongapp.joke.pellanix.R;

public class CouldDialog$$ViewBinder<T extends CouldDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CouldDialog$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookup: a missing id fails here, and the quoted field description is used in the
    // error message.
    view = finder.findRequiredView(source, R.id.iv_dialog_advertisement, "field 'mIvAdvertisement'");
    target.mIvAdvertisement = finder.castView(view, R.id.iv_dialog_advertisement, "field 'mIvAdvertisement'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvClose' and method 'closeDialog'");
    target.mIvClose = finder.castView(view, R.id.iv_dialog_close, "field 'mIvClose'", ImageView.class);
    // Kept because unbindFields needs this view to detach the click listener after the target's
    // own field is cleared.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    return unbinder;
  }

  protected CouldDialog$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new CouldDialog$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends CouldDialog> implements Unbinder {
    private T target;

    View clickView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mIvAdvertisement = null;
      clickView.setOnClickListener(null);
      target.mIvClose = null;
    }
  }
}
