/*
 * Shows a paged list of gift packs for a search; the first three params entries and pageNum are
 * sent with each request. The first refresh runs 300 ms after the view is created, and pageNum
 * goes back one step when a later page fails. Tapping a row checks whether the gift's app is
 * installed, either normally or through MODInstalledAppUtils. If it is, a CDK is requested for
 * that row and the list reloads when the CDK reply arrives. If not, a dialog offers to fetch the
 * app. The list also reloads on a sticky ReceiveGiftEvent and when the gift detail screen returns
 * refresh=true.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.utils.AppUtil;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.business.AppDownloadHelper;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftContent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.presenter.SearchPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GiftAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGiftFragment extends SyvimexFragment implements View.OnClickListener, SearchContract.SearchView, GiftAdapter.OnGiftClickListener, GiftAdapter.OnGiftActionListener, PullToRefreshListener {

    private static final String titleKey = "request_title";
    private static final String paramsKey = "request_params";
    private static final String typeKey = "request_type";
    private String title;
    private String[] params;
    private int type;

    @BindView(R.id.search_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.id_bab_fragment_search_emptyView)
    LinearLayout emptyView;
    private GiftAdapter adapter;

    /**
     * This is the list handed to the adapter, so row positions from adapter callbacks index into
     * it directly.
     */
    private List<AppGiftContent> giftList;
    private int pageNum;  //加载页数
    private SearchContract.Presenter presenter;
    @BindView(R.id.search_progressbar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.stub_search_error)
    LinearLayout rlError;
    @BindView(R.id.stub_search_offline)
    LinearLayout rlOffline;
    /**
     * This instance is captured once in onCreate, and its token is read on every gift and CDK
     * request.
     */
    private SystemUserCache userInfo;
    private Handler handler = new Handler();
    /**
     * showGiftDialog sets this just before the CDK request, and onCdkLoaded reads it to know which
     * row gets the code.
     */
    private int clickedPosition;
    /**
     * Detail screens are started with this code, and onActivityResult compares against it before
     * checking for the refresh extra.
     */
    private int requestCode = 10000;

    public static SearchGiftFragment newInstance(String title, int type, String... params) {
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putStringArray(paramsKey, params);
        bundle.putInt(typeKey, type);
        SearchGiftFragment fragment = new SearchGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appdetail_gift_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(titleKey);
        params = getArguments().getStringArray(paramsKey);
        type = getArguments().getInt(typeKey);
        giftList = new ArrayList<>();
        pageNum = 1;
        userInfo = SystemUserCache.getSystemUserCache();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        initRecyclerView();
        mProgressBar.show();
        // Runs the first refresh 300 ms later through a main-thread Handler. The progress bar
        // shown just before stays up until onGiftLoaded, or until loadGifts hides it offline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 300);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GiftAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshHeaderEnabled(true);
        mRecyclerView.setPullToRefreshListener(this);
        adapter.setListener((GiftAdapter.OnGiftActionListener) this);
        adapter.setListener((GiftAdapter.OnGiftClickListener) this);
    }

    private void loadGifts(){
        if (!NetworkUtils.isNetworkAvailable(activity)){
            rlError.setVisibility(View.GONE);
            if (rlOffline != null) {
                rlOffline.setVisibility(View.VISIBLE);
                // The offline overlay is clickable only while it is shown. onClick then hides it,
                // shows the progress bar and retries.
                rlOffline.setOnClickListener(this);
            }
            if (mProgressBar != null) {
                mProgressBar.hide();
            }
        } else {
            if (rlOffline != null) {
                rlOffline.setVisibility(View.GONE);
                rlOffline.setOnClickListener(null);
            }
            // 请求一
            presenter.getSearchGiftList(params[0], params[1], params[2], pageNum,userInfo.token);
        }

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        if (mRecyclerView != null) {
            mRecyclerView.removeFooterView();
        }
        loadGifts();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadGifts();
    }

    /**
     * This one handler serves both overlays. It hides whichever overlay was tapped and then
     * retries the current pageNum without resetting it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stub_search_offline) {
            rlOffline.setVisibility(View.GONE);
        } else if (v.getId() == R.id.stub_search_error) {
            rlError.setVisibility(View.GONE);
        }
        mProgressBar.show();
        loadGifts();
    }

    @Override
    public void onItemClick(int position) {
        showGiftDialog(giftList.get(position),position);
    }

    @Override
    public void openGiftDetail(View view, int position) {
        AppGiftContent content = giftList.get(position);
        Intent intent = new Intent(activity, GiftDetailActivity.class);
        intent.putExtra("APP_GIFT_CONTENT", content.toGameGiftEntity());
        // The position extra is always 0, whatever row was tapped.
        intent.putExtra("position", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Because the subscription is sticky, the most recent ReceiveGiftEvent is delivered when the
     * subscriber registers. Each delivery reloads the current pageNum without resetting it to 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveGiftEvent event) {
        loadGifts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the result comes back for this request code, with an Intent
        // whose refresh extra is true.
        if(requestCode == this.requestCode && data != null){
            boolean refreshDate = data.getBooleanExtra("refresh", false);
            if(refreshDate){
                loadGifts();
            }
        }
    }


    public void showGiftDialog(final AppGiftContent content,final int position) {
        LogUtils.debug("gl", "getGiftCdk time:" + System.currentTimeMillis());

        // The app counts as installed if either the system package check or MODInstalledAppUtils
        // finds its package name.
        if (AppUtil.isAppInstalled(activity, content.getPackageName())
                || MODInstalledAppUtils.isAppInstalled(content.getPackageName())) {
            clickedPosition = position;
            // The CDK is requested only while the list holds items, so clickedPosition refers to a
            // row that exists at that moment.
            if (giftList!=null && giftList.size()>0) {
                // 请求二
                presenter.getGiftCdk(userInfo.token, content.getAppId(), content.getId());
            }
        } else {
            BmCommonDialog.create(activity)
                    .setContentText(activity.getString(R.string.gift_message))
                    .setLeftButtonText("取消")
                    .setRightButtonText("好的")
                    .setButtonClickListener(new BmCommonDialog.ButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(BmCommonDialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(BmCommonDialog dialog, View view) {
                            // If the app info built from this gift reports state 2, only the
                            // downloadhint toast is shown and the dialog closes. Otherwise the app
                            // detail screen opens with the appId as a string and fromSearchGift
                            // set to true.
                            if (AppDownloadHelper.createAppInfo(content.getDownloadUrl(),
                                    content.getName(), content.getIcon(), content.getId(),
                                    content.getPackageName(), content.getVersionCode(), "0").getState() == 2) {
                                ToastUtils.show(activity,getString(R.string.downloadhint));
                                dialog.dismiss();
                                return;
                            }
                            Intent intent = new Intent(activity, BmAppDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("appId", String.valueOf(content.getAppId()));
                            bundle.putBoolean("fromSearchGift",true);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    @Override
    public void onSearchResult(BmHomeTabListData tabListData) {
    }

    @Override
    public void onGiftLoaded(AppGiftEntity giftEntity) {
        if (mProgressBar != null && mProgressBar.isShown()) {
            mProgressBar.hide();
        }
        if (mRecyclerView == null) {
            return;
        }
        // A page counts as successful only if the entity is non-null, isRequestSuccess is true and
        // getStatus is 1. Anything else shows the error overlay and rolls the page back.
        if (giftEntity != null && giftEntity.isRequestSuccess() && giftEntity.getStatus() == 1) {
            AppGiftEntity.ContentX.ModelPage modelPage = giftEntity.getContent().getModelPage();
            // hasNextPage alone decides whether load-more stays on for the next pull.
            if(modelPage.isHasNextPage()){
                mRecyclerView.removeFooterView();
                mRecyclerView.setLoadingMoreEnabled(true);
            }else{
                mRecyclerView.setLoadingMoreEnabled(false);
            }
            List<AppGiftContent> giftContentList = modelPage.getContent();
            if (giftContentList != null) {
                LogUtils.info("qx", "AppGiftContent:" + giftContentList.toString());
            }
            // Page 1 clears the list and drops the footer before the new items are merged. So a
            // footer added below on page 1 stays in place.
            if (pageNum == 1) {
                giftList.clear();
                mRecyclerView.refreshComplete();
                mRecyclerView.removeFooterView();
            }else{
                mRecyclerView.loadMoreComplete();
            }
            if (giftContentList != null && giftContentList.size() > 0) {
                giftList.addAll(giftContentList);
                // The end-of-list footer needs both conditions. The last page must have been
                // reached, and at least six gifts must be shown. For example, with pages 3 and
                // pageNum 3, 25 gifts get a footer, but 4 gifts do not.
                if(pageNum == modelPage.getPages() && giftList.size()>=6){
                    View loadOverView = View.inflate(activity, R.layout.loadover, null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    loadOverView.setLayoutParams(layoutParams);
                    mRecyclerView.addFooterView(loadOverView);
                }
            }
            if (giftList!=null && giftList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.setData(giftList);
        } else {
            rlError.setVisibility(View.VISIBLE);
            rlError.setOnClickListener(this);
            if (pageNum == 1) {
                mRecyclerView.refreshFailed();
            } else {
                mRecyclerView.loadMoreFailed();
                // A failed later page takes pageNum back, so the next load-more asks for the same
                // page again. For example, when page 2 fails, pageNum returns to 1 and the next
                // pull requests 2 again.
                pageNum--;
            }
        }
    }

    @Override
    public void onCdkLoaded(AppGiftCdk giftCdk) {
        LogUtils.info("qx", "AppGiftCdk:" + giftCdk);
        // A null result leaves the row unchanged. Either way the list is reloaded from page 1.
        if (giftCdk != null){
            giftList.get(clickedPosition).setfCdk(giftCdk.getCdk());
        }
        onRefresh();
    }

    @Override
    public void onFuzzySearch(List<FuzzySearchInfo> results) {
    }

}
