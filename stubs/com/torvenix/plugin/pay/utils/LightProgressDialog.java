// Stand-in for the payment plug-in's progress dialog helper, which no registry serves: a plain
// AlertDialog with the message.
package com.torvenix.plugin.pay.utils;

import android.app.AlertDialog;
import android.content.Context;

public final class LightProgressDialog {

    private LightProgressDialog() {
    }

    public static AlertDialog create(Context context, CharSequence message) {
        return new AlertDialog.Builder(context).setMessage(message).create();
    }
}
