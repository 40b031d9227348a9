/*
 * Shows a download progress bar with a size line and a status line, all found once when the view
 * inflates its layout. setDownloadBar switches between two displays: an error display, where the
 * message replaces the size in red and the status is hidden, and a normal display that updates the
 * progress, the grey size and the status. The single-field setters change one part without
 * touching colors or visibility.
 */
package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 负责显示下载进度条等信息
 */
public class DownloadBar extends RelativeLayout {

    private ProgressBar mProgressBar;
    private TextView mSize;
    private TextView mStatus;


    public DownloadBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_item_home_recommend_middle_downloadbar, this);
        // Views are resolved right after inflation, so the null checks in the setters below
        // normally find them already set.
        mProgressBar = (ProgressBar) findViewById(R.id.item_recommend_progress_bar);
        mSize = (TextView) findViewById(R.id.item_recommend_size);
        mStatus = (TextView) findViewById(R.id.item_recommend_status);
    }

    /**
     * 刷新
     * @param progressValue 进度条的进度
     * @param size 文件大小
     * @param status 启动/继续/安装/更新
     * @param exceptionMessage 异常信息，不为空时代替文件大小显示
     */
    public void setDownloadBar(int progressValue, String size, String status,String exceptionMessage) {
        // TextUtils.isEmpty treats null and "" alike, so passing either one selects the normal
        // display.
        if (!TextUtils.isEmpty(exceptionMessage)) {
            // INVISIBLE rather than GONE keeps the status view's space in the RelativeLayout.
            // progressValue is ignored in this branch, so the bar keeps its last value.
            mStatus.setVisibility(INVISIBLE);
            mSize.setText(exceptionMessage);
            mSize.setTextColor(Color.parseColor("#ee1100"));
        } else {
            // Restores visibility and the grey color, undoing an earlier error display.
            mStatus.setVisibility(VISIBLE);
            mProgressBar.setProgress(progressValue);
            mSize.setText(size);
            mSize.setTextColor(Color.parseColor("#9E9E9E"));
            mStatus.setText(status);
        }
    }

    /**
     * Updates only the bar; any error text set earlier stays in place.
     */
    public void setProgressBar(int progressValue) {
        if (mProgressBar == null) {
            mProgressBar = (ProgressBar) findViewById(R.id.item_recommend_progress_bar);
        }
        mProgressBar.setProgress(progressValue);
    }

    public void setSize(String size) {
        if (mSize == null) {
            mSize = (TextView) findViewById(R.id.item_recommend_size);
        }
        mSize.setText(size);
    }

    public void setStatus(String status) {
        if (mStatus == null) {
            mStatus = (TextView) findViewById(R.id.item_recommend_status);
        }
        mStatus.setText(status);
    }
}
