package com.torvenix.gamevideo.weiget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.torvenix.pellanix.gamevideo.R;

/**
 * Asks before a video plays over mobile data: the left button declines, the right one plays.
 * The parameters, where given, replace the message, the left and the right button's words in turn.
 */
public class WifiCheckDialog {

    public interface Callback {
        void leftClick();

        void rightClick();
    }

    private final AlertDialog dialog;

    public WifiCheckDialog(Context context, Callback callback) {
        this(context, callback, new String[0]);
    }

    public WifiCheckDialog(Context context, Callback callback, String[] parameters) {
        String[] texts = {context.getString(R.string.gv_wifi_check_message),
                context.getString(R.string.gv_wifi_check_left), context.getString(R.string.gv_wifi_check_right)};
        System.arraycopy(parameters, 0, texts, 0, Math.min(parameters.length, texts.length));
        dialog = new AlertDialog.Builder(context)
                .setMessage(texts[0])
                .setNegativeButton(texts[1], (d, which) -> callback.leftClick())
                .setPositiveButton(texts[2], (d, which) -> callback.rightClick())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
