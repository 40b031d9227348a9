/*
 * Shows the fixed cloud_file_explain_dialog layout in an untitled dialog with a transparent
 * background. It closes on an outside touch or on its OK view, and has no setters, so all content
 * comes from the layout.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.torvenix.pellanix.sandbox.R;

public class CloudFileExplainDialog extends Dialog {
    private View       contentView;
    private Context    mContext;


    public CloudFileExplainDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        contentView = View.inflate(context, R.layout.cloud_file_explain_dialog, null);
        setContentView(contentView);

        // Unlike AcceleratorDialog, an outside touch closes this dialog.
        setCanceledOnTouchOutside(true);

        contentView.findViewById(R.id.tv_content_ok).setOnClickListener(v -> {  //关闭弹框
            dismiss();
        });
    }


    /**
     * Same as calling the public constructor.
     */
    public static CloudFileExplainDialog createNewDialog(Context context) {
        return new CloudFileExplainDialog(context);
    }
}
