/*
 * Renders one game row that can swap its info line for an inline download panel with a progress
 * bar, a percentage and a downloaded/total size. setAppSize stores the package size, and
 * updateStatus later uses it to derive the downloaded bytes from the percentage. updateStatus also
 * picks which panel is visible from the progress value. updateProgress only moves the bar, the
 * percentage text and the button.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.torvenix.pellanix.component.interfaces.DownloadProgressView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.component.view.ViewUtil;
import com.torvenix.pellanix.data.homepage.SyvimexDiamond;
import com.torvenix.downframework.data.entity.BmTagEntity;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.torvenix.downframework.utils.FileSizeFormatter;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class BmGameStartSubItem2 extends RelativeLayout implements DownloadProgressView {

    private ImageView appIcon;
    private TextView appName;
    private TextView downCount;
    private TextView appSize;
    private BmProgressButton downBtn;
    private LinearLayout appFlagContainer, appInfoContainer, downloadContainer;
    private View divider;
    private TextView area, percent, mCurrentSize;
    private ProgressBar progressBar;
    /** 安装包大小 */
    private long contentLength;

    public BmGameStartSubItem2(Context context) {
        super(context);
        initViews();
    }

    public BmGameStartSubItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public BmGameStartSubItem2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_game2, this);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        downBtn = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
        appFlagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        area = (TextView) findViewById(R.id.id_tv_item_app_content);
        progressBar = (ProgressBar) findViewById(R.id.id_pb_subItem_downProgress);
        appInfoContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_flagContainer);
        downloadContainer = (LinearLayout) findViewById(R.id.id_ll_subItem_downProgress_container);
        percent = (TextView) findViewById(R.id.id_tv_subItem_downPercent);
        mCurrentSize = (TextView) findViewById(R.id.id_tv_subItem_currentSize);
    }

    public void setDivider(boolean isShow) {
        if (isShow) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public BmProgressButton getDownBtn() {
        return downBtn;
    }

    public void setDownloadProgressStatus(int status) {
        downBtn.setStatus(status);
    }

    /**
     * A null listener is ignored, so the button keeps its previous one.
     */
    public void setClickedListener(OnClickListener listener) {
        if (listener != null) {
            downBtn.setOnClickListener(listener);
        }
    }

    public void setAppIcon(String iconPath) {
        if (!TextUtils.isEmpty(iconPath)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().c(R.drawable.bm_default_icon).d(R.drawable.default_icon).b(R.drawable.default_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).b(true).c(true).build();
            ImageLoader.getInstance().displayImage(iconPath, appIcon, options);
        }
    }

    /**
     * true hides the info row and the area label and shows the download panel; false does the
     * reverse.
     */
    public void showDownloadContainerByTag(boolean tag) {
        if (tag) {
            appInfoContainer.setVisibility(View.GONE);
            area.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.VISIBLE);
        } else {
            appInfoContainer.setVisibility(View.VISIBLE);
            area.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.GONE);
        }
    }

    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    /**
     * Every entry writes to the same label, so only the last entry's name and colour remain.
     * Colours go through Color.parseColor, which throws IllegalArgumentException for a string it
     * cannot parse. A null or empty list leaves the label unchanged.
     */
    public void addArea(List<SyvimexDiamond> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SyvimexDiamond diamond = list.get(i);
                area.setText(diamond.getDianame());
                area.setTextColor(Color.parseColor(diamond.getDiacolor()));
            }
        }
    }

    public void setDownCount(String downNum) {
        if (!TextUtils.isEmpty(downNum)) {
            downCount.setText(downNum);
        }
    }

    /**
     * Android's Formatter.formatFileSize makes the display text, and the raw byte count is kept in
     * contentLength for updateStatus.
     */
    public void setAppSize(long size) {
        String inBytes = Formatter.formatFileSize(getContext(), size);
        appSize.setText(inBytes);
        contentLength = size;
    }

    /**
     * Shows and clears the container, adds one ViewUtil.tagItem TextView per tag with flag passed
     * through, and hides the container again for a null or empty list.
     */
    public void addFlags(List<BmTagEntity> list, int flag) {
        if (appFlagContainer == null) {
            appFlagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        }
        appFlagContainer.setVisibility(View.VISIBLE);
        appFlagContainer.removeAllViews();
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                BmTagEntity tag = list.get(i);
                TextView item = ViewUtil.tagItem(getContext(), flag, tag);
                appFlagContainer.addView(item);
            }
        } else {
            appFlagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does not switch panels. A value of 42 sets the bar to 42 and the text to "42%".
     */
    @Override
    public void updateProgress(int progress) {
        downBtn.setProgress(progress);
        progressBar.setProgress(progress);
        percent.setText(progress + "%");
    }

    /**
     * Shows both sizes as "current/total", each formatted by FileSizeFormatter.
     */
    private void setCurrentSize(double currentByte, double totalByte) {
        String text = String.format("%s/%s", FileSizeFormatter.format(currentByte), FileSizeFormatter.format(totalByte));
        mCurrentSize.setText(text);
    }

    @Override
    public void updateStatus(DownloadInfo info) {
        // Progress of 0 or 100 counts as not downloading, so the info row shows. Any value in
        // between shows the download panel.
        if (info.getProgress() == 100 || info.getProgress() == 0) {
            showDownloadContainerByTag(false);
        } else {
            showDownloadContainerByTag(true);
        }
        downBtn.setText(info);
        progressBar.setProgress(info.getProgress());
        percent.setText(info.getProgress() + "%");
        // Dividing by 100.0 keeps the fraction; integer division would give 0 for any progress
        // below 100. For example, 45 percent of 20,000,000 bytes gives 9,000,000 downloaded.
        setCurrentSize(contentLength * (info.getProgress() / 100.0), contentLength);
        // A non-empty message replaces the size text written just above.
        if (!TextUtils.isEmpty(info.getMessage())) {
            mCurrentSize.setText(info.getMessage());
        }
        LogUtil.e("gl", "GameStart Exception Message = " + info.getMessage());
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        downBtn.setOnClickListener(listener);
    }
}
