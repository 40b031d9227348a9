/*
 * Fills DownloadingModeDialog's two button fields and its container from a view tree and clears
 * them in unbind. Each lookup throws if the id is missing or the view has another type. Unbinding
 * twice throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class DownloadingModeDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which the guard uses to reject a second call.
     */
    private DownloadingModeDialog target;

    @UiThread
    public DownloadingModeDialog_ViewBinding(DownloadingModeDialog target) {
        // Searches the decor view, so the content view must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadingModeDialog_ViewBinding(DownloadingModeDialog target, View source) {
        this.target = target;

        target.idTvDialogDownloadLeftButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_download_LeftButton, "field 'idTvDialogDownloadLeftButton'", TextView.class);
        target.idTvDialogDownloadRightButton = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_download_RightButton, "field 'idTvDialogDownloadRightButton'", TextView.class);
        target.idLlDialogDownload   = Utils.findRequiredViewAsType(source,R.id.id_ll_dialog_download,"field 'idLlDialogDownload'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadingModeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind hits the guard rather than nulling fields again.
        this.target = null;

        target.idTvDialogDownloadLeftButton = null;
        target.idTvDialogDownloadRightButton = null;
        target.idLlDialogDownload  = null;

    }
}
