/*
 * Fills a CustomAvatarDialog's upload, default-avatar and close fields from the inflated layout by
 * id, casting the two text entries to TextView and keeping the close entry as a plain View. No
 * listeners are attached here, because the dialog sets them itself. The returned ViewUnbinder
 * holds the dialog until unbind nulls those three fields, and a second unbind throws because the
 * target has already been cleared.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class CustomAvatarDialog$$ViewBinder<T extends CustomAvatarDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CustomAvatarDialog$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.upload_head_dialog, "field 'mUploadHeadDialog'");
    target.mUploadHeadDialog = finder.castView(view, R.id.upload_head_dialog, "field 'mUploadHeadDialog'", TextView.class);
    view = finder.findRequiredView(source, R.id.select_default_dialog, "field 'mSelectDefaultDialog'");
    target.mSelectDefaultDialog = finder.castView(view, R.id.select_default_dialog, "field 'mSelectDefaultDialog'", TextView.class);
    // There is no cast here: the dialog declares this field as View, so any view type is accepted.
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
    target.dialogClose = view;
    return unbinder;
  }

  protected CustomAvatarDialog$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new CustomAvatarDialog$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends CustomAvatarDialog> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so this makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mUploadHeadDialog = null;
      target.mSelectDefaultDialog = null;
      target.dialogClose = null;
    }
  }
}
