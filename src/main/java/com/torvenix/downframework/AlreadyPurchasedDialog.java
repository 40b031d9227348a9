/*
 * Shows a purchase-notice dialog built from the dialog_already_purchased layout. Every setter
 * returns the dialog, so calls can be chained after create(). The constructor inflates the layout
 * and looks up the views, so every setter depends on it having run, and the bottom-right button
 * only dismisses the dialog.
 */
package com.torvenix.downframework;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.forum.dialog.SyvimexAbsDialog;
import com.torvenix.downloadframework.R;

/**
 * 如果用户购买过喇叭、官服版升级官服提醒
 */
public class AlreadyPurchasedDialog extends SyvimexAbsDialog {

    public ImageView successIcon;
    public TextView bottomRightButton;
    public TextView contentText;
    public TextView titleText;

    public AlreadyPurchasedDialog(Context mContext) {
        super(mContext);
        // These assign the context, resources and contentView fields held by the parent dialog.
        // The views are looked up only after setContentView, because findViewById searches the
        // content that was just set.
        this.mContext = mContext;
        this.mResource = mContext.getResources();
        this.contentView = View.inflate(mContext, R.layout.dialog_already_purchased, null);
        setContentView(contentView);
        successIcon=this.findViewById(R.id.iv_success);
        bottomRightButton = this.findViewById(R.id.id_tv_dialog_common_bottomRightButton);
        contentText = this.findViewById(R.id.id_tv_dialog_common_content);
        titleText = this.findViewById(R.id.id_tv_dialog_common_title);
        // 初始化点击取消
        bottomRightButton.setOnClickListener(view -> dismiss());
    }

    public static AlreadyPurchasedDialog create(Context mContext) {
        return new AlreadyPurchasedDialog(mContext);
    }

    public AlreadyPurchasedDialog setPurchaseSuccessMessage(String rowOfficialUrl) {
        // The URL is put into the buy_trumpet_success format string, and Html.fromHtml parses the
        // result so markup in the resource is rendered. This replaces any text set by
        // setContentText, and setContentText replaces it in turn.
        contentText.setText(Html.fromHtml(String.format(mContext.getString(R.string.buy_trumpet_success), rowOfficialUrl)));
        return this;
    }

    public AlreadyPurchasedDialog setContentText(String content) {
        contentText.setText(content);
        return this;
    }

    public AlreadyPurchasedDialog setTitleText(String content) {
        titleText.setText(content);
        return this;
    }

    public AlreadyPurchasedDialog setSuccessIconVisible(boolean isVisible) {
        // GONE is used rather than INVISIBLE, so the hidden icon also gives up its layout space.
        if (isVisible){
            successIcon.setVisibility(View.VISIBLE);
        }else {
            successIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public AlreadyPurchasedDialog setBottomRightButtonText(String text) {
        bottomRightButton.setText(text);
        return this;
    }
}
