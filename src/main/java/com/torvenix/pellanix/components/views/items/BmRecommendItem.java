/*
 * A ranked app row for a recommendation list, showing rank, icon, title, a middle strip with
 * score, size and tags, a detail line and a download button. The middle strip and a DownloadBar
 * share one slot: showDownloadBar swaps in the bar (only while isShowable is true), and
 * hideDownloadBar swaps back unconditionally. Progress is pushed from outside through
 * setDownloadBar. setDownloadButton(AppInfo) routes clicks into startDownload, which refreshes the
 * cached download state. Depending on status and appstatus it then shows the bar, installs a saved
 * APK (possibly after a prompt that can be switched off), or passes the cached AppInfo to
 * DownloadStarter.
 */
package com.torvenix.pellanix.components.views.items;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.views.ContentMiddle;
import com.torvenix.pellanix.components.views.DownloadBar;
import com.torvenix.downframework.data.entity.BmTagEntity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.utils.StringUtil;
import com.torvenix.downframework.android.views.AppInfoButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

import app.download.DownloadStarter;

public class BmRecommendItem extends RelativeLayout {

    private Context context;

    private TextView idView;
    private ImageView iconView;
    private TextView titleView;
    private ContentMiddle contentMiddle;
    private DownloadBar downloadBar;
    private TextView detailView;
    private AppInfoButton actionView;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    /**
     * Only showDownloadBar checks this flag. hideDownloadBar and setDownloadBar ignore it, so
     * updates still reach the hidden bar.
     */
    private boolean isShowable=true;//true  可以显示进度条false 不可以显示进度条

    public BmRecommendItem(Context context) {
        super(context);
        initViews(context);
    }

    public BmRecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    
    public boolean isShowable() {
        return isShowable;
    }

    public void setShowable(boolean isShowable) {
        this.isShowable = isShowable;
    }

    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon)
                .showImageOnLoading(R.drawable.default_icon)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * All child views are looked up here. The later null checks re-resolve a view only if this
     * lookup returned null.
     */
    private void initViews(final Context context) {
        this.context = context;
        initImageLoader();
        inflate(context, R.layout.item_recommend, this);
        idView = (TextView) findViewById(R.id.item_home_recommend_id);
        iconView = (ImageView) findViewById(R.id.item_home_recommend_icon);
        titleView = (TextView) findViewById(R.id.item_home_recommend_title);
        detailView = (TextView) findViewById(R.id.item_home_recommend_detail);
        actionView = (AppInfoButton) findViewById(R.id.item_home_recommend_download_action);
        contentMiddle = (ContentMiddle) findViewById(R.id.item_home_recommend_middle);
        downloadBar = (DownloadBar) findViewById(R.id.item_home_recommend_middle_bar);
    }

    /**
     * The id is a zero-based position. Positions 0 to 2 (and any negative value) are drawn red and
     * the rest black, and the shown number is id+1. Example: id 2 shows "3" in red, and id 3 shows
     * "4" in black. The view is made visible on every call.
     */
    public void setIdView(int id) {
        if (idView == null) {
            idView = (TextView) findViewById(R.id.item_home_recommend_id);
        }
        idView.setVisibility(View.VISIBLE);
        if (id <= 2) {
            idView.setTextColor(context.getResources().getColor(R.color.bm_color_red_FF0000));
        } else {
            idView.setTextColor(context.getResources().getColor(R.color.bm_color_black_000000));
        }
        idView.setText(id + 1 + "");
    }

    public void setIcon(String icon) {
        if (iconView == null) {
            iconView = (ImageView) findViewById(R.id.item_home_recommend_icon);
        }
        imageLoader.displayImage(icon, iconView, displayImageOptions);
    }

    public void setTitle(String title) {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.item_home_recommend_title);
        }
        titleView.setText(title);
    }

    /**
     * The score string gets the suffix 分, so "4.5" becomes "4.5分". The size is in bytes and is
     * converted by StringUtil.byteToM. The tags go to ContentMiddle together with
     * tags_drawable_default.
     */
    public void setContentMiddle(String score, long size, ArrayList<BmTagEntity> tagList) {
        if (contentMiddle == null) {
            contentMiddle = (ContentMiddle) findViewById(R.id.item_home_recommend_middle);
        }

        contentMiddle.setScore(score+"分");
        contentMiddle.setSize(StringUtil.byteToM(size));
        contentMiddle.setTags(tagList,R.drawable.tags_drawable_default);
    }

    /**
     * Both sizes are in bytes and pass through FileUtil.byteToM. They are joined as
     * "downloaded/total", and the percent is formatted with %d%% so 42 becomes "42%". errorMessage
     * is passed through unchanged.
     */
    public void setDownloadBar(int percent, long downloadedSize, long totalSize, String errorMessage) {
        if (downloadBar == null) {
            downloadBar = (DownloadBar) findViewById(R.id.item_home_recommend_middle_bar);
        }
        String progress = String.format("%s/%s", FileUtil.byteToM(downloadedSize), FileUtil.byteToM(totalSize));
        String percentStr = String.format("%d%%", percent);
        downloadBar.setDownloadBar(percent, progress, percentStr, errorMessage);
    }

    /**
     * When isShowable is false the call does nothing, and the middle strip stays visible.
     */
    public void showDownloadBar() {
        if (isShowable) {
            if (downloadBar == null) {
                downloadBar = (DownloadBar) findViewById(R.id.item_home_recommend_middle_bar);
            }
            if (contentMiddle == null) {
                contentMiddle = (ContentMiddle) findViewById(R.id.item_home_recommend_middle);
            }

            downloadBar.setVisibility(VISIBLE);
            contentMiddle.setVisibility(GONE);
        }
    }

    /**
     * This runs regardless of isShowable and always restores the middle strip.
     */
    public void hideDownloadBar() {
        if (downloadBar == null) {
            downloadBar = (DownloadBar) findViewById(R.id.item_home_recommend_middle_bar);
        }
        if (contentMiddle == null) {
            contentMiddle = (ContentMiddle) findViewById(R.id.item_home_recommend_middle);
        }

        downloadBar.setVisibility(GONE);
        contentMiddle.setVisibility(VISIBLE);
    }

    public void setDetail(String detail) {
        if (detailView == null) {
            detailView = (TextView) findViewById(R.id.item_home_recommend_detail);
        }
        detailView.setText(detail);
    }

    /**
     * The button builds its label from the AppInfo state through AppInfoButton's setText(AppInfo)
     * overload.
     */
    public void setDownloadButtonText(final AppInfo appInfoCache) {
        if (actionView == null) {
            actionView = (AppInfoButton) findViewById(R.id.item_home_recommend_download_action);
        }
        actionView.setText(appInfoCache);
    }

    /**
     * This supplies a custom click handler. Calling either setDownloadButton overload replaces the
     * handler set by the other.
     */
    public void setDownloadButton(final OnClickListener listener) {
        if (actionView == null) {
            actionView = (AppInfoButton) findViewById(R.id.item_home_recommend_download_action);
        }
        actionView.setOnClickListener(listener);
    }

    /**
     * Clicks run startDownload with the AppInfo captured here, so rebinding a recycled row needs a
     * new call.
     */
    public void setDownloadButton(final AppInfo appInfo) {
        if (actionView == null) {
            actionView = (AppInfoButton) findViewById(R.id.item_home_recommend_download_action);
        }
        actionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startDownload(appInfo);
            }
        });
    }

    /**
     * Refreshes the button from the cached state. Then it may show the bar or install, and on most
     * paths it finishes by handing the cached AppInfo to DownloadStarter.
     */
    private void startDownload(final AppInfo appInfo) {
        // The "start" and "end" timestamps are logged at error level. The "end" line is reached
        // only when no install branch returned.
        LogUtil.e(this, "start : " + System.currentTimeMillis());
        // The button and DownloadStarter use the cached record returned here. The status checks
        // below read the appInfo argument.
        final AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
        actionView.setText(appInfoCache);
        final int appstatus = appInfo.getAppstatus();
        final int status = appInfo.getStatus();
        // Status 1 or 2 with appstatus at or below 0 reveals the bar and then continues on to
        // DownloadStarter. Example: status 2 with appstatus 0 shows the bar and starts the
        // download, while status 0 skips the bar and still reaches DownloadStarter.
        if (status < 3 && status > 0 && appstatus <= 0) {
            showDownloadBar();
        }

        // status 为 3 且 appstatus 为 0 时安装；未选择不再提示时先弹窗提示
        if (status == 3 && appstatus == 0) {
            // The flag is stored in preference file "alert_bamencoins" under key
            // "gain_coins_tips". A true value means the user chose not to be prompted again.
            boolean isTips = SharePreferenceUtils.getBooleanSharePreference(context,
                    "alert_bamencoins", "gain_coins_tips");
            if (!isTips) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(context.getResources().getString(R.string.bm_alert_start_tips));
                // This button installs without saving the flag, so the prompt appears again the
                // next time.
                builder.setNegativeButton("知道了", new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.installApk(context, appInfo.getApksavedpath());
                    }
                });
                // This button saves the flag as true before installing, so later clicks take the
                // direct install path below.
                builder.setPositiveButton("知道了，别再烦我", new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharePreferenceUtils.setBooleanSharePreference(context, "alert_bamencoins", "gain_coins_tips", true);
                        AppUtil.installApk(context, appInfo.getApksavedpath());
                    }
                });
                Dialog alertDialog = builder.create();
                alertDialog.show();
                // On the dialog path the method returns here, so no download starts.
                return;
            }
            // The flag is already set, so the APK at the saved path is installed at once with no
            // prompt.
            AppUtil.installApk(context, appInfo.getApksavedpath());
            return;
        }
        LogUtil.e(this, "end   : " + System.currentTimeMillis());
        // This is reached for any status and appstatus pair other than status 3 with appstatus 0,
        // for example status 3 with appstatus 1.
        DownloadStarter.getInstance().startDownload(getContext(), appInfoCache, true);
    }

    /**
     * The cache entry is reset first, and the reset record then goes through the same
     * startDownload flow, including its status checks.
     */
    private void restart(AppInfo appInfo) {
        final AppInfo appInfoCache = AppCache.resetCache(appInfo);
        startDownload(appInfoCache);
    }
}
