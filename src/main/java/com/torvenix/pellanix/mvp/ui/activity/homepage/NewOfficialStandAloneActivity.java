/*
 * Shows a horizontal strip of stand-alone game categories above a pager with one fragment per
 * category; LoadSir manages the loading, empty, error and timeout states. initView builds the
 * action bar and both adapters, wraps mContent with LoadSir so that reload repeats getItemList,
 * and then requests the categories. The presenter answers through getStandAloneTabData,
 * showErrorView or showNoDataView. Tapping a category selects the pager page at the same index,
 * because swipe paging is off. Streams converted with bindAutoDispose are disposed when destroyed
 * completes in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.homepage.NewOfficialStandAloneItemBean;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;
import com.torvenix.pellanix.mvp.presenter.OfficialStandAlonePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.NewOfficialStandAloneAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.NewOfficialStandAloneContainerPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.home.NewOfficialStandAloneContainerFragment;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.basecommonres.R;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewOfficialStandAloneActivity extends SyvimexActivity implements OnItemClickListener, OfficialStandAloneContract.View {
    
    private LinearLayout mContent;
    private RecyclerView mRvItem;
    private AutoScrollViewPager mContainer;
    private SyvimexActionBar mActionBar;
    private LoadService mLoad;
    
    /**
     * Fragments accumulate here: getStandAloneTabData appends one per bean and hands the whole
     * list to the pager adapter.
     */
    private final List<Fragment> mOfficialStandAloneFragments = new ArrayList<>();
    
    private OfficialStandAloneContract.Presenter mPresenter;
    private NewOfficialStandAloneAdapter<NewOfficialStandAloneItemBean> mItemAdapter;
    private NewOfficialStandAloneContainerPagerAdapter mPagerAdapter;
    
    /**
     * Completes in onDestroy. The screen is a support-library activity, which is no AndroidX
     * LifecycleOwner for AndroidLifecycleScopeProvider.
     */
    private final CompletableSubject destroyed = CompletableSubject.create();

    @Override
    @SuppressWarnings("unchecked")
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The scope is the destroyed subject itself, so a bound stream is disposed as soon as it
        // completes.
        return AutoDispose.autoDisposable(() -> destroyed);
    }

    @Override
    protected void onDestroy() {
        // Completing first disposes bound streams before the superclass teardown runs.
        destroyed.onComplete();
        super.onDestroy();
    }
    
    @Override
    public void loadMoreTemplatesEnd() {
    
    }
    
    @Override
    public void loadMoreTemplatesFail() {
    
    }
    
    @Override
    public void getStandAloneTabData(List<NewOfficialStandAloneItemBean> natb) {
        // A null or empty list shows the empty state and leaves the strip and pager unchanged.
        if (natb == null || natb.size() == 0) {
            mLoad.showCallback(EmptyCallback.class);
            return;
        }
        mLoad.showSuccess();
        // Fragment i belongs to bean i, and the strip gets the same list, so strip position and
        // pager index match.
        for (NewOfficialStandAloneItemBean bean : natb) {
            mOfficialStandAloneFragments.add(NewOfficialStandAloneContainerFragment.newInstance(bean));
        }
        mPagerAdapter.setFragments(mOfficialStandAloneFragments);
        mItemAdapter.setNewInstance(natb);
    }
    
    @Override
    public int getLayoutId() {
        return com.zhangkongapp.joke.pellanix.R.layout.activity_new_official_stand_alone;
    }
    
    @Override
    public void initView() {
        mPresenter = new OfficialStandAlonePresenter(this);
        mContent = findViewById(com.zhangkongapp.joke.pellanix.R.id.ll_container);
        mRvItem = findViewById(com.zhangkongapp.joke.pellanix.R.id.rv_item);
        mActionBar = findViewById(com.kwad.sdk.R.id.action_bar);
        mContainer = findViewById(com.zhangkongapp.joke.pellanix.R.id.vp_container);
        initActionBar();
        mItemAdapter = new NewOfficialStandAloneAdapter<>();
        mPagerAdapter = new NewOfficialStandAloneContainerPagerAdapter(getSupportFragmentManager());
        mRvItem.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvItem.setAdapter(mItemAdapter);
        mItemAdapter.setOnItemClickListener(this);
        // With swiping off, only strip clicks in onItemClick change the page.
        mContainer.setPagingEnabled(false);
        mContainer.setAdapter(mPagerAdapter);
        // LoadSir swaps the content of mContent between state views; a reload from any of them
        // repeats the category request.
        mLoad = LoadSir.getDefault().register(mContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getItemList();
            }
        });
        // The request is sent before the loading state is shown; its result arrives through the
        // contract callbacks.
        getItemList();
        showLoadingView();
    }
    
    /**
     * 获取单机标签数据
     */
    private void getItemList() {
        Map<String, Object> publicParams = PublicParams.getPublicParams(this);
        // A fixed code value is added to the shared public parameters to select which category
        // list the presenter requests.
        publicParams.put("code", "bt-classify");
        mPresenter.getStandAloneTab(publicParams);
    }
    
    private void initActionBar() {
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        
        mActionBar.setMiddleTitle("精品单机", com.torvenix.gamevideo.R.color.black_000000);
    
        mActionBar.setRightBtnResource(com.zhangkongapp.joke.pellanix.R.drawable.ic_download_black);
        mActionBar.getRightBtn().setOnClickListener(view -> startActivity(new Intent(NewOfficialStandAloneActivity.this, DownloadManagerActivity.class)));
        initDownStatus();
        
        mActionBar.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
        // The search button records a tracking event before it opens search.
        mActionBar.getRightBtn2().setOnClickListener(v -> {
            TrackUtils.onEvent(NewOfficialStandAloneActivity.this, "精品单机-搜索", "搜索框搜索");
            startActivity(new Intent(NewOfficialStandAloneActivity.this, BmSearchActivity.class));
        });
    }
    
    private void initDownStatus() {
        // The badge uses the same rule as NewGameReleaseActivity.initDownStatus: state 0 to 4 or
        // appstatus 3, excluding two package names. It is called from initActionBar, after
        // mActionBar is found.
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getAppInfos();
        boolean isDownload = false;
        if (null != downloadInfoList) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                int appStatus = downloadInfoList.get(i).getState();
                if ((appStatus < 5 && appStatus >= 0) || (downloadInfoList.get(i).getAppstatus() == 3)) {
                    if (!TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
                        isDownload = true;
                    }
                }
            }
        }
        
        if (isDownload) {
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }
    
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap on strip item 2 shows pager page 2, because both were built from the same list.
        mContainer.setCurrentItem(position);
    }
    
    @Override
    public void showErrorView(String message) {
        // A network that is up means the server request failed; without a network, the timeout
        // state is shown.
        if (BmNetWorkUtils.isNetworkAvailable(this)) {
            //服务器请求失败
            mLoad.showCallback(ErrorCallback.class);
        } else {
            mLoad.showCallback(TimeoutCallback.class);
        }
    }
    
    @Override
    public void showLoadingView() {
        mLoad.showCallback(LoadingCallback.class);
    }
    
    @Override
    public void showNoDataView() {
        mLoad.showCallback(EmptyCallback.class);
    }
    
    /**
     * Returns a fixed label, separate from the title text set in initActionBar.
     */
    public String getClassName() {
        return "官版单机";
    }
}
