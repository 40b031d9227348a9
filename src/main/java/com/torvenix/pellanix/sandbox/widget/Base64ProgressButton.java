package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The accelerator dialog's download button: its text follows the download's state (the engine's
 * states: 0 waiting, 1 and 2 running, 3 failed, 4 paused, 5 done).
 */
public class Base64ProgressButton extends AppCompatTextView {

    public Base64ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void updateStatus(int status, int progress) {
        switch (status) {
            case 0:
                setText("等待下载");
                break;
            case 1:
            case 2:
                setText(progress + "%");
                break;
            case 3:
                setText("重试");
                break;
            case 4:
                setText("继续");
                break;
            case 5:
                setText("安装");
                break;
            default:
                setText("下载");
                break;
        }
    }
}
