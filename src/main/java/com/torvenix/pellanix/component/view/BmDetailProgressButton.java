/*
 * Shows a text button over a progress bar and restyles both to match a download. Each constructor
 * reads one integer style attribute into status before inflating the layout, because initViews
 * switches on that value to choose the background, the text color and whether the bar shows.
 * Later, updateStatus passes a DownloadInfo to setText, which sets text, color, progress and
 * background from the app status first and then from the download status. The status field also
 * decides the idle background.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.pellanix.component.interfaces.DownloadProgressView;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.zhangkongapp.joke.pellanix.AppStyles;
import com.zhangkongapp.joke.pellanix.R;

public class BmDetailProgressButton extends FrameLayout implements DownloadProgressView {
    private TextView button;
    private ProgressBar progressBar;
    /**
     * Style mode taken from the layout attribute: -1 is transparent, 0 is blue without a bar, and
     * 1 to 3 are blue with a visible bar. It is read again in the idle branch of
     * setText(DownloadInfo).
     */
    private int status;

    public BmDetailProgressButton(Context context) {
        super(context);
        // getAttrs must run before initViews, which reads status. With no attributes supplied,
        // status stays 0.
        getAttrs(context,null);
        initViews(context);
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context,attrs);
        initViews(context);
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context,attrs);
        initViews(context);
    }

    private void getAttrs(Context context ,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyles.Styleable.BmProgressButton);
        // Index 0 is the first entry of the BmProgressButton styleable array. If the attribute is
        // not set, the default of 0 selects the blue style.
        status = typedArray.getInteger(0,0);
        // The TypedArray has to be recycled once the value has been read.
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.bm_view_progress_button, this);
        button = (TextView) findViewById(R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(R.id.id_pb_progressButton_progressBar);
        // A value outside -1 to 3 matches no case, so the background, text color and bar
        // visibility from the layout stay as they are.
        switch (status){
            case -1:
                //透明背景，字体颜色为白色
                progressBar.setVisibility(GONE);
                setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 0:
                //该背景为蓝色色块，字体颜色为白色
                progressBar.setVisibility(GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            // Cases 1 to 3 behave the same. The background is blue and the bar is visible, while
            // the text color stays as the layout sets it.
            case 1:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
            case 2:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
            case 3:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Only stores the value and does not restyle the view. The new value takes effect the next
     * time setText(DownloadInfo) reaches its idle branch.
     */
    public void setStatus(final int status){
        this.status = status;
    }

    /**
     *设置按钮文字
     */
    public void setText(CharSequence str) {
        button.setText(str);
    }

    /**
     * 给文字设置颜色
     * @param color
     */
    public void setTextColor(int color) {
        button.setTextColor(color);
    }
    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
    /**
     * A null info changes nothing. An app status of 1 or 2 takes priority and returns early with
     * its own text and background, leaving the bar's visibility alone. Otherwise the download
     * status picks the look: 0 is idle with no bar, 1 is downloading, 2 is continue, and 3 is
     * install with the bar hidden. Any other download status leaves the view unchanged.
     */
    public void setText(DownloadInfo downloadInfo) {
        if (downloadInfo==null)return;
        int progress = downloadInfo.getProgress();
        int deteteStatus = downloadInfo.getAppStatus();
        if (deteteStatus == 1) {
            setStyle(getResources().getString(R.string.string_download_success), progress, Color.parseColor("#00b88d"));
            setBackgroundResource(R.drawable.bm_selector_button_green_white);
            return;
        }else if (deteteStatus == 2) {
            setStyle(getResources().getString(R.string.string_download_start), progress, Color.parseColor("#00b88d"));
            setBackgroundResource(R.drawable.bm_selector_button_green_white);
            return;
        }
        int status = downloadInfo.getStatus();
        switch (status) {
            case 0:
                progressBar.setVisibility(GONE);
                setStyle(getResources().getString(R.string.string_download_idle), progress, Color.parseColor("#ffffff"));
                // Only the transparent mode (-1) keeps a transparent idle background. Every other
                // mode goes back to blue.
                if (this.status == -1) {
                    setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                } else {
                    setBackgroundResource(R.drawable.bm_selector_button_blue);
                }
                break;
            case 1:
                progressBar.setVisibility(VISIBLE);
                // The label is the progress itself, so a progress of 42 shows "42%".
                setStyle(downloadInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                setStyle(getResources().getString(R.string.string_download_continue), progress, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                setStyle(getResources().getString(R.string.string_download_install), progress, Color.parseColor("#00b8bd"));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
        }
    }

    /**
     * Sets the text color, then the text, then the bar. setText(text) resolves to the CharSequence
     * overload, not the DownloadInfo one.
     */
    private void setStyle(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }

    /**
     * 更新进度条
     *
     * @param progress
     */
    @Override
    public void updateProgress(int progress) {
        // Skips the update when no progress bar was found in the layout.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void updateStatus(DownloadInfo downloadInfo) {
        setText(downloadInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        // A null listener is ignored, so this method can never clear a listener that is already
        // set.
        if (listener != null) button.setOnClickListener(listener);
    }

}
