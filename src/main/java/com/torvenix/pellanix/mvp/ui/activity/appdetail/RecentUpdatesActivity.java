/*
 * Lists an app's past versions in a vertical RecyclerView and passes download events on to the
 * list's adapter. The intent brings either "versionRecords" or "shareVersionRecords", plus
 * "startMode" and "jumpUrl". getVersionRecords maps the first of the two lists that is non-empty
 * into AppCurrencyVersionRecordsEntity rows. Each row carries an AppPackageEntity with the package
 * data and the shared startMode and jumpUrl. handleProgress, handleResult and handleStatus take
 * AppInfo objects and forward them to the adapter once it exists. initView reads the extras before
 * initData, since the mapping uses those fields.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.data.appdetails.AppCurrencyVersionRecordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RecentUpdatesAdapter;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class RecentUpdatesActivity extends BaseObserverFragmentActivity {

    @BindView(R.id.update_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bm_actionBar_title)
    SyvimexActionBar actionBar;
    private RecentUpdatesAdapter adapter;
    private List<AppVersionRecordsEntity> appVersionRecords;
    private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;
    private int mStartMode;
    private String mJumpUrl;


    @Override
    public int handleProgress(Object baseEntity) {
        AppInfo appInfo = (AppInfo) baseEntity;
        if (adapter != null) {
            adapter.updateProgress(appInfo);
        }

        // app status 2 with state 5: remember the app id for this download history entry
        if(appInfo.getAppstatus()==2 && appInfo.getState()==5){
            // The key is the history id with "history" appended: history id 12 and app id 345
            // store 345 under "12history".
            DataPreferencesUtil.INSTANCE.putLong(appInfo.getHistoryId()+"history",appInfo.getAppid());
        }

        return 0;
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.recent_updates, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.recent_updates_activity;
    }

    @Override
    public void initView() {
        initActionBar();
        // startMode defaults to 0 and jumpUrl to null when absent; both are copied into every row.
        mStartMode = getIntent().getIntExtra("startMode", 0);
        mJumpUrl = getIntent().getStringExtra("jumpUrl");
        // Unchecked casts, so these extras must hold lists of the named entity types; a missing
        // extra gives null, which getVersionRecords treats like an empty list.
        appVersionRecords = (List<AppVersionRecordsEntity>) getIntent().getSerializableExtra("versionRecords");
        biuAppUpgradeRecords = (List<BiuAppUpgradeRecordEntity>) getIntent().getSerializableExtra("shareVersionRecords");
        initData();
    }

    public String getClassName() {
        return getString(R.string.recent_updates);
    }

    @Override
    public void handleResult(Object baseEntity) {
        AppInfo appInfo = (AppInfo) baseEntity;
        if (adapter != null) {
            adapter.showException(appInfo);
        }
    }

    @Override
    public void handleStatus(Object baseEntity) {
        AppInfo appInfo = (AppInfo) baseEntity;
        if (adapter != null) {
            adapter.showException(appInfo);
        }
    }

    /**
     * The adapter is created empty and then loaded with setNewInstance; when no records came in,
     * it is given the null that getVersionRecords returns.
     */
    public void initData() {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mlayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mlayoutManager);
        adapter = new RecentUpdatesAdapter(null);
        adapter.setNewInstance(getVersionRecords());
        recyclerView.setAdapter(adapter);
    }

    /**
     * App version records win: share records are used only when versionRecords is null or empty,
     * and with both empty the method returns null. For example, an empty versionRecords with two
     * share records gives two rows. In this branch the update text comes from getContent.
     */
    public List<AppCurrencyVersionRecordsEntity> getVersionRecords() {
        if (appVersionRecords != null && appVersionRecords.size()>0) {
            List<AppCurrencyVersionRecordsEntity> versionRecords = new ArrayList<>();
            for (int i = 0; i < appVersionRecords.size(); i++) {
                AppCurrencyVersionRecordsEntity recordsEntity = new AppCurrencyVersionRecordsEntity();
                recordsEntity.setIcon(appVersionRecords.get(i).getIcon());
                recordsEntity.setName(appVersionRecords.get(i).getName());
                recordsEntity.setPublishTime(appVersionRecords.get(i).getPublishTime());
                recordsEntity.setUpdateContent(appVersionRecords.get(i).getContent());
                recordsEntity.setJumpUrl(mJumpUrl);
                recordsEntity.setStartMode(mStartMode);
                recordsEntity.setId(appVersionRecords.get(i).getId());
                AppPackageEntity androidPackage = new AppPackageEntity();
                androidPackage.setAppId(appVersionRecords.get(i).getAppId());
                androidPackage.setPackageName(appVersionRecords.get(i).getPackageName());
                androidPackage.setDownloadUrl(appVersionRecords.get(i).getDownloadUrl());
                androidPackage.setSignature(appVersionRecords.get(i).getSignature());
                androidPackage.setVersion(appVersionRecords.get(i).getVersion());
                androidPackage.setVersionCode(appVersionRecords.get(i).getVersionCode());
                androidPackage.setSize(appVersionRecords.get(i).getSize());
                androidPackage.setDownloadUrlMd5(appVersionRecords.get(i).getDownloadUrlMd5());
                recordsEntity.setAndroidPackage(androidPackage);
                versionRecords.add(recordsEntity);
            }


            return versionRecords;
        }else if (biuAppUpgradeRecords != null && biuAppUpgradeRecords.size()>0){
            List<AppCurrencyVersionRecordsEntity> versionRecords = new ArrayList<>();
            for (int i = 0; i < biuAppUpgradeRecords.size(); i++) {
                AppCurrencyVersionRecordsEntity recordsEntity = new AppCurrencyVersionRecordsEntity();
                recordsEntity.setIcon(biuAppUpgradeRecords.get(i).getIcon());
                recordsEntity.setName(biuAppUpgradeRecords.get(i).getName());
                recordsEntity.setPublishTime(biuAppUpgradeRecords.get(i).getCreateTime());
                recordsEntity.setUpdateContent(biuAppUpgradeRecords.get(i).getUpdateContent());
                recordsEntity.setStateStr(biuAppUpgradeRecords.get(i).getStateStr());
                recordsEntity.setJumpUrl(mJumpUrl);
                recordsEntity.setStartMode(mStartMode);
                recordsEntity.setId(biuAppUpgradeRecords.get(i).getId());
                AppPackageEntity androidPackage = new AppPackageEntity();
                androidPackage.setAppId(biuAppUpgradeRecords.get(i).getAppId());
                androidPackage.setPackageName(biuAppUpgradeRecords.get(i).getPackageName());
                androidPackage.setDownloadUrl(biuAppUpgradeRecords.get(i).getDownloadUrl());
                androidPackage.setSignature(biuAppUpgradeRecords.get(i).getSignature());
                androidPackage.setVersion(biuAppUpgradeRecords.get(i).getVersion());
                androidPackage.setVersionCode(biuAppUpgradeRecords.get(i).getVersionCode());
                androidPackage.setSize(biuAppUpgradeRecords.get(i).getSize());
                androidPackage.setDownloadUrlMd5(biuAppUpgradeRecords.get(i).getDownloadUrlMd5());
                recordsEntity.setAndroidPackage(androidPackage);
                versionRecords.add(recordsEntity);
            }
            return versionRecords;
        }
        return null;
    }
}
