/*
 * Binds CouldDialog's two image views and wires the close image to closeDialog through a
 * debouncing click listener. The clickable view is kept in closeView so unbind can remove its
 * listener. After unbind, target, both fields and closeView are null, and a second call throws
 * IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class CouldDialog_ViewBinding implements Unbinder {
    private CouldDialog target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View closeView;

    @UiThread
    public CouldDialog_ViewBinding(CouldDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouldDialog_ViewBinding(final CouldDialog target, View source) {
        this.target = target;

        target.mIvAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_dialog_advertisement, "field 'mIvAdvertisement'", ImageView.class);
        View view;
        // The message names both the field and the method, because a missing view would break
        // both.
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvClose' and method 'closeDialog'");
        // castView throws if the view found is not an ImageView.
        target.mIvClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // loops again, so a quick double tap calls closeDialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouldDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdvertisement = null;
        target.mIvClose = null;

        // Removing the listener drops the anonymous listener's reference to the dialog held by the
        // view.
        closeView.setOnClickListener(null);
        closeView = null;

    }
}
