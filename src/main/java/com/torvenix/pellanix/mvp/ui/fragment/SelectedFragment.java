/*
 * Shows community tabs in a ViewPager with a MagicIndicator, plus a search button, a post-entry
 * area and a draft icon. onViewCreated registers for EventBus, gets the draft DAO and creates the
 * presenter. It loads the tab list at once if an earlier load set communityLoaded; otherwise
 * scheduleLoad does the first load after a delay. The presenter reports back through the
 * SelectedView callbacks, which switch between the spinner, content, offline and load-failure
 * views. showCommunity fills tabNames and tabFragments and then calls setupPager. A tap on the
 * post area sends a permission request, guarded by requestSent; showSelectedMsg then checks the
 * phone binding and the hasDraft flag from onResume to choose a dialog or the post editor.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.constants.ForumConstants;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.torvenix.community.ui.activity.CommunitySearchActivity;
import com.pellanix.forum.ui.presenter.SelectedPresenter;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.view.SelectedView;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.torvenix.pellanix.rx.BaseSubscriber;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 精选界面
 */
public class SelectedFragment extends SyvimexFragment implements SelectedView {
    /**
     * 内容容器
     */
    @BindView(com.torvenix.forum.R.id.ll_selected) LinearLayout mLl_content;

    /**
     * 主页Tabs
     */
    @BindView(R.id.mi_selected_indicator) MagicIndicator mIndicator;

    /**
     * 主页Fragments
     */
    @BindView(R.id.selected_viewpager) ViewPager mViewPager;

    /**
     * 社区Tab列表
     */
    private List<CommunityBean.DataEntity> communityTabs;

    /**
     * Spinner shown by showLoading; every result callback stops it and hides it again.
     */
    @BindView(R.id.pb_selected_progressbar) CommonProgressBar progressbar;

    /**
     * 是否登录了
     */
    private boolean loggedIn = false;

    /**
     * Tab titles for the indicator, matched by index with tabFragments. showCommunity clears and
     * refills it, and the navigator adapter reads it on demand for both the count and the titles.
     */
    private List<String> tabNames = new ArrayList<>();

    /**
     * Pages handed to pagerAdapter, in the same order as tabNames; the same list instance is
     * refilled on each load.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    /**
     * Recreated on each setupIndicator call; it reads tabNames rather than holding its own copy.
     */
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Created anew on each setupPager call and backed by the child fragment manager.
     */
    private PersonalFragmentAdapter pagerAdapter;

    /**
     * Post-entry area; setupPager subscribes to its clicks to request posting permission.
     */
    @BindView(R.id.layout_section) FrameLayout mLayoutSection;

    /**
     * Null until onViewCreated runs, which is why the scheduleLoad timer checks it before loading.
     */
    private SelectedPresenter presenter;

    /**
     * Bound by the ViewBinding class through a debouncing listener; finishing the host activity
     * closes this screen.
     */
    @OnClick({R.id.id_ib_view_actionBar_back})
    public void gouserCenter(){
        getActivity().finish();
    }

    /**
     * This layout must contain every view id that the ViewBinding class looks up, or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_selected_detail;
    }

    /**
     * Does nothing; loading starts from onViewCreated or scheduleLoad instead.
     */
    public void lazyLoad() {
    }

    /**
     * 离线
     */
    @BindView(R.id.id_activity_offline) LinearLayout offline;

    /**
     * 加载失败
     */
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;

    /**
     * Runs before onResume, so the DAO exists by the time onResume queries it for a draft.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus refuses to register the same subscriber twice, so the check keeps a re-created
        // view from failing here; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this); }
        auditPostDao = SyvimexDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        presenter = new SelectedPresenter(getContext(), this);
        // communityLoaded is set by scheduleLoad's timer, so later views load at once without the
        // 300 ms wait.
        if (UserManager.getUser().communityLoaded) {
            presenter.loadCommunity();
        }
    }

    /**
     * 首次启动加载标志
     */
    private boolean firstLoad = true;

    /**
     * Only while firstLoad is true: waits 300 ms, then loads the tab list on the main thread and
     * records that it has loaded. firstLoad is cleared only inside the timer callback, after a
     * load has actually started.
     */
    @SuppressLint("CheckResult")
    public void scheduleLoad() {
        if (firstLoad) {
            // timer emits once after 300 ms; observeOn moves the callback to the main thread,
            // where the presenter and the views may be touched.
            Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // Flowable.timer emits a single Long of 0, so the cast holds.
                            onTimer((Long) o);
                        }

                        public void onTimer(Long aLong) {
                            // If no view has been created yet there is nothing to load into;
                            // firstLoad stays true, so a later call can try again.
                            if (presenter == null) {
                                return;
                            }
                            presenter.loadCommunity();
                            // Stored on the user object, so onViewCreated loads directly from now
                            // on.
                            UserManager.setCommunityLoaded(true);
                            firstLoad = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * 社区搜索按钮
     */
    @BindView(R.id.iv_bbs_search) ImageView mIvBBSSearch;

    /**
     * Called from showCommunity after each successful load. It subscribes to the search and
     * post-area clicks, then builds the pager adapter and the indicator and adds the page
     * listener.
     */
    @SuppressLint("CheckResult")
    private void setupPager() {

        // throttleFirst drops any tap within 2 seconds of an accepted one, so a double tap opens
        // the search screen once.
        RxView.clicks(mIvBBSSearch).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Records an analytics event through TCAgent before opening the search
                        // activity.
                        TCAgent.onEvent(getContext(), "\u793e\u533a", "\u793e\u533a\u641c\u7d22");
                        startActivity(new Intent(getContext(), CommunitySearchActivity.class));
                    }
                });

        // Throttled to one tap per 3 seconds. Without a network it shows a toast and returns
        // before requestSent is touched.
        RxView.clicks(mLayoutSection).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getContext(),getContext().getString(R.string.network_connected_timeout));
                    return;
                }
                if (!requestSent) {
                    presenter.sendMsg("0");
                }
                requestSent = true;


            }
        });

        // A detached fragment has no usable child fragment manager, so building stops here; the
        // click subscriptions above are already made.
        if (!isAdded()) {
            return;
        }
        // The child fragment manager nests the tab pages inside this fragment's lifecycle.
        pagerAdapter = new PersonalFragmentAdapter(getChildFragmentManager());

        // Must run before setAdapter; its ViewPagerHelper.bind links the indicator to the pager's
        // page changes.
        setupIndicator();
        // Passes the shared list that showCommunity refilled just before this call.
        pagerAdapter.setFragments(tabFragments);
        //不销毁超过此数量的界面
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
                if (current != null && current.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                    if (current.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING ||
                            current.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

    }

    /**
     * 事件到达接口，返回LoginComplete
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        // Sticky subscription: a LoginComplete posted before register is still delivered once
        // registration happens.
        if (loginComplete.complete) {
            // The returned user is not kept.
            UserManager.getUser();
            loggedIn = true;
        } else {
            loggedIn = false;
        }

    }

    /**
     * Builds a CommonNavigator whose adapter pulls its count and titles from tabNames, then
     * attaches it to mIndicator and binds that to mViewPager.
     */
    private void setupIndicator() {
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // An empty indicator is the result when there are no titles.
                return tabNames == null ? 0 : tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color blends between gray and the primary color as the pager scrolls
                // between pages.
                SimplePagerTitleView tabView = new ColorTransitionPagerTitleView(context);
                tabView.setText(tabNames.get(index));
                tabView.setTextSize(15);

                tabView.setNormalColor(
                        ContextCompat.getColor(context, com.torvenix.forum.R.color.gray_808080));
                tabView.setSelectedColor(
                        ContextCompat.getColor(context, R.color.primary_color));
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each title opens its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10F);
                // In MODE_EXACTLY the underline keeps the 70dp width set below, whatever the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setColors(ContextCompat.getColor(context, R.color.primary_color));
                return indicator;
            }
        };

        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        //设置分割线
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(
                UIUtil.dip2px(getContext(), 15));
        // Forwards the pager's scroll and selection to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Placeholder sized to the status bar height, as a full-width LinearLayout child.
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
    }


    @Override
    public void showLoading(String msg) {
        //加载前      显示圆圈
        if (mLl_content != null) { mLl_content.setVisibility(View.GONE); }
        if (offline != null) { offline.setVisibility(View.GONE); }
        if (loadlose != null) { loadlose.setVisibility(View.GONE); }
        if (progressbar != null) { //显示
            progressbar.setVisibility(View.VISIBLE);
            progressbar.startLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (progressbar != null) {
            progressbar.stopLoading();
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        requestSent = false;
        ToastUtils.showMsg(getContext(), msg);
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.loadCommunity();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.loadCommunity();
    }

    @Override
    public void showCommunity(CommunityBean communityBean) {

        //加载后   显示模块
        if (progressbar != null) {
            progressbar.stopLoading();
            progressbar.setVisibility(View.GONE);
        }
        if (offline != null) { offline.setVisibility(View.GONE); }
        if (loadlose != null) { loadlose.setVisibility(View.GONE); }
        if (mLl_content != null) { mLl_content.setVisibility(View.VISIBLE); }

        communityTabs = communityBean.data;
        // Both lists are cleared together so that titles and pages stay matched by index.
        tabFragments.clear();
        tabNames.clear();
        for (int i = 0; i < communityTabs.size(); i++) {
            CommunityBean.DataEntity entity = communityTabs.get(i);
            // tab_state 1, 2 and 3 pick recommend, watering and community-detail pages, each
            // created for that entry's forum id. Any other value adds no tab.
            if (entity.tab_state.equals("1")) {
                tabNames.add(entity.tab_name);
                tabFragments.add(RecommendFragment.newInstance(String.valueOf(entity.b_forum_id)));
            } else if (entity.tab_state.equals("2")) {
                tabNames.add(entity.tab_name);
                tabFragments.add(WateringFragment.newInstance(String.valueOf(entity.b_forum_id)));
            } else if (entity.tab_state.equals("3")) {
                tabNames.add(entity.tab_name);
                tabFragments.add(CommunityDetailFragment.newInstance(String.valueOf(entity.b_forum_id)));
            }
            // The break comes after index i is handled, so at most indices 0 to 3 are examined.
            // With 6 entries, only entries 0 to 3 are checked, and one with an unknown tab_state
            // still uses up a slot, giving 3 tabs.
            if (i >= 3) {
                break;
            }
        }

        // setupPager is called again on every successful load, so the pager and indicator are
        // rebuilt from the new lists; a reply that arrives after unbind stops here.
        if (mIvBBSSearch == null) { return; }
        setupPager();

    }

    @Override
    public void showSelectedError(String msg) {
        //加载失败  显示列载失败
        if (progressbar != null) {
            progressbar.stopLoading(); //隐藏
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) { mLl_content.setVisibility(View.GONE); }
        if (offline != null) { offline.setVisibility(View.GONE); }
        if (loadlose != null) { loadlose.setVisibility(View.VISIBLE); }
    }

    @Override
    public void showSelectedToast(String msg) {
        //加载失败  显示网络异常
        if (progressbar != null) {
            progressbar.stopLoading(); //隐藏
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) { mLl_content.setVisibility(View.GONE); }
        if (!NetworkUtils.isConnected(getContext())) {
            if (loadlose != null) { loadlose.setVisibility(View.GONE); }
            if (offline != null) { offline.setVisibility(View.VISIBLE); }
        } else {
            if (offline != null) { offline.setVisibility(View.GONE); }
            if (loadlose != null) { loadlose.setVisibility(View.VISIBLE); }
        }
    }


    /**
     * True from a post-entry tap until showSelectedMsg or showError resets it. While
     * it is true, further taps send no new permission request.
     */
    boolean requestSent;

    /**
     * 获取发帖入口权限
     */
    @Override
    public void showSelectedMsg(MsgInfo msgInfo) {
        // Cleared before the null check, so even an empty reply lets the next tap send a new
        // request.
        requestSent = false;
        if (msgInfo == null) {
            return;
        }
        // Posting needs both the state and the speech state to pass; anything else shows the
        // server's msg as a toast.
        if (msgInfo.state == ForumConstants.STATE_PASSED && msgInfo.speech_state == ForumConstants.SPEECH_PASSED) {
            TCAgent.onEvent(getContext(), "\u793e\u533a-\u53d1\u5e16");
            // A user without a phone number gets a dialog; the right button opens BindTelActivity,
            // the left one only closes it.
            if (TextUtils.isEmpty(UserManager.getUser().tel)) {
                BmCommonDialog.create(context)
                        .setContentRes(R.string.dz_string_bind_tel_hint)
                        .setLeftButtonRes(R.string.dz_string_later_bind)
                        .setRightButtonRes(R.string.dz_string_immediately_bind)
                        .setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick(BmCommonDialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(BmCommonDialog dialog, View view) {
                                Intent intent = new Intent(getActivity(), BindTelActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // hasDraft comes from the last onResume query. With a draft, the dialog asks
                // whether to load it; without one, the editor opens empty.
                if (hasDraft) {
                    // 已经存在草稿
                    if (auditDialog == null) {
                        // Created on first use and then kept, so later shows reuse one dialog.
                        auditDialog = new AuditDialog(getContext());
                    }
                    auditDialog.show();
                } else {
                    Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                    intent.putExtra("isLoadDraft", false);
                    // Request code 1; onActivityResult ignores the result, and onResume refreshes
                    // the draft state when this fragment resumes.
                    startActivityForResult(intent, 1);
                }
            }
        } else {
            ToastUtils.showMsg(getContext(), msgInfo.msg);
        }
    }

    /**
     * Row with id 1 from the draft table, as read by the latest onResume.
     */
    private AuditPostTable draftPost;
    /**
     * 发帖草稿
     */
    private AuditPostTableDao auditPostDao;

    /**
     * True when onResume found a draft row with any content; it controls whether the draft dialog
     * appears.
     */
    private boolean hasDraft;

    @Override
    public void onResume() {
        super.onResume();
        // 进入时查数据库看有没有暂存了数据
        draftPost = auditPostDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();
        if (draftPost == null) {
            mIvPostDrafts.setVisibility(View.GONE);
            hasDraft = false;
        } else {
            if (draftPost.getTitle() == null && draftPost.getContent() == null &&
                    (draftPost.getImages() == null || draftPost.getImages().size() <= 0) &&
                    (draftPost.getVideos() == null || draftPost.getVideos().size() <= 0) &&
                    (draftPost.getGames() == null || draftPost.getGames().size() <= 0)) {
                mIvPostDrafts.setVisibility(View.GONE);
                hasDraft = false;
            } else {
                hasDraft = true;
                mIvPostDrafts.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo ui) {
        UserManager.getUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加编辑是否加载草稿的对话框
     */
    private AuditDialog auditDialog;

    /**
     * 编辑草稿的对话框
     */
    class AuditDialog extends Dialog implements View.OnClickListener {
        /**
         * Three text buttons, all handled by this dialog's onClick.
         */
        private TextView passButton, noPassButton, cancelButton;

        AuditDialog(@android.support.annotation.NonNull Context context) {
            // custom_dialog2 gives the dialog its look; the content is set up in onCreate.
            super(context, R.style.custom_dialog2);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(true);
            setContentView(R.layout.dz_view_audit_dialog);
            passButton = findViewById(R.id.tv_audit_dialog_pass);
            noPassButton = findViewById(R.id.tv_audit_dialog_no_pass);
            cancelButton = findViewById(R.id.tv_audit_dialog_cancel);
            passButton.setOnClickListener(this);
            noPassButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            passButton.setTextColor(getResources().getColor(R.color.color_00b6ec));
            noPassButton.setTextColor(getResources().getColor(com.torvenix.forum.R.color.__picker_text_80));
            cancelButton.setTextColor(getResources().getColor(com.torvenix.forum.R.color.__picker_text_80));
            passButton.setText(R.string.dz_string_load_draft);
            noPassButton.setText(R.string.dz_string_no_load_draft);
            cancelButton.setText(com.torvenix.basecommonres.R.string.no);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), AddDiscussActivity.class);
            switch (v.getId()) {
                case R.id.tv_audit_dialog_pass: { // 加载草稿
                    intent.putExtra("isLoadDraft", true);
                    startActivityForResult(intent, 1);
                    dismiss();
                }
                break;
                case R.id.tv_audit_dialog_no_pass: { //不加载草稿
                    intent.putExtra("isLoadDraft", false);
                    startActivityForResult(intent, 1);
                    dismiss();
                }
                break;
                case R.id.tv_audit_dialog_cancel: { //取消
                    dismiss();
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * Shown by onResume only when a non-empty draft row exists.
     */
    @BindView(R.id.iv_post_drafts) ImageView mIvPostDrafts;
}
