package com.torvenix.pellanix.ui.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvenix.download.DispatcherCenter;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;
import com.torvenix.pellanix.interfaces.MultiListener;
import com.torvenix.pellanix.ui.WebViewActivity;

import app.download.DownloadStarter;

/**
 * One row of the older recommended lists (layout download_item): icon, title, brief, size and the action button. The
 * button opens an installed app, installs a downloaded one, downloads it through the app's download engine, or for a
 * web entry opens its page.
 */
public class DownloadItem extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView countView;
    private TextView sizeView;
    private Button actionButton;
    private CharSequence buttonText;
    private boolean webItem;
    private final MultiListener listener = new MultiListener();
    private DispatcherCenter dispatcherCenter;

    public DownloadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.download_item_icon);
        titleView = (TextView) findViewById(R.id.download_item_title);
        contentView = (TextView) findViewById(R.id.download_item_content);
        countView = (TextView) findViewById(R.id.download_item_count);
        sizeView = (TextView) findViewById(R.id.download_item_size);
        actionButton = (Button) findViewById(R.id.download_item_button);
    }

    /** The listener of this row's download (a detail page of the same entry binds its button to it). */
    public MultiListener getListener() {
        return listener;
    }

    public DispatcherCenter getDispatcherCenter() {
        if (dispatcherCenter == null) {
            dispatcherCenter = new DispatcherCenter(getContext());
            dispatcherCenter.setListener(listener);
        }
        return dispatcherCenter;
    }

    public void isWebItem(boolean web) {
        webItem = web;
    }

    public void setIcon(String url) {
        ImageLoader.getInstance().displayImage(url, iconView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setCount(String count) {
        countView.setText(count);
    }

    public void setTotalSize(String size) {
        sizeView.setText(size);
    }

    public void setButtonText(String text) {
        buttonText = text;
        actionButton.setText(text);
    }

    /** The button's action for this row's entry. */
    public void setListener(final DownloadItem item, final ExRecommendEntity entity) {
        item.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (item.webItem) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1025);
                    bundle.putSerializable("entity", entity);
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
                } else if (AppUtil.isAppInstalled(context, entity.getApppackagename())) {
                    AppUtil.launchApp(context, entity.getApppackagename());
                } else {
                    AppInfo info = AppCache.getAppInfo(entity.getDownadress());
                    if (info != null && info.getStatus() == 3) {
                        AppUtil.installApk(context, info.getApksavedpath());
                        return;
                    }
                    if (info == null) {
                        info = new AppInfo();
                        info.setUrl(entity.getDownadress());
                        info.setAppname(entity.getAppname());
                        info.setApksavedpath(FileUtil.SAVED_PATH + entity.getAppname() + ".apk");
                        info.setIcon(entity.getIcon());
                        info.setApppackagename(entity.getApppackagename());
                    }
                    DownloadStarter.getInstance().startDownload(context, AppCache.updateAppInfoDownStatus(info), true);
                    item.initStatus(entity.getApppackagename(), entity.getDownadress(), entity.getAppname(), entity.getBameninfo());
                }
            }
        });
    }

    /** Shows the entry's state on the button: 打开 when installed, 安装 when downloaded, the progress while downloading. */
    public void initStatus(String packageName, String address, String appName, String bameninfo) {
        AppInfo info = address != null ? AppCache.getAppInfo(address) : null;
        if (!webItem && AppUtil.isAppInstalled(getContext(), packageName)) {
            actionButton.setText("打开");
        } else if (!webItem && info != null && info.getStatus() == 3) {
            actionButton.setText("安装");
        } else if (!webItem && info != null && info.getProgress() > 0) {
            actionButton.setText(info.getProgress() + "%");
        } else {
            actionButton.setText(buttonText);
        }
    }

    /** A download or install of this row's entry changed: the button shows the new state. */
    public void notifyDownload(ExRecommendEntity entity) {
        initStatus(entity.getApppackagename(), entity.getDownadress(), entity.getAppname(), entity.getBameninfo());
    }
}
