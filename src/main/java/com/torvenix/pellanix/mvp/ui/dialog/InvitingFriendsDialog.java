/*
 * Prompts the user to bind a phone number, offering to skip or to open the bind screen. The
 * constructor casts its context to Activity, so it must be created with an Activity; it then
 * inflates, binds and sets up the buttons. Both buttons notify the optional listener and dismiss;
 * only the right one then starts BindTelActivity. The listener is read when a button is pressed,
 * so it can be set at any time before a click.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;
import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsDialog extends CommonDialog {
    
    
    //按钮点击监听
    public interface InvitingFriendsListener {
        void onConfirm();
    }
    
    /**
     * This is null until setListener is called. Both buttons check for null, so without a listener
     * the callback is simply skipped.
     */
    InvitingFriendsListener listener;
    
    @BindView(R.id.id_dbv_dialog_bindTelTips_bottomView)
    DialogBottomView bottomView;
    
    private Activity activity;
    
    public InvitingFriendsDialog(Context context) {
        super(context);
        // A context that is not an Activity throws ClassCastException here, before any view is
        // inflated.
        activity = (Activity) context;
        View view = View.inflate(context, R.layout.dialog_show_inviting_friends, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setupButtons();


    }
    
    private void setupButtons() {
        bottomView.setLeftBtnText(R.string.no_welfare);
        bottomView.setRightBtnText(R.string.bind);
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                // The bind screen is started after dismiss, from the stored Activity rather than
                // from the dialog.
                activity.startActivity(new Intent(activity, BindTelActivity.class));
            }
        });
    }
    
    public void setListener(InvitingFriendsListener listener) {
        this.listener = listener;
    }
    
    
}
