/*
 * Asks the user to bind a phone number in one of two modes, chosen by isBindTel. In bind mode it
 * shows the supplied text with literal button labels. Otherwise it keeps the layout's text,
 * ignores contentText, and takes its labels from string resources. In both modes the right button
 * notifies the optional listener, dismisses and starts BindTelActivity. The left button notifies
 * and dismisses, and outside bind mode it also navigates to the recharge route when rechargeFlag
 * is non-zero. The mode is applied once in the constructor, while rechargeFlag and the listener
 * are read at click time and can be set after construction.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.basecommons.constant.CommonConstants;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;
import com.zhangkongapp.joke.pellanix.R;

public class ShowBindTelTipsDialog extends CommonDialog {
    
    
    //按钮点击监听
    public interface ShowBindTelTipsListener {
        void onConfirm();
    }
    
    ShowBindTelTipsListener listener;
    
    @BindView(R.id.id_dbv_dialog_bindTelTips_bottomView)
    DialogBottomView bottomView;
    @BindView(R.id.id_tv_dialog_bindTelTips_tips)
    TextView tv_content;
    
    private Activity activity;
    private String contentText;
    /**
     * This is read only by the left button in the non-bind branch; in bind mode it has no effect.
     */
    private int rechargeFlag = 0;
    private boolean bindMode = false;
    
    public ShowBindTelTipsDialog(Context context, String content, boolean isBindTel) {
        super(context);
        // The cast requires an Activity context; the Activity later starts BindTelActivity and the
        // recharge route.
        activity = (Activity) context;
        this.contentText = content;
        this.bindMode = isBindTel;
        View view = View.inflate(context, R.layout.dialog_show_bindtel_tips, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setupButtons();
        
    }
    
    /**
     * rechargeFlag 不为 0 时，点击左侧按钮后会打开充值界面
     */
    public void setRechargeFlag(int rechargeFlag) {
        this.rechargeFlag = rechargeFlag;
    }
    
    private void setupButtons() {
        if (bindMode) {
            bottomView.setLeftBtnText("取消");
            bottomView.setRightBtnText("立即绑定");
            // Only this branch sets tv_content.
            tv_content.setText(contentText);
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
                    activity.startActivity(new Intent(activity, BindTelActivity.class));
                }
            });
        } else {
            bottomView.setLeftBtnText(R.string.next_times);
            bottomView.setRightBtnText(R.string.bind);
            bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dismiss();
                    // This is checked after dismiss, so the dialog closes whether or not
                    // navigation follows.
                    if (rechargeFlag != 0)
                        ARouterUtils.navigate(CommonConstants.ARouterPaths.bmRechargePath, activity);
                }
            });
            bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dismiss();
                    activity.startActivity(new Intent(activity, BindTelActivity.class));
                }
            });
        }
    }
    
    public void setListener(ShowBindTelTipsListener listener) {
        this.listener = listener;
    }
   
    
}
