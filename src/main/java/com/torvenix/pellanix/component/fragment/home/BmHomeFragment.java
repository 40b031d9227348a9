/*
 * Drives the home tab: it loads paged homepage data through the presenter and shows it in a
 * RecyclerView inside a scroll view. Around that list it manages a mini-game pull-down header, a
 * floating activity entrance, a daily-sign prompt and a one-key-register dialog. A private
 * EventBus created in onViewCreated is handed to HomeAdapter and to several presenter calls, and
 * the @Subscribe methods update views and UserSession as results arrive. pageIndex is the shared
 * paging cursor: the refresh callbacks move it, failed loads roll it back, and it is compared with
 * the server's page count. firstLoad, loginCount, canShowSignDialog and signDialogPending decide
 * when task checks run and when the sign prompt may appear.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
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

import b.a.a.b.AndroidSchedulers;
import b.a.f.Consumer;
import b.a.k_2;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.a.AppConstants;
import com.torvenix.pellanix.a.UserSession;
import com.torvenix.pellanix.component.activity.SyvimexSmallProgramActivity;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.LoadingActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.user.SignsActivity;
import com.torvenix.pellanix.component.adapter.HomeAdapter;
import com.torvenix.pellanix.component.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.HeaderListener;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.torvenix.pellanix.component.view.QianDaoView;
import com.torvenix.pellanix.component.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.data.cashflow.WelfareBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.BmAppInfo;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeTempsInfo;
import com.torvenix.pellanix.data.model.appinfo.SmallListBean;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshManageRedDot;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.util.LogUtils;
import com.torvenix.pellanix.util.ScreenUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.torvenix.pellanix.widget.smallspecial.ExtendListHeader;
import com.torvenix.pellanix.widget.smallspecial.PullExtendLayout;
import com.torvenix.pellanix.widget.smallspecial.SmallAdapter;
import com.torvenix.pellanix.widget.smallspecial.SmartScrollView;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.android.event.DownloadProgressEvent;
import com.torvenix.downframework.data.DownloadStore;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.downframework.utils.PreferenceUtil;
import com.torvenix.downframework.service.BMDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.RefreshFooter;
import com.scwang.smartrefresh.layout.a.RefreshLayout;
import com.scwang.smartrefresh.layout.b.SpinnerStyle;
import com.scwang.smartrefresh.layout.d.d;
import com.scwang.smartrefresh.layout.d.e;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 第一栏 首页
 */
public class BmHomeFragment extends InjectFragment implements View.OnClickListener ,
		RlmScrollView.OnScrollChangedListener, PullExtendLayout.CallBack {

    /**
     * Static, so every instance of the fragment shares it: checks stores the latest task list here
     * and onStart reads it to hide the sign prompt once the sign task is done.
     */
    public static TasksInfo tasksInfo = new TasksInfo();

    @BindView(R.id.home_fragment)
    FrameLayout homeFragment;
    @BindView(R.id.homePage_search)
    BmHomepageSearchView homePageSearch;
    @BindView(R.id.homepage_recycler)
    PullToRefreshRecyclerView homepageRecyclerview;
    @BindView(R.id.activity_main_scroll)
    RlmScrollView scrollView;
    @BindView(R.id.homepage_loadover)
    LinearLayout homepageLoadOver;
    @BindView(R.id.progressbar)
    CommonProgressBar progressBar;//进度条
    @BindView(R.id.homePage_loadFailure)
    LinearLayout loadFailure;
    @BindView(R.id.homePage_networkNoConnect)
    LinearLayout networkNoConnect;
    @BindView(R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    TextView setNetwork;
    @BindView(R.id.view_QianDao)
    QianDaoView qianDaoView;
    @BindView(R.id.id_iv_activity_main_daojishi)
    ImageView idIvActivityMainDaojishi;
    @BindView(R.id.id_iv_activity_main_close)
    ImageView idIvActivityMainClose;
    @BindView(R.id.id_rl_activity_main_sixyear_container)
    RelativeLayout idRlActivityMainSixyearContainer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pull_extend)
    PullExtendLayout mPullExtendLayout;
    @BindView(R.id.extend_header)
    ExtendListHeader mPullNewHeader;

    /**
     * Built in the OnekeyRegisterEntity handler and kept here when it cannot be shown at once;
     * resumeRegisterDialog shows it later and then drops the reference.
     */
    OnekeyRegisterDialog registerDialog;//一键注册
    /**
     * True once the current registerDialog has been shown, so resumeRegisterDialog does not show
     * it a second time.
     */
    boolean registerDialogShown;
    /**
     * Set by suspendRegisterDialog and cleared by resumeRegisterDialog; while it is true, checks
     * records an unfinished red-packet task as pending.
     */
    boolean dialogBlocked;
    private EventBus eventBus;
    private HomeAdapter homeAdapter;

    RecyclerView recyclerView;
    private SmallAdapter smallAdapter;

    /**
     * The two halves of the sign task message, split on the full-width comma in checks; the sign
     * click listener passes them to SignsActivity as "up" and "down".
     */
    String signUpUpText;
    String signUpDownText;
    private BmBallInfo ballInfo;
    private BmBallInfo.ContentBean.ActivityBean.ShareInfoBean shareInfo;
    /**
     * Counts login events, plus one extra tick when the first successful load finds no logged-in
     * user; onEvent(LoginComplete) requests task checks only when this exceeds 1 after the first
     * load.
     */
    private int loginCount;
    /**
     * Set when the sign prompt should appear while canShowSignDialog is false; the register
     * dialog's dismiss listener then shows qianDaoView, and onStart clears the flag once the sign
     * task is done.
     */
    private boolean signDialogPending;
    /**
     * True between onResume and onPause; checks uses it to decide whether a red-packet task must
     * be recorded as pending.
     */
    private boolean resumed;
    private boolean redPacketPending;
    /**
     * True when an unfinished red-packet task arrived while the page could not handle it; false
     * once a check reports that task done.
     */
    private boolean hasPendingRedPacket;
    /**
     * "1" or "0" taken from the sign of the last state change, and sent with each download status
     * report.
     */
    private String downloadSign;
    /**
     * Accumulates page results in order; a successful page 1 clears it first, so it holds pages 1
     * through pageIndex.
     */
    private List<HomeTempsInfo> homeDataList = new ArrayList<>();
    /**
     * False from the moment a one-key-register event arrives until its dialog is dismissed; while
     * it is false, checks defers the sign prompt.
     */
    private boolean canShowSignDialog = true;
    /**
     * One-based page cursor. The refresh callbacks move it, and a failed or offline load steps it
     * back so the next attempt asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Must be the same list given to smallAdapter, because item clicks index into it by adapter
     * position; both places that fill the adapter also set this field.
     */
    private List<SmallListBean.SmallList> smallGameList;
    private String maleText = "男";
    private String femaleText = "女";

    /**
     * Logs the sign tap and opens SignsActivity with the two halves of the sign message; both
     * texts stay null until an unsigned sign task has been parsed.
     */
    View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TCAgent.onEvent(getContext(), "首页-签到");
            Intent intent = new Intent(context, SignsActivity.class);
            intent.putExtra("up", signUpUpText);
            intent.putExtra("down", signUpDownText);
            startActivity(intent);
        }
    };
    /**
     * Restarts at page 1 and hides both error views before reloading, so the successful response
     * replaces the list instead of appending to it.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener(){
        @Override public void onClick(View view){
            pageIndex = 1;
            loadFailure.setVisibility(View.GONE);
            networkNoConnect.setVisibility(View.GONE);
            progressBar.show();
            loadHomepageData();
            requestExitDialog();
        }
    };
    /**
     * True until the first successful homepage response; showHomepageData then requests task
     * checks once and clears it.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_home;
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        return new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A private bus, not the default one. It must exist before initViews, which hands it to
        // HomeAdapter and to the first presenter.getHomepageData call, and onDestroy unregisters
        // it.
        eventBus = new EventBus();
        eventBus.register(this);
        // Callback a shows the search bar and callback b hides it.
        refreshLayout.setRefreshSearchViewListener(new e() {
            @Override
            public void a() {
                homePageSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {
                homePageSearch.setVisibility(View.GONE);
            }
        });
        // Callback a asks for the next page and callback b restarts at page 1; both go through
        // loadHomepageData, which undoes the increment when offline.
        refreshLayout.a(new d() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                pageIndex += 1;
                loadHomepageData();
            }

            @Override
            public void b(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadHomepageData();
            }
        });
        refreshLayout.a((RefreshFooter) new BallPulseFooter(getActivity()).a(SpinnerStyle.Scale));
        // Starts with false; onEventHomepageData passes true after successful pages with content
        // and false again once the last page is reached.
        refreshLayout.a(false);
        // Runs after the bus exists and the refresh listeners are set, because initViews starts
        // the first data load.
        initViews();

        // The mini-game strip lives inside the pull-down header as a horizontal list.
        recyclerView = mPullNewHeader.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        smallAdapter = new SmallAdapter(getActivity());
        smallAdapter.setOnItemClickListener(new SmallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // User parameters are appended only when logged in (userId not -1 and a token
                // present). Otherwise the activity gets the game's own link.
                UserSession session = UserSession.getInstance();
                String url = smallGameList.get(position).getUrl();
                if (session.userId != -1 && !TextUtils.isEmpty(session.token)) {
                    // Falls back to the account name when no nickname is set.
                    String nickName;
                    if (!TextUtils.isEmpty(session.nickName)) {
                        nickName = session.nickName;
                    } else {
                        nickName = session.accountName;
                    }
                    String sexText;
                    // Only "1" maps to the male label; any other value, and an empty one, map to
                    // the female label.
                    if (!TextUtils.isEmpty(session.sex)) {
                        if (TextUtils.equals("1", session.sex)) {
                            sexText = maleText;//男
                        } else {
                            sexText = femaleText;//女
                        }
                    } else {
                        sexText = femaleText;//女
                    }
                    // Writes "" back into the shared session, so URLEncoder.encode receives a
                    // string; it throws on null.
                    if (session.headUrl == null) session.headUrl = "";
                    // Picks the separator: a link that already has a query gets "&", otherwise
                    // "?". For example "game.html" becomes "game.html?nickName=...&userId=...",
                    // and "game.html?a=1" becomes "game.html?a=1&nickName=...".
                    if(smallGameList.get(position).getUrl().contains("?")){
                        url = smallGameList.get(position).getUrl()+ "&nickName=" + URLEncoder.encode(nickName) + "&userId=" + URLEncoder.encode(String.valueOf(session.userId)) + "&userHeadUrl=" + URLEncoder.encode(session.headUrl)+ "&userSex=" +URLEncoder.encode( sexText);
                    }else{
                        url = smallGameList.get(position).getUrl()+ "?nickName=" + URLEncoder.encode(nickName) + "&userId=" + URLEncoder.encode(String.valueOf(session.userId)) + "&userHeadUrl=" + URLEncoder.encode(session.headUrl)+ "&userSex=" +URLEncoder.encode( sexText);
                    }
                }
                Intent intent = new Intent(getActivity(), SyvimexSmallProgramActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("type", 1);
                startActivity(intent);
                // The analytics event carries the game name as its label.
                TCAgent.onEvent(getActivity(), "首页小游戏-打开小游戏", smallGameList.get(position).getName());
            }
        });
        recyclerView.setAdapter(smallAdapter);
        mPullExtendLayout.setCallBack(this);
        // Both pull directions start disabled; the scroll listener below turns one on depending on
        // whether the scroll view has reached the top or the bottom.
        mPullExtendLayout.setPullLoadEnabled(false);
        mPullExtendLayout.setPullRefreshEnabled(false);

        // Pull refresh is turned on only when the Consumer passed to this k_2 chain (given 1500 in
        // TimeUnit.MILLISECONDS) runs, not at view creation.
        k_2.b(1500, TimeUnit.MILLISECONDS)
                .a(AndroidSchedulers.mainThread())
                .k(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPullExtendLayout.setPullRefreshEnabled(true);
                    }
                });
        // Forwards the header's state to refreshLayout.b, the same call made below with false when
        // cached mini games exist and with true otherwise.
        mPullExtendLayout.setHeaderListener(new HeaderListener() {
            @Override
            public void onHeaderStateChanged(boolean state) {
                if(state){
                    refreshLayout.b(true);
                }else{
                    refreshLayout.b(false);
                }
            }
        });
        // At the bottom only pull-up is enabled and at the top only pull-down, so after either
        // edge is reached just one direction is active.
        scrollView.setScanScrollChangedListener(new SmartScrollView.ScanScrollListener() {
            @Override
            public void onScrolledToBottom() {
                mPullExtendLayout.setPullLoadEnabled(true);
                mPullExtendLayout.setPullRefreshEnabled(false);
            }

            @Override
            public void onScrolledToTop() {
                mPullExtendLayout.setPullRefreshEnabled(true);
                mPullExtendLayout.setPullLoadEnabled(false);
            }
        });
        PreferenceUtil.putBoolean("pullheaderisshow", false);
        // Reuses mini-game data cached on LoadingActivity so the header can be filled without a
        // request; miniGame(SmallListBean) updates that cache on each non-empty response.
        if (LoadingActivity.miniGameInfo != null && LoadingActivity.miniGameInfo.getContent() != null && LoadingActivity.miniGameInfo.getContent().size() > 0) {
            mPullExtendLayout.showHeader(getActivity().getApplicationContext(), true);
            smallGameList = LoadingActivity.miniGameInfo.getContent();
            smallAdapter.setData(LoadingActivity.miniGameInfo.getContent());
            refreshLayout.b(false);

            PreferenceUtil.putBoolean("smallgame", false);
        } else {
            // Without cached games the header is shown with false, and only while the network is
            // up; offline it is left as it is.
            if (NetworkUtils.isNetworkAvailable(context)) {
                mPullExtendLayout.showHeader(getActivity().getApplicationContext(), false);
            }
            PreferenceUtil.putBoolean("smallgame", false);
            refreshLayout.b(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onViewCreated; without it the private bus would keep a
        // reference to this fragment.
        eventBus.unregister(this);

        // Drops any queued messages on the adapter's Handler so none run after the fragment is
        // destroyed; failures here are ignored.
        if (homeAdapter != null && homeAdapter.getHandler() != null) {
            try {
                homeAdapter.getHandler().removeCallbacksAndMessages(null);
            } catch (Exception ignore) {
            }
        }
        new BmHomeRankItem(getContext()).stopRotation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the avatar on each start, then scans the static task list: a done sign task
        // hides the sign prompt and cancels any deferred showing.
        homePageSearch.setMyIcon(UserSession.getInstance().photo);
        for (int i = 0; i < tasksInfo.getContent().size(); i++) {
            Check check = tasksInfo.getContent().get(i);
            if (check.getTaskCode().equals("sign")) {//每日签到
                if (check.getTaskCode().equals("sign") && check.getIsDone() == 1) {//签到成功
                    qianDaoView.setVisibility(View.GONE);
                    signDialogPending = false;
                }
            }
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        // Passing null makes updateBindTelState read the current UserSession.
        updateBindTelState(null);
        homeAdapter.resume();
    }

    private void updateBindTelState(UserSession session) {
        if (session == null) {
            session = UserSession.getInstance();
        }
        // The marker shows only when binding a phone is required and no telephone is stored.
        if (session.bindTelRequired && TextUtils.isEmpty(session.telephone)) {
            homePageSearch.setNoBindTel(true);
        } else {
            homePageSearch.setNoBindTel(false);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
        if (homeAdapter != null) homeAdapter.pause();
    }

    @Override
    public void onClick(View v) {
        // Handles the floating entrance icon and its close button, both of which initViews
        // registers with this listener.
        switch (v.getId()) {
            case R.id.id_iv_activity_main_daojishi://首页悬浮球
                TCAgent.onEvent(getContext(), "首页-悬浮球点击");
                // ballInfo is set by showActivityEntrance, which is also what makes this icon
                // visible, so it holds the data the icon was shown for.
                int jumpKind = ballInfo.getContent().getActivity().getJumpKind();
                switch (jumpKind) {
                    case 3:
                        // Kind 3 hands the link to whichever app handles ACTION_VIEW for it.
                        Intent intent1 = new Intent();//系统浏览器
                        intent1.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ballInfo.getContent().getActivity().getLinkUrl());
                        intent1.setData(content_url);
                        startActivity(intent1);
                        break;
                    case 1://WEBview
                        // Kind 1 opens the in-app web page with the link and the share info saved
                        // in showActivityEntrance, which may be null.
                        Intent intent = new Intent(getActivity(), BmActivityWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ballInfo.getContent().getActivity().getLinkUrl());
                        bundle.putSerializable("shareinfo", shareInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 7://话题
                        // Kind 7 takes the topic id from the share info's forum id; without share
                        // info the tap does nothing.
                        if (ballInfo.getContent().getShareInfo() == null) {
                            break;
                        }
                        Intent intent_topic = new Intent(getContext(), TopicActivity.class);
                        Bundle bundle_topic = new Bundle();
                        bundle_topic.putString("topicId", String.valueOf(ballInfo.getContent().getShareInfo().getForumId()));
                        intent_topic.putExtras(bundle_topic);
                        getContext().startActivity(intent_topic);
                        break;
                    case 6://讨论区
                        // Kind 6: a usable forum id opens that board, while a missing share info
                        // (""), "0" or "null" opens the section list. For example forum id 0
                        // becomes "0" and leads to DiscussSectionActivity.
                        String forumId = ballInfo.getContent().getShareInfo() == null ? "" : String.valueOf(ballInfo.getContent().getShareInfo().getForumId());
                        if (!TextUtils.isEmpty(forumId) && !"0".equals(forumId) && !"null".equals(forumId)) {
                            Intent intent_bmForumSections = new Intent(getActivity(), BoradDetailActivity.class);
                            Bundle bundle_bmForumSections = new Bundle();
                            bundle_bmForumSections.putString("forumId", String.valueOf(ballInfo.getContent().getShareInfo().getForumId()));
                            bundle_bmForumSections.putString("forumName", "");
                            intent_bmForumSections.putExtras(bundle_bmForumSections);
                            startActivity(intent_bmForumSections);
                        } else {
                            getContext().startActivity(new Intent(getContext(), DiscussSectionActivity.class));
                        }
                        break;
                    case 5:
                        // Kind 5 switches MainActivity to tab index 3.
                        MainActivity.getInstance().selectTab(3);
                        break;
                    case 2:
                        // Kind 2 dispatches on the template type string: "details" opens an app
                        // page by appId, the other listed types open the app-list page, and
                        // unlisted types do nothing. Jump kinds other than 1, 2, 3, 5, 6 and 7
                        // also do nothing.
                        switch (String.valueOf(ballInfo.getContent().getActivity().getJumpTempType())) {
                            case "catagory"://分类
                                openActivityPage(ballInfo);
                                break;
                            case "details"://详情
                                Intent intent_details = new Intent(getActivity(), BmAppDetailActivity.class);
                                Bundle bundle_details = new Bundle();
                                bundle_details.putString("appId", String.valueOf(ballInfo.getContent().getActivity().getAppId()));
                                intent_details.putExtras(bundle_details);
                                startActivity(intent_details);
                                break;
                            case "tabcategory":
                            case "tabgametype":
                                openActivityPage(ballInfo);
                                break;
                            case "tabkaifu":
                            case "tabsearch":
                                openActivityPage(ballInfo);
                                break;
                            default:
                                break;
                        }
                }
                break;

            case R.id.id_iv_activity_main_close://关闭首页悬浮球
                // Closing hides the icon and the button but leaves their container visible.
                if (idIvActivityMainDaojishi != null) idIvActivityMainDaojishi.setVisibility(View.GONE);
                if (idIvActivityMainClose != null) idIvActivityMainClose.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Subscribe(sticky = true)
    public void onEventBmBallInfo(BmBallInfo ballInfo) {
        // Ignores events without content; removal from defaultEventBus keeps a later subscriber on
        // that bus from receiving this ball info again.
        if (ballInfo == null || ballInfo.getContent() == null) return;
        defaultEventBus.removeStickyEvent(ballInfo);
        // Without activity data showActivityEntrance is still called, and it hides the entrance.
        if (ballInfo.getContent().getActivity() == null) {
            showActivityEntrance(ballInfo);
            return;
        }
        int activityType = ballInfo.getContent().getActivity().getActivityType();
        int state = ballInfo.getMyStatus();
        // With activity data the entrance is handled only for activity type 1 and user status 1;
        // any other pair leaves it unchanged.
        if (activityType == 1 && state == 1) {
            showActivityEntrance(ballInfo);
        }
    }

    @SuppressLint("CheckResult")
    private void showActivityEntrance(final BmBallInfo ballInfo) {
        if (ballInfo == null || ballInfo.getContent() == null || ballInfo.getContent().getActivity() == null) {
            //接口返回为空时隐藏悬浮球
            idRlActivityMainSixyearContainer.setVisibility(View.GONE);
            return;
        }

        // Saved for onClick, which reads the jump kind, link and ids from it. Share info is
        // replaced only when the new data has some, so an older value can remain.
        this.ballInfo = ballInfo;
        if (ballInfo.getContent().getShareInfo() != null) {
            shareInfo = ballInfo.getContent().getShareInfo();
        }

        // Only sysflag 1 makes the entrance visible; the container, icon image and close button
        // appear together in the Consumer passed to k_2.
        if (ballInfo.getContent().getActivity().getSysflag() == 1) {//1：开启
            k_2.b(1500, TimeUnit.MILLISECONDS).a(AndroidSchedulers.mainThread()).k(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    idRlActivityMainSixyearContainer.setVisibility(View.VISIBLE);
                    ImageLoader.display(getActivity(), idIvActivityMainDaojishi, ballInfo.getContent().getActivity().getIcon(), 0);
                    idIvActivityMainClose.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initViews() {
        // Sets up the vertical home list, the scroll view, the click listeners and the adapter,
        // then starts the first page load; it relies on eventBus and presenter already being set.
        RecyclerView.LayoutManager mManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) mManager).setOrientation(LinearLayoutManager.VERTICAL);
        homepageRecyclerview.setLayoutManager(mManager);
        homepageRecyclerview.initRefresh();

        homepageRecyclerview.setOnMeasure(true);
        //使recyclerview自适应item数量变化
        homepageRecyclerview.setHasFixedSize(false);
        // With nested scrolling off, the outer RlmScrollView alone scrolls and reports the offsets
        // that drive the header alpha.
        homepageRecyclerview.setNestedScrollingEnabled(false);
        initScrollView();

        // Hidden until showHomepageData receives a response.
        scrollView.setVisibility(View.GONE);

        scrollView.setOnScrollChangedListener(this);
        idIvActivityMainClose.setOnClickListener(this);
        idIvActivityMainDaojishi.setOnClickListener(this);//监听首页悬浮球
        progressBar.show();//进度条
        homeAdapter = new HomeAdapter(context,eventBus,presenter);
        homepageRecyclerview.setAdapter(homeAdapter);// 设置适配器
        // The header stays fully opaque while nothing is loaded.
        setHeaderAlpha(1f);

        // Must follow setAdapter, because responses are written into homeAdapter.
        loadHomepageData();
        RecyclerView.ItemAnimator itemAnimator = homepageRecyclerview.getItemAnimator();
        // With change animations off, item updates redraw in place instead of cross-fading.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Sets the download marker from the download service's current list at start.
        updateDownloadRedDot();

        loadFailure.setOnClickListener(retryClickListener);
        qianDaoView.setOnClickListener(signClickListener);
        qianDaoView.getSignBtn().setOnClickListener(signClickListener);

    }

    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_setNetwork})//设置网络
    public void onViewClicked() {
        NetworkUtils.openNetworkSettings(context);
    }

    @OnClick({R.id.homePage_networkNoConnect})
    public void click(View view) {
        pageIndex = 1;
        loadFailure.setVisibility(View.GONE);
        networkNoConnect.setVisibility(View.GONE);
        progressBar.show();
        loadHomepageData();
        requestExitDialog();
        presenter.miniGame();//获取小游戏数据接口
        presenter.getHomeTabConfig();//获取首页配置接口
        presenter.getSyvimexBall(1);//获取悬浮球

    }

    /**
     * Offline, it steps pageIndex back (never below 1) and shows the full-page no-network view
     * only when nothing is loaded yet; otherwise it keeps the content and shows a toast. Online,
     * it asks the presenter for pageIndex on the private bus, and onEventHomepageData handles the
     * BmAppInfo result.
     */
    private void loadHomepageData() {
        if(!NetworkUtils.isNetworkAvailable(context)){
            // Example: going from page 2 to 3 while offline returns pageIndex to 2, so the next
            // attempt asks for page 3 again.
            if (pageIndex > 1) pageIndex -= 1;
            if(homeDataList.size() <= 0){
                if(networkNoConnect != null ){
                    networkNoConnect.setVisibility(View.VISIBLE);//显示无网络页
                }
            }else {
                networkNoConnect.setVisibility(View.GONE);
                ToastUtils.showToast(context, getString(R.string.network_err));
                refreshLayout.i();
                refreshLayout.h();
            }
            if (progressBar != null) {
                progressBar.hide();
            }
            // Offline, the guide buttons are enabled here, because no response will reach
            // showHomepageData to enable them.
            if( context instanceof MainActivity){
                ((MainActivity)context).setGuideButtonsEnabled(true);
            }
        }else{
            presenter.getHomepageData(eventBus, pageIndex);
        }

    }

    /**
     * Callers pass 1 when there is no content, 0 after a fresh first page, and scrollY / 500 while
     * scrolling; the search bar background and the status bar view get the same value.
     */
    private void setHeaderAlpha(float alpha) {
        com.e.c.a_2.a(homePageSearch.getBgView(), alpha);
        com.e.c.a_2.a(statusBarView, alpha);
    }

    //获取退出弹窗
    private void requestExitDialog() {
        presenter.getExitDialog();
    }

    @Subscribe
    public void onEventGetExitDialog(ExitDialogInfo exitDialogInfo) {
        if (exitDialogInfo.getResult()) {
            ((MainActivity) getActivity()).setExitDialogInfo(exitDialogInfo);
        }
    }

    /**
     * 更新用户信息、红点
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        // Runs for each login event, including a sticky one delivered at registration: it
        // refreshes the avatar, counts the event, refreshes the points, and updates the phone-bind
        // marker when login is complete.
        homePageSearch.setMyIcon(UserSession.getInstance().photo);
        loginCount++;
        UserSession us = UserSession.getInstance();

        // Task checks on the first load are left to showHomepageData. Example: a logged-out first
        // load makes loginCount 1, so the next login event brings it to 2 and requests checks for
        // sign, grabredpacket and download.
        if (!firstLoad && loginCount > 1) {
            presenter.checks(eventBus, String.valueOf(us.userId), us.token, us.secret, "sign", "grabredpacket", "download");// 签到 .领取福利
        }

        // Requested on every login event. The answer arrives as SyvimexPeas in setSyvimexPeas.
        presenter.getSyvimexPeas(us.userId, us.token, us.secret);

        if (loginComplete.complete) {
            updateBindTelState(us);
        }
    }


    /**
     * @param event 刷新米子
     */
    @Subscribe
    public void setSyvimexPeas(SyvimexPeas event) {
        // Stores the new points total, then posts the session on the default EventBus so its
        // subscribers refresh.
        UserSession.setPoints(event.getPoints());
        EventBus.getDefault().post(UserSession.getInstance());
    }

    @Subscribe(sticky = true)
    public void onEvent(OnekeyRegisterEntity onekeyRegisterEntity) {
        String username = onekeyRegisterEntity.getUsername();
        String password = onekeyRegisterEntity.getPassword();

        // The dialog receives the generated username and password under key_username and
        // key_password.
        Bundle account = new Bundle();
        account.putString("key_username", username);
        account.putString("key_password", password);

        registerDialog = new OnekeyRegisterDialog(context, account);
        // A new dialog starts as not shown and replaces any earlier one that was never shown.
        registerDialogShown = false;
        // Dismissal reopens the gate for the sign prompt and shows the prompt if checks deferred
        // it in the meantime.
        registerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                canShowSignDialog = true;
                if (signDialogPending) {
                    qianDaoView.setVisibility(View.VISIBLE);
                }
            }
        });

        defaultEventBus.removeStickyEvent(onekeyRegisterEntity);
        // Shown at once only when the host is MainActivity and initGraph returns false; otherwise
        // it waits for resumeRegisterDialog.
        if (context instanceof MainActivity) {
            if (!((MainActivity) context).initGraph()) {
                registerDialog.show();
                registerDialogShown = true;
            }
        }
        // Set false even when the dialog is held back, so the sign prompt stays deferred until
        // this dialog is dismissed.
        canShowSignDialog = false;
    }

    /**
     * @param doTask 任务完成状态
     */
    @Subscribe
    public void doTask(DoTask doTask) {
        // Only grabredpacket changes state: its userPoints string becomes the session points, and
        // a value that does not parse leaves the points unchanged. Other codes are ignored.
        switch (doTask.getTaskCode()) {
            case "grabredpacket"://福利
                try {
                    UserSession.setPoints(Integer.parseInt(doTask.getUserPoints()));
                } catch (Exception ignored) {
                }
                break;
            case "download":
            default:
                break;
            }
    }

    /**
     * 更新下载红点
     */
    private void updateDownloadRedDot() {
        // The download marker is on when any listed app has a state from 0 to 4. Example: states 5
        // and 3 turn it on at 3, while states 5 and 5, or a null list, turn it off.
        List<AppInfo> downloadList = BMDownloadService.getInstance(context.getApplicationContext()).getDownloadList();
        boolean hasActive = false;
        if(downloadList != null){
            for (int i = 0; i < downloadList.size(); i++) {
                int appState = downloadList.get(i).getState();
                if (appState < 5 && appState >= 0) {
                    hasActive = true;
                    break;
                }
            }
        }


        if (hasActive) {
            homePageSearch.setHasDownload(true);
        } else {
            homePageSearch.setHasDownload(false);
        }
    }

    /**
     * @param status 动态更新签到任务状态
     */
    @Subscribe
    public void checks(TasksInfo status) {
        // Stored first so onStart reads this result; the sign prompt is hidden here and returns
        // only if an unsigned sign task is found below.
        tasksInfo = status;
        qianDaoView.setVisibility(View.GONE);
        //遍历TasksInfo集合中任务信息，根据sign和grabredpacket两种类型确认信息是否已完成
        for (int i = 0; i < status.getContent().size(); i++) {
            Check check = status.getContent().get(i);
            if (check.getTaskCode().equals("sign")) {//每日签到
                if (check.getIsDone() == 1) {//已完成
                    // A done sign task adds its points to the session, marks signing done and
                    // posts RefreshManageRedDot(true) on defaultEventBus.
                    UserSession.addPoints(check.getPoints());
                    UserSession.setSignDone(true);
                    RefreshManageRedDot refreshManageRedDotEntity = new RefreshManageRedDot(true);
                    defaultEventBus.post(refreshManageRedDotEntity);//刷新签到状态以及红点
                } else {
                    //当账号未签到时，自动显示签到弹窗
                    if (check.getIsDone() == 0) {
                        UserSession.setSignDone(false);
                    }
                    try {
                        // Example: a message "X，Y" gives "X" as the upper text and "Y" as the
                        // lower. A message without the full-width comma throws at index 1 and is
                        // ignored, after the upper text has already been set.
                        String[] signUpTexts = check.getMsg().split("，");//分隔签到信息
                        signUpUpText = signUpTexts[0];
                        signUpDownText = signUpTexts[1];//确认签到成功信息对应奖励
                        // When the register dialog has closed the gate, the prompt is deferred
                        // through signDialogPending and shown by the dismiss listener.
                        if (canShowSignDialog) {
                            qianDaoView.setVisibility(View.VISIBLE);
                        } else {
                            signDialogPending = true;
                        }
                        qianDaoView.setDownText(signUpTexts[1]);//显示签到成功信息
                        qianDaoView.setUpText(signUpTexts[0]);
                    } catch (Exception ignored) {

                    }
                }
            } else if (check.getTaskCode().equals("grabredpacket") && check.getIsDone() == 0) {//首页游戏 每日福利
                //未完成
                if (resumed && canShowSignDialog && !dialogBlocked &&
                        context instanceof MainActivity && !((MainActivity) context).initGraph()) {
                    // An unfinished red-packet task is marked pending when the page is paused, the
                    // sign gate is closed, dialogs are suspended, or the host is not a
                    // MainActivity whose initGraph returns false. A done red-packet task clears
                    // the pending mark.
                    redPacketPending = false;
                } else {
                    hasPendingRedPacket = true;
                    redPacketPending = false;
                }
            } else if (check.getTaskCode().equals("grabredpacket") && check.getIsDone() == 1) {
                //已完成
                hasPendingRedPacket = false;
            } else if (check.getTaskCode().equals("download")) {
                // The download task's counters are copied into UserSession.
                UserSession.setNotReceivedRecordNum(check.getNotReceivedRecordNum());
                UserSession.setUpLimit(check.getUpLimit());
                UserSession.setExperienceTime(check.getExperienceTime());
                UserSession.setUserTaskTimes(check.getUserTaskTimes());
            }
        }
        // MainActivity refreshes its red dots after every task in the list has been processed.
        if (context instanceof MainActivity) ((MainActivity) context).updateRedPoint();
    }

    @Subscribe
    @SuppressLint("CheckResult")
    public void onEventHomepageData(BmAppInfo bmAppInfo) {
        // The Consumer passed to k_2 shows the search bar when no mini games are cached, whether
        // the cache is null, has null content or is empty; with cached games the bar is left
        // alone.
        k_2.b(1500, TimeUnit.MILLISECONDS).a(AndroidSchedulers.mainThread()).k(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (LoadingActivity.miniGameInfo == null) {
                            homePageSearch.setVisibility(View.VISIBLE);
                        } else if (LoadingActivity.miniGameInfo.getContent() == null) {
                            homePageSearch.setVisibility(View.VISIBLE);
                        } else if (LoadingActivity.miniGameInfo != null && LoadingActivity.miniGameInfo.getContent() != null && LoadingActivity.miniGameInfo.getContent().size() <= 0) {
                            homePageSearch.setVisibility(View.VISIBLE);
                        }
                    }
                });

        refreshLayout.i();
        refreshLayout.g();
        // Example: pageIndex 3 with 3 pages and status 1 marks the end, shows the load-over footer
        // and passes false. pageIndex 1 with status 1 passes true and clears the list, and
        // pageIndex 2 with content and status 1 passes true. A status other than 1 takes none of
        // these branches.
        if (pageIndex != 1 && pageIndex >= bmAppInfo.getPages() && bmAppInfo.getStatus() == 1) {
            //填充内容到了最后 不能再填充 上拉的时候停止加载
            refreshLayout.a(false);
            homepageLoadOver.setVisibility(View.VISIBLE);
        } else if (pageIndex == 1 && bmAppInfo.getStatus() == 1) {
            //数据刚刚加载 或者 需要重新刷新 上拉加载要上拉也可以
            refreshLayout.a(true);
            homepageLoadOver.setVisibility(View.GONE);
            // Cleared here, before showHomepageData appends, so a successful page 1 replaces
            // earlier pages; the header then goes transparent.
            homeDataList.clear();
            setHeaderAlpha(0f);
        } else if (pageIndex != 1 && bmAppInfo.getContent() != null && bmAppInfo.getContent().size() > 0 && bmAppInfo.getStatus() == 1) {
            //填充了内容 且 数据加载成功 上拉加载处于可以上拉的状态
            refreshLayout.a(true);
            homepageLoadOver.setVisibility(View.GONE);
        }
        // Called for every response, successful or not.
        showHomepageData(bmAppInfo);
    }

    /**
     * 展示首页的数据
     *
     * @param bmAppInfo
     */
    private void showHomepageData(BmAppInfo bmAppInfo) {
        // Hides the spinner and shows the content. On success it appends this page and updates the
        // adapter; on failure it rolls back pageIndex and shows either a toast or the failure
        // view.
        progressBar.hide();
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        List<HomeTempsInfo> homeTempsInfos = bmAppInfo.getContent();
        if (bmAppInfo.getStatus() == 1 && homeTempsInfos != null) {
            loadFailure.setVisibility(View.GONE);
            UserSession us = UserSession.getInstance();
            if (firstLoad) {
                presenter.checks(eventBus, String.valueOf(us.userId), us.token, us.secret, "sign", "grabredpacket", "download");// 签到 .领取福利
                // A user without a userId, token or secret counts as one login here, so the next
                // LoginComplete brings loginCount above 1.
                if (us.userId == -1 || TextUtils.isEmpty(us.token) || TextUtils.isEmpty(us.secret)) {
                    loginCount++;
                }
                firstLoad = false;
            }
            // At most pageSize items are appended. Example: pageSize 10 with 12 items appends the
            // first 10, and 8 items append all 8.
            if (bmAppInfo.getPageSize() >= homeTempsInfos.size()) {
                homeDataList.addAll(homeTempsInfos);
            } else {
                homeDataList.addAll(homeTempsInfos.subList(0, bmAppInfo.getPageSize()));
            }
            homeAdapter.setData(homeDataList);
        }else {
            // Steps back as loadHomepageData does, so the next load asks for the same page.
            if (pageIndex > 1) pageIndex -= 1;
            // A status-2 failure with content already on screen only shows a timeout toast; any
            // other failure shows the full failure view, whose click reloads through
            // retryClickListener.
            if(bmAppInfo.getStatus() == 2 && homeDataList.size() > 0){
                ToastUtils.showToast(context, R.string.network_connected_timeout);
            }else{
                loadFailure.setVisibility(View.VISIBLE);
            }
            homepageLoadOver.setVisibility(View.GONE);
            // The header turns opaque again when there is still no content.
            if (homeDataList.size() <= 0) {
                setHeaderAlpha(1f);
            }
        }
        if( context instanceof MainActivity){
            ((MainActivity)context).setGuideButtonsEnabled(true);
        }
    }

    // 触摸时让ScrollView获取焦点
    @SuppressLint("ClickableViewAccessibility")
    private void initScrollView() {
        // Lets the scroll view take focus ahead of its children on each touch; returning false
        // leaves the touch to normal scrolling.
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
     * Lets a state-5, appstatus-0 report go out once; a later state-2 change reopens it.
     */
    boolean canUpdateDownloadState = true;

    //下载状态改变时上报
    @Override
    public int onAppStateChanged(Object data) {
        AppInfo appInfo = (AppInfo) data;
        // Any sign other than "1", including null, becomes "0".
        if (TextUtils.equals("1", appInfo.getSign())) {
            downloadSign = "1";
        } else {
            downloadSign = "0";
        }
        // The adapter is told only about URLs that DownloadStore contains.
        if (DownloadStore.contains(appInfo.getDownloadUrl())) {
            homeAdapter.onDownloadAdded(appInfo.getDownloadUrl());
        }
        // Reports 1 for state 1, 2 for state 5 with appstatus 0, and 3 for state 5 with appstatus
        // 2; reports 1 and 2 also need appstatus 0. Example: two state-5, appstatus-0 changes in a
        // row send report 2 once, and a second one needs a state-2 change first.
        if (appInfo.getState() == 1 && appInfo.getAppstatus() == 0) {//下载等待
            AppStatusHelper.reportStatus(presenter, 1, appInfo, downloadSign);
        }
        if (appInfo.getState() == 2) {
            canUpdateDownloadState = true;
        }
        if (appInfo.getState() == 5 && appInfo.getAppstatus() == 0 && canUpdateDownloadState) {//下载完成
            canUpdateDownloadState = false;
            AppStatusHelper.reportStatus(presenter, 2, appInfo, downloadSign);
        }
        if (appInfo.getState() == 5 && appInfo.getAppstatus() == 2) {//安装完成
            AppStatusHelper.reportStatus(presenter, 3, appInfo, downloadSign);
        }
        // Returns 0 in every case.
        return 0;
    }

    @Override
    public void onAppDownloaded(Object data) {
        AppInfo appInfo = (AppInfo) data;
        // Unlike onAppRemoved, this notifies the adapter without checking DownloadStore, and it
        // also updates the download marker.
        homeAdapter.onDownloadAdded(appInfo.getDownloadUrl());
        updateDownloadRedDot();
    }

    @Override
    public void onAppRemoved(Object data) {
        AppInfo appInfo = (AppInfo) data;
        if (DownloadStore.contains(appInfo.getDownloadUrl())) {
            homeAdapter.onDownloadRemoved(appInfo.getDownloadUrl());
        }
    }

    @Subscribe
    public void onEvent(DownloadProgressEvent downloadProgressEvent) {
        // Each progress event recomputes the download marker from the full download list.
        updateDownloadRedDot();
    }

    private void setHeaderAlphaByScroll(float scrollY) {
        // Alpha grows linearly with the scroll offset: 0 at the top, 0.5 at 250, 1 at 500. Larger
        // offsets give values above 1, which are passed on unchanged.
        setHeaderAlpha(scrollY / 500f);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        setHeaderAlphaByScroll(t);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions so its annotated callbacks on this fragment run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showSearchView() {
        if (homePageSearch != null) {
            homePageSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSearchView() {
        if (homePageSearch != null) {
            homePageSearch.setVisibility(View.GONE);
        }
    }

    public void suspendRegisterDialog() {
        dialogBlocked = true;
    }

    public void resumeRegisterDialog() {
        dialogBlocked = false;
        // Shows a held dialog once, dropping the reference after a successful show; if show
        // throws, the dialog and its shown flag stay as they were, so the next call tries again.
        if (registerDialog != null && !registerDialogShown) {
            try {
                registerDialog.show();
                registerDialogShown = true;
                registerDialog = null;
            } catch (Exception ignored) {
            }
        }
    }

    public View getSignView() {
        return qianDaoView;
    }

    /**
     * Opens the app-list page with the activity's name as title, plus its category id and target
     * content id. The target id must be a decimal string, because parseInt throws otherwise.
     */
    private void openActivityPage(BmBallInfo ballInfo) {
        Intent intent_activity;
        intent_activity = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle bundle_activity = new Bundle();
        bundle_activity.putString(AppConstants.KEY_TITLE, ballInfo.getContent().getActivity().getName());//标题
        bundle_activity.putInt(AppConstants.KEY_CATEGORY_ID, ballInfo.getContent().getActivity().getCategoryId());
        bundle_activity.putInt(AppConstants.KEY_TARGET_CONTENT_ID, Integer.parseInt(ballInfo.getContent().getActivity().getTargetContentId()));
        intent_activity.putExtras(bundle_activity);
        startActivity(intent_activity);
    }

    @Subscribe
    public void copyRemark(WelfareBean bean){
        String remark = bean.getContent().getRemark();
        LogUtils.d("rrrrrrrrrrr"+remark);
        // Only a non-empty remark is copied, through the android.text ClipboardManager from the
        // activity's "clipboard" service.
        if(!TextUtils.isEmpty(remark)){
            ((ClipboardManager) getActivity().getSystemService("clipboard")).setText(remark);
        }
    }

    @Subscribe
    public void miniGame(SmallListBean smalls) {
        // A list with games shows the header, updates both smallGameList and the adapter, and
        // caches the response on LoadingActivity for later fragments; a null or empty list hides
        // the header.
        if (smalls != null && smalls.getContent().size() > 0) {
            mPullExtendLayout.showHeader(getActivity().getApplicationContext(), true);
            smallGameList = smalls.getContent();
            smallAdapter.setData(smalls.getContent());
            LoadingActivity.miniGameInfo = smalls;
        } else {
            mPullExtendLayout.hideHeader();
        }
    }
}
