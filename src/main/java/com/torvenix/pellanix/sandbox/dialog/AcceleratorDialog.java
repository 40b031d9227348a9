/*
 * Shows a download dialog with a title, content text, a Base64ProgressButton and a close icon, and
 * updates it from handler messages. Callers get it from createNewDialog, chain the text setters
 * and the button listener, then post messages to getHandler(). REFRESH_STATUS_PROGRESS carries the
 * status in arg1 and the progress in arg2, while REFRESH_STATUS carries only the status and reuses
 * the last progress. Each update goes to the button and may swap the content text between the
 * downloading and paused messages.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.widget.Base64ProgressButton;

public class AcceleratorDialog extends Dialog {
    private View contentView;
    private Context mContext;
    private TextView tv_title;
    private TextView tv_content;
    private Base64ProgressButton accelerator_down;
    private ImageView iv_dialog_close;
    /**
     * These are Message.what codes that the handler checks. Any other code is ignored.
     */
    public static int REFRESH_STATUS_PROGRESS = 1;
    public static int REFRESH_STATUS = 2;

    /**
     * The constructor is private, so instances come only from createNewDialog.
     * requestWindowFeature must run before setContentView, or Android throws.
     */
    private AcceleratorDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        contentView = View.inflate(context, R.layout.accelerator_dialog, null);
        setContentView(contentView);
        initView();
    }

    public static AcceleratorDialog createNewDialog(Context context) {
        AcceleratorDialog dialog = new AcceleratorDialog(context);
        return dialog;
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);

        //关闭按钮
        iv_dialog_close = findViewById(R.id.iv_dialog_close);
        accelerator_down = findViewById(R.id.accelerator_down);
        // This is the default close action: it dismisses and toasts that the download goes on in
        // the background. setCloseListener replaces it entirely, toast included.
        iv_dialog_close.setOnClickListener((v) -> { //后台下载，关闭弹框
            dismiss();
            ToastUtils.show(getContext(), "已为您在后台继续下载中");
        });

        // Outside touches do not dismiss the dialog, but the back key still can, because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setCloseListener(View.OnClickListener listener) {
        iv_dialog_close.setOnClickListener(listener);
    }

    public AcceleratorDialog setTitleText(String text) {
        if (text == null)
            return this;
        tv_title.setText(text);
        return this;
    }

    public AcceleratorDialog setTitleText(int textId) {
        tv_title.setText(textId);
        return this;
    }

    public AcceleratorDialog setContent(int contentId) {
        tv_content.setText(contentId);
        return this;
    }

    public AcceleratorDialog setContent(CharSequence text) {
        if (text == null)
            return this;
        tv_content.setText(text);
        return this;
    }

    /**
     * Java picks this overload over the CharSequence one when the argument's static type is
     * SpannableStringBuilder. LinkMovementMethod makes clickable spans respond, and the
     * transparent highlight hides the tap flash.
     */
    public AcceleratorDialog setContent(SpannableStringBuilder text) {
        if (text == null)
            return this;
        tv_content.setText(text);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


    public AcceleratorDialog setOnClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays.
        if (null == listener) {
            return this;
        }

        accelerator_down.setOnClickListener(listener);
        return this;
    }


    private int status;
    private int progress;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int workId = msg.what;
            if (workId == REFRESH_STATUS_PROGRESS) {
                setDownContent(msg.arg1, msg.arg2);
            } else if (workId == REFRESH_STATUS) {
                // The progress field is left as it was, so the button keeps the last known
                // progress.
                setDownContent(msg.arg1);
            }

        }
    };


    @Override
    public void show() {
        contentView.requestLayout();
        super.show();
    }

    //设置下载内容的状态及进度
    private void setDownContent(int status, int progress) {
        this.status = status;
        this.progress = progress;
        accelerator_down.updateStatus(status, progress);
        resetTvContent(status);
    }

    //设置下载内容的状态
    private void setDownContent(int status) {
        this.status = status;
        // For example, after a (status, 40) message, a status-only message with 4 calls
        // updateStatus(4, 40).
        accelerator_down.updateStatus(status, progress);
        resetTvContent(status);
    }

    /**
     * 重置提示内容
     */
    private void resetTvContent(int status) {
        // Only the two known texts are toggled; text set through setContent that matches neither
        // is left alone. Downloading text plus status 4 switches to the paused text. Paused text
        // plus any status, 4 included, switches back to downloading.
        if (tv_content != null) {
            if ("加速器下载中...".equals(tv_content.getText().toString())) {
                if (4 == status) {
                    tv_content.setText("加速器已暂停下载，您可选择继续");
                }
            } else if ("加速器已暂停下载，您可选择继续".equals(tv_content.getText().toString())) {
                tv_content.setText("加速器下载中...");
            }
        }
    }


    public Base64ProgressButton getBase64Down() {
        return accelerator_down;
    }

    /**
     * Post REFRESH_STATUS_PROGRESS or REFRESH_STATUS messages here instead of calling the private
     * setters.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * This is the status from the last handled message, or 0 before any message.
     */
    public int getStatus() {
        return status;
    }

}
