/*
 * Shows a two-button dialog that forwards left and right clicks, with the dialog and the clicked
 * view, to one listener. Neither button dismisses the dialog, so the listener must. create is the
 * only way in; it inflates dialog_download, binds views and then attaches handlers. The setters
 * chain by returning this.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;
import com.zhangkongapp.joke.pellanix.R;

public class DownloadingModeDialog extends BaseDialog {


    /**
     * May stay null. Both handlers check for null and then ignore the click.
     */
    OnDownloadModeClickListener listener;
    @BindView(R.id.id_tv_dialog_download_LeftButton)
    TextView idTvDialogDownloadLeftButton;
    @BindView(R.id.id_tv_dialog_download_RightButton)
    TextView idTvDialogDownloadRightButton;
    @BindView(R.id.id_ll_dialog_download)
    LinearLayout idLlDialogDownload;

    public static DownloadingModeDialog create(Context context) {
        return new DownloadingModeDialog(context);
    }

    private DownloadingModeDialog(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        this.contentView = View.inflate(context, R.layout.dialog_download, null);
        setContentView(contentView);
        // Must run before bindClickListeners, which sets handlers on the bound buttons. It throws
        // if a required view is missing.
        ButterKnife.bind(this, contentView);
        bindClickListeners();
    }


    private void bindClickListeners() {

        idTvDialogDownloadLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open unless the listener dismisses it.
                    listener.onLeftClick(DownloadingModeDialog.this, v);
                }
            }
        });
        idTvDialogDownloadRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(DownloadingModeDialog.this, v);
                }
            }
        });
    }

    /**
     * 左侧按钮
     */
    public DownloadingModeDialog setLeftButtonText(String leftButtonText) {
        this.idTvDialogDownloadLeftButton.setText(leftButtonText);
        // Setting text also forces the button visible.
        idTvDialogDownloadLeftButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 右侧按钮
     */
    public DownloadingModeDialog setRightButtonText(String rightButtonText) {
        this.idTvDialogDownloadRightButton.setText(rightButtonText);
        // Setting text also forces the button visible.
        idTvDialogDownloadRightButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 按钮点击事件
     */
    public DownloadingModeDialog setOnButtonClickListener(OnDownloadModeClickListener listener) {
        // Replaces any earlier listener. Null stops forwarding.
        this.listener = listener;
        return this;
    }


    public interface OnDownloadModeClickListener {

        /**
         * Receives the dialog so the handler can dismiss it directly.
         */
        void onLeftClick(DownloadingModeDialog dialog, View view);

        void onRightClick(DownloadingModeDialog dialog, View view);
    }

}
