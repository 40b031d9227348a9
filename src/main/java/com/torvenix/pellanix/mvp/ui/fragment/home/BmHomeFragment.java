/*
 * Runs the home screen: it asks the presenter for paged home modules, appends each page to one
 * shared module list that HomeAdapter renders, and uses the response status and current page to
 * choose between the end marker, a failure view or a toast. Paging is driven by pull-to-refresh,
 * which resets the page to 1, and by the scroll listener, which asks for the next page once the
 * scroll passes a moving threshold. The page advances after each module display. @Subscribe
 * methods take login, one-key registration, floating-ball, task and download events, and presenter
 * callbacks deliver tasks, exit data and points. Download callbacks update adapter rows and report
 * download stages, coordinated across calls by pendingAppReport, reportPending, signFlag and a
 * per-app record store.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.forum.bean.UpdateInfo;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.torvenix.pellanix.basecommons.utils.CacheUtils;
import com.torvenix.pellanix.basecommons.weight.OnekeyRegisterDialog;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.SyvimexSmallProgramActivity;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.DownloadRecordStore;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.SmallListBean;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeExitData;
import com.torvenix.pellanix.data.model.home.BmHomeInfo;
import com.torvenix.pellanix.data.model.home.BmHomeModules;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshManageRedDot;
import com.torvenix.pellanix.mvp.contract.HomePresenterContract;
import com.torvenix.pellanix.mvp.presenter.BmHomePresenter;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SignsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.HomeAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageSearchView;
import com.torvenix.pellanix.mvp.ui.view.QianDaoView;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.torvenix.pellanix.widget.smallspecial.PullExtendLayout;
import com.torvenix.pellanix.widget.smallspecial.SmallAdapter;
import com.torvenix.downframework.android.event.DownloadEvent;
import com.torvenix.downframework.android.event.DownloadStateEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.ApkUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */

public class BmHomeFragment extends BaseObserverFragment implements View.OnClickListener, HomePresenterContract.HomeView, RlmScrollView.OnScrollChangedListener, PullExtendLayout.OnPullListener {
    @BindView(R.id.home_fragment)
    FrameLayout homeFragment;
    @BindView(R.id.homepage_recycler)
    PullToRefreshRecyclerView homepageRecyclerview;
    @BindView(R.id.activity_main_scroll)
    RlmScrollView scrollView;
    @BindView(R.id.homepage_loadover)
    LinearLayout homepageLoadOver;
    @BindView(R.id.id_rl_activity_main_sixyear_container)
    RelativeLayout idRlActivityMainSixyearContainer;
    @BindView(R.id.id_iv_activity_main_daojishi)
    ImageView idIvActivityMainDaojishi;
    @BindView(R.id.id_iv_activity_main_close)
    ImageView idIvActivityMainClose;
    @BindView(R.id.homePage_search)
    BmHomepageSearchView homePageSearch;
    @BindView(R.id.progressbar)
    CommonProgressBar progressBar;
    @BindView(R.id.status_bar_fix_search)
    View stateBarSearch;

    /**
     * Shown only when a load is attempted offline and no modules have been loaded yet.
     */
    @BindView(R.id.homePage_networkNoConnect)
    LinearLayout networkNoConnect;
    @BindView(com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    TextView setNetwork;
    /**
     * Shown when a response yields nothing usable and the list is empty; tapping it reloads from
     * page 1.
     */
    @BindView(R.id.homePage_loadFailure)
    LinearLayout loadFailure;
    /**
     * Sign-in prompt. showTasks reveals it only while the sign task is not done, and onStart hides
     * it once the cached task says it is done.
     */
    @BindView(R.id.view_QianDao)
    QianDaoView qianDaoView;

    /**
     * Created in onCreate and detached in onDestroy. Every data request and download report goes
     * through it, and results come back through the HomeView callbacks.
     */
    private HomePresenterContract.HomePresenter presenter;
    /**
     * The last response passed to showHomeData. onScrollChanged ignores scrolling until this and
     * its content are non-null, so scroll paging starts only after the first response.
     */
    private BmAppInfo appInfo;
    /**
     * Accumulates modules across pages. It is cleared only when a page-1 response with status 1
     * and modules arrives, and its size decides between empty-state views and toasts.
     */
    private List<BmHomeModules> modules = new ArrayList();
    private HomeAdapter homeAdapter;
    /**
     * Static, so it is shared by every instance. showTasks replaces it and onStart reads it to
     * hide an already completed sign prompt.
     */
    public static TasksInfo tasksInfo = new TasksInfo();
    /**
     * False while a one-key registration dialog is pending or shown. During that time showTasks
     * defers the sign prompt through signPending instead of showing it.
     */
    private boolean canShowSignDialog = true;

    /**
     * Next page to request, where 1 means a fresh load. Refresh and retry reset it to 1, and
     * showHomeModules increments it, so after the first page arrives it is 2 and the next scroll
     * request asks for page 2.
     */
    private int page = 1;
    private BmBallInfo ballInfo;
    private BmBallInfo.ContentBean.ActivityBean.ShareInfoBean shareInfo;
    private DownloadRecordStore downloadRecordStore;
    /**
     * When true, onScrollChanged makes no further page requests. It is set while a request is in
     * flight or when the end is reached, and cleared by showHomeData on new data or errors.
     */
    private boolean loadOver;
    /**
     * Counts LoginComplete events, plus one from showHomeModules for an incomplete session.
     * onEvent requests tasks only once this exceeds 1 after the first load.
     */
    private int loginCount;
    /**
     * Read by position in the small-program item click, so it must hold an entry at every position
     * the adapter can report.
     */
    private List<SmallListBean.SmallList> smallList;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onViewCreated because initViews calls loadHomeData, which uses the
        // presenter.
        presenter = new BmHomePresenter(this);
    }

    /**
     * Stays true until the first module display with a logged-in user, which requests tasks and
     * clears it.
     */
    private boolean firstLoad = true;

    /**
     * Arms the stage-2 report. A download reaching state 2 sets it, and the first later state-5
     * progress call with appstatus 0 or 1 reports and clears it. Its initial true lets one state-5
     * report happen without a prior state 2.
     */
    boolean reportPending = true;
    /**
     * Keeps scroll paging from calling loadHomeData on every threshold crossing while offline.
     * Only the first offline crossing does so, and the flag resets once a crossing happens while
     * connected.
     */
    private boolean noNetworkShown;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SmallAdapter smallAdapter;
    /**
     * The scroll y at the last crossing that triggered a page request. onScrollChanged measures
     * its next threshold from here, and a page-1 response resets it to 0.
     */
    private long lastScrollY;


    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search bar hides while the header is pulled and shows again when the refresh ends.
        OnMultiPurposeListener pullListener = new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Only a positive offset means the header is actually pulled down.
                if (offset > 0) homePageSearch.setVisibility(View.GONE);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                homePageSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page makes showHomeData treat the response as page 1, which clears
                // the module list before the new modules are appended.
                page = 1;
                loadHomeData();
                if (homePageSearch != null)
                    homePageSearch.refresh();
            }
        };
        refreshLayout.setOnMultiPurposeListener(pullListener);
        // The same listener object also receives the refresh callback, which is where onRefresh
        // reloads.
        refreshLayout.setOnRefreshLoadMoreListener(pullListener);
        // Load-more from the refresh layout is off here, because further pages are requested by
        // onScrollChanged.
        refreshLayout.setEnableLoadMore(false);
        // initViews also starts the first page load and the download-badge check.
        initViews();
        // Records which app ids already had their first download reported. handleProgress adds to
        // it and handleRemove deletes from it.
        downloadRecordStore = new DownloadRecordStore(getActivity(), "downloadAppId");
        smallAdapter = new SmallAdapter(getActivity());
        smallAdapter.setOnItemClickListener(new SmallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SystemUserCache userSession = SystemUserCache.getSystemUserCache();
                // This is the item's URL unchanged, which is what gets opened when there is no
                // usable login.
                String url = smallList.get(position).getUrl();
                // User fields are added only when there is a user id and a token. Otherwise the
                // small-program screen is opened with the game's own link.
                if (userSession.id != -1 && !TextUtils.isEmpty(userSession.token)) {
                    String nickName = null;
                    // Falls back to the account user name when no nickname is set.
                    if (!TextUtils.isEmpty(userSession.getNickname())) {
                        nickName = userSession.getNickname();
                    } else {
                        nickName = userSession.userName;
                    }
                    String userSex = null;
                    // Only "1" maps to maleText. Any other value, or an empty one, sends
                    // femaleText.
                    if (!TextUtils.isEmpty(userSession.getSex())) {
                        if (TextUtils.equals("1", userSession.getSex())) {
                            userSex = maleText;
                        } else {
                            userSex = femaleText;
                        }
                    } else {
                        userSex = femaleText;
                    }
                    // Replaces a null head URL with "" because URLEncoder.encode throws on null.
                    if (userSession.getHeadUrl() == null) {
                        userSession.setHeadUrl("");
                    }

                    // Picks the separator from whether the URL already has a query. A URL ending
                    // in "?a=1" gets "&nickName=…", while one without "?" gets "?nickName=…". Both
                    // forms append the same four parameters.
                    if (smallList.get(position).getUrl().contains("?")) {
                        url = smallList.get(position).getUrl() + "&" +
                                "nickName" + "=" + URLEncoder.encode(nickName) + "&" +
                                "userId" + "=" + URLEncoder.encode(String.valueOf(userSession.id)) + "&" +
                                "userHeadUrl" + "=" + URLEncoder.encode(userSession.getHeadUrl()) + "&" +
                                "userSex" + "=" + URLEncoder.encode(userSex);
                    } else {
                        url = smallList.get(position).getUrl() + "?" +
                                "nickName" + "=" + URLEncoder.encode(nickName) + "&" +
                                "userId" + "=" + URLEncoder.encode(String.valueOf(userSession.id)) + "&" +
                                "userHeadUrl" + "=" + URLEncoder.encode(userSession.getHeadUrl()) + "&" +
                                "userSex" + "=" + URLEncoder.encode(userSex);
                    }
                }

                Intent intent = new Intent(getActivity(), SyvimexSmallProgramActivity.class);
                intent.putExtra("webUrl", url);
                // The small-program screen is opened with type 1 and the built URL.
                intent.putExtra("type", 1);
                startActivity(intent);
                // Logs an analytics event with the opened game's name as the label.
                TCAgent.onEvent(getActivity(), "首页小游戏-打开小游戏", smallList.get(position).getName());
            }
        });
        // Resets this cached flag to false each time the view is created.
        CacheUtils.putBoolean("pullheaderisshow", false);
        // Shows the cached avatar at once. LoginComplete and UpdateInfo events refresh it later.
        homePageSearch.setMyIcon(SystemUserCache.getSystemUserCache().getHeadUrl());
    }

    /**
     * Null-checked so it can be called before the view is bound or after it is gone.
     */
    public void scrollToTop() {
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Clears the rank item's state and resets the static HomeAdapter counter, so a later
        // fragment instance starts from zero.
        new BmHomeRankItem(context).clear();
        HomeAdapter.count = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks the shared task list. If the sign task is done, it hides the prompt and clears
        // signPending, so dismissing a registration dialog will not show the prompt again.
        for (int i = 0; i < tasksInfo.getContent().size(); i++) {
            Check check = tasksInfo.getContent().get(i);
            if (check.getTaskCode().equals("sign")) {
                if (check.getTaskCode().equals("sign") && check.getIsDone() == 1) {
                    qianDaoView.setVisibility(View.GONE);
                    signPending = false;
                }
            }

        }
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo info){
        // Refreshes the avatar in the search bar whenever an UpdateInfo event arrives.
        homePageSearch.setMyIcon(SystemUserCache.getSystemUserCache().getHeadUrl());
    }

    private boolean resumed;
    @Override
    public void onResume() {
        // showTasks reads this flag to decide whether the red-packet task must wait.
        resumed = true;
        super.onResume();
        // Re-checks the phone-binding marker on every resume, because binding can change while the
        // user is on another screen.
        refreshBindState(null);
    }

    private void refreshBindState(SystemUserCache userSession) {
        // A null argument means the state is read from the cached session.
        if(userSession == null) userSession = SystemUserCache.getSystemUserCache();

        // The no-bind marker appears only for a logged-in user with an empty phone number.
        if (userSession.getLoginStatus() && TextUtils.isEmpty(userSession.tel)) {
            homePageSearch.setNoBindTel(true);
        } else {
            homePageSearch.setNoBindTel(false);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Handles the floating-ball icon and its close button. Both listeners are set in
        // initViews.
        switch (v.getId()) {
            case R.id.id_iv_activity_main_daojishi:
                //悬浮球点击数据统计
                TCAgent.onEvent(getContext(), "首页-悬浮球点击");
                // Dispatches on the jump kind from the stored ball info. Kinds not listed here do
                // nothing apart from the analytics event.
                switch (ballInfo.getContent().getActivity().getJumpKind()) {
                    case 1://1：跳转h5页面
                        Intent intent = new Intent(getActivity(), BmActivityWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ballInfo.getContent().getActivity().getLinkUrl());
                        // shareInfo is the last non-null share info seen by showFloatingBall and
                        // may still be null.
                        bundle.putSerializable("shareinfo", shareInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    case 2:
                        // Compares the string form of the jump type. The five tab and category
                        // types all open the app list, "details" opens app details, and any other
                        // value does nothing.
                        switch (String.valueOf(ballInfo.getContent().getActivity().getJumpTempType())) {
                            case "catagory":
                                openAppListActivity(ballInfo);
                                break;
                            case "tabcategory":
                                openAppListActivity(ballInfo);
                                break;
                            case "tabkaifu":
                                openAppListActivity(ballInfo);
                                break;
                            case "tabgametype":
                                openAppListActivity(ballInfo);
                                break;
                            case "tabsearch":
                                openAppListActivity(ballInfo);
                                break;
                            case "details":
                                Intent intent1 = new Intent(getActivity(), BmAppDetailActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("appId", String.valueOf(ballInfo.getContent().getActivity().getAppId()));
                                intent1.putExtras(bundle1);
                                startActivity(intent1);
                                break;
                        }
                        break;

                    case 3://3，直接打开外部浏览器
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(ballInfo.getContent().getActivity().getLinkUrl()));
                        startActivity(mIntent);
                        break;

                    case 5:
                        // Jump kind 5 switches MainActivity to tab index 3.
                        MainActivity.getInstance().switchTab(3);

                        break;

                    case 6://论坛版块
                        // A missing share info gives "". The checks for "0" and "null" also send
                        // the user to the section list instead of a specific board.
                        String forumId = ballInfo.getContent().getShareInfo() == null ? "" : String.valueOf(ballInfo.getContent().getShareInfo().getForumId());
                        if (!TextUtils.isEmpty(forumId) && !"0".equals(forumId) && !"null".equals(forumId)) {
                            intent = new Intent(getActivity(), BoradDetailActivity.class);
                            bundle = new Bundle();
                            bundle.putString("forumId", String.valueOf(ballInfo.getContent().getShareInfo().getForumId()));
                            bundle.putString("forumName", ballInfo.getContent().getShareInfo().getTitle());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            getContext().startActivity(new Intent(getContext(), DiscussSectionActivity.class));
                        }
                        break;

                    case 7:
                        // Jump kind 7 needs share info, whose forum id is sent as the topic id.
                        // Without share info the click does nothing.
                        if (ballInfo.getContent().getShareInfo() == null) {
                            break;
                        }
                        intent = new Intent(getContext(), TopicActivity.class);
                        bundle = new Bundle();
                        bundle.putString("topicId", String.valueOf(ballInfo.getContent().getShareInfo().getForumId()));
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                        break;
                }
                break;
            case R.id.id_iv_activity_main_close:
                // Hides only the icon and the close button. The surrounding container keeps its
                // visibility.
                if (idIvActivityMainDaojishi != null)
                    idIvActivityMainDaojishi.setVisibility(View.GONE);
                if (idIvActivityMainClose != null)
                    idIvActivityMainClose.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 首页悬浮球展示
     */
    @SuppressLint("CheckResult")
    private void showFloatingBall(BmBallInfo info) {
        // Incomplete ball data hides the whole container and leaves the stored ball info
        // unchanged.
        if (info == null || info.getContent() == null || info.getContent().getActivity() == null) {
            idRlActivityMainSixyearContainer.setVisibility(View.GONE);
            return;
        }
        // Stored so that onClick can read the jump settings later.
        ballInfo = info;
        // Keeps the previous share info when the new ball has none.
        if (info.getContent().getShareInfo() != null)
            shareInfo = info.getContent().getShareInfo();
        // Only sysflag 1 shows the ball, after a 1.5-second delay, with the view work on the main
        // thread.
        if (info.getContent().getActivity().getSysflag() == 1) {
            Flowable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            idRlActivityMainSixyearContainer.setVisibility(View.VISIBLE);
                            BmImageLoader.displayImage(getActivity(), info.getContent().getActivity().getIcon(),
                                    idIvActivityMainDaojishi);
                            idIvActivityMainClose.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }


    @OnClick(R.id.btn_ReLoading)
    public void onViewClicked() {
        // The reload button inside the no-network view passes the activity to
        // ConnectionUtil.setNetworkMethod.
        ConnectionUtil.setNetworkMethod(getActivity());
    }


    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_home;
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Sizes the status-bar view to the device's status-bar height across the full width.
        return new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Sets up the list inside the scroll view and keeps the scroll view hidden until
        // showHomeModules makes it visible. It then starts the progress bar and the first load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homepageRecyclerview.setLayoutManager(layoutManager);
        homepageRecyclerview.prepare();
        homepageRecyclerview.setOnMeasure(true);
        homepageRecyclerview.setHasFixedSize(false);
        // The recycler lives inside RlmScrollView, so disabling nested scrolling leaves scrolling,
        // and with it scroll paging, to the outer view.
        homepageRecyclerview.setNestedScrollingEnabled(false);
        setupScrollView();
        scrollView.setVisibility(View.GONE);
        scrollView.setOnScrollChangedListener(this);

        idIvActivityMainClose.setOnClickListener(this);
        idIvActivityMainDaojishi.setOnClickListener(this);

        progressBar.startLoading();
        homeAdapter = new HomeAdapter(context);
        homepageRecyclerview.setAdapter(homeAdapter);
        // Starts with a fully opaque header. A page-1 response switches it to transparent, and
        // scrolling then changes it.
        applyHeaderAlpha(1f);
        loadHomeData();
        RecyclerView.ItemAnimator itemAnimator = homepageRecyclerview.getItemAnimator();
        // Turns off change animations, so the frequent notifyProgress and notifyState row updates
        // redraw without a cross-fade.
        if (itemAnimator instanceof DefaultItemAnimator)
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        // Sets the download badge from the current download list before any download event
        // arrives.
        refreshDownloadState();

        loadFailure.setOnClickListener(retryClickListener);
        qianDaoView.setOnClickListener(signClickListener);
        // The prompt and its inner button both open the sign screen, because the button takes its
        // own clicks.
        qianDaoView.getSignBtn().setOnClickListener(signClickListener);
    }

    /**
     * Sends the two sign texts set by showTasks. Before tasks have loaded, both are null.
     */
    View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TCAgent.onEvent(context, "首页-签到");
            Intent intent = new Intent(context, SignsActivity.class);
            intent.putExtra("up", signUpText);
            intent.putExtra("down", signDownText);
            startActivity(intent);
        }
    };

    /**
     * Resets to page 1, hides both error views and reloads the home data and the floating ball.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            page = 1;
            loadFailure.setVisibility(View.GONE);
            networkNoConnect.setVisibility(View.GONE);
            progressBar.startLoading();
            loadHomeData();
            loadBallInfo();
        }
    };

    /**
     * 获取应用信息
     */
    private void loadHomeData() {
        // Offline with nothing loaded, it shows the no-network view. Offline with content, it
        // shows a toast and ends the refresh animations. In both offline cases it stops the
        // progress bar and tells MainActivity the home is loaded, so nothing keeps waiting.
        // Online, it requests the current page, and the result returns through showHomeData.
        if (!NetworkUtils.isConnected(context)) {
            if (modules.size() <= 0) {
                if (networkNoConnect != null) {
                    networkNoConnect.setVisibility(View.VISIBLE);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
                networkNoConnect.setVisibility(View.GONE);
                ToastUtils.showShort(context, getString(com.pellanix.basecommonlib.R.string.network_err));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
            if (progressBar != null)
                progressBar.stopLoading();
            if (context instanceof MainActivity) {
                ((MainActivity) context).setHomeLoaded(true);
            }
        } else {
            presenter.loadHomeData(page);
        }

    }

    /**
     * 应用背景色渐变
     */
    private void applyHeaderAlpha(float alpha) {
        // 0 makes the search background and the status bar transparent, and 1 makes them opaque.
        // Each call also resets the search status-bar strip's color and height.
        homePageSearch.getBgView().setAlpha(alpha);
        statusBarView.setAlpha(alpha);
        stateBarSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.color_444444));
        stateBarSearch.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity())));
    }



    private void loadBallInfo() {
        presenter.requestBallInfo();
    }

    /**
     * signPending records that a sign prompt was held back while a dialog blocked it. The
     * registration dialog's dismiss listener shows the prompt when this flag is set.
     */
    private boolean redPacketPending, signPending;

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        // Sticky, so a login that completed before this subscriber existed is still delivered.
        homePageSearch.setMyIcon(SystemUserCache.getSystemUserCache().getHeadUrl());
        loginCount++;
        // 请求任务
        SystemUserCache userSession = SystemUserCache.getSystemUserCache();
        // Tasks are requested here only after the first load, and only once the count exceeds 1.
        // showHomeModules handles the first request, so a single login event does not request
        // twice.
        if (!firstLoad && loginCount > 1) {
            presenter.requestTasks(String.valueOf(userSession.id), new String[]{"sign", "biuShare", "download"});
        }
        // Only a completed login refreshes the phone-binding marker, using the session already
        // fetched.
        if (complete.complete) {
            //登录成功，刷新绑定
            refreshBindState(userSession);
        }
    }


    /**
     * Built for each one-key registration event. It is shown at once if MainActivity has no other
     * dialog up; otherwise resumeDialogs shows it later, and registerDialogShown tracks which
     * happened.
     */
    OnekeyRegisterDialog registerDialog;
    boolean registerDialogShown;
    @Subscribe(sticky = true)
    public void onEvent(final OnekeyRegisterEntity registerEntity) {
        String username = registerEntity.getUsername();
        String password = registerEntity.getPassword();
        Bundle bundle = new Bundle();
        bundle.putString("key_username", username);
        bundle.putString("key_password", password);
        // The generated credentials go to the dialog under key_username and key_password.
        registerDialog = new OnekeyRegisterDialog(context, bundle);
        registerDialogShown = false;
        registerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog allows the sign prompt again and shows it if showTasks
                // deferred it.
                canShowSignDialog = true;
                if (signPending) qianDaoView.setVisibility(View.VISIBLE);
            }
        });
        // Removing the sticky event makes it handled once, so a later subscription does not build
        // a second dialog.
        EventBus.getDefault().removeStickyEvent(registerEntity);
        if (context instanceof MainActivity) {
            if (!((MainActivity) context).isDialogShowing()) {
                registerDialog.show();
                registerDialogShown = true;
            }
        }
        // Blocks the sign prompt whether or not the dialog was actually shown.
        canShowSignDialog = false;
    }

    @Subscribe
    public void doTask(DoTask doTask) {
        // Only "grabredpacket" has an effect. A points string that fails to parse is ignored and
        // leaves the points unchanged.
        switch (doTask.getTaskCode()) {
            case "grabredpacket":
                try {
                    SystemUserCache.Companion.setPoints(Integer.parseInt(doTask.getUserPoints()));
                } catch (Exception e) {
                }
                break;

            case "download":

                break;

        }
    }

    /**
     * Turns the download badge on when any item in the download list has a state from 0 to 4. A
     * null or empty list turns it off.
     */
    private void refreshDownloadState() {
        boolean hasDownloading = false;
        BMDownloadService bmDownloadService = BMDownloadService.getInstance(context.getApplicationContext());
        List<AppInfo> apps = bmDownloadService.getDownloadList();
        if(apps!=null){
            for (int i = 0; i < apps.size(); i++) {
                AppInfo app = apps.get(i);
                if(app.getState()<5&&app.getState()>=0) {
                    hasDownloading = true;
                    break;
                }
            }
        }

        if (hasDownloading) {
            homePageSearch.setHasDownload(true);
        } else {
            homePageSearch.setHasDownload(false);
        }
    }

    /**
     * 展示首页模块信息
     */
    @SuppressLint("CheckResult")
    private void showHomeModules(final BmHomeInfo bmHomeInfo) {
        // Stops the progress bar and reveals the scroll view for every response that reaches here,
        // even one without modules.
        if (progressBar != null) {
            progressBar.stopLoading();
            progressBar.setVisibility(View.GONE);
        }
        scrollView.setVisibility(View.VISIBLE);
        List<BmHomeModules> bmHomeModules = bmHomeInfo.getModules();
        // Null modules leave the list and adapter unchanged, but the page still advances below.
        if (bmHomeModules != null) {
            loadFailure.setVisibility(View.GONE);

            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            //首次加载时才请求任务
            if (firstLoad && userSession.getLoginStatus()) {
                presenter.requestTasks(String.valueOf(userSession.id), new String[]{"sign", "biuShare", "download"});
                // A session without an id, token or password counts as one login. The next
                // LoginComplete then takes loginCount to 2 and requests tasks again.
                if (userSession.id == -1 || TextUtils.isEmpty(userSession.token) || TextUtils.isEmpty(userSession.getPassword())) {
                    loginCount++;
                }
                firstLoad = false;
            }
            // Appends the page's modules and gives the adapter the whole list with the page number
            // from before the increment.
            modules.addAll(bmHomeModules);
            homeAdapter.setData(page, modules);
        }
        if (context instanceof MainActivity) {
            ((MainActivity) context).setHomeLoaded(true);
        }
        // Example: the first response arrives with page 1 and leaves page at 2 for the next scroll
        // request.
        page++;
    }

    /**
     * 处理滑动冲突
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollView() {
        // Lets the scroll view take focus before its children, and takes focus on each touch.
        // Returning false leaves the touch to normal scroll handling.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * Halves of the sign task message, split at the full-width comma in showTasks. signFlag is "1"
     * or "0", copied from the last AppInfo's sign and sent with every download report.
     */
    String signUpText, signDownText;
    private String signFlag;
    @Override
    public int handleProgress(Object object) {
        AppInfo info = (AppInfo) object;
        // handleState arms this flag for states 3 and 6. The first later progress call whose state
        // is not 4 sends stage 4 once and disarms it.
        if (pendingAppReport && info.getState() != 4) {
            presenter.reportDownload(info.getAppid(), 4, SystemUserCache.getSystemUserCache().id, signFlag);
            pendingAppReport = false;
        }
        if(TextUtils.equals("1", info.getSign())){
            signFlag = "1";
        } else {
            signFlag = "0";
        }
        // Only rows whose URL is in AppCache are notified.
        if (AppCache.isContain(info.getDownloadUrl())) {
            homeAdapter.notifyProgress(info.getDownloadUrl());
        }
        if (info.getState() == 1 && info.getAppstatus() == 0){
            //没有下载记录时记录并上报
            if (downloadRecordStore.getRecord((int) info.getAppid()).equals("-1")) {
                downloadRecordStore.putRecord(String.valueOf(info.getAppid()), info.getDownloadUrl());
                presenter.reportDownload(info.getAppid(), 1, SystemUserCache.getSystemUserCache().id, signFlag);
            }
        }

        // State 2 re-arms the one-time stage-2 report below.
        if (info.getState() == 2) {
            reportPending = true;
        }

        if (info.getState() == 5 && (info.getAppstatus() == 0 || info.getAppstatus() == 1) && reportPending) {
            reportPending = false;
            presenter.reportDownload(info.getAppid(), 2, SystemUserCache.getSystemUserCache().id, signFlag);
        }

        // Nothing limits this branch, so every matching progress call sends a report. A
        // timeseconds value of 6 sends code 6, and any other value sends code 3.
        if (info.getState() == 5 && info.getAppstatus() == 2){
            if (info.getTimeseconds() == 6) {
                presenter.reportDownload(info.getAppid(), 6, SystemUserCache.getSystemUserCache().id, signFlag);
            }
            else{
                presenter.reportDownload(info.getAppid(), 3, SystemUserCache.getSystemUserCache().id, signFlag);
            }
        }

        return 0;
    }

    @Override
    public void handleRemove(Object object) {
        AppInfo info = (AppInfo) object;
        homeAdapter.notifyProgress(info.getDownloadUrl());
        downloadRecordStore.removeRecord(String.valueOf(info.getAppid()));
        refreshDownloadState();
    }

    @Override
    public void handleState(Object obj) {
        AppInfo info = (AppInfo) obj;
        LogUtils.log("应用状态：" + info.getState());
        if (info.getState() == 3 || info.getState() == 6) {
            pendingAppReport = true;
        }

        if (info.getState() == 0) {
            presenter.reportDownload(info.getAppid(), 1, SystemUserCache.getSystemUserCache().id, signFlag);
        }
        if (AppCache.isContain(info.getDownloadUrl())) {
            homeAdapter.notifyState(info.getDownloadUrl());
        }
    }

    @Subscribe
    public void onEvent(DownloadStateEvent event) {
        refreshDownloadState();
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        final AppInfo appInfo = (AppInfo) event.data;
        checkApkAfterDelay(appInfo);
    }

    /**
     * 更改header透明度
     *
     * @param scrollPercentY 头部滑动高度
     */
    private void updateHeaderAlpha(float scrollPercentY) {
        applyHeaderAlpha(scrollPercentY / 500);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (appInfo == null) return;
        if (appInfo.getContent() == null) return;
        updateHeaderAlpha(y);
        float scrollY = y;
        int scrollViewH = scrollView.getHeight();
        int difValue = homepageRecyclerview.getHeight() - scrollViewH;
        final double realRequestWhen = lastScrollY + 0.5 * (difValue - lastScrollY);
        if (scrollY - (int) realRequestWhen > 100 && !loadOver) {
            lastScrollY = y;
            // Offline, loadOver stays false so a later crossing can retry. Only the first offline
            // crossing calls loadHomeData, which shows the toast or the no-network view.
            if (!NetworkUtils.isConnected(context)) {
                loadOver = false;
                if (!noNetworkShown) {
                    noNetworkShown = true;
                    loadHomeData();
                }
            } else {
                noNetworkShown = false;
                // Blocks further requests until showHomeData clears loadOver.
                loadOver = true;
                loadHomeData();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Also passes the result to EasyPermissions, with this fragment receiving its callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private boolean pendingAppReport;

    @Override
    public void showSearchBar() {
        // Both search-bar callbacks are null-checked because the presenter can call them when the
        // view is not bound.
        if (homePageSearch != null)
            homePageSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchBar() {
        if (homePageSearch != null)
            homePageSearch.setVisibility(View.GONE);
    }

    /**
     * Set by pauseDialogs and cleared by resumeDialogs. Only the red-packet check in showTasks
     * reads it.
     */
    private boolean dialogSuppressed;

    public void pauseDialogs() {
        dialogSuppressed = true;
    }

    /**
     * Shows a registration dialog that was held back. The reference is cleared after a successful
     * show so it cannot appear twice. If show throws, the exception is swallowed and the dialog
     * stays for the next call.
     */
    public void resumeDialogs() {
        dialogSuppressed = false;
        if (registerDialog != null && !registerDialogShown) {
            try {
                registerDialog.show();
                registerDialogShown = true;
                registerDialog = null;
            } catch (Exception e) {
            }
        }
    }

    private  void openAppListActivity(BmBallInfo info){
        // Passes the ball's name, category id and target content id, with the target id parsed as
        // an int.
        Intent intent = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.KEY_NAME, info.getContent().getActivity().getName());
        bundle.putInt(AppConstants.KEY_CATEGORY_ID, info.getContent().getActivity().getCategoryId());
        bundle.putInt(AppConstants.KEY_TARGET_ID, Integer.parseInt(info.getContent().getActivity().getTargetContentId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Exposes the sign prompt view to callers outside the fragment.
     */
    public View getSignView() {
        return qianDaoView;
    }

    @OnClick(R.id.homePage_loadFailure)
    public void click(View v) {
        // Repeats the retry listener's steps and additionally asks the presenter to reload page 1.
        page = 1;
        loadFailure.setVisibility(View.GONE);
        networkNoConnect.setVisibility(View.GONE);
        progressBar.startLoading();
        loadHomeData();
        loadBallInfo();
        presenter.reload(1);
    }

    /**
     * 展示首页模版
     */
    @SuppressLint("CheckResult")
    @Override
    public void showHomeData(BmAppInfo appInfo) {

        // The search bar reappears 1.5 seconds after any response, on the main thread.
        Flowable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (homePageSearch != null)
                            homePageSearch.setVisibility(View.VISIBLE);
                    }
                });
        // Ends the refresh and load-more animations before the response is examined.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        this.appInfo = appInfo;
        // Status 1 with at least one module takes this branch. There are three cases: a later page
        // whose first template has no data marks the end, page 1 resets the list, and a later page
        // with data keeps paging open.
        if (appInfo.getContent() != null && appInfo.getContent().getModules() != null
                && appInfo.getContent().getModules().size() > 0 && appInfo.getStatus() == 1) {
            //判断  要是data为空加载判断状态码为status时返回的是1
            if (page != 1 && appInfo.getContent().getModules().get(0).getTemplates().get(0).getData() == null && appInfo.getStatus() == 1) {
                loadOver = true;
                refreshLayout.setEnableLoadMore(false);
                homepageLoadOver.setVisibility(View.VISIBLE);
            } else if (page == 1 && appInfo.getStatus() == 1) {
                //下拉刷新时将homepageLoadOver隐藏并将模块清空
                lastScrollY = 0;
                loadOver = false;
                refreshLayout.setEnableLoadMore(false);
                homepageLoadOver.setVisibility(View.GONE);
                modules.clear();
                applyHeaderAlpha(0);
            } else if (page != 1 && appInfo.getContent() != null && appInfo.getContent().getModules().size() > 0 && appInfo.getStatus() == 1) {
                loadOver = false;
                refreshLayout.setEnableLoadMore(false);
                homepageLoadOver.setVisibility(View.GONE);
            }
            showHomeModules(appInfo.getContent());
        } else if (appInfo.getStatus() == -1) {
            loadOver = false;
            ToastUtils.show(context, R.string.connected_error);
            refreshLayout.finishRefresh();
        } else {
            // Status 1 without modules, while content exists, means the end was reached. Status 2
            // with content shows a timeout toast. Anything else shows the failure view. An empty
            // list then restores the opaque header.
            if (modules.size() > 0 && appInfo.getStatus() == 1) {
                loadOver = true;
                refreshLayout.setEnableLoadMore(false);
                homepageLoadOver.setVisibility(View.VISIBLE);
            } else {
                if (appInfo.getStatus() == 2 && modules.size() > 0) {
                    loadOver = false;
                    ToastUtils.show(context, R.string.network_connected_timeout);
                } else {
                    loadOver = false;
                    loadFailure.setVisibility(View.VISIBLE);
                }

            }
            if (modules.size() <= 0) {
                applyHeaderAlpha(1f);
            }
        }

    }

    /**
     * Labels sent as userSex, with maleText only for the sex value "1".
     */
    private String maleText = "男", femaleText = "女";
    /**
     * 请求退出返回信息
     */
    @Override
    public void showExitData(BmHomeExitData data) {
        // Passes non-null exit data to the host, which is cast to MainActivity.
        if(data!=null)
            ((MainActivity) context).setExitData(data);
    }

    /**
     * 请求应用任务
     */
    @Override
    public void showTasks(TasksInfo tasksInfo) {
        // Stores the tasks in the shared static field that onStart reads, and hides the prompt
        // first so it shows only for an undone sign task.
        BmHomeFragment.tasksInfo = tasksInfo;

        qianDaoView.setVisibility(View.GONE);
        for (int i = 0; i < tasksInfo.getContent().size(); i++) {
            Check check = tasksInfo.getContent().get(i);
            if (check.getTaskCode().equals("sign")) {

                if (check.getIsDone() == 1) {   //签到
                    // A completed sign task records its points and status, then posts a
                    // RefreshManageRedDot(true) event.
                    SystemUserCache.Companion.setSignPoints(check.getPoints());
                    SystemUserCache.Companion.setSingStatus(true);

                    RefreshManageRedDot hasSign = new RefreshManageRedDot(true);
                    EventBus.getDefault().post(hasSign);
                } else {
                    // Only isDone 0 clears the sign status. Any other value that is not 1 leaves
                    // it as it was.
                    if (check.getIsDone() == 0) {
                        SystemUserCache.Companion.setSingStatus(false);
                    }

                    try {
                        // Splits the message at the full-width comma, so "A，B" gives the up text
                        // "A" and the down text "B". A message without that comma throws before
                        // the prompt is shown; the exception is swallowed, and signUpText is
                        // updated while the prompt stays hidden.
                        String[] signTexts = check.getMsg().split("，");
                        signUpText = signTexts[0];
                        signDownText = signTexts[1];
                        if(canShowSignDialog) {
                            qianDaoView.setVisibility(View.VISIBLE);
                        } else {
                            signPending = true;
                        }
                        qianDaoView.setDownText(signTexts[1]);
                        qianDaoView.setUpText(signTexts[0]);
                    }catch (Exception e){

                    }
                }
            } else if (check.getTaskCode().equals("grabredpacket")) {
                if (check.getIsDone() == 0) {   //抢红包
                    // An undone red-packet task is marked pending when the fragment is not
                    // resumed, sign dialogs are blocked or suppressed, the host is not
                    // MainActivity, or the host is showing a dialog.
                    if(!resumed||!canShowSignDialog||dialogSuppressed||!(context instanceof MainActivity)||((MainActivity) context).isDialogShowing()) {
                        redPacketPending = true;
                    }
                } else if(check.getIsDone() == 1){
                    redPacketPending = false;
                }
            } else if (check.getTaskCode().equals("download")) {
                // Copies the download task's counters into the session cache.
                SystemUserCache.Companion.setNotReceivedRecordNum(check.getNotReceivedRecordNum());
                SystemUserCache.Companion.setUpLimit(check.getUpLimit());
                SystemUserCache.Companion.setExperienceTime(check.getExperienceTime());
                SystemUserCache.Companion.setUserTaskTimes(check.getUserTaskTimes());
            } else if (check.getTaskCode().equals("biuShare")) {
                SystemUserCache.Companion.setUserShareTimes(check.getUserShareTimes());
            }
        }
        // Lets MainActivity refresh its task state after every task has been processed.
        if (context instanceof MainActivity) {
            ((MainActivity) context).refreshTaskState();
        }
    }

    @Override
    public void showPeas(SyvimexPeas syvimexPeas) {
        // Parses the points string into the session cache, then posts the session object so
        // subscribers can refresh.
        SystemUserCache.Companion.setPoints(Integer.parseInt(syvimexPeas.getPoints()));
        EventBus.getDefault().post(SystemUserCache.getSystemUserCache());
    }

    @Subscribe(sticky = true)
    public void getSyvimexBall(BmBallInfo ballInfo) {
        // Sticky, so a ball posted earlier is still delivered. Only activity type 1 with myStatus
        // 1 is displayed.
        if (ballInfo != null && ballInfo.getContent() != null && ballInfo.getContent().getActivity() != null && ballInfo.getContent().getActivity().getActivityType() == 1 && ballInfo.getMyStatus() == 1) {
            showFloatingBall(ballInfo);
        }
    }



    @SuppressLint("CheckResult")
    public void checkApkAfterDelay(final AppInfo appInfo) {
        // Waits 120 seconds on RxJava's default timer scheduler, not the main thread, then hashes
        // the saved APK. A failed hash check sends report code 5.
        Flowable.timer(120, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                String hash = ApkUtils.getApkHash(context, appInfo.getApksavedpath());
                if (!ApkUtils.checkApkHash(context, hash)) {
                    presenter.reportDownload(appInfo.getAppid(), 5, SystemUserCache.getSystemUserCache().id, signFlag);
                }
            }
        });
    }

}
