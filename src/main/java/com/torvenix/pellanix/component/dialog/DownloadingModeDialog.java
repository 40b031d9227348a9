/*
 * Two-button choice dialog with a fluent API: create returns an instance, setLeftText and
 * setRightText label and reveal each button, and setListener supplies the handler for taps. The
 * constructor inflates the layout, binds the views and installs the click listeners once. Those
 * listeners read the current listener field on every tap, so the handler can be set or swapped at
 * any point before the user clicks. Each callback receives this dialog, which leaves dismissal up
 * to the handler.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.component.dialog.base.BaseDialog;
import com.zhangkongapp.joke.pellanix.R;

public class DownloadingModeDialog extends BaseDialog {

    @BindView(value = R.id.id_tv_dialog_download_LeftButton)
    TextView idTvDialogDownloadLeftButton;
    @BindView(value = R.id.id_tv_dialog_download_RightButton)
    TextView idTvDialogDownloadRightButton;
    @BindView(value = R.id.id_ll_dialog_download)
    LinearLayout idLlDialogDownload;

    /**
     * May stay null; taps then do nothing, and the dialog does not dismiss either.
     */
    OnButtonClickListener listener;

    public static DownloadingModeDialog create(Context context){
        return new DownloadingModeDialog(context);
    }

    private DownloadingModeDialog(Context context){
        super(context);
        this.context = context;
        resources = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_download, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setupListeners();
    }

    private void setupListeners() {
        // Relies on the views bound in the constructor, which is why it is called after bind.
        idTvDialogDownloadLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onLeftClick(DownloadingModeDialog.this,view);
                }
            }
        });

        idTvDialogDownloadRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onRightClick(DownloadingModeDialog.this,view);
                }
            }
        });

    }

    public DownloadingModeDialog setLeftText(String text){
        idTvDialogDownloadLeftButton.setText(text);
        // Visibility is forced on here, so a button whose text is never set keeps whatever
        // visibility the layout gives it.
        idTvDialogDownloadLeftButton.setVisibility(View.VISIBLE);
        return this;
    }

    public DownloadingModeDialog setRightText(String text){
        idTvDialogDownloadRightButton.setText(text);
        idTvDialogDownloadRightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public DownloadingModeDialog setListener(OnButtonClickListener listener){
        this.listener = listener;
        return this;
    }


    public interface OnButtonClickListener{
        public void onLeftClick(DownloadingModeDialog dialog, View view);
        public void onRightClick(DownloadingModeDialog dialog, View view);
    }

}
