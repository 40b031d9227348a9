package util;

import android.content.Context;

import app.autoclick.plan.MessageDialog;

/**
 * The auto-clicker's ready-made dialogs.
 */
public class DialogFactory {

    /** A question with two buttons; the listener hears 2 for the left one and 3 for the right one. */
    public static MessageDialog createConfirmDialog(Context context, String content, String leftText, String rightText, MessageDialog.ButtonListener listener) {
        return MessageDialog.createCancelable(context, 4, true)
                .setContent(content)
                .setNegativeText(leftText)
                .setConfirmText(rightText)
                .setListener(listener);
    }
}
