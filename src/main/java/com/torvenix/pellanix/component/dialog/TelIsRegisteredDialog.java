/*
 * Tells the user that a phone number is already registered and offers two buttons: the left one
 * only closes the dialog, and the right one closes it and also finishes the host activity.
 */
package com.torvenix.pellanix.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

public class TelIsRegisteredDialog extends FrameworkDialog {
    private Activity activity;
    private View contentView;
    @BindView(R.id.id_dbv_dialog_telIsRegistered_bottomView)
    DialogBottomView bottomView;

    public TelIsRegisteredDialog(Context context) {
        super(context);
        // The cast requires an Activity context; any other Context makes the constructor throw
        // ClassCastException.
        activity = (Activity) context;

        contentView = View.inflate(context, R.layout.dialog_tel_is_registered, null);
        setContentView(contentView);
        // Binding must happen before setupButtons, which dereferences bottomView.
        ButterKnife.bind(this,contentView);

        setupButtons();
    }

    private void setupButtons() {
        bottomView.setLeftBtnText(R.string.no);
        bottomView.setRightBtnText(R.string.go_login_right);
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelIsRegisteredDialog.this.dismiss();
            }
        });
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelIsRegisteredDialog.this.dismiss();
                // The dialog is dismissed first, then the Activity saved in the constructor is
                // finished, ending the screen that opened it.
                activity.finish();
            }
        });
    }
}
