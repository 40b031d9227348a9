package com.torvenix.pellanix.mvp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A dialog that shows the beans just earned ("八门豆+n"). */
public class PointsDialog extends Dialog {

    public PointsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PointsDialog create() {
            PointsDialog dialog = new PointsDialog(context);
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(20);
            text.setText(message);
            dialog.setContentView(text);
            return dialog;
        }
    }
}
