/*
 * Shows a full-width dialog with an upload option, a choose-default option and a close control.
 * All three are routed to the single click listener passed to the constructor, so the caller has
 * to tell them apart by the clicked view. The bindings are released when the dialog is dismissed.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.downframework.dialog.BaseFrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 用户头像dialog
 */
public class CustomAvatarDialog extends BaseFrameworkDialog {

    @BindView(R.id.upload_head_dialog)
    TextView mUploadHeadDialog;
    @BindView(R.id.select_default_dialog)
    TextView mSelectDefaultDialog;
    @BindView(R.id.dialog_close)
    View dialogClose;
    Unbinder unbinder;

    public CustomAvatarDialog(Context context, View.OnClickListener listener) {
        super(context);
        View contentView = View.inflate(context, R.layout.dialog_custom_avatar, null);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        // The window spans the screen width and is only as tall as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The close control only calls the listener too; it does not dismiss the dialog itself, so
        // the listener must call dismiss for it.
        mUploadHeadDialog.setOnClickListener(listener);
        mSelectDefaultDialog.setOnClickListener(listener);
        dialogClose.setOnClickListener(listener);

    }

    /**
     * Dismisses first, then releases the bindings once; a second dismiss finds no Unbinder.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
