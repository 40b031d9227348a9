package com.torvenix.downframework.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下载完成点击安装时的提示：安装试玩可获得金币奖励，可勾选不再提醒，点"知道了"继续安装。
 */
public class CoinRewardDialog extends Dialog {

    private final CheckBox checkBox;
    private final Button confirmButton;

    public CoinRewardDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("安装并试玩游戏即可获得金币奖励");
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        checkBox = new CheckBox(context);
        checkBox.setText("不再提醒");
        root.addView(checkBox);
        confirmButton = new Button(context);
        confirmButton.setText("知道了");
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
