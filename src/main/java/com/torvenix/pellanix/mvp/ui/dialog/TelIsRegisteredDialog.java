/*
 * Tells the user the phone number is already registered and offers two choices. The left button
 * only dismisses. The right button dismisses and then finishes the Activity the dialog was created
 * with. The constructor casts its context to Activity, so it must be given one.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;
import com.zhangkongapp.joke.pellanix.R;

public class TelIsRegisteredDialog extends CommonDialog {
    
    @BindView(R.id.id_dbv_dialog_telIsRegistered_bottomView)
    DialogBottomView bottomView;
    private Activity activity;
    /**
     * The inflated root is kept in a field, although it is only used within the constructor.
     */
    private View view;
    public TelIsRegisteredDialog(Context context) {
        super(context);
        activity = (Activity) context;
        view = View.inflate(context, R.layout.dialog_tel_is_registered, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setupButtons();
        
    }
    
    private void setupButtons() {
        // The left label comes from the basecommonlib R, the right from the app's R.
        bottomView.setLeftBtnText(com.pellanix.basecommonlib.R.string.no);
        bottomView.setRightBtnText(R.string.go_login_right);
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // finish is called on the host Activity after dismiss, so the dialog is closed
                // first.
                activity.finish();
                
            }
        });
    }
    
}
