/*
 * Shows one comment in detail: an app header, the paged list of replies, and an input bar for
 * posting a reply with optional photos. initView reads the comment, the app and the flags from the
 * launching intent. It then either shows an unavailable state, or binds the header, requests page
 * 1 of replies, and wires the list adapter and the send button. Server results arrive as EventBus
 * events. onEventCommentDetail fills replies, onEventUpload chains photo uploads one at a time
 * before sending, onEventCommentCommit resets the input and reloads, and the star handlers update
 * praise state. Fields such as page, replyTarget, photoPaths and uploadedUrls carry state between
 * these callbacks, and onDestroy posts refreshEvent sticky when anything changed.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.b.f;
import b.a.f.g;
import b.a.f.r;
import b.a.k_2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.account.UserSession;
import com.torvenix.pellanix.business.AppDownloadHelper;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.ImageGridAdapter;
import com.torvenix.pellanix.component.adapter.base.CommonRecyclerAdapter;
import com.torvenix.pellanix.component.adapter.base.RecyclerViewHolder;
import com.torvenix.pellanix.component.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.component.interfaces.ClickListener;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;
import com.torvenix.pellanix.component.view.decoration.GridSpaceDecoration;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.appinfo.ReplyComments;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.util.InputLengthFilter;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.photoSelector.PhotoSelector;
import com.torvenix.pellanix.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.torvenix.downframework.android.event.DownloadTaskEvent;
import com.torvenix.downframework.data.DownloadStore;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import com.pellanix.basecommonlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 评论 - 查看详情
 */

public class CommentDetailActivity  extends InjectActivity implements RefreshLoadMoreLayout.RefreshListener {
    @BindView(R.id.comment_detail_actionBar)
    SyvimexActionBar commentDetailActionBar;
    @BindView(R.id.comment_detail_appIcon)
    ImageView commentDetailAppIcon;
    @BindView(R.id.comment_detail_appName)
    TextView commentDetailAppName;
    @BindView(R.id.comment_detail_appPepole)
    TextView commentDetailAppPepole;
    @BindView(R.id.comment_detail_appSize)
    TextView commentDetailAppSize;
    @BindView(R.id.comment_detail_appDown)
    BmProgressButton commentDetailAppDown;
    @BindView(R.id.comment_detail_recycleView)
    RecyclerView commentDetailRecycleView;
    @BindView(R.id.comment_detail_refresh)
    RefreshLoadMoreLayout commentDetailRefresh;
    @BindView(R.id.comment_detail_userImg)
    ImageView commentDetailUserImg;
    @BindView(R.id.comment_detail_userName)
    TextView commentDetailUserName;
    @BindView(R.id.comment_detail_shen)
    ImageView commentDetailShen;
    @BindView(R.id.comment_detail_time)
    TextView commentDetailTime;
    @BindView(R.id.comment_detail_star_img_iv)
    ImageView commentDetailStarImg_iv;
    @BindView(R.id.comment_detail_star_img)
    ShineButton commentDetailStarImg;
    @BindView(R.id.comment_detail_star)
    TextView commentDetailStar;
    @BindView(R.id.comment_detail_content_show)
    TextView commentDetailContentShow;
    @BindView(R.id.commemt_detail_imgs)
    RecyclerView commemtDetailImgs;
    @BindView(R.id.comment_detail_officialreply)
    TextView commentDetailOfficialreply;
    @BindView(R.id.comment_detail_officialreply_llt)
    LinearLayout commentDetailOfficialreplyLlt;
    @BindView(R.id.comment_detail_officialreply_logo)
    ImageView commentDetailOfficialreplyLogo;
    @BindView(R.id.comment_detail_divider)
    View commentDetailDivider;
    @BindView(R.id.comment_detail_officialreply_content)
    TextView commentDetailOfficialreplyContent;
    @BindView(R.id.comment_loadover)
    LinearLayout commentLoadver;
    @BindView(R.id.comment_detail_addImg)
    ImageView commentDetailAddImg;
    @BindView(R.id.comment_detail_commit)
    Button commentDetailCommit;
    @BindView(R.id.comment_detail_content)
    EditText commentDetailContent;
    @BindView(R.id.comment_detail_photoPicker)
    MultiPickResultView commentDetailPhotoPicker;
    @BindView(R.id.comment_detail_app_item)
    RelativeLayout commentDetailApp;
    @BindView(R.id.comment_detail_emptyView_game)
    LinearLayout mEmptyGame;
    @BindView(R.id.comment_detail_emptyView_comment)
    LinearLayout mEmptyComment;
    @BindView(R.id.comment_detail_send)
    LinearLayout mSendBt;

    /**
     * Built in initView, only in the usable branch, and shared by every image grid. loadImages
     * removes it before adding it, so a grid bound twice does not carry it twice.
     */
    private GridSpaceDecoration imageDecoration;

    /**
     * A snapshot of the picker's selection, taken when send is pressed. onEventUpload indexes into
     * it to pick the next file to upload.
     */
    private List<String> photoPaths;
    /**
     * URLs returned by the finished uploads, in upload order. The list is cleared at every send
     * attempt and turned into the file array sent with the reply.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private CommentContent comment;
    private AppListInfo appListInfo;
    /**
     * Index of this comment in the caller's list, read from the intent, or -1 if absent. It is
     * passed with the star request and copied into refreshEvent on destroy.
     */
    private int position;
    private boolean focusContent;
    private int appId;
    /**
     * Created in onCreate. onEventStar and onEventCommentDetail fill its fields, and onDestroy
     * posts it only if needsRefresh was set.
     */
    private RefreshCommentEvent refreshEvent;
    /**
     * The backing list of replyAdapter. The adapter wraps this same instance, so changes here show
     * after a notify call.
     */
    private List<ReplyCommentInfo> replies = new ArrayList<>();
    private CommonRecyclerAdapter replyAdapter;

    /**
     * The reply being answered, or null to answer the comment itself. It chooses between
     * sendReplyComment with type 1 and sendReplyToReply with type 2. It is reset after a
     * successful post, and when the comment text or the header reply icon is tapped.
     */
    private ReplyCommentInfo replyTarget;

    /**
     * Used here only to cancel pending posts in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * One-based page of replies. onLoadMore increments it, and onEventCommentDetail clears the
     * list only when it is 1. It is not reset after a post, so the reload that follows a post
     * requests the current page again.
     */
    private int page = 1;

    /**
     * Matches characters in two surrogate-pair ranges (high surrogate D83C or D83D followed by a
     * low surrogate from DC00 to DFFF) and in the range U+2600 to U+27FF. Any match blocks
     * sending; for example, text containing U+2605 is refused before any network call.
     */
    Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE |
            Pattern.CASE_INSENSITIVE);

    /**
     * Set on a successful post and cleared by the reload that follows it, in which a page after
     * the first contributes only its last entry, and only when no page follows it.
     */
    private boolean replyPosted = false;// 是否回复

    /**
     * Set once the host comment's star request succeeds, and copied into refreshEvent.isHostStar.
     */
    private boolean hostStarred = false;

    /**
     * Becomes true after a successful star on the comment or a successful post, and triggers the
     * sticky post in onDestroy.
     */
    private boolean needsRefresh = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Reads the picker's current list on each call rather than caching it. Callers treat a null
     * result as no photos.
     */
    private List<String> getSelectedPhotos() {
        return commentDetailPhotoPicker.getPhotos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Caps the reply text through InputLengthFilter with a limit of 200. setFilters replaces
        // any filters the layout already set.
        commentDetailContent.setFilters(new InputFilter[]{new InputLengthFilter(200)});
        refreshEvent = new RefreshCommentEvent(true);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard from the window before the activity goes back.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {

        // Sets up the photo picker with this activity and 2. onActivityResult later hands every
        // result to it through handleResult.
        commentDetailPhotoPicker.init(this, 2, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentDetailRecycleView.setLayoutManager(linearLayoutManager);
        commentDetailRecycleView.setHasFixedSize(false);
        commentDetailRecycleView.setNestedScrollingEnabled(false);
        // The divider decoration is added once here. On the next line, change animations are
        // switched off, so notifyItemChanged after a reply star rebinds the row without a
        // cross-fade.
        commentDetailRecycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        ((SimpleItemAnimator) commentDetailRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        commentDetailRefresh.init(new RefreshLoadMoreLayout.Builder(this)
                .build()
        );
        // Both gestures start disabled. Only onEventCommentDetail turns load-more on, when the
        // server reports a next page; pull-to-refresh stays off.
        commentDetailRefresh.setCanLoadMore(false);
        commentDetailRefresh.setCanRefresh(false);

        commentDetailActionBar.setBackBtnResource(R.drawable.back_white);
        commentDetailActionBar.setActionBarBackgroundColor("#00b6ec");
        if (appListInfo != null) {
            commentDetailActionBar.setTitle(TextUtils.isEmpty(appListInfo.getName()) ? getString(R.string.comment_detail) : appListInfo.getName(), "#fafafa");
        }
        commentDetailActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The launching intent must carry extras and a commentContent entry, because getSysflag is
        // called on the comment with no null check.
        Bundle bundle = getIntent().getExtras();
        comment = (CommentContent) bundle.getSerializable("commentContent");
        appListInfo = (AppListInfo) bundle.getSerializable("appListInfo");
        // A missing appListInfo is replaced by an empty one, so later reads of its fields do not
        // fail on null.
        if (appListInfo == null) {
            appListInfo = new AppListInfo();
        }
        // Absent extras fall back to -1 for position and appId, and to false for select.
        position = bundle.getInt("position", -1);
        focusContent = bundle.getBoolean("select", false);
        appId = bundle.getInt("appId", -1);
        // The app's sysflag is checked first, then the comment's. A 0 in either hides the send bar
        // and the reply list and shows the matching empty view. In that case none of the binding,
        // loading or listener setup below takes place.
        int sysflag = comment.getSysflag();

        // 判断游戏和评论是否可用
        if (appListInfo.getSysflag() == 0) {
            mEmptyGame.setVisibility(View.VISIBLE);
            mSendBt.setVisibility(View.GONE);
            commentDetailRefresh.setVisibility(View.GONE);

        } else if (sysflag == 0) {
            mEmptyComment.setVisibility(View.VISIBLE);
            mSendBt.setVisibility(View.GONE);
            commentDetailRefresh.setVisibility(View.GONE);
        } else {

            // With the select extra set, the input takes focus at once.
            if (focusContent) {
                commentDetailContent.setFocusable(true);
                commentDetailContent.setFocusableInTouchMode(true);
                //请求获得焦点
                commentDetailContent.requestFocus();
                commentDetailContent.requestFocusFromTouch();
            }
            imageDecoration = new GridSpaceDecoration(this, 2, 0xFFFAFAFA);
            showAppInfo(appListInfo);

            bindCommentData();

            // replies is already allocated, so the adapter created next wraps the same list that
            // the response will fill.
            loadReplies();
            replyAdapter = new CommonRecyclerAdapter<ReplyCommentInfo>(this, R.layout.comment_detail_item, replies) {
                @SuppressLint("CheckResult")
                @Override
                protected void convert(final RecyclerViewHolder holder, final ReplyCommentInfo item, final int position) {
                    // A missing portrait is replaced by "0" on the item itself. That value is what
                    // ImageLoader.load receives when there is no head URL.
                    if (TextUtils.isEmpty(item.getPortrait())) {
                        item.setPortrait("0");
                    }
                    if (!TextUtils.isEmpty(item.getHeadUrl())) {
                        ImageLoader.loadWithPlaceholder(CommentDetailActivity.this, (ImageView) holder.getView(R.id.comment_detail_item_userImg),
                                item.getHeadUrl(), R.drawable.weidenglu_touxiang);
                    } else {
                        ImageLoader.load(CommentDetailActivity.this, (ImageView) holder.getView(R.id.comment_detail_item_userImg),
                                String.valueOf(item.getPortrait()));
                    }

                    // With a replied-to author, the name line reads "author 回复 target" with both
                    // names colored. Otherwise it shows only the author, in the same blue set
                    // through setTextColor.
                    if (!TextUtils.isEmpty(item.getByReplyAuthor())) {
                        ((TextView)holder.getView(R.id.comment_detail_item_userName)).setText(Html.fromHtml("<font color=\"#00b6ec\">"+item.getAuthor()+"</font> 回复 <font " +
                                " color=\"#00b6ec\">"+item.getByReplyAuthor()+"</font>"));
                    }else {
                        ((TextView)holder.getView(R.id.comment_detail_item_userName)).setTextColor(getResources().getColor(R.color.bm_color_blue_00B6EC));
                        holder.setText(R.id.comment_detail_item_userName, item.getAuthor());
                    }
                    // The floor label joins the level number with the floor string resource.
                    holder.setText(R.id.comment_detail_item_level, item.getLevel() + getString(R.string.floor));
                    holder.setText(R.id.comment_detail_item_time, item.getTimeString());
                    holder.setText(R.id.comment_detail_item_star, String.valueOf(item.getPraiseNum()));
                    holder.setText(R.id.comment_detail_item_content, item.getReplyConetent());
                    final ImageView shine = (ImageView) holder.itemView.findViewById(R.id.comment_detail_item_star_img_iv);
                    final ShineButton shineButton = (ShineButton) holder.itemView.findViewById(R.id.comment_detail_item_star_img);
                    // The image grid row is hidden for a null or empty file list; otherwise
                    // loadImages fills it.
                    if (item.getFileList() == null || item.getFileList().size() == 0) {
                        holder.setVisible(R.id.commemt_detail_item_imgs, false);
                    } else {
                        holder.setVisible(R.id.commemt_detail_item_imgs, true);
                        loadImages(item.getFileList(), (RecyclerView) holder.getView(R.id.commemt_detail_item_imgs));
                    }
                    shineButton.init(CommentDetailActivity.this);
                    // Both star views start non-clickable. The icon view becomes clickable again
                    // only in the not-yet-praised branch below.
                    shine.setClickable(false);
                    shineButton.setClickable(false);
                    // A click on the row's star icon shows the shine and sends goReplyCommentStar
                    // with this row's position. onEventStar(ReplyCommentInfo) later indexes
                    // replies by the position carried in its event.
                    RxView.clicks(holder.getView(R.id.comment_detail_item_star_img_iv)).m(2L, TimeUnit.SECONDS).j(new g<Object>() {
                        @Override
                        public void a(@f Object o) throws Exception {
                            shineButton.showShine();

                            UserSession userSession = UserSession.getInstance();
                            commonClient.goReplyCommentStar(CommentDetailActivity.this, item.getId(), userSession.token, userSession.userId, userSession.ticket, position);
                        }
                    });

                    // The item is tagged onto the button so the delayed task below can tell
                    // whether the holder has since been rebound to a different reply.
                    shineButton.setTag(R.id.comment_detail_item_star_img, item);
                    if (item.getIsPraise() > 0) {
                        // After 200 ms, the praised icon is applied only if the tag still holds
                        // this item. Example: row 3 is scrolled off and its holder is reused for
                        // row 9 within 200 ms. The tag then holds row 9's item, so row 3's praised
                        // state is not painted onto it.
                        shineButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (shineButton.getTag(R.id.comment_detail_item_star_img) != item) {
                                    return;
                                }
                                shineButton.setOnClickListener(null);
                                shineButton.setImageResource(R.drawable.dianzan_on);
                            }
                        }, 200);
                        shine.setClickable(false);
                        shine.setOnClickListener(null);

                    } else {
                        shineButton.setImageResource(R.drawable.dianzan_off);
                        shine.setClickable(true);
                    }

                    //回复
                    RxView.clicks(holder.getView(R.id.comment_detail_item_reply_img)).m(2L, TimeUnit.SECONDS).j(new g<Object>() {
                        @Override
                        public void a(@f Object o) throws Exception {
                            // Tapping a row's reply icon focuses the input, forces the keyboard
                            // up, and makes that row's reply the target, with a hint naming its
                            // author.
                            commentDetailContent.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(commentDetailContent, InputMethodManager.SHOW_FORCED);
                            // 回复哪个回复
                            replyTarget = replies.get(position);
                            commentDetailContent.setHint("对 " + item.getAuthor() + " 回复：");
                        }
                    });
                }
            };
            // With neither text nor photos, send only shows a toast. With photos, the first upload
            // starts here, and onEventUpload chains the rest and then sends the reply. A text-only
            // reply is sent directly from here.
            commentDetailCommit.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    photoPaths = getSelectedPhotos();
                    if (TextUtils.isEmpty(commentDetailContent.getText().toString()) && (photoPaths == null || photoPaths.size() == 0)) {
                        ToastUtils.show(CommentDetailActivity.this, getString(R.string.comment_content_null));
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        //如果包含图片，先上传图片；否则，直接发送评论
                        uploadedUrls.clear();
                        // uploadedUrls was just cleared, so URLs from an earlier attempt never
                        // reach this one. With photos, emoji in the text stops the send before any
                        // upload starts, and only photo 0 is uploaded here, with index 0.
                        if (photoPaths != null && photoPaths.size() > 0) {
                            if (emojiPattern.matcher(commentDetailContent.getText().toString()).find()) {
                                ToastUtils.show(CommentDetailActivity.this, R.string.emoji_is_unsupport);
                            } else {
                                showLoading(getString(R.string.bm_detail_comment_uploadImge));
                                UserSession userSession = UserSession.getInstance();
                                commonClient.uploadImg(CommentDetailActivity.this, photoPaths.get(0), 0, userSession.userId, userSession.ticket); //上传图片
                            }
                        } else {
                            String content = commentDetailContent.getText().toString();
                            // On this path, text made only of spaces counts as empty.
                            if (TextUtils.isEmpty(content.trim())) {
                                ToastUtils.show(CommentDetailActivity.this, R.string.comment_content_null);
                            } else if (emojiPattern.matcher(content).find()) {
                                ToastUtils.show(CommentDetailActivity.this, R.string.emoji_is_unsupport);
                            } else {
                                showLoading(getString(R.string.sending));
                                UserSession userSession = UserSession.getInstance();
                                // uploadedUrls is empty at this point, so the file array has
                                // length 0 and the reply carries no images.
                                String[] strings = new String[uploadedUrls.size()];
                                // Type 1 answers the comment itself. Type 2 answers replyTarget
                                // and also sends that reply's author and ID.
                                if (replyTarget == null) {
                                    commonClient.sendReplyComment(appId, comment.getId(), 1, content,
                                            userSession.token, userSession.userId, userSession.ticket, strings);
                                } else {
                                    commonClient.sendReplyToReply(appId, comment.getId(), 2, content,
                                            userSession.token, replyTarget.getAuthor(), replyTarget.getId(),
                                            userSession.userId, userSession.ticket, strings);
                                }
                            }
                        }
                    }
                }
            });
            // Tapping anywhere on a row does the same as its reply icon: it sets that reply as the
            // target and opens the keyboard with a hint naming the author.
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    replyTarget = replies.get(position);
                    commentDetailContent.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentDetailContent, InputMethodManager.SHOW_FORCED);
                    commentDetailContent.setHint("对 "+replyTarget.getAuthor()+" 回复：");
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            commentDetailRecycleView.setAdapter(replyAdapter);
            // The status bar color is set only in the usable branch.
            StatusBarUtils.setStatusBarColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        }
    }

    /**
     * Requests replies for the current value of page. onEventCommentDetail consumes the
     * ReplyComments result.
     */
    private void loadReplies() {
        UserSession userSession = UserSession.getInstance();
        commonClient.getReplysById(comment.getId(), page, userSession.token, userSession.userId, userSession.ticket);
    }

    @Subscribe
    public void onResponse(UpdateEntity result) {
        if (result.isReqResult()) {
            setResult(-1);
        } else {
            setResult(0);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on handler, so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // The event is posted sticky so that a subscriber registering later still receives it.
        // position tells it which list entry to update.
        if (needsRefresh) {
            refreshEvent.position = position;
            eventBus.postSticky(refreshEvent);
        }
    }

    @SuppressLint("CheckResult")
    private void bindCommentData() {
        // A non-empty head URL is loaded with a placeholder; otherwise the portrait value is
        // loaded.
        if (!TextUtils.isEmpty(comment.getHeadUrl())) {
            ImageLoader.loadWithPlaceholder(this, commentDetailUserImg, comment.getHeadUrl(), R.drawable.weidenglu_touxiang);
        } else {
            ImageLoader.load(this, commentDetailUserImg, comment.getPortrait());
        }
        // The official-reply logo is loaded from an empty URL, with a fixed drawable as its
        // fallback.
        ImageLoader.loadLogo(this, commentDetailOfficialreplyLogo, "", R.drawable.logo_test);
        commentDetailUserName.setText(comment.getAuthor());
        commentDetailTime.setText(comment.getTimeString());
        commentDetailStar.setText(String.valueOf(comment.getPraiseNum()));
        commentDetailContentShow.setText(comment.getContent());
        // The official reply block, its divider and its logo are shown together, and only when the
        // reply text is non-empty. The text is parsed as HTML.
        if (!TextUtils.isEmpty(comment.getOfficialReply())) {
            commentDetailOfficialreplyContent.setText(Html.fromHtml(comment.getOfficialReply()));
            commentDetailOfficialreplyLlt.setVisibility(View.VISIBLE);
            commentDetailDivider.setVisibility(View.VISIBLE);
            commentDetailOfficialreplyLogo.setVisibility(View.VISIBLE);
        } else {
            commentDetailOfficialreplyLlt.setVisibility(View.GONE);
            commentDetailDivider.setVisibility(View.GONE);
            commentDetailOfficialreplyLogo.setVisibility(View.GONE);
        }
        loadImages(comment.getFileList(), commemtDetailImgs);
        // Only a tag of 1 shows the commentDetailShen badge.
        if (comment.getTag() == 1) {
            commentDetailShen.setVisibility(View.VISIBLE);
        } else {
            commentDetailShen.setVisibility(View.GONE);
        }
        // A click on the comment's star icon shows the shine and sends goCommentStar with
        // position. onEventStar(CommentContent) applies the outcome.
        RxView.clicks(commentDetailStarImg_iv).m(2L, TimeUnit.SECONDS).j(new g<Object>() {
            @Override
            public void a(@f Object o) throws Exception {
                commentDetailStarImg.showShine();
                UserSession userSession = UserSession.getInstance();
                commonClient.goCommentStar(comment.getId(), userSession.token, userSession.userId, userSession.ticket, position);
            }
        });

        // The ShineButton itself never takes clicks. Only commentDetailStarImg_iv does, and only
        // while the comment is not yet praised.
        commentDetailStarImg.setClickable(false);
        if (comment.getIsPraise() > 0) {
            commentDetailStarImg.setImageResource(R.drawable.dianzan_on);
            commentDetailStarImg_iv.setClickable(false);
            commentDetailStarImg_iv.setOnClickListener(null);
        } else {
            commentDetailStarImg.setImageResource(R.drawable.dianzan_off);
            commentDetailStarImg_iv.setClickable(true);
        }
    }

    @SuppressLint("CheckResult")
    private void loadImages(List<CommentImgs> imgsList, final RecyclerView recyclerView) {
        if (imgsList != null && imgsList.size() > 0) {
            k_2.b((Object) imgsList).c(new r() {
                @Override
                public boolean d_(@f Object o) throws Exception {
                    return isNotEmpty((List) o);
                }

                public boolean isNotEmpty(@f List<CommentImgs> data) throws Exception {
                    return data != null && data.size() > 0;
                }
            }).k(new g<List<CommentImgs>>() {
                @Override
                public void a(@f List<CommentImgs> data) throws Exception {
                    recyclerView.setLayoutManager(new GridLayoutManager(CommentDetailActivity.this, 3));
                    ImageGridAdapter adapter = new ImageGridAdapter(CommentDetailActivity.this);
                    adapter.setData(data);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(false);
                    recyclerView.setNestedScrollingEnabled(false);
                    // Removing before adding keeps exactly one copy of the shared decoration on a
                    // grid that is bound again, as recycled reply rows are.
                    recyclerView.removeItemDecoration(imageDecoration);
                    recyclerView.addItemDecoration(imageDecoration);
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void showAppInfo(final AppListInfo app) {
        ImageLoader.loadIcon(this, commentDetailAppIcon, app.getIcon());
        commentDetailAppName.setText(app.getName());
        commentDetailAppSize.setText(String.valueOf(app.getSizeName()));
        // A download-button click builds an AppInfo from the app's fields, with "0" as the last
        // argument, and starts it through AppDownloadHelper, passing the button along.
        RxView.clicks(commentDetailAppDown).m(1L, TimeUnit.SECONDS).j(new g<Object>() {
            @Override
            public void a(@f Object o) throws Exception {
                AppInfo info = AppDownloadHelper.buildAppInfo(app.getDownloadUrl(), app.getName(), app.getIcon(),
                        app.getId(), app.getPackageName(), app.getVersionCode(), "0");
                AppDownloadHelper.download(CommentDetailActivity.this, info, commentDetailAppDown);
            }
        });
        //需要检查，可能已经在下载
        if (DownloadStore.hasTask(app.getDownloadUrl())) {
            // An existing task for the same URL sets the button state at once, instead of waiting
            // for the next download event.
            AppInfo task = DownloadStore.getTask(app.getDownloadUrl());
            commentDetailAppDown.setText(task);
        }
        int downloadCount = app.getDownloadCount();
        // Counts of 10000 or more are shown in units of 万, using integer division. For example,
        // 25000 gives "2万人在玩" (25000/10000 = 2), while 9999 gives "9999人在玩".
        if (downloadCount >= 10000) {
            commentDetailAppPepole.setText((downloadCount/10000) +"万人在玩");
        } else {
            commentDetailAppPepole.setText(downloadCount + "人在玩");
        }

    }

    @Subscribe
    public void onEventStar(CommentContent  commentContent) {
        // Only successful results change anything. The praise flag is copied to the stored
        // comment. The star turns on only when the returned count exceeds the stored one: with 5
        // stored, a returned 6 shows 6 with the animation, while a returned 5 resets the star to
        // off. The stored count itself is not updated, and hostStarred and needsRefresh are set in
        // both branches.
        if (commentContent.isReqResult()) {
            comment.setIsPraise(commentContent.getIsPraise());
            if (commentContent.getPraiseNum() > comment.getPraiseNum()) {
                commentDetailStar.setText(String.valueOf(commentContent.getPraiseNum()));
                commentDetailStarImg.playAnimation();
                commentDetailStarImg.setImageResource(R.drawable.dianzan_on);
                commentDetailStarImg_iv.setClickable(false);
            } else {
                commentDetailStarImg.setImageResource(R.drawable.dianzan_off);
                commentDetailStarImg_iv.setClickable(true);
            }
            hostStarred = true;
            refreshEvent.isHostStar = hostStarred;
            needsRefresh = true;
        }
    }


    @Subscribe
    public void onEventStar(ReplyCommentInfo replyCommentInfo) {
        if (replyCommentInfo.isReqResult()) {
            // The event's position indexes both replies and the adapter, so it must still match
            // the current list. The row is then rebound with the praised flag and the new count.
            replies.get(replyCommentInfo.getPosition()).setIsPraise(1);
            replies.get(replyCommentInfo.getPosition()).setPraiseNum(replyCommentInfo.getPraiseNum());
            replyAdapter.notifyItemChanged(replyCommentInfo.getPosition());
        }
    }

    @Subscribe
    public void onEventUpload(FileUpload fileUpload) {
        // The event reports the index just uploaded, and index is the next one. With 3 photos, the
        // events for 0 and 1 add their URL and upload photos 1 and 2. The event for 2 finds that 3
        // is not less than the size 3, so it adds the last URL and sends all three.
        int index = fileUpload.getIndex() + 1;
        if (photoPaths.size() > index) {
            uploadedUrls.add(fileUpload.getFileUrl());
            UserSession userSession = UserSession.getInstance();
            commonClient.uploadImg(this, photoPaths.get(index), index, userSession.userId, userSession.ticket);
        } else {
            dismissLoading();
            showLoading(getString(R.string.sending));
            // 全部传完  提交数据
            uploadedUrls.add(fileUpload.getFileUrl());
            UserSession userSession = UserSession.getInstance();
            // Unlike the text-only path, the text here is trimmed and may be empty, since photos
            // alone are enough to send.
            String content = commentDetailContent.getText().toString().trim();
            // toArray into an array of exactly the right size fills that array in place, in upload
            // order.
            String[] fileData = new String[uploadedUrls.size()];
            uploadedUrls.toArray(fileData);
            if (replyTarget == null) {
                commonClient.sendReplyComment(appId, comment.getId(), 1, content,
                        userSession.token, userSession.userId, userSession.ticket, fileData);
            } else {
                commonClient.sendReplyToReply(appId, comment.getId(), 2, content, userSession.token,
                        replyTarget.getAuthor(), replyTarget.getId(), userSession.userId, userSession.ticket, fileData);
            }
        }
    }

    @Subscribe
    public void onEventCommentCommit(DataObject<ReplyCommentInfo> dataObject) {
        // The loading dialog is dismissed for every result, whether or not it succeeded.
        dismissLoading();
        // Success needs both a true request result and status 1. A status of 0 shows the server
        // message; any other failure shows nothing.
        if (dataObject.isReqResult() && dataObject.getStatus() == 1) {
            commentDetailContent.setText("");
            commentDetailContent.setHint(getString(R.string.saywhatwithme));
            replyTarget = null;
            // An empty list clears the picker's photos, so the next send starts without them.
            commentDetailPhotoPicker.setPhotos(new ArrayList<String>());
            replyPosted = true;
            // Reloads the current page, so after a post beyond page 1 only that page's last entry
            // (the new reply) is appended, when it is the last page; otherwise load-more brings it.
            loadReplies();
            needsRefresh = true;
            // The posted reply's content is also posted sticky on the event bus.
            eventBus.postSticky(dataObject.getContent());
        } else if (dataObject.getStatus() == 0) {
            ToastUtils.show(this, dataObject.getMsg());
        }
    }

    @Subscribe
    public void onEventCommentDetail(ReplyComments replyComments) {
        // Both indicators are stopped before any check, so a failed or empty response still ends
        // them. The total is also copied into refreshEvent in that case.
        commentDetailRefresh.finishRefresh();
        commentDetailRefresh.finishLoadMore();
        refreshEvent.addCommentSize = replyComments.getTotal();
        if (replyComments.getContent() == null || !replyComments.isReqResult()) {
            return;
        }

        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            replies.clear();
        }
        // After a post, page 1 is taken whole. On a later page with no next page, only the last
        // entry is appended; if that page's content is empty, get(-1) throws and addAll adds
        // nothing. A later page that still has a next page adds nothing here. The flag is cleared
        // in every case.
        if (replyPosted) {
            if (page == 1) {
                replies.addAll(replyComments.getContent());
            } else if (!replyComments.isHasNextPage()) {
                try {
                    int size = replyComments.getContent().size() - 1;
                    replies.add(replyComments.getContent().get(size));
                } catch (Exception e) {
                    replies.addAll(replyComments.getContent());
                }
            }
            replyPosted = false;
        } else {
            replies.addAll(replyComments.getContent());
        }

        // The end marker commentLoadver shows only when no page follows and more than 4 replies
        // are listed. That branch does not hide it again once it is shown.
        if (replyComments.isHasNextPage()) {
            commentDetailRefresh.setCanLoadMore(true);
            commentLoadver.setVisibility(View.GONE);
        } else {
            if (replies.size() > 4) {
                commentLoadver.setVisibility(View.VISIBLE);
            }
            commentDetailRefresh.setCanLoadMore(false);
        }
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so the response is appended rather than replacing
        // the list.
        page++;
        loadReplies();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @OnClick({R.id.comment_detail_addImg, R.id.comment_detail_content_show, R.id.comment_detail_app_item
            , R.id.comment_detail_reply_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Adding photos needs both storage permissions. Without them, a request with code 112
            // is made and the picker is not opened.
            case R.id.comment_detail_addImg:
                String[] mPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(this, mPerms)) {
                    EasyPermissions.requestPermissions(this, "八门神器申请存储权限", 112, mPerms);

                } else {
                    List<String> selectedPhotos = getSelectedPhotos();
                    // Exactly 9 selected photos blocks the picker with a toast. Otherwise the
                    // current selection, cast to ArrayList, is handed to PhotoSelector.
                    if (selectedPhotos != null && selectedPhotos.size() == 9) {
                        ToastUtils.show(this, "已选了9张图片");
                    } else {
                        PhotoSelector.open(this, (ArrayList<String>) selectedPhotos);
                    }
                }
                break;
            // Tapping the comment text, or the header reply icon below, clears replyTarget and
            // restores the default hint, so the next send answers the comment itself.
            case R.id.comment_detail_content_show:
                replyTarget = null;
                commentDetailContent.setHint(getString(R.string.saywhatwithme));
                break;
            // The app row opens BmAppDetailActivity with appListInfo, which may be the empty
            // instance created in initView.
            case R.id.comment_detail_app_item:
                //软件详情页面
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appListInfo", appListInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.comment_detail_reply_img:
                //回复
                replyTarget = null;
                commentDetailContent.setHint(getString(R.string.saywhatwithme));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the picker's handleResult, whatever its request code.
        commentDetailPhotoPicker.handleResult(requestCode, resultCode, data);
    }

    @Override
    public int handleDownloadEvent(Object data) {
        // Updates the button only when a task exists for the event's URL and that URL is this
        // page's app. 0 is returned in both cases.
        AppInfo event = (AppInfo) data;
        if (DownloadStore.hasTask(event.getDownloadUrl()) && TextUtils.equals(appListInfo.getDownloadUrl(), event.getDownloadUrl())) {
            LogUtils.debug("tg", event.getProgress() + "_" + event.getDownloadUrl());
            commentDetailAppDown.setText(event);
            return 0;
        }
        return 0;
    }

    @Subscribe
    public void onEvent(DownloadTaskEvent event) {
        AppInfo appInfo = (AppInfo) event.appInfo;
        // Only this page's app is updated, by the same URL check as in handleDownloadEvent.
        if (TextUtils.equals(appListInfo.getDownloadUrl(), appInfo.getDownloadUrl())) {
            commentDetailAppDown.setText(appInfo);
        }
    }

    @Override
    public void handleTaskEvent(Object event) {
        AppInfo taskEvent = (AppInfo) event;
        // Applies the same two checks as handleDownloadEvent before updating the button.
        if (DownloadStore.hasTask(taskEvent.getDownloadUrl()) && TextUtils.equals(appListInfo.getDownloadUrl(), taskEvent.getDownloadUrl())) {
            commentDetailAppDown.setText(taskEvent);
        }
    }

    @Override
    public void onEventHandled(Object event) {
        AppInfo installedEvent = (AppInfo) event;
    }
}
