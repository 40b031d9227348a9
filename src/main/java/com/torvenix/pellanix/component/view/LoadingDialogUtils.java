package com.torvenix.pellanix.component.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Makes the "loading" dialog of the older web pages: a spinner and a message. The caller shows and
 * dismisses it as its page starts and finishes.
 */
public final class LoadingDialogUtils {

    private LoadingDialogUtils() {
    }

    public static AlertDialog createLoadingDialog(Context context, String message) {
        View view = View.inflate(context, R.layout.bm_dialog_loading, null);
        ((TextView) view.findViewById(R.id.id_tv_dialog_loading_message)).setText(message);
        return new AlertDialog.Builder(context).setView(view).create();
    }
}
