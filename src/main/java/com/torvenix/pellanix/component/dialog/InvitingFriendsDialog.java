/*
 * Prompts the user to bind a phone number, with a decline button on the left and a bind button on
 * the right. Both buttons notify the same listener and dismiss the dialog; only the right one then
 * opens BindTelActivity from the hosting activity.
 */
package com.torvenix.pellanix.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.component.activity.user.BindTelActivity;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.base.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsDialog extends FrameworkDialog {

    @BindView(value = R.id.id_dbv_dialog_bindTelTips_bottomView)
    DialogBottomView bottomView;
    OnInvitingFriendsListener listener;
    private Activity activity;

    public InvitingFriendsDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; it is kept so
        // the bind screen can be started later.
        activity = (Activity) context;
        View contentView = View.inflate(context, R.layout.dialog_show_inviting_friends, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setupButtons();
    }

    private void setupButtons() {
        bottomView.setLeftBtnText(R.string.no_welfare);
        bottomView.setRightBtnText(R.string.bind);
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the same callback the right button uses, so the listener cannot tell
                    // which button was pressed.
                    listener.onInvitingAction();
                }
                dismiss();
            }
        });
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInvitingAction();
                }
                dismiss();
                // Started after dismiss, using the stored activity rather than the dialog's own
                // context.
                activity.startActivity(new Intent(activity, BindTelActivity.class));
            }
        });
    }

    public void setListener(OnInvitingFriendsListener listener) {
        this.listener = listener;
    }

    public interface OnInvitingFriendsListener {
        void onInvitingAction();
    }
}
