/*
 * Shows one forum topic as a scrolling list: a header entry built from the topic's model pages,
 * then comment pages, with a bottom reply bar and buttons for follow, collect, share, reward and
 * moderation menus. initView reads the intent extras and creates the presenter, and initContent
 * binds a RecyclerPageHelper whose listener loads the topic for page 1 and comment pages for later
 * pages. The presenter answers through the TopicCallback methods: onModelLoaded fills the header
 * and sets topicInfo, onCommentsLoaded appends comments, and the error callbacks choose an empty,
 * offline or load-failed view. pageNumber, pageOffset, needScrollToComment and the jump-page
 * dialog state are shared between the page listener, the dialog and those callbacks.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.basecommons.utils.DateUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.forum.ui.adapter.TopicAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenter;
import com.pellanix.forum.ui.callback.TopicCallback;
import com.pellanix.forum.utils.AdminPostMenu;
import com.pellanix.forum.utils.BadgeHelper;
import com.pellanix.forum.utils.StatUtils;
import com.pellanix.forum.utils.TopicActionMenu;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.pellanix.forum.widget.RotateTextView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.paging.PageLoadListener;
import com.pellanix.forum.widget.recyclerview.paging.RecyclerPageHelper;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageItemHolder;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.downframework.data.AppDataManager;
import com.torvenix.downframework.data.entity.AppInfo;
import event.AppInfoEvent;
import com.torvenix.forum.event.ConcernEvent;
import com.torvenix.forum.common.FollowConstants;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.community.ui.activity.CommunityPersonalCenterActivity;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pellanix.forum.constants.ForumConstants;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so other modules can open the screen by route string
 * instead of by class.
 */
@Route(path = "/ui/TopicActivity")
public class TopicActivity extends BaseObserverFragmentActivity implements  View.OnTouchListener,TopicCallback,UMShareListener {

    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    PageRecyclerView forum_recycle;
    @BindView(R.id.louzhu_avatar)
    CircleImageView louzhu_avatar;
    @BindView(R.id.louzhu_name)
    TextView louzhu_name;
    @BindView(R.id.topic_create_time)
    TextView topic_create_time;
    @BindView(R.id.layout_jump_page)
    FrameLayout fl_head_info_container;
    @BindView(R.id.landlord_mark)
    TextView landlord_mark;
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.topic_collect)
    BmImageView topic_collect;
    @BindView(R.id.topic_shape)
    BmImageView topicShape;
    @BindView(R.id.iv_board_touxian)
    LinearLayout mIv_touxian;
    @BindView(com.torvenix.forum.R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_admin_post)
    ImageView mIvAdminPost;
    @BindView(R.id.iv_user_post)
    ImageView mIvUserPost;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.layout_permission_post)
    LinearLayout mLayoutPermission;
    @BindView(R.id.topic_bottom_bar)
    LinearLayout topic_bottom_bar;
    @BindView(R.id.topic_bottom_repl_hint)
    TextView topic_bottom_repl_hint;
    @BindView(R.id.topic_bottom_reply)
    LinearLayout mLayoutBottomReply;
    @BindView(R.id.topic_appbar)
    AppBarLayout topic_appbar;
    @BindView(R.id.tv_topic_page_hint)
    TextView mTvTopicPageHint;
    @BindView(R.id.rtv_reward_number)
    RotateTextView rtvRewardNumber;
    @BindView(R.id.tv_board_follow)
    TextView tvFollow;
    @BindView(R.id.iv_head_frame)
    ImageView mIvHeaFrame;


    /**
     * Model pages from the last onModelLoaded; index 0 holds the topic itself and index 1, when
     * present, is read by onUserPost for the full post content.
     */
    List<ModelPageInfo> modelPages;
    private TopicAdapter adapter;
    private TopicPresenter presenter;
    /**
     * Collect state of the topic as the server reports it; onModelLoaded and onCollectChanged set
     * it, and "1" selects the collect icon.
     */
    private String collectionState;
    /**
     * Public static copies of the topic's lock, audit and delete state, set in onModelLoaded so
     * code outside this activity can read them; the retry handlers also check isDeleted.
     */
    public static boolean isLocked;
    public static boolean isAudited;
    public static boolean isDeleted;
    private boolean isLockedPost;
    /**
     * Instance copies of the static flags, taken at the end of the state block in onModelLoaded;
     * the click handlers and menus in this activity check these.
     */
    private boolean isAuditedPost;
    private boolean isForumAdmin;
    private boolean isSpecialRole;
    private boolean isAdmin;
    private boolean isDeletedPost;
    /**
     * Saved reply draft for this topic, or null; when set, the bottom bar shows the draft hint
     * instead of the comment count.
     */
    private AuditReplyTable draftReply;
    /**
     * Drives paging: page 1 is the topic header entry and page 2 onward are comment pages of 10,
     * each requested through the PageLoadListener bound in initContent.
     */
    private RecyclerPageHelper<ForumTempsInfo, PageItemHolder> pageHelper = new RecyclerPageHelper<>();
    /**
     * Page index last requested by the page helper or forced by a reload; onLoadFailed,
     * onLoadError and onNetworkError compare it with 1 to tell a header failure from a comment
     * failure.
     */
    private int pageNumber = 1;
    /**
     * Sort parameters passed with every comment page request; onSortChanged replaces them and
     * restarts at the first comment page.
     */
    private String sortType = "0";
    private String sortValue = "";
    /**
     * Comment to jump to, from the "b_comment_id" extra; it is also passed with every jump-dialog
     * request.
     */
    private String commentId;
    /**
     * True while the screen still has to reach commentId; the first comment page request then
     * passes commentId so the server can return the page that holds it.
     */
    private boolean needScrollToComment = false;
    private String topicId;
    private TopicInfo topicInfo;
    private ForumTempsInfo forumTempsInfo;
    /**
     * Start offset of the comment page chosen in the jump dialog, or -1 when paging runs from the
     * top. While it is 0 or more, each further page adds 10 to it instead of deriving the start
     * from the page number.
     */
    private int pageOffset = -1;
    private String shareText = "";
    private ModelInfo modelInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Set when scrollToItem had to jump to an item that was not on screen; the scroll listener
     * then aligns that item with the top once and clears it.
     */
    private boolean needSmoothScroll = false;
    /**
     * Adapter position that the next alignment in PageScrollListener aims for.
     */
    private int targetPosition = 0;
    private AuditReplyTableDao auditReplyDao;
    /**
     * Page number shown in the jump dialog as "current/total", stored as the text typed in the
     * dialog.
     */
    private String currentPage = "1";
    /**
     * Total comment count from the last onCommentsLoaded; the jump dialog divides it by 10 to get
     * the page count.
     */
    private int totalSize;
    /**
     * Created lazily by the jump-page menu action; onCommentsLoaded sets it back to null after the
     * next comment load and scrolls to the first comment.
     */
    private JumpPageDialog replyDialog;
    /**
     * Last comment page from the server; its page_start lets the comment-jump flow request the
     * page the server located.
     */
    private CommentsInfo commentsInfo;
    /**
     * Set when a comment page fails after a jump; the next jump then switches the helper into
     * loading-more mode and steps pageOffset back by one page.
     */
    private boolean needLoadMore;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // greenDAO access to stored reply drafts, used here and again in onResume to decide the
        // reply hint text.
        auditReplyDao = SyvimexDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
            commentId = bundle.getString("b_comment_id");
            forumTempsInfo = (ForumTempsInfo) bundle.getSerializable("topicInfo");

            // A non-empty comment id from the extras turns on the scroll-to-comment flow used by
            // the page listener and onCommentsLoaded.
            if (!TextUtils.isEmpty(commentId)) {
                needScrollToComment = true;
            }
        }
        // The draft lookup runs here only when a topic object came with the intent; onResume
        // queries the draft again either way. unique() gives null when no row matches the topic
        // id.
        if (forumTempsInfo != null) {
            draftReply = auditReplyDao.queryBuilder().where(AuditReplyTableDao.Properties.TopicId.eq(topicId)).unique();
        }
        // The presenter gets the topic id and this activity as its callback, so every load result
        // comes back through the TopicCallback methods below.
        presenter = new TopicPresenter(topicId, this, this);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            //这里启用返回键
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //这里设置为返回键设置图片，这里是白色按钮图片
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(com.torvenix.basecommonres.R.drawable.back_white));
        }

        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap does not start the same request or screen twice; the same guard is applied to the
        // avatar, name, header and follow views.
        RxView.clicks(mLayoutBottomReply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBottomReplyClick);

        RxView.clicks(louzhu_avatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onAvatarClick);
        RxView.clicks(louzhu_name)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onNameClick);
        RxView.clicks(fl_head_info_container)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onHeadClick);
        // Sends a follow request when the author is not followed (state "0") and an unfollow
        // request when the state is "1" or "2"; for any other state the request goes out without a
        // flag. The reply arrives in onFollowEvent.
        RxView.clicks(tvFollow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Map<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(TopicActivity.this);
                        params.put("by_user_id", topicInfo.syvimex_user_id);
                        if ("0".equals(topicInfo.follow_state)) {
                            params.put("flag", "1");
                        } else if ("1".equals(topicInfo.follow_state) || "2".equals(topicInfo.follow_state)) {
                            params.put("flag", "2");
                        }
                        presenter.followUser(params);
                    }
                });

        initContent();
    }

    /**
     * The bottom bar does not open the editor itself: it asks the presenter to check reply
     * permission, and onReplyRequested decides what happens from the answer.
     */
    private void onBottomReplyClick(Object o) throws Exception {
        presenter.loadReplies("1");
    }



    /**
     * Avatar, name and header container all open the author's personal center with the same
     * extras, and each does nothing until onModelLoaded has set topicInfo.
     */
    private void onAvatarClick(Object o) throws Exception {
        if (topicInfo != null) {
            Intent intent = new Intent(this, CommunityPersonalCenterActivity.class);
            intent.putExtra("userId", topicInfo.syvimex_user_id);
            intent.putExtra("jump_source", 301);
            startActivity(intent);
        }
    }

    private void onNameClick(Object o) throws Exception {
        if (topicInfo != null) {
            Intent intent = new Intent(this, CommunityPersonalCenterActivity.class);
            intent.putExtra("userId", topicInfo.syvimex_user_id);
            intent.putExtra("jump_source", 301);
            startActivity(intent);
        }
    }

    private void onHeadClick(Object o) throws Exception {
        if (topicInfo != null) {
            Intent intent = new Intent(this, CommunityPersonalCenterActivity.class);
            intent.putExtra("userId", topicInfo.syvimex_user_id);
            intent.putExtra("jump_source", 301);
            startActivity(intent);
        }
    }

    /**
     * Starts the topic and topic-info loads, then wires the adapter, layout manager and page
     * helper. The page helper's listener is the single place that maps a page index to a request.
     */
    private void initContent() {
        presenter.loadTopic();
        presenter.loadTopicInfo();
        adapter = new TopicAdapter(this);
        adapter.init(this, topicId, presenter, this);
        layoutManager = new LinearLayoutManager(this);
        if (forum_recycle != null) {
            forum_recycle.setup(layoutManager, true, adapter);
            forum_recycle.addOnScrollListener(new PageScrollListener());
        }
        // The helper calls this for the first load, for pull-to-refresh and for each load-more;
        // the page number it passes decides between the topic request and a comment request.
        pageHelper.bind(adapter, csv, swipeRefreshLayout, new FooterStatusView(this), new PageLoadListener<Integer>() {
            @Override
            public void onPageLoad(Integer page) {
                // Pull-to-refresh drops a jump-dialog offset, so paging after a refresh counts
                // from the first comment again.
                if (swipeRefreshLayout.isRefreshing()) {
                    pageOffset = -1;
                }
                // A null page or page 1 reloads the topic, whose result goes to onModelLoaded;
                // every later page also reloads the topic's comment data and then one comment
                // page.
                if (page == null) {
                    pageNumber = 1;
                    presenter.loadTopic();
                } else {
                    pageNumber = page;
                    if (pageNumber == 1) {
                        presenter.loadTopic();
                    } else {
                        presenter.loadTopicComments(topicId);
                        int pageStart;
                        // After a jump the offset advances by one page of 10: jumping to page 3
                        // sets pageOffset to 20, and the next load-more asks for start 30.
                        if (pageOffset >= 0) {
                            pageOffset = pageOffset + 10;
                            pageStart = pageOffset;
                        } else {
                            // Without a jump, helper page 2 is comment start 0, page 3 is start
                            // 10, and so on, since helper page 1 is the header.
                            pageStart = (page - 2) * 10;
                            pageOffset = -1;
                        }
                        // While a comment jump is pending, the first request carries commentId at
                        // the computed start. Once a comment page has arrived with a positive
                        // page_start, the next request starts from that offset and the jump flow
                        // ends.
                        if (needScrollToComment) {
                            if (commentsInfo == null) {
                                presenter.loadCommentPage(commentId, sortType, sortValue, pageStart, 10);
                            } else {
                                if (commentsInfo.page_start > 0) {
                                    presenter.loadCommentPage("", sortType, sortValue, commentsInfo.page_start, 10);
                                    needScrollToComment = false;
                                }
                            }
                        } else {
                            // Normal load-more: no comment id, current sort, computed start and a
                            // page size of 10.
                            presenter.loadCommentPage("", sortType, sortValue, pageStart, 10);
                        }
                    }
                }
            }
        });

        if(forum_recycle != null){
            BmScrollingBehavior.compactRecyclerView(forum_recycle,topic_appbar,topic_bottom_bar);
        }
    }

    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
    }




    /**
     * Retry from the offline view; a deleted topic only shows the hint, otherwise the view is
     * hidden and the topic is loaded again.
     */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (isDeleted) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.loadTopic();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (isDeleted) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.loadTopic();
    }

    /**
     * Moderation menu. Deleted and locked topics only show a hint; an admin on an audited topic
     * gets AdminPostMenu, everyone else gets TopicActionMenu seeded with the topic's top, essence,
     * selected and forum values.
     */
    @OnClick(R.id.iv_admin_post)
    public void onDelPost() {
        if (isDeletedPost) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (isLockedPost) {
            ToastUtils.show(this, getString(R.string.dz_post_lock_hint));
            return;
        }

        if (isAdmin && isAuditedPost) {
            new AdminPostMenu(this, presenter, topicId, "1")
                    .show(mIvAdminPost);
        } else {
            TopicActionMenu topicActionMenu = new TopicActionMenu(this, presenter, topicInfo, "1");
            topicActionMenu.showAt(mIvAdminPost, 1001);
            topicActionMenu.prepare();
            topicActionMenu.setTopicStates(topicInfo.top_state, topicInfo.essence_state, topicInfo.selected_state, topicInfo.b_forum_id, topicInfo.b_forum_name);
            topicActionMenu.setConfirmText(getString(R.string.dz_topic_confirm_del));
        }
    }

    /**
     * Menu for the topic's own author actions. It needs topicInfo from onModelLoaded, since the
     * menu setup reads user_state and id from it.
     */
    @OnClick(R.id.iv_user_post)
    public void onUserPost() {
        if (isDeletedPost) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }

        // When a second model page with data exists, topicInfo is replaced by the first page's
        // first item and given the post_content of the second page's first item, so the menu and
        // share use the full content.
        if (modelPages != null && modelPages.size() > 1 && modelPages.get(1) != null && modelPages.get(1).model_data_list.size() > 0) {
            topicInfo = modelPages.get(0).model_data_list.get(0);
            TopicInfo topicInfo2 = modelPages.get(1).model_data_list.get(0);
            topicInfo.post_content = topicInfo2.post_content;
        }
        TopicActionMenu topicActionMenu = new TopicActionMenu(this, presenter, topicInfo, "0");

        // Users whose user_state is "1" get the menu with forum info and the delete confirmation
        // text; everyone else gets the other menu layout with an action set for this topic.
        if (topicInfo.user_state != null && "1".equals(topicInfo.user_state)) {
            topicActionMenu.showAt(mIvUserPost, 1001);
            topicActionMenu.setForumInfo(2001, topicInfo.b_forum_id, topicInfo.b_forum_name);
            topicActionMenu.setConfirmText(getString(R.string.dz_topic_confirm_del));
        } else {
            topicActionMenu.showAt(mIvUserPost, 1005);
            topicActionMenu.setDefaultText("");
            topicActionMenu.init();
            topicActionMenu.setAction("0", topicInfo.id, "2");
        }
        topicActionMenu.init();
        // The menu reports back here: share goes to shareTopic, and jump-page reuses one
        // JumpPageDialog until onCommentsLoaded clears it.
        topicActionMenu.setCallback(new TopicActionMenu.ActionCallback() {
            @Override
            public void onShare() {
                shareTopic();
            }

            @Override
            public void onJumpPage() {

                if (replyDialog == null) {
                    replyDialog = new JumpPageDialog(TopicActivity.this);
                }
                replyDialog.show();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatUtils.release();
    }

    /**
     * Turns ACTION_UP into performClick for accessibility and returns false, so the touch still
     * reaches the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return false;
    }

    /**
     * Flips the collect icon and tells the presenter. The server's answer arrives in
     * onCollectChanged, which sets collectionState and the icon from the reported state.
     */
    @OnClick(R.id.topic_collect)
    public void onCollect() {
        if (isDeletedPost) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (topic_collect != null) {
            String state;
            if (collectionState.equals("1")) {
                state = "";
                topic_collect.setSelect(false);
            } else {
                state = "";
                topic_collect.setSelect(true);
            }
            topicInfo.collection = state;
            adapter.setCollectState(state);
            adapter.notifyItemChanged(0);
            presenter.collectTopic(topicInfo.id, state);
        }

    }

    @OnClick(R.id.topic_shape)
    public void onClickTopicShape() {
        TCAgent.onEvent(this, "", topicInfo.post_name);
        shareTopic();

    }

    /**
     * Builds the web share card from topicInfo. Without a share_url only a toast is shown. The
     * thumbnail is the first topic image, or the app icon when there are none.
     */
    private void shareTopic() {
        if (TextUtils.isEmpty(topicInfo.share_url)) {
            ToastUtils.show(this, "该帖子不能分享");
            return;
        }
        UMWeb shareObject = new UMWeb(topicInfo.share_url);
        shareObject.setTitle(topicInfo.post_name.concat(""));
        if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
            shareObject.setThumb(new UMImage(this, topicInfo.list_b_img.get(0).b_img_url));
        } else {
            shareObject.setThumb(new UMImage(this, R.drawable.app_icon));
        }

        // The introduction text is the description when there is one. Otherwise the description is
        // assembled from the markers found in post_content; the app marker adds the name of the
        // first linked app in brackets.
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction)) {
            shareObject.setDescription(topicInfo.post_content_introduction);
        } else {
            shareText = "";
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--IMG")) {
                shareText = shareText.concat("");
            }
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--VIDEO")) {
                shareText = shareText.concat("");
            }
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--APP")) {
                shareText = shareText.concat("[" + topicInfo.list_b_app.get(0).name + "]");
            }
            shareObject.setDescription(shareText);
        }
        // The share panel offers QQ, Qzone, WeChat, WeChat Moments and Sina; this activity is the
        // listener, so the onStart, onResult, onError and onCancel methods below receive the
        // outcome.
        new ShareAction(this)
                .withMedia(shareObject)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(this)
                .open();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_topic;
    }


    /**
     * Adjusts the local upvote count by one for this topic only: state "1" adds one and any other
     * state subtracts one. Then the header item at position 0 is redrawn.
     */
    @Override
    public void onUpvoteChanged(String id, String state) {
        if (topicId.equals(id)) {
            if (state.equals("1")) {
                upvoteNum++;
            } else {
                upvoteNum--;
            }
            adapter.setUpvoteNum(upvoteNum);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Local upvote count, seeded from topicInfo.upvote_num in onModelLoaded and then changed by
     * onUpvoteChanged.
     */
    private int upvoteNum = 0;

    /**
     * Server-confirmed collect state for this topic. Ids of other topics are ignored.
     */
    @Override
    public void onCollectChanged(String id, String state) {
        if (topicId.equals(id)) {
            collectionState = state;
            if (topic_collect != null) {
                if (state.equals("1")) {
                    topic_collect.setSelect(true);
                } else {
                    topic_collect.setSelect(false);
                }
            }
            adapter.setCollectState(collectionState);
        }
    }

    /**
     * Locked topics cannot be rewarded. Otherwise the reward screen opens with request code 2, and
     * onActivityResult reloads topic info when that screen finishes with 1003.
     */
    @Override
    public void onReward(String id, String type, String userState) {
        if (isLockedPost) {
            ToastUtils.show(this, getString(R.string.dz_lock_reword_hint));
            return;
        }
        Intent intent = new Intent(this, RewardDialogActivity.class);
        Bundle b = new Bundle();
        b.putString("b_foreign_id", id);
        b.putString("reward_type", type);
        b.putString("user_state", userState);
        intent.putExtras(b);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onVideoClickSuccess(String res) {
        System.out.println("帖子详情页的视频点击的统计-成功了");
    }

    @Override
    public void onVideoClickFail(String error) {
        System.out.println("帖子详情页的视频点击的统计-失败了");
    }



    /**
     * On state 1 the screen closes with result 1001, carrying the topic object from the intent
     * under "topicBud" back to the caller.
     */
    @Override
    public void onDeleteSuccess(MsgInfo msg) {
        ToastUtils.show(TopicActivity.this, msg.msg);
        if (msg.state == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", forumTempsInfo);
            intent.putExtra("topicBud", bundle);
            setResult(1001, intent);
            finish();
        }
    }

    /**
     * Deleting a hot comment also reloads the topic's comment data; in both cases the deleted
     * comment is then removed from the list.
     */
    @Override
    public void onCommentDeleted(MsgInfo msgInfo, Comment comment) {
        ToastUtils.show(this, msgInfo.msg);
        if (!TextUtils.isEmpty(comment.hot_state) && "1".equals(comment.hot_state)) {
            presenter.loadTopicComments(topicId);
            removeComment(msgInfo, comment);
        } else {
            removeComment(msgInfo, comment);
        }
    }

    @Override
    public void onCommentsAppended(CommentsInfo commentsInfo) {
        adapter.addComments(commentsInfo.data);
    }

    @Override
    public void onCommentRemoved(String id) {
        adapter.removeItem(id);
    }

    @Override
    public void onLikeResult(MsgInfo res) {
        ToastUtils.show(this, res.msg);
    }

    @Override
    public void onPostResult(MsgInfo res) {
        ToastUtils.show(this, res.msg);
    }

    @Override
    public void onPostMessage(MsgInfo res) {
        ToastUtils.show(this, res.msg);
    }

    @Override
    public void onOperationMessage(MsgInfo res) {
        ToastUtils.show(this, res.msg);
    }

    /**
     * Gate for replying, checked in this order: deleted, locked, no bound phone (offers the
     * bind-phone screen), then server state and speech state. Only when both pass does
     * AddPostActivity open with request code 1.
     */
    @Override
    public void onReplyRequested(MsgInfo res) {
        if (isDeletedPost) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (isLockedPost) {
            ToastUtils.show(this, getString(R.string.dz_lock_post_hint));
            return;
        }
        if (TextUtils.isEmpty(UserManager.getUser().phone)) {
            BmCommonDialog.create(this).setContentRes(R.string.dz_string_bind_tel_hint).setLeftButtonRes(R.string.dz_string_later_bind).setRightButtonRes(R.string.dz_string_immediately_bind).setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick(BmCommonDialog dialog, View v) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(BmCommonDialog dialog, View v) {
                    Intent intent = new Intent(TopicActivity.this, BindTelActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).show();
        } else {
            // Both the account state and the speech state must be the passed constants. Any other
            // combination only shows the server message.
            if (res.state == ForumConstants.STATE_PASSED) {
                if (res.speech_state == ForumConstants.SPEECH_PASSED) {
                    Intent intent = new Intent(TopicActivity.this, AddPostActivity.class);
                    intent.putExtra("topicId", topicId);
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.show(this, res.msg);
                }
            } else {
                ToastUtils.show(this, res.msg);
            }
        }
    }

    /**
     * Opens the comment detail screen when both states are passed. A null result does nothing.
     */
    @Override
    public void onCommentDetail(MsgInfo res, String commentId) {
        if (isDeletedPost) {
            ToastUtils.show(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (res != null) {
            if (res.state == ForumConstants.STATE_PASSED) {
                if (res.speech_state == ForumConstants.SPEECH_PASSED) {
                    Intent intent = new Intent(TopicActivity.this, CommentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("b_comment_id", commentId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    ToastUtils.show(this, res.msg);
                }

            } else {
                ToastUtils.show(this, res.msg);
            }

        }

    }

    /**
     * After a topic operation the forum's topic list is refreshed, using the forum id of the
     * loaded topic.
     */
    @Override
    public void onTopicRefresh(MsgInfo res) {
        ToastUtils.show(this, res.msg);
        presenter.refreshTopicList(topicInfo.b_forum_id);
    }

    @Override
    public void onAuditResult(AuditBean result) {
        EventBus.getDefault().post(result);
    }

    /**
     * Applies a follow or unfollow result that carries the follow state constant. The result data,
     * parsed as an int with 0 as fallback, picks "1" (followed) or "2" (mutual).
     */
    @Override
    public void onFollowEvent(GVDataObject result) {
        if (result != null) {
            if (TextUtils.equals(FollowConstants.FOLLOW_STATE, result.getState())) {
                // The branch follows the state held before the request: "0" means the request was
                // a follow, "1" or "2" means it was an unfollow.
                if ("0".equals(topicInfo.follow_state)) {
                    ToastUtils.showMessage(this, getString(R.string.dz_follow_success));
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    if (NumberUtils.parseInt(String.valueOf(result.getData()), 0) == 1) {
                        tvFollow.setText(R.string.dz_followed);
                        topicInfo.follow_state = "1";
                    } else if (NumberUtils.parseInt(String.valueOf(result.getData()), 0) == 2) {
                        tvFollow.setText(R.string.dz_follow_mutual);
                        topicInfo.follow_state = "2";
                    }
                } else if ("1".equals(topicInfo.follow_state) || "2".equals(topicInfo.follow_state)) {
                    ToastUtils.showMessage(this, getString(R.string.dz_follow_cancelled));
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                    tvFollow.setText(R.string.dz_topic_follow);
                    topicInfo.follow_state = "0";
                }
            }
        }
    }

    @Override
    public void onAddPostRequested() {
        Intent intent = new Intent(this, AddPostActivity.class);
        intent.putExtra("topicId", topicId);
        startActivityForResult(intent, 1);

    }

    /**
     * Result routing. Request 1 with 1001 reloads the first comment page, request 2 with 1003
     * reloads topic info, and results 1004 and 1005 close this screen whatever the request code
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Umeng share SDK as well, so it can deliver the outcome of the
        // share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Returning from AddPostActivity restarts comments at page 2, start (2-2)*10 = 0.
        if (requestCode == 1 && resultCode == 1001) {
            pageNumber = 2;
            int pageStart = (pageNumber - 2) * 10;
            presenter.loadTopicComments(topicId);
            presenter.loadCommentPage("", sortType, sortValue, pageStart, 10);
        }
        if (requestCode == 2 && resultCode == 1003) {
            presenter.loadTopicInfo();
        }
        // Closes with 1001 and the topic object, the same result onDeleteSuccess returns.
        if (resultCode == 1004) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", forumTempsInfo);
            resultIntent.putExtra("topicBud", bundle);
            setResult(1001, resultIntent);
            finish();
        }
        // Passes the returned intent up unchanged with result 1002.
        if (resultCode == 1005) {
            setResult(1002, data);
            finish();
        }


    }

    /**
     * Reward records can arrive before the adapter is ready to show them, so setRewards is retried
     * on the main thread every 100 ms.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRewardRecord(RewardRecordBean record) {
        ArrayList data = record.data;
        // takeUntil ends the ticks once the adapter's rewardList is non-empty. The check runs on
        // the interval thread before observeOn, so one more setRewards may still follow.
        // onBackpressureDrop drops ticks the main thread has not yet taken.
        Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .takeUntil((Long t) -> hasRewards(t))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> showRewards(data, t));
    }

    private boolean hasRewards(Long t) throws Exception {
        return adapter.rewardList.size() > 0;
    }

    private void showRewards(ArrayList data, Long t) throws Exception {
        adapter.setRewards(data);
    }

    /**
     * Like onRewardRecord, but each tick shows the empty-reward message until the adapter's
     * rewardList has entries.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRewardReady(String next) {
        Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .takeUntil((Long t) -> hasRewardsLoaded(t))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> showEmptyRewards(t));

    }

    private boolean hasRewardsLoaded(Long t) throws Exception {
        return adapter.rewardList.size() > 0;
    }

    private void showEmptyRewards(Long t) throws Exception {
        adapter.showEmptyMessage("打赏数据为空");
    }

    /**
     * Main topic result. It shows the bottom bar, takes the topic from the first item of the first
     * model page, derives roles and state flags, fills the header views, and hands a single header
     * entry to the page helper.
     */
    @Override
    public void onModelLoaded(ModelInfo result) {
        if (topic_bottom_bar != null) {
            topic_bottom_bar.setVisibility(View.VISIBLE);
        }

        modelInfo = result;
        // topicInfo must be set before the role checks below, because each of them builds its
        // permission keys from topicInfo.b_forum_id.
        topicInfo = result.show_modelData_list.get(0).model_data_list.get(0);
        checkModeratorRoles();
        checkSpecialRole();
        checkDeletePermission();
        checkAdminRole();
        // Audit state "1" or "4" counts as audited and "3" as deleted, and lock_state "1" as
        // locked. The instance flags are copied after the static ones are assigned.
        isAudited = "1".equals(topicInfo.audit_state) || "4".equals(topicInfo.audit_state);
        isLocked = "1".equals(topicInfo.lock_state);
        isDeleted = "3".equals(topicInfo.audit_state);
        isAuditedPost = isAudited;
        isLockedPost = isLocked;
        isDeletedPost = isDeleted;
        // collectionState is compared with "1" by equals on the next lines, so a null collection
        // from the server would throw there.
        collectionState = topicInfo.collection;
        if (topic_collect != null) {
            if (collectionState.equals("1")) {
                topic_collect.setSelect(true);
            } else {
                topic_collect.setSelect(false);
            }
        }

        adapter.setCollectState(collectionState);
        upvoteNum = topicInfo.upvote_num;
        adapter.setUpvoteNum(upvoteNum);
        adapter.setCommentNum(topicInfo.comment_num);
        // A saved draft replaces the usual reply hint, which otherwise shows the comment count.
        if (draftReply != null) {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_draft));
            }
        } else {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
            }
        }

        if (louzhu_name != null) {
            louzhu_name.setText(topicInfo.user_nick);
        }
        if (topic_create_time != null && topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time)) {
            topic_create_time.setText(DateUtils.format(DateUtils.parse(topicInfo.create_time)));
        }
        if (louzhu_avatar != null) {
            ImageLoader.display(this, topicInfo.new_head_url, louzhu_avatar, R.drawable.bm_default_icon);

            //加载头像边框
            if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
                ImageLoader.display(this, topicInfo.user_head_frame.url, mIvHeaFrame);
                if (mIvHeaFrame != null) {
                    mIvHeaFrame.setVisibility(View.VISIBLE);
                }
            } else {
                if (mIvHeaFrame != null) {
                    mIvHeaFrame.setVisibility(View.INVISIBLE);
                }
            }

        }

        if (mIv_touxian != null) {
            new BadgeHelper(this, topicInfo, mIv_touxian);
        }
        if (rtvRewardNumber != null) {
            if (topicInfo.syvimex_dou_num > 0) {
                rtvRewardNumber.setVisibility(View.VISIBLE);
                rtvRewardNumber.setText(getResources().getString(R.string.label_syvimex_bean, topicInfo.syvimex_dou_num));
            } else {
                rtvRewardNumber.setVisibility(View.GONE);
            }
        }
        //显示关注按钮，根据followState判断当前关注状态
        if (tvFollow != null) {
            // The follow button is hidden on the user's own topic and for follow states other than
            // "0", "1" and "2".
            if (String.valueOf(UserManager.getUser().userId).equals(topicInfo.syvimex_user_id)) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
                //根据state改变UI
                if ("0".equals(topicInfo.follow_state)) {
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                    tvFollow.setText(R.string.dz_topic_follow);
                } else if ("1".equals(topicInfo.follow_state)) {
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    tvFollow.setText(R.string.dz_followed);
                } else if ("2".equals(topicInfo.follow_state)) {
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    tvFollow.setText(R.string.dz_follow_mutual);
                } else {
                    tvFollow.setVisibility(View.GONE);
                }
            }


        }

        // The header is one ForumTempsInfo titled "topinfo" that carries every model page, so the
        // adapter draws the whole topic as item 0.
        modelPages = result.show_modelData_list;

        List<ForumTempsInfo> list = new ArrayList<>();
        ForumTempsInfo topicbaseInfo = new ForumTempsInfo();
        topicbaseInfo.setModelTitle("topinfo");
        topicbaseInfo.setModelDatas(modelPages);
        list.add(topicbaseInfo);


        // The author menu button shows only for audit_state "0".
        if (mIvUserPost != null && "0".equals(topicInfo.audit_state)) {
            mIvUserPost.setVisibility(View.VISIBLE);
        } else {
            if (mIvUserPost != null) {
                mIvUserPost.setVisibility(View.GONE);
            }
        }
        // The admin button shows for an admin on an audited topic, or for a forum moderator on a
        // topic that is neither audited nor in audit_state "2".
        if (isAdmin && isAuditedPost) {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else if (isForumAdmin && !isAuditedPost && !"2".equals(topicInfo.audit_state)) {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.GONE);
            }
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        // Hands the header entry to the page helper as page pageNumber (1 on the first load) and
        // sets the footer texts used by later comment pages.
        pageHelper.setPage(pageNumber, list);
        pageHelper.setFooterText(2, "", "正在获取下一页数据", "", "我也是有底线的");


    }


    /**
     * Appends one comment page. Each comment is wrapped in a ForumTempsInfo titled "listitem", and
     * the page goes to the helper under the current pageNumber.
     */
    @Override
    public void onCommentsLoaded(CommentsInfo comments) {
        // total_size is parsed as a decimal string; a value that is not a number throws here.
        totalSize = Integer.valueOf(comments.total_size);
        commentsInfo = comments;
        adapter.clearItems("");
        List<ForumTempsInfo> list = new ArrayList<>();
        // The loop runs comments.size times and reads data by index, so data needs at least that
        // many entries.
        for (int i = 0; i < comments.size; i++) {
            ForumTempsInfo commentBaseInfo = new ForumTempsInfo();
            commentBaseInfo.setModelTitle("listitem");
            commentBaseInfo.setModelData(comments.data.get(i));
            list.add(commentBaseInfo);
        }

        //刷新回复数
        if (pageNumber == 2) {
            // On the first comment page the reply hint is refreshed and the header item is
            // redrawn.
            if (draftReply != null) {
                if (topic_bottom_repl_hint != null) {
                    topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
                }
            } else {
                if (topic_bottom_repl_hint != null) {
                    if (topicInfo != null && topicInfo.comment_num != null) {
                        topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
                    }
                }
            }
            adapter.notifyItemChanged(0);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }

        // While a comment jump is pending, the header is kept visible and the list scrolls to the
        // position the server reported in comments.num.
        if (needScrollToComment) {
            adapter.setHeaderVisible(true);
            pageHelper.appendPage(pageNumber, list);
            scrollToPosition(comments.num);
        } else {
            pageHelper.appendPage(pageNumber, list);
            adapter.setHeaderVisible(false);
        }
        // A non-null dialog marks a load started from the jump dialog. Clearing it makes the next
        // jump build a fresh dialog, and the list scrolls to position 1, the first comment below
        // the header.
        if (replyDialog != null) {
            replyDialog = null;
            scrollToPosition(1);
        }

    }

    @Override
    public void onEmptyData(String total) {

    }

    @Override
    public void onRefreshFinished() {

    }

    @Override
    public void onSortChanged(String sortType, String sortValue, String uid) {
        this.sortType = sortType;
        this.sortValue = sortValue;
        pageNumber = 2;
        int pageStart = (pageNumber - 2) * 10;
        presenter.loadCommentPage("", this.sortType, this.sortValue, pageStart, 10);

    }


    @Override
    public void onErrorMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Past page 1 the failure shows in the footer. On page 1 the empty view replaces the toolbar
     * and bottom bar. Either way the helper's loading state ends.
     */
    @Override
    public void onLoadFailed(String msg) {

        if (pageNumber > 1) {
            pageHelper.showLoading(pageNumber);
            pageHelper.setFooterMessage(msg);
            pageHelper.finishLoading(pageNumber);

            // A failure after a jump means the next jump must step back one page; see needLoadMore
            // in the dialog.
            if (pageOffset > 0) {
                needLoadMore = true;
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                topic_appbar.setVisibility(View.GONE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
            pageHelper.finishLoading(pageNumber);
        }
    }


    /**
     * Like onLoadFailed, but past page 1 the adapter items are also cleared with the message. On
     * page 1, error code "101" switches the empty view to the topic hint text.
     */
    @Override
    public void onLoadError(String errorCode, String msg) {

        if (pageNumber > 1) {
            pageHelper.showLoading(pageNumber);
            pageHelper.setFooterMessage(msg);
            adapter.clearItems(msg);
            pageHelper.finishLoading(pageNumber);
        } else {
            if (emptyView != null) {

                if (errorCode.equals("101")) {
                    mTvTopicPageHint.setText(R.string.dz_string_topic_hint);
                }
                emptyView.setVisibility(View.VISIBLE);
                topic_appbar.setVisibility(View.GONE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
            pageHelper.finishLoading(pageNumber);
        }
    }


    /**
     * Hides the bottom bar first. With a connection, the load-failed view is shown; without one, a
     * loaded topic only gets a toast, and an unloaded one shows the offline view.
     */
    @Override
    public void onNetworkError(String msg) {
        if (topic_bottom_bar != null) {
            topic_bottom_bar.setVisibility(View.GONE);
        }

        if (NetworkUtils.isNetworkAvailable()) {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        } else {
            if (modelInfo != null) {
                ToastUtils.show(this, "请检查网络连接，然后重试！");
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }
            }
        }
        // Ends the helper's loading state for the current page in every branch.
        pageHelper.finishLoading(pageNumber);
    }

    /**
     * The video player handles back first, for example to leave full screen; the activity closes
     * only when backPress returns false.
     */
    @Override
    public void onBackPressed() {
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Reads the draft again on each resume, so returning from a screen that saved or removed it
     * switches the hint between draft text and comment count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        draftReply = auditReplyDao.queryBuilder().where(AuditReplyTableDao.Properties.TopicId.eq(topicId)).unique();
        if (draftReply != null) {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
            }
        } else {
            if (topic_bottom_repl_hint != null) {
                if (topicInfo != null) {
                    topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
                }

            }
        }

    }

    /**
     * Stops every video when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Download progress callback: the matching app item in the adapter is updated only once the
     * app counts as downloaded. The return value is always 0.
     */
    @Override
    public int handleProgress(Object o) {
        AppInfo app = (AppInfo) o;
        if (AppDataManager.isDownloaded(app.getAppid())) {
            adapter.updateApp(app);
        }
        return 0;
    }

    /**
     * EventBus download event; the app item is updated without the downloaded check.
     */
    @Subscribe
    @Override
    public void onEvent(AppInfoEvent downloadEvent) {
        AppInfo app = (AppInfo) downloadEvent.data;
        adapter.updateApp(app);
    }

    /**
     * Follow state changed elsewhere: status 0, 1 and 2 set the button and topicInfo.follow_state
     * to match, and any other status hides the button.
     */
    @Subscribe
    public void receiveConcernEvent(ConcernEvent concernEvent) {
        if (tvFollow != null) {
            tvFollow.setVisibility(View.VISIBLE);
            if (concernEvent.getConcernStatus() == 0) {
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                tvFollow.setText(R.string.dz_topic_follow);
                topicInfo.follow_state = String.valueOf(0);
            } else if (concernEvent.getConcernStatus() == 1) {
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                tvFollow.setText(R.string.dz_followed);
                topicInfo.follow_state = String.valueOf(1);
            } else if (concernEvent.getConcernStatus() == 2) {
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                tvFollow.setText(R.string.dz_follow_mutual);
                topicInfo.follow_state = String.valueOf(2);
            } else {
                tvFollow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only for state 1. It removes the first list entry whose comment id matches, then
     * redraws the whole list.
     */
    public void removeComment(MsgInfo msgInfo, Comment comment) {
        if (msgInfo.state == 1) {
            List<ForumTempsInfo> commenList = adapter.getItems();
            for (int i = 0; i < commenList.size(); i++) {
                Comment c = (Comment) commenList.get(i).getModelData();
                // The header entry carries model pages rather than a single model, so its model
                // data is null and it is skipped.
                if (c == null) continue;
                if (c.id.equals(comment.id)) {
                    commenList.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Finishes a jump started by scrollToItem. scrollToPosition only brings the target into view,
     * so once it is laid out the listener scrolls by the target child's top to place it at the top
     * of the list.
     */
    class PageScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (needSmoothScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                needSmoothScroll = false;
                // n is the target's index among the visible children, for example target 12 with
                // first visible 9 gives child 2. It is used only when that child is present.
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && forum_recycle != null && n < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(n).getTop();
                    forum_recycle.smoothScrollBy(0, top);
                }
            }
        }

        /**
         * Handles the first scroll callback after the jump with an instant scrollBy; the
         * idle-state handler above does the same with a smooth scroll.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (needSmoothScroll) {
                needSmoothScroll = false;
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && forum_recycle != null && n < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(n).getTop();
                    forum_recycle.scrollBy(0, top);
                }
            }
        }
    }


    /**
     * Sets the moderator flag when the permission map holds any of the listed keys for this
     * topic's forum, and mirrors it into LoginActivity.forumAdmin. The loop stops at the first
     * match; if nothing matches, the last entry leaves both false.
     */
    private void checkModeratorRoles() {
        // A null map leaves both flags as they were. An empty map also skips the loop and leaves
        // them unchanged.
        if (FindFragment.permissionMap == null) return;
        Iterator<? extends Map.Entry<?, ?>> entries = FindFragment.permissionMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = entries.next();
            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_3") ||
                    entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_4") ||
                    entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_5") ||
                    entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_6") ||
                    entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_8")) {
                LoginActivity.forumAdmin = true;
                isForumAdmin = true;
                break;
            } else {

                LoginActivity.forumAdmin = false;
                isForumAdmin = false;
            }
        }

    }

    /**
     * Same pattern as checkModeratorRoles, with a single key suffix; the result goes to
     * isSpecialRole and LoginActivity.specialRole.
     */
    private void checkSpecialRole() {
        if (FindFragment.permissionMap == null) return;
        Iterator<? extends Map.Entry<?, ?>> entries = FindFragment.permissionMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = entries.next();
            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_7")) {
                LoginActivity.specialRole = true;
                isSpecialRole = true;
                break;
            } else {
                LoginActivity.specialRole = false;
                isSpecialRole = false;
            }
        }
    }

    /**
     * Same pattern with the "_3" key; the result goes to the static isDeleted and
     * LoginActivity.deletedRole.
     */
    private void checkDeletePermission() {
        if (FindFragment.permissionMap == null) return;
        Iterator<? extends Map.Entry<?, ?>> entries = FindFragment.permissionMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = entries.next();

            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_3")) {
                LoginActivity.deletedRole = true;
                isDeleted = true;
                break;
            } else {
                LoginActivity.deletedRole = false;
                isDeleted = false;
            }
        }
    }

    /**
     * Same pattern with the "_9" key; the result goes to isAdmin and LoginActivity.adminRole,
     * which the admin menu and the admin button check.
     */
    private void checkAdminRole() {
        if (FindFragment.permissionMap == null) return;
        Iterator<? extends Map.Entry<?, ?>> entries = FindFragment.permissionMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = entries.next();

            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_9")) {
                LoginActivity.adminRole = true;
                isAdmin = true;
                break;
            } else {
                LoginActivity.adminRole = false;
                isAdmin = false;
            }
        }
    }

    /**
     * Records the target for the scroll listener and stops any running fling, so the scroll
     * offsets below are computed from a list that is not moving.
     */
    public void scrollToPosition(int position) {
        targetPosition = position;
        if (forum_recycle != null) {
            forum_recycle.stopScroll();
        }
        scrollToItem(position);
    }

    /**
     * Picks a scroll method from the visible range. A target at or above the first visible item
     * jumps straight to it; a visible target is scrolled to the top by its child's offset; a
     * target below the screen is jumped to and then aligned by PageScrollListener.
     */
    private void scrollToItem(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Example: with items 3 to 8 visible, target 2 uses scrollToPosition, target 5 scrolls by
        // the top of child 5-3 = 2, and target 12 takes the last branch.
        if (position <= firstItem) {
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(position);
            }
        } else if (position <= lastItem && forum_recycle != null) {
            int top = forum_recycle.getChildAt(position - firstItem).getTop();
            forum_recycle.scrollBy(0, top);
        } else {
            if (forum_recycle != null) {
                // needSmoothScroll is set after the jump, so the next scroll callback finishes the
                // alignment.
                forum_recycle.scrollToPosition(position);
                needSmoothScroll = true;
            }
        }
    }

    /**
     * Dialog for jumping to a comment page. It shows "current/total", checks the typed number
     * against 1 and the page count, clears the loaded comments and requests the page at
     * (page-1)*10.
     */
    class JumpPageDialog extends Dialog implements View.OnClickListener {
        private TextView cancelButton;
        private TextView confirmButton;
        private EditText pageInput;
        private TextView currentPageText;
        /**
         * Page count computed in onStart, so it follows the latest totalSize each time the dialog
         * is shown.
         */
        private int totalPages;

        JumpPageDialog(@NonNull Context context) {
            super(context, R.style.jump_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(true);
            setContentView(R.layout.dz_dialog_jump_page);
            pageInput = findViewById(R.id.et_jump_number);
            currentPageText = findViewById(R.id.tv_current_page);
            cancelButton = findViewById(R.id.tv_dialog_cancel);
            confirmButton = findViewById(R.id.tv_dialog_confirm);
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            pageNumber += 1;

        }

        /**
         * Runs on every show. Example: totalSize 23 gives ceil(2.3) = 3 pages, and 0 comments
         * still gives 1.
         */
        @Override
        protected void onStart() {
            totalPages = (int) Math.ceil(totalSize / 10.0);
            if (totalPages <= 0) {
                totalPages = 1;
            }
            // A one-digit page stored with a zero, such as "05", loses its zeros and is shown as
            // "5".
            if (Integer.parseInt(currentPage) < 10 && currentPage.contains("0")) {
                currentPage = currentPage.replaceAll("0", "");
            }
            String pageString = currentPage + "/" + totalPages;
            currentPageText.setText(getString(R.string.dz_string_dialog_jump_current, pageString));
        }

        /**
         * Cancel, and confirm with empty input, only close the dialog. Confirm with a number
         * validates it, reloads comments from that page and closes.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_cancel:
                    if (replyDialog != null) {
                        replyDialog.dismiss();
                    }
                    break;
                case R.id.tv_dialog_confirm:
                    if (TextUtils.isEmpty(pageInput.getText())) {
                        if (replyDialog != null) {
                            replyDialog.dismiss();
                        }
                        return;
                    }
                    // Integer.valueOf parses the typed text as a decimal int and throws on any
                    // other text. The value is held in pageOffset as a page number until it is
                    // turned into an offset below.
                    pageOffset = Integer.valueOf(pageInput.getText().toString());
                    if (pageOffset <= 0) {
                        ToastUtils.show(TopicActivity.this, "请输入正确的页码");
                        return;
                    } else if (pageOffset > totalPages) {
                        ToastUtils.show(TopicActivity.this, "超于最大页码！请修改");
                        return;
                    } else {
                        currentPage = pageInput.getText().toString();
                        List<ForumTempsInfo> items = adapter.getItems();
                        // Removes every entry after index 0, so only the header remains. After
                        // each removal i is stepped back, and the loop ends once only one item is
                        // left.
                        for (int i = 1; i <= items.size(); i++) {
                            if (items.size() > 1) {
                                items.remove(1);
                                i--;
                            }
                        }
                        // Page 3 becomes start (3-1)*10 = 20, the offset that onPageLoad adds 10
                        // to on the next load-more.
                        pageOffset = (pageOffset - 1) * 10;
                        presenter.loadCommentPage(commentId, sortType, sortValue, pageOffset, 10);
                        // After a failed load, the helper is put into loading-more mode and the
                        // offset is moved back one page, so the next +10 in onPageLoad lands on
                        // the same start: 20 becomes 10, then 20 again.
                        if (needLoadMore) {
                            pageHelper.setLoadingMore(true);
                            needLoadMore = false;
                            pageOffset = pageOffset - 10;
                        }
                        if (replyDialog != null) {
                            replyDialog.dismiss();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * The four Umeng share callbacks log a TalkingData event named after the share outcome with
     * the platform name, then show the matching toast.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
        TCAgent.onEvent(this, "帖子详情-分享拉起", media.name());
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        TCAgent.onEvent(this, "帖子详情-分享成功", media.name());
        showShareSuccess(this);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        TCAgent.onEvent(this, "帖子详情-分享失败", media.name());
        checkShareInstalled(this, media);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        TCAgent.onEvent(this, "帖子详情-分享取消", media.name());
        showShareCancelled(this);
    }

    /**
     * After a share error, checks whether the chosen app is installed for WeChat, QQ, Qzone and
     * WeChat Moments, and shows a toast when it is not. Sina, although offered in the share panel,
     * has no branch here.
     */
    public static void checkShareInstalled(Activity activity, SHARE_MEDIA share_media) {
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            boolean isAppInstalled = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
            if (!isAppInstalled) {
                showToast(activity, "");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            boolean isAppInstalled = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
            if (!isAppInstalled) {
                showToast(activity, "");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            boolean isAppInstalled = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE);
            if (!isAppInstalled) {
                showToast(activity, "");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            boolean isAppInstalled = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (!isAppInstalled) {
                showToast(activity, "");
            }
        }
    }

    public static void showShareCancelled(Activity activity) {
        showToast(activity, "");
    }

    public static void showShareSuccess(Activity activity) {
        showToast(activity, "");
    }

    /**
     * Single toast path for the static share helpers, so they need only an Activity and no
     * instance of this class.
     */
    public static void showToast(Activity activity, String msg) {
        ToastUtils.showMessage(activity, msg);
    }


}
