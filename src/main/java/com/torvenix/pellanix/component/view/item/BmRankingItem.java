/*
 * Shows the top three entries of a ranking list in three fixed slots, each with an icon, a name
 * and a progress-style download button. bindAppList stores the list and fills the slots by index
 * (0 first, 1 second, 2 third). It then builds a download record for each slot, which
 * refreshDownloadButton matches back to a button by download URL. Outside code can drive the same
 * refresh later with its own record. A tap on a slot's container opens the detail screen for that
 * entry, and a tap on its button goes through handleDownload; all of these read the stored list,
 * so bindAppList must run before any click or status call.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.business.AppDownloadHelper;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.BmRankingProgressBtn;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import event.AppInfoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class BmRankingItem extends LinearLayout implements View.OnClickListener {

    private LinearLayout secondRankLayout;
    private LinearLayout firstRankLayout;
    private LinearLayout thirdRankLayout;

    private RelativeLayout secondRankContainer;
    private RelativeLayout firstRankContainer;
    private RelativeLayout thirdRankContainer;

    private ImageView secondGameIcon;
    private ImageView firstGameIcon;
    private ImageView thirdGameIcon;

    private TextView secondGameName;
    private TextView firstGameName;
    private TextView thirdGameName;

    private BmRankingProgressBtn secondDownloadBtn;
    private BmRankingProgressBtn firstDownloadBtn;
    private BmRankingProgressBtn thirdDownloadBtn;

    private View divider;
    /**
     * Set by bindAppList and read by click handling and status refresh; the slot for index i shows
     * appList.get(i), for i from 0 to 2 only.
     */
    private List<AppListInfo> appList;

    public BmRankingItem(Context context) {
        super(context);
        initViews();
    }

    public BmRankingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRankingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Scans the bound list for entries with the same download URL as the record and passes the
     * record to the button of each matching slot. Entries past the third can match, but no button
     * is tied to them, and the scan stops once the third slot is updated. If two shown entries
     * share a URL, both buttons update. Returns early for a null record, an empty URL, or when no
     * list is bound yet.
     */
    public void refreshDownloadButton(AppInfo appInfoFromInfo) {
        if (appInfoFromInfo == null || TextUtils.isEmpty(appInfoFromInfo.getDownloadUrl())||appList == null){
            return;
        }
        for (int position = 0;position<appList.size();position++){
            if (appInfoFromInfo.getDownloadUrl().equals(appList.get(position).getDownloadUrl())&&position==0){
                firstDownloadBtn.updateStatus(appInfoFromInfo);
            }else if (appInfoFromInfo.getDownloadUrl().equals(appList.get(position).getDownloadUrl())&&position==1){
                secondDownloadBtn.updateStatus(appInfoFromInfo);
            }else if (appInfoFromInfo.getDownloadUrl().equals(appList.get(position).getDownloadUrl())&&position==2){
                thirdDownloadBtn.updateStatus(appInfoFromInfo);
                break;
            }
        }

    }

    /**
     * Inflates the ranking layout into this view, so the lookups below search that attached tree.
     * All six clickable views share this instance as their listener, and onClick tells them apart
     * by id.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_ranking, this);

        secondRankLayout = (LinearLayout) findViewById(R.id.linear_rank_second);
        firstRankLayout = (LinearLayout) findViewById(R.id.linear_rank_first);
        thirdRankLayout = (LinearLayout) findViewById(R.id.linear_rank_third);

        secondRankContainer = (RelativeLayout) findViewById(R.id.relat_rank_second);
        firstRankContainer = (RelativeLayout) findViewById(R.id.relat_rank_first);
        thirdRankContainer = (RelativeLayout) findViewById(R.id.relat_rank_third);

        secondGameIcon = (ImageView) findViewById(R.id.game_icon_second);
        firstGameIcon = (ImageView) findViewById(R.id.game_icon_first);
        thirdGameIcon = (ImageView) findViewById(R.id.game_icon_third);

        secondGameName = (TextView) findViewById(R.id.game_name_second);
        firstGameName = (TextView) findViewById(R.id.game_name_first);
        thirdGameName = (TextView) findViewById(R.id.game_name_third);

        secondDownloadBtn = (BmRankingProgressBtn) findViewById(R.id.btn_download_second);
        firstDownloadBtn = (BmRankingProgressBtn) findViewById(R.id.btn_download_first);
        thirdDownloadBtn = (BmRankingProgressBtn) findViewById(R.id.btn_download_third);

        divider = findViewById(R.id.recylerviewDivider);

        secondRankContainer.setOnClickListener(this);
        firstRankContainer.setOnClickListener(this);
        thirdRankContainer.setOnClickListener(this);

        secondDownloadBtn.setOnClickListener(this);
        firstDownloadBtn.setOnClickListener(this);
        thirdDownloadBtn.setOnClickListener(this);

    }

    /**
     * Fills at most three slots in list order and refreshes each slot's button right after filling
     * it. Example: with two entries the first and second slots become visible and the third keeps
     * the visibility the layout gave it. With five entries the loop breaks after index 2. The
     * divider is shown even for an empty list, and the list must not be null.
     */
    public void bindAppList(List<AppListInfo> appListInfoList) {
        appList = appListInfoList;
        for (int i = 0; i < appListInfoList.size(); i++) {
            AppListInfo appListInfo = appListInfoList.get(i);
            if (i == 0) {
                loadIcon(firstGameIcon, appListInfo.getIcon());
                setNameText(firstGameName, appListInfo.getName());
                firstRankLayout.setVisibility(VISIBLE);
            } else if (i == 1) {
                loadIcon(secondGameIcon, appListInfo.getIcon());
                setNameText(secondGameName, appListInfo.getName());
                secondRankLayout.setVisibility(VISIBLE);
            } else if (i == 2) {
                loadIcon(thirdGameIcon, appListInfo.getIcon());
                setNameText(thirdGameName, appListInfo.getName());
                thirdRankLayout.setVisibility(VISIBLE);
            }
            // Runs before the break so that the third slot is refreshed too.
            updateItemStatus(i);
            if (i >= 2) {
                break;
            }
        }
        divider.setVisibility(VISIBLE);
    }

    /**
     * Builds a download record from the entry at index, with the fixed last argument "0".
     * refreshDownloadButton then finds the slot by URL. The index must lie within the bound list.
     */
    public void updateItemStatus(int index) {
        AppInfo appInfo = AppDownloadHelper.createAppInfo(appList.get(index).getDownloadUrl(), appList.get(index).getName(), appList.get(index).getIcon(), appList.get(index).getId(), appList.get(index).getPackageName(), appList.get(index).getVersionCode(), "0");
        refreshDownloadButton(appInfo);
    }

    /**
     * A null or empty URL leaves the image view untouched, so a reused view keeps its earlier
     * icon.
     */
    public void loadIcon(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(getContext(), url, view);
        }
    }

    /**
     * The same rule holds for names: empty text leaves the previous name in place.
     */
    public void setNameText(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // The size checks keep a tap on a slot that has no entry from reading past the end of the
        // list.
        switch (view.getId()) {
            case R.id.relat_rank_second:
                if (appList.size() > 1) {
                    openDetail(1);
                }
                break;
            case R.id.btn_download_second:
                if (appList.size() > 1) {
                    handleDownload(appList.get(1), secondDownloadBtn);
                }
                break;

            case R.id.relat_rank_first:
                if (appList.size() > 0)
                    openDetail(0);
                break;
            case R.id.btn_download_first:
                if (appList.size() > 0)
                    handleDownload(appList.get(0), firstDownloadBtn);
                break;


            case R.id.relat_rank_third:
                if (appList.size() > 2)
                    openDetail(2);
                break;
            case R.id.btn_download_third:
                if (appList.size() > 2)
                    handleDownload(appList.get(2), thirdDownloadBtn);

                break;
        }
    }


    /**
     * Records the entry's game type and name, then opens the detail screen with the entry under
     * the key "appListInfo" and its id under "appId", which the detail screen reads.
     */
    private void openDetail(int index) {
        LogUtils.debug("type: " + appList.get(index).getGameType());
        // Reports an analytics event whose label joins the game type, the name and a fixed phrase
        // saying the detail page was opened.
        TCAgent.onEvent(getContext(), appList.get(index).getGameType() + " -- " + appList.get(index).getName() + " 进入了详情页面");
        Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appList.get(index));
        intent.putExtras(bundle);
        intent.putExtra("appId", String.valueOf(appList.get(index).getId()));
        getContext().startActivity(intent);
    }

    /**
     * Marks the new record with status 2 when the entry's app type is 1 and its package is
     * installed. Nothing more happens unless write access to external storage is granted. A record
     * at status 2 whose package is not installed is reset to 0, and the user is asked to
     * reinstall. Otherwise type 1 entries go to AppStatusHelper.handleDownload, and other types
     * start a plain download and log an analytics event.
     */
    public void handleDownload(AppListInfo appListInfo, BmRankingProgressBtn downloadBtn) {

        AppInfo appInfo = AppDownloadHelper.createAppInfo(appListInfo.getDownloadUrl(), appListInfo.getName(), appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), "0");
        if (AppStatusHelper.getAppType(appListInfo)==1 && AppUtil.isAppInstalled(getContext(), appListInfo.getPackageName())){
            appInfo.setAppstatus(2);
        }

        // 下载游戏前先判断SD卡的写入权限是否开启
        if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            if (appInfo.getAppstatus() == 2&&!AppUtil.isAppInstalled(getContext(), appInfo.getApppackagename())){
                ToastUtils.show(getContext(), "发现您已经卸载该应用，请重新安装");
                appInfo.setAppstatus(0);
                // Sticky posting keeps the reset record for subscribers that register after it is
                // sent.
                EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
            }else {
                //去下载
                if (AppStatusHelper.getAppType(appListInfo) == 1) {
                    AppStatusHelper.handleDownload(getContext(), appListInfo, appInfo, downloadBtn);
                } else {
                    AppDownloadHelper.startDownload(getContext(), appInfo, downloadBtn);
                    TCAgent.onEvent(getContext(), "应用详情里底部的下载按钮被点击了", appInfo.getAppname() + "被下载了");
                }
            }

        }

    }

}
