/*
 * Attaches a DownloadingModeDialog to its layout: bind finds the left and right text buttons and
 * the enclosing linear layout by id, casts each one to its declared type, writes it into the
 * dialog's fields, and returns an unbinder. The ViewUnbinder keeps a reference to the dialog only
 * until unbind, which nulls the three fields; any later unbind throws.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class DownloadingModeDialog$$ViewBinder<T extends DownloadingModeDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DownloadingModeDialog$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout without one of these ids makes bind fail before the
    // dialog's click listeners are set.
    view = finder.findRequiredView(source, R.id.id_tv_dialog_download_LeftButton, "field 'idTvDialogDownloadLeftButton'");
    target.idTvDialogDownloadLeftButton = finder.castView(view, R.id.id_tv_dialog_download_LeftButton, "field 'idTvDialogDownloadLeftButton'", TextView.class);
    view = finder.findRequiredView(source, R.id.id_tv_dialog_download_RightButton, "field 'idTvDialogDownloadRightButton'");
    target.idTvDialogDownloadRightButton = finder.castView(view, R.id.id_tv_dialog_download_RightButton, "field 'idTvDialogDownloadRightButton'", TextView.class);
    view = finder.findRequiredView(source, R.id.id_ll_dialog_download, "field 'idLlDialogDownload'");
    // castView checks the type, so a view under this id that is not a LinearLayout makes binding
    // fail.
    target.idLlDialogDownload = finder.castView(view, R.id.id_ll_dialog_download, "field 'idLlDialogDownload'", LinearLayout.class);
    return unbinder;
  }

  protected DownloadingModeDialog$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new DownloadingModeDialog$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends DownloadingModeDialog> implements Unbinder {
    private T target;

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
      target.idTvDialogDownloadLeftButton = null;
      target.idTvDialogDownloadRightButton = null;
      target.idLlDialogDownload = null;
    }
  }
}
