/*
 * A list row for one app, showing an icon, name, type badge, download count, size, intro, up to
 * three tags, a divider and a progress download button. initViews inflates the layout into the row
 * and tags the row with itself. The setters then fill single fields, and most of them ignore empty
 * input, so values from an earlier bind stay visible. Download state reaches the button through
 * updateAppInfo and setDownloadProgressStatus, and its click through setClickedListener or
 * setOnButtonListener.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.component.interfaces.AppItemView;
import com.torvenix.pellanix.component.view.BmDetailProgressButton;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileSizeFormatter;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BmRecommendAppItemV extends LinearLayout implements AppItemView {

    private ImageView appIcon;
    private TextView appName;
    private TextView appIntro;
    private TextView appSize;
    private TextView downloadCount;
    private TextView gameType;
    private LinearLayout flagContainer;
    private LinearLayout infoContainer;
    private EventBus eventBus;
    private BmDetailProgressButton downBtn;
    private View divider;

    /**
     * Only this constructor stores the EventBus; the other two leave it null.
     */
    public BmRecommendAppItemV(Context context, EventBus eventBus) {
        super(context);
        this.eventBus = eventBus;
        initViews();
    }


    public BmRecommendAppItemV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Because the row itself is the root, inflate returns the row. The tag set below is
        // therefore on this view and points back to it.
        View rootView = inflate(getContext(), R.layout.bm_item_recommend4_subitem, this);
        gameType = (TextView) findViewById(R.id.id_tv_item_game_type);
        gameType.setBackgroundResource(R.drawable.apptypebg);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downloadCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        appIntro = (TextView) findViewById(R.id.id_tv_item_app_content);
        downBtn = (BmDetailProgressButton) findViewById(R.id.id_bpb_item_down);
        flagContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        infoContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_appInfoContainer);
        rootView.setTag(this);
    }

    public void setDivider(boolean flag){
        // GONE removes the divider's space, not just its drawing.
        if (flag){
            divider.setVisibility(View.VISIBLE);
        }else {
            divider.setVisibility(View.GONE);
        }
    }

    public BmDetailProgressButton getDownBtn() {
        return downBtn;
    }

    public void setDownloadProgressStatus(int status) {
        downBtn.setStatus(status);
    }

    public void setClickedListener(OnClickListener clickedListener) {
        // A null listener is ignored, so an earlier one stays attached. setOnButtonListener below
        // passes any value, null included.
        if (clickedListener != null) {
            this.downBtn.setOnClickListener(clickedListener);
        }

    }

    public void setGameType(String gameType) {
        // An empty type hides the badge and frees its space.
        if (!TextUtils.isEmpty(gameType)) {
            this.gameType.setVisibility(View.VISIBLE);
            this.gameType.setText(gameType);
        } else {
            this.gameType.setVisibility(View.GONE);
        }

    }

    public void setAppIcon(String appIcon) {
        // An empty url leaves the current icon. A loaded url is stored under the icontag_V key.
        if (!TextUtils.isEmpty(appIcon) && !appIcon.equals(this.appIcon.getTag())) {
            ImageLoader.loadImage(this.getContext(), this.appIcon, appIcon);
            this.appIcon.setTag(R.id.icontag_V, appIcon);
        }
    }

    public ImageView getAppIcon() {
        return appIcon;
    }

    public void setAppName(String appName) {
        // Empty input keeps the previous name, as do the count and size setters below.
        if (!TextUtils.isEmpty(appName)) {
            this.appName.setText(appName);
        }

    }

    public void setDownCount(String downCount) {
        if (!TextUtils.isEmpty(downCount)) {
            this.downloadCount.setText(downCount);
        }

    }

    public void setAppSize(String appSize) {
        if (!TextUtils.isEmpty(appSize)) {
            this.appSize.setText(appSize);
        }
    }

    public void setAppIntro(String appIntro) {
        if (!TextUtils.isEmpty(appIntro)) {
            // Only non-empty text shows the intro. An empty value never hides an intro shown
            // before.
            this.appIntro.setVisibility(View.VISIBLE);
            this.appIntro.setText(appIntro);
        }

    }

    public void setTags(List<AppTag> data, int fontSize) {
        flagContainer.setVisibility(View.VISIBLE);

        // Old tag views are removed first, so repeated calls do not stack tags.
        flagContainer.removeAllViews();
        if (data != null && data.size() > 0) {
            List<AppTag> tags = new ArrayList<>();
            // Keeps at most the first three tags, so five tags show the first three. A null or
            // empty list hides the container.
            if (data.size() > 3) {
                tags.addAll(data.subList(0, 3));
            } else {
                tags.addAll(data);
            }
            int tagsNum = tags.size();
            for (int i = 0; i < tagsNum; i++) {
                AppTag tag = tags.get(i);
                // Each tag view is built by AppStatusHelper at the given font size.
                TextView textView = AppStatusHelper.createTagView(getContext(), fontSize, tag);
                flagContainer.addView(textView);
            }
        } else {
            flagContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateProgress(int downloadProgress) {

    }

    public void showInfoContainer() {
        // Both this method and revealInfoContainer only make the container visible; nothing in
        // this class hides it again.
        infoContainer.setVisibility(View.VISIBLE);
    }

    public void revealInfoContainer() {
        infoContainer.setVisibility(View.VISIBLE);
    }


    public void formatSizeProgress(double downloadSize, double totalSize) {
        String sizeProgress = String.format("%s/%s", FileSizeFormatter.format(downloadSize), FileSizeFormatter.format(totalSize));
    }

    @Override
    public void updateAppInfo(AppInfo appInfo) {
        // The button's text and state come from appInfo. updateProgress and
        // setProgressBarVisibility do nothing in this row.
        downBtn.setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        downBtn.setOnClickListener(listener);
    }
}
