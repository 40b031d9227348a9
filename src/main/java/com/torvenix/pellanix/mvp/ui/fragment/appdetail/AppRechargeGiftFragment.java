/*
 * Shows one app's recharge gifts in a lazily loaded list and lets the user open or claim each one.
 * newInstance stores the app and package in the arguments. initView reads them back, creates the
 * presenter, registers with EventBus and sets up the adapter. lazyLoad shows a loading placeholder
 * and asks the presenter for the list. The presenter's callbacks either fill the adapter or swap
 * in an empty, timeout or failure page, and the failure and timeout pages can retry. A claim click
 * records the row in selectedPosition, and the later claim reply updates that row in giftDetails.
 * EventBus events reload the list, and onDestroy unregisters.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellanix.basecommonlib.BaseConfig;
import com.torvenix.base.utils.ActivityStateUtils;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataEmptyUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftContract;
import com.torvenix.pellanix.mvp.presenter.RechargeGiftPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppRechargeGiftAdapter;
import com.torvenix.pellanix.util.AppConfigUtils;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.downframework.android.event.DownloadStateEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppRechargeGiftFragment extends BaseLazyFragment
        implements OnItemChildClickListener, OnItemClickListener, GiftContract.View {

    /**
     * Only TYPE_THREE is compared in this class: it sends a claim click to the apply page and
     * opens the detail page with type "3".
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private RecyclerView giftRecyclerView;
    private AppRechargeGiftAdapter giftAdapter;
    /**
     * Rows in display order. Positions from the adapter callbacks index into this list, so it must
     * hold what the adapter shows.
     */
    private List<GiftDetailsEntity> giftDetails;
    private GiftContract.Presenter presenter;
    private AppEntity appEntity;
    private AppPackageEntity appPackageEntity;

    /**
     * The row whose claim was last clicked. A claim reply is always applied to this row, whichever
     * request it answers.
     */
    private int selectedPosition;
    private AppInfo appInfo;

    /**
     * Both entities go in as Serializable arguments under "app" and "appPackage", the keys
     * initView reads back.
     */
    public static AppRechargeGiftFragment newInstance(AppEntity appEntity, AppPackageEntity appPackageEntity) {
        AppRechargeGiftFragment fragment = new AppRechargeGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", appEntity);
        bundle.putSerializable("appPackage", appPackageEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // 初始化
        presenter = new RechargeGiftPresenter(getContext(), this);
        // requestGiftList and both click handlers dereference appEntity, so the fragment must be
        // built through newInstance.
        appEntity = (AppEntity) getArguments().getSerializable("app");
        appPackageEntity = (AppPackageEntity) getArguments().getSerializable("appPackage");
        giftRecyclerView = view.findViewById(R.id.gift_recycler_view);
        // An empty list until the first load replaces it in onGiftListLoaded.
        giftDetails = new ArrayList<>();
        initRecyclerView();
        initConfig();
    }

    @Subscribe
    public void onEvent(Message msg) {
        switch (msg.what) {
            // A Message whose what is -1005 reloads the list; any other code is ignored.
            case -1005:
                requestGiftList();
                break;
        }
    }

    private void initConfig() {
        // App config is loaded only when no config data is cached yet.
        if (TextUtils.isEmpty(BaseConfig.configData)) {
            AppConfigUtils.loadAppConfig();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.recharge_gift_fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The loading page stays until onGiftListLoaded sets rows or another placeholder.
        showLoadingPage();
        requestGiftList();
    }

    private void initRecyclerView() {
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; rows arrive through setNewData once the list loads.
        giftAdapter = new AppRechargeGiftAdapter(null);
        giftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.setOnItemChildClickListener(this);
    }

    private void requestGiftList() {
        // Shared request parameters plus appId; the presenter answers through onGiftListLoaded.
        Map<String, Object> giftListRequestParams = PublicParams.getPublicParams(getContext());
        giftListRequestParams.put("appId", appEntity.getId());
        presenter.getRechargeGiftList(giftListRequestParams);
    }

    @Override
    public void onGameGiftLoaded(GameGiftEntity gameGift) {

    }

    @Override
    public void onGiftListLoaded(List<GiftDetailsEntity> appGiftList) {
        // The old rows are cleared before the result is checked. An empty list shows the empty
        // page, and a null list means the request failed.
        this.giftDetails.clear();
        if (appGiftList != null) {
            if (appGiftList.size() == 0) {
                showEmptyPage();
            } else {
                this.giftDetails = appGiftList;
                giftAdapter.setNewData(appGiftList);
                // The footer text comes only from the first gift's bag and is added below the rows
                // as a footer view.
                String remark = appGiftList.get(0).getGiftBag().getRemark();
                //说明
                if (!TextUtils.isEmpty(remark) && !ActivityStateUtils.isInvalid(getActivity())) {
                    //如果列表中有多个说明的时候把之前的说明删掉
                    giftAdapter.removeAllFooterView();
                }
                giftAdapter.addFooterView(createRemarkView(remark));
            }
        } else {
            // With no connection the timeout page is shown, otherwise the failure page; both offer
            // a retry.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                showTimeoutPage();
            } else {
                showLoadFailurePage();
            }
        }
    }

    @Override
    public void onRechargeGiftReceived(RechargeGiftDetailsEntity rechargeGiftDetails) {
        // Closes the dialog that the claim click opened.
        dismissProgressDialog();

        if (!DataEmptyUtils.isEmpty(rechargeGiftDetails)) {
            // The row's cdk list is replaced only when the reply carries at least one cdk.
            if (!DataEmptyUtils.isEmpty(rechargeGiftDetails.getChildUserCdkList()) && (rechargeGiftDetails.getChildUserCdkList().size() > 0)) {
                giftDetails.get(selectedPosition).setChildUserCdkList(rechargeGiftDetails.getChildUserCdkList());
            }
            // The remaining count below drops by the number of cdks returned. For example, 10
            // remaining with 3 cdks gives 7, and a null cdk list leaves 10.
            giftDetails.get(selectedPosition).setReceive(rechargeGiftDetails.isReceive());

            // 领取成功的礼包新增个数，减剩余可领取的个数
            giftDetails.get(selectedPosition).getGiftBag().setRemainNum(giftDetails.get(selectedPosition).getGiftBag().getRemainNum()
                    - (rechargeGiftDetails.getChildUserCdkList() == null ? 0 : rechargeGiftDetails.getChildUserCdkList().size()));
            // The same list as shown: setList redraws it (setNewData skips a list it already holds).
            giftAdapter.setList(giftDetails);

            ToastUtils.show(getContext(), "领取成功");
        } else {
            // An empty reply is reported as a network error.
            ToastUtils.show(getContext(), com.torvenix.basecommonres.R.string.network_err);
        }
    }

    @Override
    public void onGiftCdkLoaded(AppGiftCdk appGiftCdk) {
    }

    @Override
    public void onGiftDetailLoaded(GiftDetailsEntity giftDetailsEntity) {
    }

    @Override
    public void onReceiveError(String error) {
        // Also closes the claim dialog. The toast is skipped when the activity is invalid or the
        // message is empty.
        dismissProgressDialog();
        if (!ActivityStateUtils.isInvalid(getActivity()) && !TextUtils.isEmpty(error)) {
            ToastUtils.showMessage(getActivity(), error);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing happens once the fragment is detached, because the intent needs a context.
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), GiftDetailActivity.class);
            intent.putExtra("appId", String.valueOf(appEntity.getId()));
            intent.putExtra("app", appEntity);
            intent.putExtra("appPackage", appPackageEntity);
            // The app and gift bag ids are passed to the detail page as strings.
            intent.putExtra("giftBagId", String.valueOf(giftDetails.get(position).getGiftBag().getId()));

            //类型 1 普通礼包   2 充值礼包
            if (giftDetails.get(position).getGiftBag().getType() == TYPE_THREE) {
                // Type 3 bags pass "3". Otherwise the recharge amount decides: an amount of 30
                // gives "2", and an amount of 0 gives "1".
                intent.putExtra("type", "3");
            } else if (giftDetails.get(position).getGiftBag().getRechargeAmount() > 0) {
                intent.putExtra("type", "2"); // 充值礼包
            } else {
                intent.putExtra("type", "1"); // 普通礼包
            }
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_btn_gift_receive:
                /* 类型 1 普通礼包   2 充值礼包 */
                selectedPosition = position;
                // selectedPosition is set before branching so that onRechargeGiftReceived can find
                // this row.
                GiftBagEntity giftBag = giftDetails.get(position).getGiftBag();
                // Type 3 bags open the apply page only when the row's application state is 1; no
                // request is sent for them.
                if (giftBag.getType() == TYPE_THREE) {
                    if (giftDetails.get(position).getApplicationAvailableState() == 1) {
                        PageJumpUtil.INSTANCE.openGiftApply(view.getContext(), 1, giftBag.getId(), giftBag.getAppId());
                    } else if (giftDetails.get(position).getApplicationAvailableState() == 0) {
                    }
                } else {
                    // Other types are claimed directly. The dialog stays open until
                    // onRechargeGiftReceived or onReceiveError dismisses it.
                    showProgressDialog("请求中...");
                    Map<String, Object> requestParams = PublicParams.getPublicParams(getContext());
                    requestParams.put("appId", giftBag.getAppId());
                    requestParams.put("giftBagId", giftBag.getId());
                    presenter.receiveRechargeGift(requestParams);
                }
                break;
        }
    }

    // 检查应用的下载和安装状态
    public void checkAppState() {
        // A state of 2 shows the download hint and stops before the install check.
        if (appInfo.getState() == 2) {
            String msg = getContext().getString(R.string.downloadhint);
            ToastUtils.show(getContext(), msg);
            return;
        }

        if (appInfo.getAppstatus() == 2) {
            boolean isInstalled = AppUtil.isAppInstalled(getContext(), appInfo.getApppackagename());
            boolean isModInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
            // The app counts as uninstalled only when neither the system nor the sandbox reports
            // it. Its status is then reset to 0 and sent as a sticky DownloadStateEvent so later
            // subscribers also see it.
            if ((!isInstalled) && (!isModInstalled)) {
                ToastUtils.show(getContext(), "发现您已经卸载该应用，请重新安装");
                appInfo.setAppstatus(0);
                DownloadStateEvent downloadStateEvent = new DownloadStateEvent(appInfo);
                EventBus.getDefault().postSticky(downloadStateEvent);
            }
        }
    }

    // 创建底部说明
    public View createRemarkView(String remark) {
        // Inflated without a parent because the adapter attaches it as a footer.
        View view = View.inflate(getContext(), R.layout.gift_instructions_text, null);
        TextView remarkView = view.findViewById(R.id.tv_instructions);
        remarkView.setText(remark);
        return view;
    }

    public void showLoadingPage() {
        if (giftRecyclerView != null) {
            // Inflated against the list's parent without attaching it, so the layout params fit
            // while the adapter takes ownership.
            View emptyView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_loading, (ViewGroup) giftRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    public void showLoadFailurePage() {
        // Stops when the activity is no longer valid. The loading page has no such check.
        if (ActivityStateUtils.isInvalid(getActivity())) return;
        if (giftRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_load_failure, (ViewGroup) giftRecyclerView.getParent(), false);
            setEmptyView(emptyView);
            TextView btnRetry = emptyView.findViewById(com.torvenix.gamevideo.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading page again and repeats the same request.
            btnRetry.setOnClickListener(this::onRetryFromFailure);
        }
    }

    private void onRetryFromFailure(View view) {
        showLoadingPage();
        requestGiftList();
    }

    public void showEmptyPage() {
        if (ActivityStateUtils.isInvalid(getActivity())) return;
        if (giftRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_record_empty,
                            (ViewGroup)giftRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    public void showTimeoutPage() {
        if (ActivityStateUtils.isInvalid(getActivity())) return;
        if (giftRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_load_timout, (ViewGroup)giftRecyclerView.getParent(), false);
            setEmptyView(emptyView);
            TextView btnRetry = emptyView.findViewById(com.torvenix.gamevideo.R.id.id_tv_defaultPage_loadFailure_reTry);
            btnRetry.setOnClickListener(this::onRetryFromTimeout);
        }
    }

    private void onRetryFromTimeout(View view) {
        showLoadingPage();
        requestGiftList();
    }

    private void setEmptyView(View emptyView) {
        if (giftAdapter != null) {
            // The current rows are cleared and redrawn before the placeholder is set, so old gifts
            // don't stay next to it.
            giftAdapter.getData().clear();
            giftAdapter.notifyDataSetChanged();
            giftAdapter.setEmptyView(emptyView);
            giftAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ReceiveGiftEvent event) {
        // Removed at once so this sticky event is handled one time and not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Only received events of type 2 reload the list.
        if (event.getType() == 2 && event.isReceived()) {
            //请求充值礼包列表接口
            requestGiftList();
        }
    }

    private AppInfo buildAppInfo() {
        // Missing arguments give an empty AppInfo instead of a null.
        if (appPackageEntity == null || appEntity == null) {
            return new AppInfo();
        }
        return BuildAppInfoBiz.buildEntityAppInfo(appPackageEntity, appEntity.getName(), appEntity.getIcon(), appEntity.getStartMode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(AppRechargeGiftFragment.this);
    }
}
