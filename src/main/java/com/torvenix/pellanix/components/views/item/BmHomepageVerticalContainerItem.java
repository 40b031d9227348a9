/*
 * Shows a titled vertical list of apps with a download button per entry, an optional banner and a
 * refresh control. addSubItem builds a BmRecommend4SubItem for each app and calls
 * bindDownloadButton, which prepares an AppInfo (preferring the one cached by URL), stores it as
 * the item's tag and restores the progress display. A tap on the button runs startDownload with
 * that tag: a finished download goes to installation, optionally after a tips dialog, and every
 * other state is handed to DownManage. addBanner routes banner taps by the category's active type.
 */
package com.torvenix.pellanix.components.views.item;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.views.view.BmHomepageRefreshView;
import com.torvenix.pellanix.components.views.view.BmHomepageTitleView;
import com.torvenix.pellanix.components.views.view.BmProgressButton;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.util.List;

public class BmHomepageVerticalContainerItem extends LinearLayout {

    private LinearLayout container;
    private BmHomepageTitleView titleView;
    /**
     * Refresh control; the caller supplies its action through onRefreshListener.
     */
    private BmHomepageRefreshView bmHomepageRefreshView;
    /**
     * Banner image; addBanner shows or hides it.
     */
    private ImageView banner;

    public BmHomepageVerticalContainerItem(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageVerticalContainerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageVerticalContainerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /*初始化视图*/
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_homepage_recommend4, this);

        container = (LinearLayout) findViewById(R.id.id_ll_recommend4_container);
        titleView = (BmHomepageTitleView) findViewById(R.id.id_bhtv_recommend4_titleview);
        banner = (ImageView) findViewById(R.id.id_iv_recommend4_banner);
        bmHomepageRefreshView = (BmHomepageRefreshView) findViewById(R.id.id_bhrv_recommend4_refresh);
    }

    /*添加刷新按钮的监听事件*/
    public void onRefreshListener(OnClickListener listener) {
        // Replaces any earlier refresh listener; the view calls it on each tap.
        bmHomepageRefreshView.setOnClickListener(listener);
    }

    /*给下载按钮绑定下载按钮*/
    public void bindDownloadButton(SyvimexAppWithBLOBs entity, final BmRecommend4SubItem item) {
        String url = entity.getDownadress();
        String appName = entity.getAppname();
        AppInfo info = new AppInfo();
        info.setUrl(url);
        info.setAppname(appName);
        // The save path joins FileUtil.SAVED_PATH with the app name's last path segment plus .apk.
        info.setApksavedpath(FileUtil.SAVED_PATH + apkFileName(appName));
        info.setIcon(entity.getIcon());
        info.setAppid(entity.getAppid());
        info.setApppackagename(entity.getApppackagename());
        // A URL already in AppCache replaces the freshly built AppInfo entirely, so the cached
        // status, progress and path take over from the values set above.
        if (AppCache.isContain(url)) {
            info = AppCache.getAppInfo(url);
        }
        item.setAppName(appName);
        item.setAppIntro(entity.getBreif());
        item.setAppIcon(entity.getIcon());
        // The tag carries the AppInfo; the click handler reads it at tap time, so replacing the
        // tag changes what the button downloads.
        item.setTag(info);
        item.setClickedListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("zx", "*************************");
                startDownload((AppInfo) item.getTag(), item.getDownBtn());
            }
        });
        int appStatus = info.getAppstatus();
        int downloadStatus = info.getStatus();
        // Only status 1 or 2 with an app status of zero or below restores the button's status and
        // progress; for example status 2 with app status 0 shows progress, while status 3 leaves
        // the button untouched here.
        if (downloadStatus < 3 && downloadStatus > 0 && appStatus <= 0) {
            item.setDownloadProgressStatus(downloadStatus);
            item.getDownBtn().setProgress(info.getProgress());
        }
    }

    private static String apkFileName(String appName) {
        // String.valueOf turns a null name into "null", and File.getName keeps only the part after
        // the last separator, so "a/b" gives "b.apk" and null gives "null.apk".
        return new File(String.valueOf(appName)).getName() + ".apk";
    }

    /*开始下载应用*/
    private void startDownload(final AppInfo appInfo, BmProgressButton progressButton) {
        LogUtil.e(this, "start : " + System.currentTimeMillis());
        // The cache call returns the AppInfo used for the button text and for down(), while the
        // status checks below read the passed-in appInfo.
        AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
        progressButton.setText(appInfoCache);
        int appStatus = appInfo.getAppstatus();
        int downloadStatus = appInfo.getStatus();
        if (downloadStatus < 3 && downloadStatus > 0 && appStatus <= 0) {
            progressButton.setStatus(downloadStatus);
        }
        // A finished download installs, through the dialog or directly, and never goes on to
        // down() below.
        if (downloadStatus == 3 && appStatus == 0) {
            // The flag is stored only by the positive button, so the dialog reappears on each
            // install until the user picks that button.
            boolean isTips = SharePreferenceUtils.getBooleanSharePreference(getContext(), "alert_bamencoins", "gain_coins_tips");
            if (!isTips) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage(getContext().getResources().getString(R.string.bm_alert_start_tips));
                // Both buttons install the APK from the passed appInfo's saved path; dismissing
                // the dialog any other way installs nothing.
                builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppManage.getInstance().installApk(getContext(), appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getUrl());
                    }
                });
                builder.setPositiveButton("知道了，别再烦我", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SharePreferenceUtils.setBooleanSharePreference(getContext(), "alert_bamencoins", "gain_coins_tips", true);
                        AppManage.getInstance().installApk(getContext(), appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getUrl());
                    }
                });
                Dialog dialog = builder.create();
                dialog.show();
                // Returns at once; installation happens later from the dialog buttons.
                return;
            } else {
                AppManage.getInstance().installApk(getContext(), appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getUrl());
                return;
            }

        }
        LogUtil.e(this, "end   : " + System.currentTimeMillis());
        // Reached for every state except status 3 with app status 0, including downloads in
        // progress.
        DownManage downloadManage = DownManage.getInstance();
        downloadManage.down(getContext(), appInfoCache);

    }

    /*添加子项*/
    public void addSubItem(List<SyvimexAppWithBLOBs> data) {
        // A null or empty list returns early and keeps the entries already shown.
        if (data != null && data.size() > 0) {
            container.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                final SyvimexAppWithBLOBs entity = data.get(i);
                final BmRecommend4SubItem subItem = new BmRecommend4SubItem(getContext());
                // Binding first sets name, intro and icon; the setters below set icon and name
                // again, plus size, count and tags.
                bindDownloadButton(entity, subItem);
                subItem.setAppIcon(entity.getIcon());
                subItem.setAppName(entity.getAppname());
                // Contentlength is treated as a byte count and formatted for the device locale.
                subItem.setAppSize(Formatter.formatFileSize(getContext(), entity.getContentlength()));
                int downCount = entity.getDownloadCount();
                // Counts of 10000 or more are shown in units of 万 with integer division, so 25999
                // gives "2万下载", while 9999 gives "9999次下载".
                if (downCount >= 10000) {
                    subItem.setDownCount((downCount / 10000) + "万下载");
                } else {
                    subItem.setDownCount(downCount + "次下载");
                }
                subItem.setAppIntro(entity.getBreif());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1);
                subItem.setLayoutParams(params);
                subItem.addFlags(entity.getTagList(), R.drawable.tags_drawable_default);
                // The listener captures this iteration's app, so each row opens its own app's
                // details.
                subItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SyvimexAppWithBLOBs", entity);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                container.addView(subItem);
            }
        }
    }

    /*添加标题*/
    public void addTitle(SyvimexIndexCategory entity) {
        titleView.setText(entity.getTitleLeft(), entity.getTitleMiddle(), entity.getTitleRight());
    }

    /*添加BANNER广告*/
    public void addBanner(final SyvimexIndexCategory entity) {
        // A null entity leaves the banner as it was; an empty image URL hides it.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getBannerImg())) {
                banner.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(entity.getBannerImg(), banner);
                // The listener reads the active type and value from entity at tap time.
                banner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens the web view with the active value as URL and the active
                        // title; 2 opens app details with the active value under "activeValue"; 3
                        // starts the activity whose class name is the active value, with no
                        // extras; any other type does nothing.
                        int type = entity.getActiveType();
                        switch (type) {
                            case 1:
                                String url = entity.getActiveValue();
                                String title = entity.getActiveTitle();
                                Intent webIntent = new Intent();
                                Bundle webBundle = new Bundle();
                                webBundle.putString("url", url);
                                webBundle.putString("title", title);
                                webIntent.putExtras(webBundle);
                                webIntent.setClass(getContext(), BmWebviewActivity.class);
                                getContext().startActivity(webIntent);
                                break;
                            case 2:
                                String appID = entity.getActiveValue();
                                Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("activeValue", appID);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                                break;
                            case 3:
                                try {
                                    String clzName = entity.getActiveValue();
                                    // An empty class name, or one that cannot be found, makes the
                                    // tap do nothing.
                                    if (!TextUtils.isEmpty(clzName)) {
                                        Class<?> clazz = Class.forName(clzName);
                                        Intent activityIntent = new Intent();
                                        activityIntent.setClass(getContext(), clazz);
                                        getContext().startActivity(activityIntent);
                                    }
                                } catch (ClassNotFoundException e) {

                                }
                                break;
                        }
                    }
                });
            } else {
                banner.setVisibility(GONE);
            }
        }
    }

}
