/*
 * Shows an app's forum board inside the app detail page: a header with the board's moderators, a
 * link to the full board, tab and sort controls, and a paged topic list below it. onViewCreated
 * reads the arguments that newInstance stored and fires the first 10-topic request, then builds
 * the header, the RecyclerView and the click handlers. The presenter answers through the
 * ForumListView callbacks onTopicsLoaded and onTopicsError. orderByReply, essenceFlag and
 * selectedTabId are shared by the tab clicks, the sort popup and the paging callback, and each
 * filter change clears the list and requests again from offset 0. Scrolling also slides the host
 * activity's add-post button out of view or back in, and releases video playback that scrolls off
 * screen.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.b.f;
import b.a.f.g;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.d;
import cn.jzvd.i;

import com.jakewharton.rxbinding2.view.RxView;
import com.pellanix.forum.util.ForumDimens;
import com.pellanix.forum.util.ForumMessage;
import com.pellanix.forum.util.ForumTracker;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.presenter.impl.ForumPresenter;
import com.pellanix.forum.ui.base.BaseTopicAdapter;
import com.pellanix.forum.ui.base.PagedAdapterWrapper;
import com.pellanix.forum.ui.view.ForumListView;
import com.torvenix.pellanix.component.adapter.CommunityAdapter;
import com.torvenix.pellanix.component.adapter.datasource.AdapterDataSource;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.util.AppNameUtil;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用详情 - 社区Tab(论坛部分)
 */

public class CommunityFragment extends InjectFragment implements ForumListView{

    /**
     * These are the add-post button animation states. STATE_IDLE means no slide has finished yet,
     * so either direction may run.
     */
    private final static int STATE_SHOWN = 2;
    private final static int STATE_HIDDEN = 3;
    private final static int STATE_IDLE = 1;

    private ImageView addPostButton;//发帖
    private LinearLayout topViewLayout;//标签和 版块简介区域
    private RelativeLayout boardInfoLayout;//版块简介区域
    private LinearLayout adminAvatarContainer;//论坛版主列表布局
    private LinearLayout splitLayout;//分隔布局
    private TextView
            moreText,//板块更多
            allTopicTab,//全部帖子tab
            essenceTab,//精品贴tab
            adminLabel,//版主标签，无版主时显示“暂无版主”
            sortText;//当前是哪种排序方式
    private ImageView expandIcon;//展开的箭头

   private ForumsInfo.ForumModel forumModel;//版块信息管理

    /**
     * It is sent as the first argument of every requestTopics call, and the tab and sort handlers
     * set it from sortText's current label.
     */
    private String orderByReply = "1";//回复时间排序，1启用 0不启用 默认1
    private String essenceFlag = "0";//精品贴标识，1 全部为精品贴 默认0
    /**
     * The tab handlers compare against it so that clicking the already selected tab does nothing,
     * and the sort popup uses it to choose essenceFlag.
     */
    private int selectedTabId = R.id.tv_topic_all;//默认全部帖子

    private LinearLayoutManager layoutManager;//布局管理器类似于线性
    /**
     * It changes only in onAnimationEnd, so it keeps its old value while a slide is running.
     */
    private transient int animState = STATE_IDLE;//发帖按钮动画的状态参数
    private transient boolean isAnimating = false;//是否正在执行发帖按钮动画

    /**
     * It holds what communityAdapter.getTopics() returned when the click handlers were bound, and
     * topic clicks read ids from it by position.
     */
    private List<TopicInfo> currentTopics;//当前数据集

    /**
     * It holds the item position of the latest page request. onTopicsLoaded treats 0 to 9 as the
     * first page and replaces the list, and treats any other value as a later page and appends.
     */
    private int pageOffset = 0;//默认偏移
    /**
     * onTopicsLoaded sets it true, while errors and filter changes set it false. Page requests
     * posted while it is false are dropped.
     */
    public boolean isDataLoaded = false;//默认无数据

    private CommunityAdapter communityAdapter;//帖子数据适配器
    private ForumPresenter topicPresenter;//帖子presenter
    /**
     * The wrapper supplies this handle with each page request, and onTopicsLoaded and
     * onTopicsError report the outcome through it.
     */
    private PagedAdapterWrapper.LoadState loadState;//分页状态

    private String appId;//应用id
    private boolean isGame = true;//是否是游戏标签

    private AdapterDataSource dataSource;
    private ArrayList<TopicInfo>
            firstPageTopics,//初始第一页第一次加载的数据(每页10条)
            morePageTopics;//初始帖子第一页以上的帖子数据

  /**
   * The Handler is tied to the looper of the thread that constructs the fragment. Page requests
   * are posted to it instead of being run inside the adapter's callback.
   */
  private Handler mainHandler = new Handler();

    private PagedAdapterWrapper<TopicInfo> pagedAdapter;//分页适配器包成的完整适配器，主要用于帖子数据和preloading

    /**
     * onTopicsError compares the presenter's error text with these two exact strings to tell an
     * empty board from the end of the list. Any other text is ignored.
     */
    private String emptyErrorMessage = "帖子数目为空";
    private String bottomLineErrorMessage = "我也是有底线的";
    
    /**
     * CommunityFragment$$ViewBinder fills this field from rv_community.
     */
    @BindView(R.id.rv_community)
    RecyclerView mRecyclerView;


    /**
     * It stores the three values under the keys isGame, bForumInfo and appid, and onViewCreated
     * reads them back by the same keys. forumModel is stored as Serializable.
     */
    public static CommunityFragment newInstance(String appId, boolean isGame, ForumsInfo.ForumModel forumModel) {
        CommunityFragment f = new CommunityFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGame", isGame);//应用详情是游戏
        args.putSerializable("bForumInfo", forumModel);//应用版块信息需要存进去
        args.putString("appid", appId);//应用id
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        // The add-post button is looked up in the host activity, not in this fragment's layout,
        // and animateAddButton later moves it.
        addPostButton = (ImageView) getActivity().findViewById(R.id.iv_addpost);
        return R.layout.community_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: a null appId, isGame true and no forum
        // model.
        if (getArguments() != null) {
            appId = getArguments().getString("appid");
            isGame = getArguments().getBoolean("isGame");
            forumModel = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        // This must run before setupRecyclerView, which hands topicPresenter to the adapter, and
        // before bindClickEvents, whose handlers call it.
        loadTopics();
        // The header is inflated without a parent and becomes the paged adapter's header.
        // bindViews must run before showAdmins and bindClickEvents, because both use the views it
        // looks up.
        View headView = getLayoutInflater(savedInstanceState).inflate(R.layout.item_community_fragment, null);
        bindViews(headView);
        setupRecyclerView(headView);
        showAdmins();
        bindClickEvents();
    }


    /**
     * It clears both tabs and then selects the one matching tabId, so any other id leaves both
     * tabs unselected.
     */
    private void updateTabSelection(int tabId){
        allTopicTab.setSelected(false);
        essenceTab.setSelected(false);
        switch (tabId) {
            case R.id.tv_topic_all:
                allTopicTab.setSelected(true);
                break;
            case R.id.tv_essence:
                essenceTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 版主数据
     */
    private void showAdmins() {
        // It removes earlier avatars first so that repeated calls do not stack them.
        adminAvatarContainer.removeAllViews();
        if (forumModel != null) {
            if (forumModel.list_forum_admin != null && forumModel.list_forum_admin.size() > 0) {
                adminLabel.setText("版主信息：");
                for (int i = 0; i < forumModel.list_forum_admin.size(); i++) {
                    ForumUser admin = forumModel.list_forum_admin.get(i);
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    // Each avatar is 15dp square, and every avatar after the first gets a 4dp left
                    // gap. For example, three moderators take 3*15 + 2*4 = 53dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ForumDimens.getPixelSize(R.dimen.dp15), ForumDimens.getPixelSize(R.dimen.dp15));
                    if (i > 0) {
                        params.leftMargin = ForumDimens.getPixelSize(R.dimen.dp4);//dp
                    }
                    adminAvatarContainer.addView(circleImageView, params);
                    ImageLoader.loadImage(getActivity(),
                            circleImageView,
                            admin.new_head_url,
                            R.drawable.bm_default_icon);
                }
            }else {
                // An empty moderator list and a missing forum model both end with the same label.
                adminLabel.setText("暂无版主");
            }
        }else {
            adminLabel.setText("暂无版主");
        }
    }



    /**
     * 返回分页适配器
     */
    public PagedAdapterWrapper getPagedAdapter() {
        // It returns the raw type and is null until setupRecyclerView has run.
        return this.pagedAdapter;
    }

    /**
     * 获取帖子数据（10条）
     */
    private void loadTopics(){
        // A null or empty appId falls back to the id "0".
        if (TextUtils.isEmpty(appId)){
            topicPresenter = new ForumPresenter("0", "1", getContext(), this);
        }else {
            topicPresenter = new ForumPresenter(appId, "1", getContext(), this);
        }
        // This is the first page: offset 0 and 10 topics. On first load that means reply-time
        // order over all topics.
        topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);

    }

    /**
     * 设置帖子列表管理
     */
    private void setupRecyclerView(View view) {


        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);


        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        communityAdapter = new CommunityAdapter(mContext);
        // The adapter gets the presenter as its topic listener, so topicPresenter must already
        // exist here.
        communityAdapter.setTopicListener(topicPresenter);
        pagedAdapter = new PagedAdapterWrapper<>(communityAdapter, "sign");
        // The wrapper reports the item position and page size it wants. The request is posted to
        // mainHandler, and isDataLoaded is checked when the post runs, not when the request
        // arrives. It is false before the first reply, after a filter change and after an error.
        pagedAdapter.setOnPageRequestListener(new PagedAdapterWrapper.OnPageRequestListener() {
            @Override
            public void onPageRequest(final int itemPosition, final int pageSize, PagedAdapterWrapper.LoadState state) {
                loadState = state;
                pageOffset = itemPosition;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDataLoaded) {
                            topicPresenter.requestTopics(orderByReply, essenceFlag, pageOffset, pageSize);
                        }
                    }
                });
            }
        });
        mRecyclerView.setAdapter(pagedAdapter);
        // The header is added after the adapter is set, and isContentEmpty counts it as one of the
        // two non-topic items.
        pagedAdapter.addHeaderView(view);

    }

    /**
     *  找控件
     */
    private void bindViews(View rootView) {

        topViewLayout = (LinearLayout) rootView.findViewById(R.id.ll_community_topview);//标签和 版块简介区域
        boardInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_boradinfo);//版块简介区域
        adminLabel = (TextView)rootView.findViewById(R.id.tv_community_admin);//版主信息 暂无版主
        adminAvatarContainer = (LinearLayout) rootView.findViewById(R.id.ll_community_imageview);
        moreText = (TextView) rootView.findViewById(R.id.tv_community_more);//板块更多
        allTopicTab = (TextView)rootView.findViewById(R.id.tv_topic_all);
        allTopicTab.setSelected(true);//默认走全部帖子
        essenceTab = (TextView) rootView.findViewById(R.id.tv_essence);
        splitLayout = (LinearLayout) rootView.findViewById(R.id.split_linear);
        // sortText's label, either 回复时间排序 or 发帖时间排序, is the only record of the sort order. The tab
        // and popup handlers compare against these exact strings.
        sortText = (TextView) rootView.findViewById(R.id.reverse_order);
        expandIcon = (ImageView) rootView.findViewById(R.id.tv_expand);

    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    private void bindClickEvents() {

        // Clicking the tab that is already selected does nothing. Switching tabs clears the shown
        // topics, marks data as unloaded so scroll page requests are dropped, and requests offset
        // 0 with essenceFlag "0" and orderByReply taken from sortText.
        RxView.clicks(allTopicTab)
                .m(1, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {

                        if (selectedTabId != R.id.tv_topic_all) {
                            updateTabSelection(R.id.tv_topic_all);
                            communityAdapter.getTopics().clear();
                            pagedAdapter.notifyDataSetChanged();
                            isDataLoaded = false;
                            // If sortText holds neither label, no request is sent, but
                            // selectedTabId still changes below.
                            if (sortText.getText().equals("回复时间排序")) {
                                orderByReply = "1";
                                essenceFlag = "0";
                                topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                            } else if (sortText.getText().equals("发帖时间排序")) {
                                orderByReply = "0";
                                essenceFlag = "0";
                                topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                            }
                            selectedTabId = R.id.tv_topic_all;
                        }
                    }
                });
        // This follows the same flow as the all-topics tab but sends essenceFlag "1", so only
        // essence topics are requested.
        RxView.clicks(essenceTab)
                .m(1, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {

                        if (selectedTabId != R.id.tv_essence) {
                            updateTabSelection(R.id.tv_essence);
                            communityAdapter.getTopics().clear();
                            pagedAdapter.notifyDataSetChanged();
                            isDataLoaded = false;

                            if (sortText.getText().equals("回复时间排序")) {
                                orderByReply = "1";
                                essenceFlag = "1";
                                topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                            } else if (sortText.getText().equals("发帖时间排序")) {
                                orderByReply = "0";
                                essenceFlag = "1";
                                topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                            }
                            selectedTabId = R.id.tv_essence;
                        }
                    }
                });
        // Tapping the sort bar opens the sort popup anchored at the expand arrow.
        RxView.clicks(splitLayout)
                .m(1,TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {

                        showSortPopup(expandIcon);
                    }
                });

        //板块更多点击
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a board bound to this app opens BoradDetailActivity, and appId is passed as
                // its forum id.
                if (forumModel != null && forumModel.b_forum != null) {//绑定到应用的板块
                    // The analytics event name starts with the app name, and the board name is
                    // used as the label.
                    TCAgent.onEvent(getContext(), AppNameUtil.getAppName(getContext()) +"应用详情某个游戏社区TAB点击进入板块",forumModel.b_forum.forum_name);
                    ForumTracker.onPageJump();
                    Intent intent = new Intent(getContext(), BoradDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", appId);
                    bundle.putBoolean("isGame",isGame);
                    bundle.putString("forumName", forumModel.b_forum.forum_name);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }else {
                    ForumMessage.show("暂未开放！");
                }

            }
        });


        // This is read after setupRecyclerView, so it is the adapter's topic list. Topic clicks
        // look up the id at the position the adapter reports.
        currentTopics = communityAdapter.getTopics();
        communityAdapter.setOnTopicClickListener(new BaseTopicAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(View view, int position) {
                ForumTracker.onPageJump();
                Intent intent = new Intent(getContext(), TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", currentTopics.get(position).id);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This is the visible range in adapter positions. For example, 4 children starting
                // at position 6 give last = 6 + 4 - 1 = 9.
                int visibleItemCount = layoutManager.getChildCount();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = firstVisiblePosition + visibleItemCount - 1;
                // 正在播放的视频滑出可见区域时释放播放器
                int playPosition = d.a().h;
                // A negative value skips the range check entirely.
                if (playPosition >= 0) {
                    if (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition) {
                        if (i.c().I != 2) {
                            JZVideoPlayerStandard.e();
                        }
                    }
                }

                // Scrolling down (dy > 0) hides the add-post button and scrolling up shows it. dy
                // == 0 leaves it alone.
                if (dy > 0) {
                    animateAddButton(false);
                }
                if (dy < 0) {
                    animateAddButton(true);
                }

            }
        });

    }

    /**
     * 发帖按钮的显示/隐藏动画
     */
    private void animateAddButton(boolean show) {

        // The slide is skipped when the list has no topics, while another slide is running, or
        // when the button is already in the requested state. A burst of scroll events therefore
        // starts at most one slide.
        if (isContentEmpty() || isAnimating
                || (show && animState == STATE_SHOWN)
                || (!show && animState == STATE_HIDDEN)) {
            return;
        }

        isAnimating = true;
        // The slide distance is the bottom margin plus the button height. For example, 16px + 56px
        // = 72px moves the button fully below its resting spot. The button's layout params must be
        // CoordinatorLayout params or the cast fails.
        int toAddPostHeight = ((CoordinatorLayout.LayoutParams)
                (CoordinatorLayout.LayoutParams) addPostButton.getLayoutParams()).bottomMargin
                + addPostButton.getHeight();
        Animation animation;

        if (show) {
            animation = new TranslateAnimation(0, 0, toAddPostHeight, 0);
        } else {
            animation = new TranslateAnimation(0, 0, 0, toAddPostHeight);
        }

        animation.setDuration(300);
        // setFillAfter keeps the button drawn at the end offset after the 300ms slide. The view's
        // real position does not move, so clickability is switched separately when the slide ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                if (show) {
                    animState = STATE_SHOWN;
                } else {
                    animState = STATE_HIDDEN;
                }
                // A hidden button stops taking clicks, because the animation only moved how it is
                // drawn.
                addPostButton.setClickable(show);
            }
        });
        addPostButton.startAnimation(animation);
    }

    /**
     * 判断列表中是否只有头部和底部两项
     */
    private boolean isContentEmpty() {
        // The header and footer make two items, so a count of 2 or less means no topics. For
        // example, 10 topics give a count of 12.
        return mRecyclerView.getAdapter().getItemCount() <= 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 排序弹框
     */
    private PopupWindow showSortPopup(View v) {
        View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        // The content is measured without constraints so that the popup is sized to fit it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        // This shifts the popup left so that its right edge sits 80px right of the anchor's left
        // edge. For example, a 200px-wide popup gets offset -120.
        int offset = 80 - contentView.getMeasuredWidth();
        // The back key closes the popup while it is showing, and the key is consumed only on key
        // down.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        final TextView replyView = (TextView) contentView.findViewById(R.id.reply);
        // The single option always offers the sort order that sortText does not currently show.
        if (sortText.getText().equals("回复时间排序")) {
            replyView.setText("发帖时间排序");
        }else if (sortText.getText().equals("发帖时间排序")) {
            replyView.setText("回复时间排序");
        }
       // Picking the option closes the popup, clears the list and requests again from offset 0
       // with the chosen order. It keeps essenceFlag at "0" or "1" according to the selected tab
       // and also updates sortText.
       RxView.clicks(replyView)
               .m(3, TimeUnit.SECONDS)
               .j(new g<Object>() {
                   @Override
                   public void a(@f Object o) throws Exception {
                       popupWindow.dismiss();
                       if (selectedTabId == R.id.tv_topic_all) {
                           communityAdapter.getTopics().clear();
                           pagedAdapter.notifyDataSetChanged();
                           isDataLoaded = false;
                           if (replyView.getText().equals("回复时间排序")) {
                               sortText.setText("回复时间排序");
                               orderByReply = "1";
                               essenceFlag = "0";
                               topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                           } else if (replyView.getText().equals("发帖时间排序")) {
                               sortText.setText("发帖时间排序");
                               orderByReply = "0";
                               essenceFlag = "0";
                               topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                           }
                       } else if (selectedTabId == R.id.tv_essence) {
                           communityAdapter.getTopics().clear();
                           pagedAdapter.notifyDataSetChanged();
                           isDataLoaded = false;
                           if (replyView.getText().equals("回复时间排序")) {
                               sortText.setText("回复时间排序");
                               orderByReply = "1";
                               essenceFlag = "1";
                               topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                           } else if (replyView.getText().equals("发帖时间排序")) {
                               sortText.setText("发帖时间排序");
                               orderByReply = "0";
                               essenceFlag = "1";
                               topicPresenter.requestTopics(orderByReply, essenceFlag, 0, 10);
                           }
                       }

                   }
               });
       // The popup gets a background so that, together with outside touchability, taps outside it
       // can dismiss it.
       popupWindow.setBackgroundDrawable(new ColorDrawable());
       // 设置好参数之后再show
       popupWindow.setOutsideTouchable(true);    //设置popupWindow外部可点击
       popupWindow.setTouchable(true);    //设置popupWindow可点击
       popupWindow.setFocusable(true);
       // Returning false passes every touch on to the popup's normal handling.
       popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // Each call builds a new popup window, and the caller does not keep the returned window.
        popupWindow.showAsDropDown(v, offset, 0);
        return popupWindow;

    }

    @Override
    public void onPreLoad(String message) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMessage(String message) {

    }

    /**
     *  presenter中帖子完成回调，需要对获取的数据操作
     */
    @Override
    public void onTopicsLoaded(TopicListInfo topicData) {

        // The first reply marks data as loaded, which lets later scroll page requests through.
        isDataLoaded = true;
        // A page requested at item position 0 to 9 replaces the list, and position 10 or higher
        // appends to it. For example, a request at position 10 adds the second page.
        if (pageOffset >= 0 && pageOffset < 10) {
            firstPageTopics = topicData.data;
            communityAdapter.setTopics(firstPageTopics);
            loadState.loadComplete();
        } else {
            morePageTopics = topicData.data;
            communityAdapter.addTopics(morePageTopics);
            loadState.loadComplete();
        }
    }

    @Override
    public void onForumLoaded(ForumsInfo forumData) {

    }

    @Override
    public void onTopicsError(String error) {

        // After any error, scroll page requests are dropped until a later reply arrives.
        isDataLoaded = false;
        // Only the two known messages change the list. The empty-board text clears the topics and
        // shows the empty state, and the end-of-list text shows the end marker while keeping the
        // topics.
        if (error.equals(emptyErrorMessage)) {
            communityAdapter.getTopics().clear();
            loadState.showEmpty();
            pagedAdapter.notifyDataSetChanged();
        } else if (error.equals(bottomLineErrorMessage)) {
            loadState.showNoMore();
            pagedAdapter.notifyDataSetChanged();

        }

    }

    /**
     * This callback and onVideoClickFailure only write to standard output.
     */
    @Override
    public void onVideoClickSuccess(String successMsg) {
        System.out.println("应用详情的社区tab的视频点击的统计-成功了");
    }

    @Override
    public void onVideoClickFailure(String failMsg) {
        System.out.println("应用详情的社区tab的视频点击的统计-失败了");
    }



}
