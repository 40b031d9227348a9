/*
 * Prompts the user to bind a phone number, with one of two button layouts chosen by bindRequired
 * at construction. In both layouts each button first notifies the optional DismissListener and
 * dismisses the dialog, and the confirm button then opens BindTelActivity from the host activity.
 * When bindRequired is true, the caller's tip text is shown and the decline button only closes the
 * dialog. Otherwise the layout's own tip text stays, and the decline button opens
 * BmRechargeActivity when tipType is nonzero.
 */
package com.torvenix.pellanix.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.component.activity.user.BindTelActivity;
import com.torvenix.pellanix.component.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

public class ShowBindTelTipsDialog extends FrameworkDialog {
    private Activity activity;
    @BindView(R.id.id_dbv_dialog_bindTelTips_bottomView)
    DialogBottomView bottomView;
    private String tipText;
    /**
     * This is read only by setupButtons during construction, so the button layout cannot be
     * switched later.
     */
    private boolean bindRequired = false;
    /**
     * This is read when the non-required decline button is clicked, not at construction, so
     * setTipType may be called at any time before that click.
     */
    private int tipType = 0;
    @BindView(R.id.id_tv_dialog_bindTelTips_tips)
    TextView tv_content;
    /**
     * This listener is optional; when it is null, the buttons only dismiss. It is called from the
     * four button handlers just before dismiss, not from other dismiss paths.
     */
    DismissListener dismissListener;

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    /**
     * @param tipText tip内容
     */
    public ShowBindTelTipsDialog(Context context, String tipText, boolean bindRequired) {
        super(context);
        // The cast requires an Activity context; any other Context makes the constructor throw
        // ClassCastException.
        activity = (Activity) context;
        this.tipText = tipText;
        this.bindRequired = bindRequired;

        View view = View.inflate(context, R.layout.dialog_show_bindtel_tips, null);
        setContentView(view);
        // Binding must precede setupButtons, which dereferences bottomView and tv_content.
        ButterKnife.bind(this,view);
        setupButtons();
    }

    private void setupButtons() {
        if (bindRequired) {
            bottomView.setLeftBtnText("稍后再去");
            bottomView.setRightBtnText("立即前往");
            // Only this branch writes tipText into the view; in the other branch the argument is
            // unused.
            tv_content.setText(tipText);
            bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    ShowBindTelTipsDialog.this.dismiss();
                }
            });
            bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    ShowBindTelTipsDialog.this.dismiss();
                    Intent intent = new Intent(activity,BindTelActivity.class);
                    activity.startActivity(intent);
                }
            });
        }else {
            bottomView.setLeftBtnText(R.string.next_times);
            bottomView.setRightBtnText(R.string.bind);
            bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    ShowBindTelTipsDialog.this.dismiss();
                    // Zero, the default, means the decline button only closes the dialog; any
                    // other value also opens the recharge screen.
                    if (tipType != 0){
                        Intent intent = new Intent(activity,BmRechargeActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
            bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    ShowBindTelTipsDialog.this.dismiss();
                    // The activity is started after dismiss, using the Activity saved in the
                    // constructor as the Intent's context.
                    Intent intent = new Intent(activity,BindTelActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * The interface is implemented by the caller and passed through setDismissListener.
     */
    public interface DismissListener{
        void onDismiss();
    }
}
