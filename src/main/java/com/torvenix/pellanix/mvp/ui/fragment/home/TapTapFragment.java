/*
 * Shows a list of app cards with pull-to-refresh, offline, empty and load-failure panels, a
 * per-card "unlike" action and an optional floating activity icon. loadPage checks the network and
 * the login session and then asks the presenter for data. The presenter answers through
 * onTapTapLoaded and onUnLikeLoaded, which rebuild appList and switch the state panels. Sticky
 * EventBus events for login and floating-icon info are received between onViewCreated and
 * onDestroyView. The first load starts only when loadDelayed is called. onItemUnlike records a
 * position that onUnLikeLoaded later applies the reply to.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.common.BundleKeys;
import com.torvenix.pellanix.common.DelayedLoadSubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.mvp.contract.TapTapContract;
import com.torvenix.pellanix.mvp.presenter.TapTapPresenterImpl;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.TapTapAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageSearchView;
import com.torvenix.pellanix.mvp.ui.view.decoration.SpaceItemDecoration;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.entity.AppInfo;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.downframework.service.BMDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the adapter's unlike callback.
 */
public class TapTapFragment extends SyvimexFragment implements TapTapContract.TapTapView, TapTapAdapter.UnlikeListener {

    private static final String TAG = "TapTapFragment";

    /**
     * Load-mode codes that are passed unchanged to the presenter as loadType.
     */
    private static final int LOAD_INIT = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;
    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String HIDE_ACTION_BAR_KEY = "hide_own_actionBar";


    @BindView(R.id.recycler_cardContainer)
    PullToRefreshRecyclerView mRecyclerCardContainer;
    @BindView(R.id.id_cpb_fragment_cardView_progressBar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.id_bhsv_fragment_tabTab_actionBar)
    BmHomepageSearchView mActionBar;
    @BindView(R.id.offline)
    LinearLayout mOfflineView;
    @BindView(R.id.empty)
    LinearLayout mEmptyView;
    @BindView(R.id.loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.comment_loadover)
    LinearLayout mFooterView;

    @BindView(R.id.taptap_fragment_floatWindow_icon)
    ImageView mFloatWindowIcon;

    @BindView(R.id.taptap_fragment_floatWindow)
    RelativeLayout mFloatWindow;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handler on the looper of the thread that creates the fragment; its pending callbacks are
     * removed in onDestroy.
     */
    private Handler handler = new Handler();
    private TapTapAdapter adapter;
    private boolean hideOwnActionBar;
    private TapTapContract.TapTapPresenter presenter;
    /**
     * Cards from the last successful load. onTapTapLoaded clears and refills this same list and
     * hands it to the adapter, and its size decides which state panel shows.
     */
    private List<TapTapEntity.ContentBean.TapTapApp> appList = new ArrayList<>();
    /**
     * Stays true until the delayed first load fires. It gates loadDelayed, and it stops the login
     * event from reloading before that first load.
     */
    private boolean isFirstLoad = true;

    /**
     * Set by onItemUnlike and read by onUnLikeLoaded when the server replies, linking a reply to
     * the card it changes.
     */
    private int itemPosition;
    /**
     * The latest floating-icon event; onViewClicked reads its jump settings.
     */
    private BmBallInfo ballInfo;
    /**
     * Updated only when an event carries share info, so it keeps the last non-null value.
     */
    private BmBallInfo.ContentBean.ActivityBean.ShareInfoBean shareInfo;


    /**
     * Hides both error panels, shows the spinner and reloads. If still offline, loadPage shows the
     * offline panel again.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOfflineView.setVisibility(View.GONE);
            mLoadLoseView.setVisibility(View.GONE);
            mProgressBar.show();
            loadPage(LOAD_REFRESH);
        }
    };



    /**
     * The flag is stored in the arguments Bundle, which the framework keeps across fragment
     * recreation.
     */
    public static TapTapFragment newInstance(boolean hideActionBar) {
        Bundle args = new Bundle();
        args.putBoolean(HIDE_ACTION_BAR_KEY, hideActionBar);
        TapTapFragment fragment = new TapTapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After 300 ms the timer emits on the main thread and triggers the first refresh. isFirstLoad
     * is cleared only when the timer fires, not when it is scheduled.
     */
    public void loadDelayed(){
        if (isFirstLoad){
            Flowable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DelayedLoadSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onDelayed((Long) o);
                        }

                        public void onDelayed(Long aLong) {
                            loadPage(LOAD_REFRESH);
                            isFirstLoad = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go to the base subscriber's handling.
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound to this fragment.
        return R.layout.fragment_card_view;
    }


    @Override
    public void onResume() {
        // Re-reads the avatar, the phone-binding flag and the download badge each time the
        // fragment resumes, so changes made on other screens show here.
        super.onResume();
        SystemUserCache userSession = SystemUserCache.getSystemUserCache();
        mActionBar.setMyIcon(userSession.getHeadPortrait());
        refreshBindTelState();
        refreshDownloadBadge();
    }


    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * Being sticky, a LoginComplete posted before registration is still delivered when the
     * fragment registers. The avatar and phone flag update only when the session has a head
     * portrait.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete) {
            if (mActionBar != null) {
                if (SystemUserCache.getSystemUserCache().getHeadPortrait() != null) {
                    mActionBar.setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
                    refreshBindTelState();
                }
            }

            // An empty list after the first load means nothing was loaded, e.g. while signed out.
            if (appList != null && appList.isEmpty() && !isFirstLoad) {
                loadPage(LOAD_REFRESH);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set as newInstance sets them.
        hideOwnActionBar = getArguments().getBoolean(HIDE_ACTION_BAR_KEY);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here, after the views exist, because the sticky handlers touch mActionBar and
        // the floating window as soon as they run.
        EventBus.getDefault().register(this);
        presenter = new TapTapPresenterImpl(this);
        // A fresh list each time the view is created, so cards from an earlier view are not
        // reused.
        appList = new ArrayList<>();
        if (hideOwnActionBar) {
            mActionBar.setVisibility(View.GONE);
        }

        mOfflineView.setOnClickListener(retryClickListener);
        mLoadLoseView.setOnClickListener(retryClickListener);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPage(LOAD_REFRESH);
            }
        });

        ((SimpleItemAnimator) mRecyclerCardContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerCardContainer.setHasFixedSize(false);
        mRecyclerCardContainer.setNestedScrollingEnabled(false);
        mRecyclerCardContainer.addItemDecoration(new SpaceItemDecoration(activity, 0, 15395562));
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerCardContainer.setLayoutManager(llm);

        mRecyclerCardContainer.addHeader();
        mRecyclerCardContainer.setOnMeasure(true);
        mRecyclerCardContainer.setHasFixedSize(false);
        mRecyclerCardContainer.setNestedScrollingEnabled(false);


        // Screen width in pixels, passed to the adapter.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;


        adapter = new TapTapAdapter(activity,width);
        adapter.setUnlikeListener(this);
        mRecyclerCardContainer.setAdapter(adapter);

        // The spinner stays up until onTapTapLoaded hides it.
        if (mProgressBar != null) {
            mProgressBar.show();
        }
    }

    /**
     * Handles both the floating window and its close button. A tap on the window dispatches on the
     * activity's jump kind: 1 opens a web page with share info, 2 opens an in-app page chosen by
     * template type, 3 opens the link externally, 5 switches the main tab, 6 opens a forum board
     * or the section list, 7 opens a topic. Any other kind does nothing. Reads ballInfo, which is
     * set by the sticky BmBallInfo event.
     */
    @OnClick({R.id.taptap_fragment_floatWindow, R.id.taptap_fragment_floatWindow_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taptap_fragment_floatWindow:
                switch (ballInfo.getContent().getActivity().getJumpKind()) {
                    case 1:

                        // shareInfo is null here if no event so far carried share info.
                        Intent intent = new Intent(getActivity(), BmActivityWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ballInfo.getContent().getActivity().getLinkUrl());
                        bundle.putSerializable("shareinfo", shareInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        // A null template type is treated like any unlisted one. Unlisted types do
                        // nothing.
                        switch (String.valueOf(ballInfo.getContent().getActivity().getJumpTempType())) {
                            case "details":
                                // The app id is sent as a string under "appId".
                                Intent intent1 = new Intent(getActivity(), BmAppDetailActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("appId", String.valueOf(ballInfo.getContent().getActivity().getAppId()));
                                intent1.putExtras(bundle1);
                                startActivity(intent1);
                                break;
                            // These five template types all open the shared app-list screen with
                            // the same extras.
                            case "tabgametype":
                                openAppList(ballInfo);
                                break;
                            case "tabkaifu":
                                openAppList(ballInfo);
                                break;
                            case "tabcategory":
                                openAppList(ballInfo);
                                break;
                            case "catagory":
                                openAppList(ballInfo);
                                break;
                            case "tabsearch":
                                openAppList(ballInfo);
                                break;
                        }
                        break;

                    case 3:
                        // Hands the link URL to whichever app handles ACTION_VIEW for it.
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(ballInfo.getContent().getActivity().getLinkUrl()));
                        startActivity(i);
                        break;
                    case 5:
                        MainActivity.getInstance().switchTab(3);
                        break;
                    case 6:
                        // String.valueOf turns a null id into "null" and a zero id into "0". The
                        // check therefore treats missing share info, "", "0" and "null" alike and
                        // opens the section list; an id of 42 opens board "42" with an empty name.
                        String forumId = ballInfo.getContent().getShareInfo() == null ? "" : String.valueOf(ballInfo.getContent().getShareInfo().getForumId());
                        if (!TextUtils.isEmpty(forumId) && !"0".equals(forumId) && !"null".equals(forumId)) {
                            Intent intent1 = new Intent(getActivity(), BoradDetailActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("forumId", String.valueOf(ballInfo.getContent().getShareInfo().getForumId()));
                            bundle1.putString("forumName", "");
                            intent1.putExtras(bundle1);
                            startActivity(intent1);
                        } else {
                            getContext().startActivity(new Intent(getContext(), DiscussSectionActivity.class));
                        }
                        break;
                    case 7:
                        // Kind 7 does nothing without share info. Otherwise the share info's forum
                        // id is sent as the topic id.
                        if (ballInfo.getContent().getShareInfo() == null) {
                            break;
                        }
                        Intent it = new Intent(getContext(), TopicActivity.class);
                        Bundle bundles = new Bundle();
                        bundles.putString("topicId", String.valueOf(ballInfo.getContent().getShareInfo().getForumId()));
                        it.putExtras(bundles);
                        getContext().startActivity(it);
                        break;
                }
                break;
            // Closing only hides the window. A later BmBallInfo event that passes the checks can
            // show it again.
            case R.id.taptap_fragment_floatWindow_close:
                if (mFloatWindow != null) {
                    mFloatWindow.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends name, category id and target content id. The content id is parsed as a decimal int, so
     * "12" becomes 12, and text that is not an int makes parseInt throw NumberFormatException.
     */
    private void openAppList(BmBallInfo ballInfo) {
        Intent i = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle b = new Bundle();
        b.putString(BundleKeys.NAME, ballInfo.getContent().getActivity().getName());
        b.putInt(BundleKeys.CATEGORY_ID, ballInfo.getContent().getActivity().getCategoryId());
        b.putInt(BundleKeys.TARGET_CONTENT_ID, Integer.parseInt(ballInfo.getContent().getActivity().getTargetContentId()));
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * First clears the empty and load-failure panels. When offline, it stops the pull-to-refresh
     * indicator and shows the offline panel if there are no cards, or keeps the cards and shows a
     * toast. When online, it sends a request only if the presenter exists and the session is
     * logged in with an id other than -1 and a non-null token. Otherwise nothing is sent and no
     * load callback follows.
     */
    private void loadPage(int loadType) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mLoadLoseView != null){
            mLoadLoseView.setVisibility(View.GONE);
        }

        if (!NetworkUtils.isNetworkConnected(activity)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }

            if (appList != null && appList.size() <= 0){
                if (mOfflineView != null) {
                    mOfflineView.setVisibility(View.VISIBLE);
                }
            }else{
                if (mOfflineView != null){
                    mOfflineView.setVisibility(View.GONE);
                }

                ToastUtils.showText(activity,context.getString(R.string.network_err));

            }

        } else {
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            if (presenter != null && userSession != null && userSession.getLoginStatus() && userSession.id != -1 && userSession.token != null) {
                presenter.loadTapTapData(userSession.id, loadType, userSession.token);
            }
        }
    }

    /**
     * If haveUnlike is true, the server is asked to unlike the app and onUnLikeLoaded applies the
     * reply at itemPosition. If not, the card is removed locally; for example, removing position 1
     * of 3 leaves 2 cards, and removing the last card hides the footer and shows the empty panel.
     */
    @Override
    public void onItemUnlike(int position, int id, boolean haveUnlike) {
        itemPosition = position;
        if (haveUnlike) {
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            presenter.unlikeApp(id, userSession.id, userSession.token);
        } else if (appList != null && appList.size() > 0) {

            appList.remove(itemPosition);
            adapter.notifyDataSetChanged();
            if (appList.size() <= 0) {
                mFooterView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Any event with content is stored, even one that does not show the window, so a later tap
     * uses the latest jump settings. The window is shown only for activity type 1 with myStatus 1.
     */
    @Subscribe(sticky = true)
    public void onEventBmBallInfo(BmBallInfo event) {
        if (event != null && event.getContent() != null) {
            ballInfo = event;
            if (event.getContent().getActivity() != null && event.getContent().getActivity().getActivityType() == 1 && event.getMyStatus() == 1) {
                showFloatWindow(event);
            }
        }
    }

    /**
     * Shows the window and loads its icon only when sysflag is 1; with any other sysflag its
     * visibility is left unchanged. Input without content or activity hides it.
     */
    private void showFloatWindow(BmBallInfo ballInfo) {
        if (ballInfo != null && ballInfo.getContent() != null && ballInfo.getContent().getActivity() != null) {
            this.ballInfo = ballInfo;
            if(ballInfo.getContent().getShareInfo() != null){
                this.shareInfo = ballInfo.getContent().getShareInfo();
            }
            if (ballInfo.getContent().getActivity().getSysflag() == 1) {
                if (mFloatWindow != null) {
                    mFloatWindow.setVisibility(View.VISIBLE);
                }
                BmImageLoader.displayImage(getActivity(), ballInfo.getContent().getActivity().getIcon(), mFloatWindowIcon, 0);
            }
        } else {
            if (mFloatWindow != null) {
                mFloatWindow.setVisibility(View.GONE);
            }
        }
    }



    /**
     * The badge is set if any download has a state from 0 to 4 inclusive. For example, states [5,
     * 2] set it and [5, 6] clear it; an empty or null list clears it.
     */
    private void refreshDownloadBadge() {
        boolean flag = false;
        BMDownloadService service = BMDownloadService.getInstance(activity.getApplicationContext());
        List<AppInfo> appInfos = service.getDownloadList();
        if (appInfos != null) {
            for (int i = 0; i < appInfos.size(); i++) {
                int status = appInfos.get(i).getState();
                if (status < 5 && status >= 0) {
                    flag = true;
                }
            }
        }
        if (flag) {
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }


    /**
     * The no-phone flag is shown only for a logged-in user whose tel is null or empty.
     */
    private void refreshBindTelState() {
        SystemUserCache userSession = SystemUserCache.getSystemUserCache();
        if (userSession.getLoginStatus() && TextUtils.isEmpty(userSession.tel)) {
            mActionBar.setNoBindTel(true);
        } else {
            mActionBar.setNoBindTel(false);
        }
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Returns no status-bar layout params when the fragment hides its own action bar.
        // Otherwise it returns params that fill the width and are the status bar's height.
        return hideOwnActionBar ? null : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));

    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, pairing with the registration in onViewCreated,
        // so no event handler runs during view teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any callbacks still pending on the handler so none run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always hides the spinner and stops both refresh indicators. On success it replaces the whole
     * list with the returned cards; the footer shows only above 4 cards (5 shows it, 4 hides it),
     * and the empty panel shows at 0. On failure the old cards stay: the load-failure panel
     * appears if there are none, and otherwise a timeout toast.
     */
    @Override
    public void onTapTapLoaded(TapTapEntity data) {
        mProgressBar.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(data.isRequestSuccess()){
            appList.clear();
            mFooterView.setVisibility(View.GONE);
            if (data.getContent() != null) {
                List<TapTapEntity.ContentBean.TapTapApp> modelData = data.getContent().getModelData();
                if (modelData != null) {
                    appList.addAll(modelData);
                }
            }

            if (appList.size() > 4){
                mFooterView.setVisibility(View.VISIBLE);
            }

            adapter.setData(appList);
            adapter.notifyDataSetChanged();

            if (appList.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else{
            if (appList.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            }else{
                ToastUtils.showTextRes(activity,R.string.network_connected_timeout);
            }
        }

    }



    /**
     * On success, a returned app replaces the data of the card at itemPosition in place. An empty
     * reply removes that card and updates the footer and empty panel as onItemUnlike does. On
     * failure the list is left as it was and a timeout toast is shown.
     */
    @Override
    public void onUnLikeLoaded(TapTapUnLikeEntity data) {
        if(data.isRequestSuccess()){
            List<TapTapEntity.ContentBean.TapTapApp> hasUnLikeapp = data.getContent().getModelData();
            if (hasUnLikeapp != null && hasUnLikeapp.size() > 0) {

                TapTapEntity.ContentBean.TapTapApp unlikeApp = hasUnLikeapp.get(0);
                appList.get(itemPosition).updateAll(unlikeApp);
                adapter.notifyItemChanged(itemPosition);
                adapter.notifyDataSetChanged();
            } else {
                appList.remove(itemPosition);
                adapter.notifyDataSetChanged();
                if (appList.size() <= 0) {
                    mFooterView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }else {
            ToastUtils.showTextRes(activity,R.string.network_connected_timeout);
        }
    }
}
