package com.fennonor.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * A message with two buttons (left: go on without it, right: open the setting); the caller sets
 * what each button does.
 */
public class ConfirmDialog2 extends Dialog {

    private final Button leftButton;
    private final Button rightButton;

    public ConfirmDialog2(Context context, boolean cancelable, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_virtual_confirm2);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.confirm2_message)).setText(message);
        leftButton = (Button) findViewById(R.id.confirm2_left);
        rightButton = (Button) findViewById(R.id.confirm2_right);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }
}
