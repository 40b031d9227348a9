package com.fennonor.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Asks for the floating-window permission; its button runs the screen's request.
 */
public class OverlayPermissionDialog extends AlertDialog {

    private OverlayPermissionDialog(Context context) {
        super(context);
    }

    public static OverlayPermissionDialog create(Context context, final View.OnClickListener listener) {
        final OverlayPermissionDialog dialog = new OverlayPermissionDialog(context);
        dialog.setMessage(context.getString(R.string.request_alert_permission));
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.confirm),
                (d, which) -> listener.onClick(dialog.getButton(BUTTON_POSITIVE)));
        return dialog;
    }
}
