/*
 * Shows the locally stored collection for one category, chosen by the integer "type" argument, as
 * a vertical list without pull refresh or load more. onViewCreated sets up the list and then calls
 * loadCollections, which reads the matching CollectedEntity rows through greenDAO, maps each with
 * toAppListInfo and hands the result to CollectionListAdapter. When nothing is found it posts an
 * EventBus CollectionEditHideEvent. Download progress, state and info callbacks are cast to
 * AppInfo and forwarded to the adapter, while the select, delete and edit-mode methods let an
 * enclosing screen drive the adapter's edit mode.
 */
package com.torvenix.pellanix.mvp.ui.fragment.tops;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.events.CollectionEditHideEvent;
import com.torvenix.pellanix.data.events.CollectionEditStateEvent;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.contract.CollectionContract;
import com.torvenix.pellanix.mvp.ui.adapter.CollectionListAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionFragment extends BaseObserverFragment implements CollectionContract.CollectionView {

    @BindView(R.id.collection_list_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    @BindView(R.id.collection_list_progressbar)
    CommonProgressBar mProgressBar;

    private CollectedEntityDao collectedDao;

    private CollectionListAdapter adapter;

    private LinearLayoutManager layoutManager;


    /**
     * Reused across loads: loadCollections clears and refills this same instance and passes it to
     * the adapter, so it is never null.
     */
    private List<AppListInfo> appList = new ArrayList<>();

    /**
     * Category key read from the arguments; it filters the database query and is sent with
     * CollectionEditHideEvent so a listener can tell which category came back empty.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_collection_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectedDao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
        // getArguments() must be non-null here; if the bundle has no "type" key, getInt returns 0
        // and the query filters on type 0.
        type = getArguments().getInt("type");
        View errView = View.inflate(context, R.layout.bm_empty_collection_view,null);
        errView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(errView);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Shown here and hidden at the end of loadCollections, which runs synchronously below on
        // the calling thread.
        mProgressBar.show();
        adapter = new CollectionListAdapter(context);
        mRecyclerView.setAdapter(adapter);
        // Paging, pull refresh and the footer are all turned off because the whole list comes from
        // one local database query.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFooterViewEnabled(false);
        loadCollections();
    }


    public void loadCollections() {
        // 查询数据库，获取个人游戏收藏
        List<CollectedEntity> collectedAppEntityList = collectedDao.queryBuilder().
                where(CollectedEntityDao.Properties.Type.eq(type)).list();
        // Clearing first means a repeat call replaces the list instead of appending duplicate
        // entries.
        appList.clear();
        for (CollectedEntity entity : collectedAppEntityList) {
            appList.add(toAppListInfo(entity));
        }
        adapter.setData(appList);
        mProgressBar.hide();
        // 数据为空的情况
        if (appList!= null && appList.size()==0) {
            // Posted only when the query returned no rows; a non-empty result posts nothing.
            EventBus.getDefault().post(new CollectionEditHideEvent(true,type));
        }
    }

    /**
     * 转换实体类
     */
    public AppListInfo toAppListInfo(CollectedEntity entity) {
        AppListInfo info = new AppListInfo();
        // The app id is turned into a string and parsed by NumberUtils.toInt with 0 passed as the
        // default, so an id of 1234 becomes 1234.
        info.setId(NumberUtils.toInt(String.valueOf(entity.getAppid()), 0));
        info.setName(entity.getAppname());
        info.setIcon(entity.getIcon());
        info.setDownloadUrl(entity.getDownadress());
        info.setSizeName(entity.getContentlength());
        info.setPackageName(entity.getApppackagename());
        info.setSummary(entity.getBreif());
        info.setDownloadCount(entity.getDownloadCount());  // 设置下载次数
        return info;
    }

    /**
     * 编辑状态变更
     */
    @Subscribe
    public void onEditStateChecked(CollectionEditStateEvent event){
        // A null event is ignored; otherwise the adapter's edit mode follows the event's flag.
        if (event!=null){
            adapter.setEditMode(event.isEdit());
        }
    }




    @Override
    public void onAppListLoaded(List<AppInfoEntity> appList) {

    }

    @Override
    public int handleProgress(Object data) {
        // The cast assumes the observer only delivers AppInfo objects; any other type throws
        // ClassCastException.
        AppInfo info = (AppInfo)data;
        // 返回的appInfo对象 检测是否是当前appId
        if (AppCache.hasApp(info.getAppid())) {
            adapter.updateProgress(info);
        }
        // Always returns 0, whether or not the adapter was updated.
        return 0;
    }


    @Override
    public void handleState(Object data) {
        AppInfo info = (AppInfo)data;
        if (AppCache.hasApp(info.getAppid())) {
            adapter.updateState(info);
        }
    }


    @Override
    public void onAppInfoChanged(Object data) {
        AppInfo info = (AppInfo)data;
        // Unlike the progress and state handlers, this forwards every AppInfo without the AppCache
        // check.
        adapter.updateAppInfo(info);
    }



    public void selectAll(){
        adapter.selectAll();
    }

    public void unselectAll(){
        adapter.unselectAll();
    }

    public boolean isCheckedAll(){
        // Returns false before onViewCreated has created the adapter.
        return adapter != null && adapter.isCheckedAll();
    }

    public void deleteSelected(){
        adapter.deleteSelected();
    }
    public boolean isListEmpty(){
        // mRecyclerView is null before binding and after unbind, so this and isEditMode answer
        // false then instead of throwing.
        if (mRecyclerView == null){
            return false;
        }
        return mRecyclerView.getInnerAdapter().getItemCount() == 0;
    }

    public boolean isEditMode(){
        if (mRecyclerView == null){
            return false;
        }
        // The cast holds because onViewCreated installed a CollectionListAdapter as the list's
        // inner adapter.
        return ((CollectionListAdapter)mRecyclerView.getInnerAdapter()).isEditMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDataObjectReceived(DataObject dataObj) {

    }
}
