package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The last row of a paged list: what the next page is doing (loading, failed, no more).
 */
public class FooterStatusView extends TextView {

    public FooterStatusView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void showMessage(String message) {
        setText(message);
    }
}
