/*
 * Lists the gift packs of one app on its detail screen and lets the user claim codes. The list
 * loads lazily: it is fetched the first time the fragment is both visible and has its view,
 * through the presenter, and results come back in onGiftsLoaded and onCdkResult. Claiming a gift
 * needs the app installed, either normally or in the sandbox; otherwise a download dialog is shown
 * instead. Sticky EventBus events can start the app's download or trigger a reload. The offline
 * and error layouts double as retry buttons.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.utils.DialogUtil;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftContract;
import com.torvenix.pellanix.mvp.presenter.GiftPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GiftAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :app详情界面礼包fragment
 */
public class AppGiftFragment extends SyvimexFragment implements View.OnClickListener, GiftContract.GiftView, GiftAdapter.GiftItemClickListener, GiftAdapter.GiftReceiveListener {
    @BindView(R.id.gift_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.gift_progressbar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.stub_gift_error)
    RelativeLayout rlError;
    @BindView(R.id.stub_gift_offline)
    RelativeLayout rlOffline;

    /**
     * Set in onCreate and cleared by whichever of setUserVisibleHint or onViewCreated starts the
     * first load. Each fragment instance therefore auto-loads once, and later loads come only from
     * retries or events.
     */
    private boolean needLoad;
    /**
     * Never set back to false, so after the first onViewCreated the visibility path treats the
     * bound views as present.
     */
    private boolean viewCreated;
    private List<GiftBagVoListEntity> giftBagList;
    private AppEntity appEntity;
    private GiftAdapter adapter;
    private GiftContract.GiftPresenter presenter;
    private AppPackageEntity appPackage;
    /**
     * Row of the most recent claim tap. Each tap overwrites it, and onCdkResult applies its answer
     * to whatever row it names at that moment.
     */
    public int selectedPosition;
    /**
     * Last non-empty load result, passed whole to the detail screen. It stays null until a load
     * returns at least one gift.
     */
    private GameGiftEntity giftEntity;
    private Handler handler=new Handler();
    private AppInfo appInfo;

    public static AppGiftFragment newInstance(AppEntity appEntity, AppPackageEntity appPackage) {
        AppGiftFragment fragment = new AppGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", appEntity);
        bundle.putSerializable("appPackage",appPackage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needLoad = true;
        giftBagList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appdetail_gift;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles the page becoming visible after the view already exists. onViewCreated handles
        // the opposite order, and needLoad keeps the two from both loading.
        if(isVisibleToUser && needLoad && viewCreated) {
            needLoad = false;
            mProgressBar.showLoading();
            loadGifts();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be recreated for the same fragment instance while unregistering happens
        // only in onDestroy. Checking first avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter = new GiftPresenterImpl(this);
        viewCreated = true;
        appEntity = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        initRecyclerView();
        if (getUserVisibleHint() && needLoad) {
            needLoad = false;
            mProgressBar.showLoading();
            loadGifts();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GiftAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnGiftReceiveListener((GiftAdapter.GiftReceiveListener) this);
        adapter.setOnGiftItemClickListener((GiftAdapter.GiftItemClickListener) this);
    }

    private void loadGifts() {
        // The offline layout appears only when there is no network and nothing was loaded before.
        // If gifts are already in the list, the request is sent even while offline.
        if (!NetworkUtils.isConnected(activity) && giftBagList.size() <= 0) {
            rlOffline.setVisibility(View.VISIBLE);
            rlOffline.setOnClickListener(this);
            if (mProgressBar != null)
                mProgressBar.hideLoading();
            return;
        }
        Map<String, Object> params = PublicParams.getPublicParams(getContext());
        // appEntity is read from the arguments in onViewCreated, so every load path runs after
        // that point.
        params.put("appId", appEntity.getId());
        presenter.loadGiftList(params);
    }


    @Override
    public void onClick(View v) {
        // Both overlays act as retry buttons: the tapped one is hidden, the spinner is shown and
        // the load is repeated.
        if (v.getId() == R.id.stub_gift_offline) {
            rlOffline.setVisibility(View.GONE);
        } else if(v.getId() == R.id.stub_gift_error) {
            rlError.setVisibility(View.GONE);
        }
        mProgressBar.showLoading();
        loadGifts();
    }

    @Override
    public void onGiftReceiveClick(int position) {
        // The claim is blocked only when both the normal install check and the sandbox check fail.
        // The cast requires the host activity to be BmAppDetailActivity.
        if (!AppUtil.isAppInstalled(activity, appPackage.getPackageName()) && !MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())){
            DialogUtil.showDownloadDialog("领取礼包需要安装该应用，是否立即安装?",
                    activity, buildAppInfo(), ((BmAppDetailActivity) activity).detailBottomDown);
            return;
        }

        // Saved so that onCdkResult knows which row the answer belongs to.
        selectedPosition = position;
        GiftBagVoListEntity entity = giftBagList.get(position);
        Map<String, Object> params = PublicParams.getPublicParams(getContext());
        params.put("appId", entity.getGiftBag().getAppId());
        params.put("giftBagId", entity.getGiftBag().getId());
        presenter.receiveGift(params);
    }

    @Override
    public void openGiftDetail(View view, int position) {
        // giftEntity carries the whole last load, and the tapped position tells the detail screen
        // which gift to show.
        Intent intent = new Intent(activity, GiftDetailActivity.class);
        intent.putExtra("APP_GIFT_CONTENT", giftEntity);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveGiftEvent event) {
        // The event is sticky, so it is removed once handled; otherwise it would be delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType() == 0){
            // Type 0 asks for the download. It starts only when the event says the app is not
            // installed, the host is the detail activity, and the built info's state is not 2.
            appInfo = BuildAppInfoBiz.buildEntityAppInfo(appPackage,
                    appEntity.getName(), appEntity.getIcon(), appEntity.getStartMode());

            if (!event.isInstalled() && activity instanceof com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity){
                if (appInfo.getState() != 2)
                    ((com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity) activity).startDownload(appInfo);
            }
        }else if (event.getType() == 1){
            if (event.isReceived()) {
                // Type 1 with a successful claim reloads the list, without showing the spinner.
                loadGifts();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending handler messages and the EventBus registration made in onViewCreated.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCdkResult(AppGiftCdk cdk) {
        if(cdk != null){
            // Status 1 means success: the code is stored on the row and its remaining count drops
            // locally, for example from 5 left to 4, without a reload.
            if (cdk.getStatus() == 1) {
                // 领取成功
                giftBagList.get(selectedPosition).setCdk(cdk.getCdk());
                giftBagList.get(selectedPosition).getGiftBag()
                        .setRemainNum(giftBagList.get(selectedPosition).getGiftBag().getRemainNum() - 1);
            }else {
                if (!TextUtils.isEmpty(cdk.getMsg())) {
                    ToastUtils.show(activity,cdk.getMsg());
                }else {
                    ToastUtils.show(activity,com.torvenix.basecommonres.R.string.network_err);
                }
            }

        }else {
            ToastUtils.show(activity,com.torvenix.basecommonres.R.string.network_err);
        }
        // Runs for every outcome, so the adapter redraws whether or not the claim worked.
        adapter.setGiftList(giftBagList);
    }

    @Override
    public void onGiftsLoaded(GameGiftEntity entity) {
        // Cleared before the result is checked, so an empty or failed load leaves no old gifts in
        // the list.
        giftBagList.clear();

        if(mProgressBar.isShown())
            mProgressBar.hideLoading();

        if (entity != null && entity.getGiftBagVoList() != null && entity.getGiftBagVoList().size() > 0) {

            this.giftEntity = entity;
            giftBagList.addAll(entity.getGiftBagVoList());
            adapter.setGiftList(giftBagList);
        }else {
            // An empty result and a failed request look the same here; both show the tappable
            // error layout.
            rlError.setVisibility(View.VISIBLE);
            rlError.setOnClickListener(this);
        }
    }

    private AppInfo buildAppInfo(){
        // Falls back to an empty AppInfo when either argument is missing, so the download dialog
        // still receives an object.
        if (appPackage != null && appEntity != null){
            return BuildAppInfoBiz.buildEntityAppInfo(appPackage, appEntity.getName(),
                    appEntity.getIcon(), appEntity.getStartMode());
        }else {
            return new AppInfo();
        }
    }




}
