/*
 * Dialog that shows a fixed HTML tip about installing an app, built from its layout when
 * constructed. It labels the bottom view's right button and exposes that button and the checkbox,
 * so the caller wires up their handling.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.pellanix.forum.dialog.SyvimexAbsDialog;
import com.torvenix.downloadframework.R;

public class InstallAppTipsDialog extends SyvimexAbsDialog {
    public TextView tipsTextView;
    public DialogBottomView bottomView;
    public CheckBox noMoreCheckBox;
    /**
     * Rendered through Html.fromHtml, so the line break and font color take effect. initView reads
     * it during construction, so a later change does not update the text view.
     */
    public String tipsHtml = "亲爱的小主，安装到本地后记得回到八门点击启动，不来的话会错过不少<br><font color='#0089FF'>八门豆</font>的奖励哦";
    
    public InstallAppTipsDialog(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_install_app_tips, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view){
        tipsTextView = view.findViewById(R.id.id_tv_dialog_installAppTips_showTips);
        bottomView = view.findViewById(R.id.id_dbv_dialog_installAppTips_bottomView);
        noMoreCheckBox = view.findViewById(R.id.cb_dialog_installAppTips_noMore);
        
        tipsTextView.setText(Html.fromHtml(tipsHtml));
        bottomView.setMode(1);
        // This is the button getConfirmButton returns; no click handler is set on it here.
        bottomView.getRightBtn().setText(R.string.is_know);

    }
    
    public CheckBox getNoMoreCheckBox(){
        return noMoreCheckBox;
    }
    
    public TextView getConfirmButton(){
        return bottomView.getRightBtn();
    }

}
