/*
 * Shows a single app comment with its threaded replies, the app it belongs to, and an input bar
 * for replying with text and up to nine photos. initView reads the intent extras and asks the
 * presenter for both the comment and the app info. onCommentLoaded stores the comment, binds the
 * header and then requests reply pages, which onReplyCommentsLoaded merges into replyComments for
 * the RecyclerView adapter. Submitting either sends text directly or uploads photos one at a time
 * through onFileUploaded before sending. Praise and submit outcomes set needsRefreshOnDestroy, so
 * onDestroy posts refreshEvent with the comment's list position.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.adapter.recyclerview.AdapterListeners;
import com.pellanix.basecommonlib.adapter.recyclerview.CommonAdapter;
import com.pellanix.basecommonlib.adapter.recyclerview.ViewHolder;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.pellanix.basecommonlib.download.CommentImgs;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.utils.NumberParser;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoSelector;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.utils.AppJumpUtil;
import com.torvenix.pellanix.utils.MaxLengthInputFilter;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.utils.ParamsUtil;
import com.torvenix.pellanix.utils.StringUtils2;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.ReplyComments;
import com.torvenix.pellanix.data.model.messageCenter.BmMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.mvp.contract.CommentContract;
import com.torvenix.pellanix.mvp.presenter.CommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ImageGridAdapter;
import com.torvenix.pellanix.mvp.ui.listener.DebouncedClickListener;
import com.torvenix.pellanix.mvp.ui.view.decoration.ColorItemDecoration;
import com.torvenix.pellanix.mvp.ui.view.decoration.ListDividerDecoration;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.android.event.DownloadEvent;
import com.torvenix.downframework.data.DownloadRegistry;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppInfoFactory;
import com.torvenix.downframework.utils.PackageUtils;
import com.fennonor.utils.AppInstallChecker;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseObserverFragmentActivity implements CommentContract.View, RefreshLoadMoreLayout.LoadListener {

    @BindView(R.id.comment_detail_app_item)
    RelativeLayout commentDetailApp;
    @BindView(R.id.comment_detail_userImg)
    ImageView commentDetailUserImg;
    @BindView(R.id.comment_detail_userName)
    TextView commentDetailUserName;
    @BindView(R.id.comment_biu)
    ImageView commentBiu;
    @BindView(R.id.comment_detail_shen)
    ImageView commentDetailShen;
    @BindView(R.id.comment_detail_time)
    TextView commentDetailTime;
    @BindView(R.id.commemt_detail_imgs)
    RecyclerView commemtDetailImgs;
    /**
     * End-of-list footer. onReplyCommentsLoaded shows it only when there is no next page and more
     * than four replies are loaded.
     */
    @BindView(R.id.comment_loadover)
    LinearLayout commentLoadver;

    @BindView(R.id.comment_detail_content_show)
    TextView commentDetailContentShow;
    @BindView(R.id.comment_detail_star_img)
    ShineButton commentDetailStarImg;
    @BindView(R.id.comment_detail_star)
    TextView commentDetailStar;
    @BindView(R.id.comment_detail_photoPicker)
    MultiPickResultView commentDetailPhotoPicker;
    @BindView(R.id.comment_detail_content)
    EditText commentDetailContent;
    @BindView(R.id.comment_detail_addImg)
    ImageView commentDetailAddImg;
    @BindView(R.id.comment_detail_recycleView)
    RecyclerView commentDetailRecycleView;
    @BindView(R.id.comment_detail_refresh)
    RefreshLoadMoreLayout commentDetailRefresh;
    @BindView(R.id.comment_detail_actionBar)
    SyvimexActionBar commentDetailActionBar;
    @BindView(R.id.comment_detail_appIcon)
    ImageView commentDetailAppIcon;
    @BindView(R.id.comment_detail_appName)
    TextView commentDetailAppName;
    @BindView(R.id.comment_detail_appSize)
    TextView commentDetailAppSize;
    @BindView(R.id.comment_detail_appPepole)
    TextView commentDetailAppPepole;
    @BindView(R.id.comment_detail_appDown)
    BmProgressButton commentDetailAppDown;
    @BindView(R.id.comment_detail_star_img_iv)
    ImageView commentDetailStarImg_iv;
    @BindView(R.id.comment_detail_commit)
    Button commentDetailCommit;
    @BindView(R.id.comment_detail_officialreply)
    TextView commentDetailOfficialreply;
    @BindView(R.id.comment_detail_officialreply_content)
    TextView commentDetailOfficialreplyContent;
    @BindView(R.id.comment_detail_officialreply_llt)
    LinearLayout commentDetailOfficialreplyLlt;
    @BindView(R.id.comment_detail_officialreply_logo)
    ImageView commentDetailOfficialreplyLogo;
    @BindView(R.id.comment_detail_divider)
    View commentDetailDivider;
    @BindView(R.id.comment_detail_emptyView_comment)
    LinearLayout mEmptyComment;
    @BindView(R.id.comment_detail_emptyView_game)
    LinearLayout mEmptyGame;
    @BindView(R.id.comment_detail_send)
    LinearLayout mSendBt;
    @BindView(R.id.rtv_reward_number)
    RotateTextView rewardNumber;

    /**
     * Built in initView and used for every network request this screen makes. Its results come
     * back through the CommentContract.View callbacks below.
     */
    private CommentContract.Presenter presenter;
    /**
     * Renders replyComments. It shares that list by reference, so changes to the list only appear
     * after a notify call.
     */
    private CommonAdapter<ReplyCommentInfo> commentAdapter;
    /**
     * Remote URLs collected during a photo submit, in upload order. Each commit clears the list,
     * and onFileUploaded appends one URL per finished upload.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Backing list of the reply adapter. On page 1 it is cleared and refilled, and later pages are
     * appended.
     */
    private List<ReplyCommentInfo> replyComments = new ArrayList<>();
    /**
     * Snapshot of the picker's photos taken when commit is pressed. onFileUploaded indexes into
     * it, so it must not change while an upload chain runs.
     */
    private List<String> selectedPhotoPaths;
    /**
     * No callbacks are posted to it in this class. onDestroy only clears it.
     */
    private Handler handler = new Handler();
    private String commentId;
    private String appId;
    /**
     * One-based reply page. loadNextPage increments it; nothing here resets it to 1.
     */
    private int pageNumber = 1;

    /**
     * Set to "comment" or "reply" just before a submit so that sendReplyComment can pick the
     * matching success toast.
     */
    private String commentType;
    /**
     * Null until onCommentLoaded runs. requestComments and the submit paths dereference it, so
     * those paths only work after the comment has arrived.
     */
    private CommentContent comment;
    /**
     * Created in onCommentLoaded before any image grid is built, because setupImageGrid removes
     * and re-adds this instance.
     */
    private ColorItemDecoration itemDecoration;
    //评论点赞状态 1已赞
    private int praiseState;
    /**
     * Position of the comment in the calling list, or -1 if the extra is missing. It is echoed
     * back through refreshEvent on destroy and passed to praiseComment.
     */
    private int commentPosition;
    /**
     * The reply being answered, or null for a reply to the main comment. It decides between
     * submitReply and submitComment, and is cleared after a successful send or when the header is
     * tapped.
     */
    private ReplyCommentInfo replyTarget;
    /**
     * Carries the results back to the caller: the reply total, whether the main comment's praise
     * changed, and the list position. It is posted only if needsRefreshOnDestroy is set.
     */
    private RefreshCommentEvent refreshEvent;
    private boolean needsRefreshOnDestroy;
    /**
     * Read in onCommentLoaded, but never assigned true in this class, so the focus block there
     * does not run as written.
     */
    private boolean needsFocus;
    //biu点的flag
    private int biuFlag;
    Pattern emojiPattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * App shown in the header card. It is set only when onAppInfoLoaded receives a complete
     * entity, and download events are matched against its id.
     */
    private AppInfoEntity appInfo;
    /**
     * Set once the main comment's praise call returns. It is copied into refreshEvent.isHostStar.
     */
    private boolean hostStarChanged = false;

    /**
     * Reads the photo picker's current selection. onViewClicked treats it as possibly null.
     */
    private List<String> getSelectedPhotos() {
        return commentDetailPhotoPicker.getPhotos();
    }

    /**
     * Relies on super.onCreate having already bound the views, since commentDetailContent is used
     * right after it. The input is capped at 200 characters by MaxLengthInputFilter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //限制回复字符
        commentDetailContent.setFilters(new InputFilter[]{new MaxLengthInputFilter(200)});
        // The event exists from creation onward, so later callbacks can fill in its fields without
        // null checks.
        refreshEvent = new RefreshCommentEvent(true);
    }

    /**
     * Hides the soft keyboard before the normal back handling runs, so the keyboard is not left
     * open over the previous screen.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(mInputMethodManager.isActive()){
            mInputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    /**
     * Wires the UI, reads the intent extras and starts the two parallel loads. The extras bundle
     * is dereferenced without a check, so the intent must carry extras.
     */
    @Override
    public void initView() {
        presenter = new CommentPresenter(this);
        // The last argument, 9, matches the nine-photo limit that onViewClicked enforces when
        // adding images.
        commentDetailPhotoPicker.init(this, 2, null, 9);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentDetailRecycleView.setLayoutManager(layoutManager);
        commentDetailRecycleView.setHasFixedSize(false);
        // Disables nested scrolling so the reply list scrolls with the surrounding layout instead
        // of on its own.
        commentDetailRecycleView.setNestedScrollingEnabled(false);
        commentDetailRecycleView.addItemDecoration(new ListDividerDecoration(this,
                LinearLayoutManager.VERTICAL));
        RecyclerView.ItemAnimator animator = commentDetailRecycleView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        commentDetailRefresh.setConfig(new RefreshLoadMoreLayout.Builder(this).build());
        // Both refresh and load-more start disabled. onReplyCommentsLoaded turns load-more on when
        // the server reports another page.
        commentDetailRefresh.setCanLoadMore(false);
        commentDetailRefresh.setCanRefresh(false);
        commentDetailActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        commentDetailActionBar.setActionBarBackgroundColor("#00b6ec");
        commentDetailActionBar.getBackBtn().setOnClickListener(this::onBackButtonClicked);
        Bundle bundle = getIntent().getExtras();
        //评论列表条目id
        commentId = bundle.getString("commentId");
        //游戏id
        appId = bundle.getString("appId");
        //评论条目位置
        commentPosition = bundle.getInt("position", -1);
        //点赞状态
        praiseState = bundle.getInt("isPraise", -1);
        //biu点显示flag
        biuFlag = bundle.getInt("whetherBiu", -1);

        // An unparsable or missing commentId becomes 0L. The result arrives in onCommentLoaded,
        // which triggers the reply load.
        presenter.loadCommentDetail(NumberParser.parseLong(commentId, 0L));
        //参数
        Map<String, Object> map = ParamsUtil.getCommonParams(this);
        map.put("appId", NumberParser.parseLong(appId, 0L));
        // The current time as resultVersion gives each request a different value.
        map.put("resultVersion", System.currentTimeMillis());
        presenter.loadAppInfo(map);
        //回复adapter
        commentAdapter = new CommonAdapter<ReplyCommentInfo>(this,
                R.layout.comment_detail_item, replyComments) {

            // Binds one reply row: avatar, "A 回复 B" or plain author name, floor number, time,
            // praise count, text, image grid, praise state and the reply shortcut.
            @SuppressLint("CheckResult")
            @Override
            protected void convert(ViewHolder holder, ReplyCommentInfo replyCommentInfo, final int position) {
                // An empty portrait is replaced with "0" before it is loaded, so ImageLoader.load
                // is never given an empty string from this field.
                if (TextUtils.isEmpty(replyCommentInfo.getPortrait())) {
                    replyCommentInfo.setPortrait("0");
                }
                if (!TextUtils.isEmpty(replyCommentInfo.getHeadUrl())) {
                    ImageLoader.loadWithPlaceholder(CommentDetailActivity.this,
                            replyCommentInfo.getHeadUrl(), (ImageView) holder.getView(R.id.comment_detail_item_userImg),
                            com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
                } else {
                    ImageLoader.load(CommentDetailActivity.this,
                            String.valueOf(replyCommentInfo.getPortrait()),
                            (ImageView) (holder.getView(R.id.comment_detail_item_userImg)));
                }
                // A non-empty byReplyAuthor means this reply answers another reply, so both names
                // are shown in blue HTML. Otherwise the row shows only the author in blue.
                if (!TextUtils.isEmpty(replyCommentInfo.getByReplyAuthor())) {
                    ((TextView) (holder.getView(R.id.comment_detail_item_userName)))
                            .setText(Html.fromHtml("<font color=\"#00b6ec\">" + replyCommentInfo.getAuthor()
                                    + "</font> 回复 <font  color=\"#00b6ec\">" + replyCommentInfo.getByReplyAuthor() + "</font>"));
                } else {
                    ((TextView) (holder.getView(R.id.comment_detail_item_userName)))
                            .setTextColor(getResources().getColor(R.color.bm_color_blue_00B6EC));
                    holder.setText(R.id.comment_detail_item_userName, replyCommentInfo.getAuthor());
                }
                // The floor is the one-based adapter position. Position 0 shows "1" followed by
                // the floor string resource.
                holder.setText(R.id.comment_detail_item_level
                        , (position + 1) + getString(R.string.floor));
                holder.setText(R.id.comment_detail_item_time, replyCommentInfo.getTimeString());
                holder.setText(R.id.comment_detail_item_star, String.valueOf(replyCommentInfo.getPraiseNum()));
                holder.setText(R.id.comment_detail_item_content, replyCommentInfo.getReplyConetent());
                ImageView replyImgIV = (ImageView) holder.itemView.findViewById(R.id.comment_detail_item_star_img_iv);
                ShineButton starImg = (ShineButton) holder.itemView.findViewById(R.id.comment_detail_item_star_img);
                // The image grid is hidden explicitly when there are no files, because a recycled
                // holder may still show the previous reply's images.
                if (replyCommentInfo.getFileList() != null && replyCommentInfo.getFileList().size() != 0) {
                    showCommentImages(replyCommentInfo.getFileList(),
                            (RecyclerView) holder.getView(R.id.commemt_detail_item_imgs));
                } else {
                    holder.setVisible(R.id.commemt_detail_item_imgs, false);
                }
                starImg.init(CommentDetailActivity.this);
                replyImgIV.setClickable(false);
                // The ShineButton itself is not clickable; taps land on the overlay ImageView,
                // whose clicks are throttled to one per two seconds.
                starImg.setClickable(false);

                // Each bind adds a new RxView subscription to the recycled view. The position
                // captured here becomes the index that goReplyCommentStar later reads back from
                // the event.
                RxView.clicks(holder.getView(R.id.comment_detail_item_star_img_iv))
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            starImg.playShine();
                            UserManager userManager = UserManager.getInstance();
                            presenter.praiseReply(CommentDetailActivity.this,
                                    replyCommentInfo.getId(), userManager.token, position);
                        });

                // Tags the button with this row's item so the delayed callback below can tell
                // whether the holder has been rebound since.
                starImg.setTag(R.id.comment_detail_item_star_img, replyCommentInfo);
                if (replyCommentInfo.getIsPraise() > 0) {
                    // Switches to the "on" icon after 200 ms instead of at once. The tag check
                    // drops the update if the holder was recycled to another reply in that time.
                    starImg.postDelayed(() -> {
                        if (starImg.getTag(R.id.comment_detail_item_star_img) != replyCommentInfo) {
                            return;
                        }
                        starImg.setOnClickListener(null);
                        starImg.setImageResource(R.drawable.dianzan_on);
                    }, 200);
                    replyImgIV.setClickable(false);
                    replyImgIV.setOnClickListener(null);
                } else {
                    // The not-praised branch sets the "off" icon at once and re-enables the
                    // overlay, so a recycled row does not keep the previous item's praised state.
                    starImg.setImageResource(R.drawable.dianzan_off);
                    replyImgIV.setClickable(true);
                }

                //设置回复的对象
                RxView.clicks(holder.getView(R.id.comment_detail_item_reply_img))
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            commentDetailContent.requestFocus();
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentDetailContent,
                                    InputMethodManager.SHOW_FORCED);
                            // Picks the target by position from replyComments. The hint names the
                            // author so the user sees whom the next send will answer.
                            replyTarget = replyComments.get(position);
                            commentDetailContent.setHint("对 " + replyCommentInfo.getAuthor() + " 回复：");
                        });
            }
        };
        // Commit flow in order: network check, empty check, pure-number check, hide the keyboard,
        // then either start the photo upload chain or send the text directly.
        commentDetailCommit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(CommentDetailActivity.this)) {
                    ToastUtils.show(CommentDetailActivity.this,
                            getString(R.string.network_connected_timeout));
                    return;
                }
                selectedPhotoPaths = getSelectedPhotos();
                // Content counts as empty when it is only spaces. Photos alone are enough to
                // submit, so an empty text with one or more photos passes.
                if (TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", ""))
                        && (selectedPhotoPaths == null ||
                        selectedPhotoPaths.size() == 0)) {
                    ToastUtils.show(CommentDetailActivity.this, getString(R.string.comment_content_null));
                    return;
                }
                // The filtered and trimmed text is sent only on the text-only path. The photo path
                // re-reads the raw field in onFileUploaded and only trims it.
                String commentContent = commentDetailContent.getText().toString();
                commentContent = StringUtils2.filterSpecial(commentContent);
                commentContent = StringUtils2.trimText(commentContent);
                // 过滤特殊字符后判断是否是纯数字

                if (!TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", ""))) {
                    // Runs only when the raw input has non-space text, so a photo-only post skips
                    // the pure-number rule.
                    if (StringUtils2.isPureNumber(commentContent)) {
                        ToastUtils.show(CommentDetailActivity.this, "评论不能为纯数字");
                        return;
                    }
                }

                //关闭推盘
                InputMethodManager mInputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Cleared before each attempt so URLs from an earlier, failed chain do not end up
                // in this submit.
                uploadedImageUrls.clear();
                if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
                    // On the photo path, the raw input text is checked for emoji before anything
                    // is uploaded.
                    Matcher emojiMatcher = emojiPattern.matcher(commentDetailContent.getText().toString());
                    if (emojiMatcher.find()) {
                        ToastUtils.show(CommentDetailActivity.this, R.string.emoji_is_unsupport);
                        return;
                    }
                    showLoadingDialog(getString(R.string.bm_detail_comment_uploadImge));
                    // Only the first photo is uploaded here. onFileUploaded continues with index
                    // 1, 2, … until every selected path has been sent.
                    presenter.uploadImage(CommentDetailActivity.this, selectedPhotoPaths.get(0), 0);
                } else {

                    // The filter and trim can reduce non-blank input to nothing, so emptiness is
                    // checked again on the processed string.
                    if (TextUtils.isEmpty(commentContent.trim())) {
                        ToastUtils.show(CommentDetailActivity.this, R.string.comment_content_null);
                        return;
                    }
                    Matcher emojiMatcher = emojiPattern.matcher(commentContent);
                    if (emojiMatcher.find()) {
                        ToastUtils.show(CommentDetailActivity.this, R.string.emoji_is_unsupport);
                        return;
                    }

                    // Returns silently if the comment has not loaded yet, because comment.getId()
                    // is needed for the request.
                    if (comment == null) {
                        return;
                    }
                    showLoadingDialog(getString(R.string.sending));
                    UserManager userManager = UserManager.getInstance();
                    // On this path the list was just cleared, so the array has length 0 and the
                    // request carries no images.
                    String[] arrayStr = new String[uploadedImageUrls.size()];
                    // Type 1 with submitComment answers the main comment. Type 2 with submitReply
                    // also sends the target reply's author and id.
                    if (replyTarget == null) {
                        commentType = "comment";
                        presenter.submitComment(Integer.parseInt(appId), comment.getId(),
                                1, commentContent, userManager.token, arrayStr);
                    } else {
                        commentType = "reply";
                        presenter.submitReply(Integer.parseInt(appId), comment.getId(), 2,
                                commentContent, userManager.token,
                                replyTarget.getAuthor(), replyTarget.getId(), arrayStr);
                    }
                }
            }
        });
        // Tapping any reply row sets it as the reply target, the same way the row's reply icon
        // does.
        commentAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                replyTarget = replyComments.get(position);
                commentDetailContent.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentDetailContent,
                        InputMethodManager.SHOW_FORCED);
                commentDetailContent.setHint("对 " + replyTarget.getAuthor() + " 回复：");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        commentDetailRecycleView.setAdapter(commentAdapter);
        StatusBarUtils.setStatusBarColor(this, mContext.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    /**
     * Requests the current pageNumber of replies for the loaded comment. The comment must be
     * non-null; results arrive in onReplyCommentsLoaded.
     */
    private void requestComments() {
        UserManager userManager = UserManager.getInstance();
        presenter.loadComments(comment.getId(), pageNumber, userManager.token);
    }

    /**
     * EventBus handler that maps an UpdateEntity's result flag to RESULT_OK, or to 0 on failure,
     * for the calling screen.
     */
    @Subscribe
    public void onResponse(UpdateEntity response) {
        if (response.isReqResult()) {
            setResult(RESULT_OK);
        } else {
            setResult(0);
        }
    }

    /**
     * Clears pending handler work, then tells the caller to refresh. The event is posted only
     * after a successful submit or praise, with the list position filled in last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (needsRefreshOnDestroy) {
            refreshEvent.position = commentPosition;
            EventBus.getDefault().post(refreshEvent);
        }
    }

    /**
     * Fills the header from comment and wires the main praise button. It is called once per
     * onCommentLoaded.
     */
    @SuppressLint("CheckResult")
    private void bindCommentDetail() {
        // A head URL takes priority, with a placeholder avatar. Otherwise the portrait value is
        // loaded directly.
        if (!TextUtils.isEmpty(comment.getHeadUrl())) {
            ImageLoader.loadWithPlaceholder(CommentDetailActivity.this, comment.getHeadUrl(),
                    commentDetailUserImg, com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
        } else {
            ImageLoader.load(this, comment.getPortrait(), commentDetailUserImg);
        }
        if (biuFlag == 1) {
            commentBiu.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(comment.getAuthor())) {
            int length = 13;
            // Names longer than 13 characters are cut to 12 plus "···". A 15-character name shows
            // its first 12 characters and the dots; a 13-character name is shown whole.
            if (comment.getAuthor().length() > length) {
                String author = comment.getAuthor().substring(0, 12) + "···";
                commentDetailUserName.setText(author);
            } else {
                String author = comment.getAuthor();
                commentDetailUserName.setText(author);
            }
        }
        commentDetailTime.setText(comment.getTimeString());
        commentDetailStar.setText(String.valueOf(comment.getPraiseNum()));
        commentDetailContentShow.setText(comment.getContent());
        // The official reply is rendered as HTML. Its container, divider and logo are shown or
        // hidden together.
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
        // A vertical manager is set here, but setupImageGrid replaces it with a three-column grid
        // whenever the comment has images.
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        commemtDetailImgs.setLayoutManager(layout);
        showCommentImages(comment.getFileList(), commemtDetailImgs);
        // Tag 1 shows the reward amount with the red style if the reward is positive, and the
        // plain badge otherwise. Tag 2 always shows the amount with the orange style. Any other
        // tag hides both.
        if (comment.getTag() == 1) {
            //打赏过了才显示打赏数 否则显示为伸字
            if (comment.getRewardPoints() > 0) {
                commentDetailShen.setVisibility(View.GONE);
                rewardNumber.setText(comment.getRewardPoints() + "八门豆");
                rewardNumber.setBackground(getResources().getDrawable(R.drawable.shen_bmb));
                rewardNumber.setTextColor(getResources().getColor(R.color.dl_red));
                rewardNumber.setVisibility(View.VISIBLE);
            } else {
                commentDetailShen.setVisibility(View.VISIBLE);
                rewardNumber.setVisibility(View.GONE);
            }
        } else if (comment.getTag() == 2) {
            commentDetailShen.setVisibility(View.GONE);
            rewardNumber.setText(comment.getRewardPoints() + "八门豆");
            rewardNumber.setBackground(getResources().getDrawable(R.drawable.essence_review));
            rewardNumber.setTextColor(getResources().getColor(R.color.color_FF9800));
            rewardNumber.setVisibility(View.VISIBLE);
        } else {
            commentDetailShen.setVisibility(View.GONE);
            rewardNumber.setVisibility(View.GONE);
        }
        //点赞
        RxView.clicks(commentDetailStarImg_iv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((starBackImg) -> {
                    // The shine animation plays at once. The final icon and count are set in
                    // onPraiseResult from the server's answer.
                    commentDetailStarImg.playShine();
                    UserManager userManager = UserManager.getInstance();
                    presenter.praiseComment(comment.getId(), userManager.token, commentPosition);
                });
        commentDetailStarImg.setClickable(false);
        // praiseState comes from the intent, not from the loaded comment. A positive value
        // disables the overlay so an already-praised comment cannot be praised again.
        if (praiseState > 0) {
            commentDetailStarImg.setImageResource(R.drawable.dianzan_on);
            commentDetailStarImg_iv.setClickable(false);
            commentDetailStarImg_iv.setOnClickListener(null);
        } else {
            commentDetailStarImg.setImageResource(R.drawable.dianzan_off);
            commentDetailStarImg_iv.setClickable(true);
        }
    }
    /**
     * Builds an image grid only for a non-empty list. With the list empty or null the RecyclerView
     * is left as it is, and the caller hides it if needed.
     */
    @SuppressLint("CheckResult")
    private void showCommentImages(List<CommentImgs> files, RecyclerView recyclerView) {
        if (files != null && files.size() > 0) {
            // Flowable.just emits the whole list as one item with no scheduler, so the grid is set
            // up synchronously on the calling thread.
            Flowable.just(files)
                    .filter(file -> isNotEmpty(file))
                    .subscribe(file -> setupImageGrid(recyclerView, file));
        }
    }

    private static boolean isNotEmpty(List files) throws Exception {
        return (files != null && files.size() > 0);
    }

    /**
     * Sets up a three-column grid of the comment's images and makes the view visible.
     */
    private void setupImageGrid(RecyclerView recyclerView, List comment) throws Exception {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ImageGridAdapter commentImageAdapter = new ImageGridAdapter(this);
        commentImageAdapter.setData(comment);
        recyclerView.setAdapter(commentImageAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Removing before adding keeps the decoration from stacking when the same RecyclerView is
        // bound again, for example a recycled reply row.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the app card and builds a download AppInfo, a local value separate from the appInfo
     * field, that drives the progress button.
     */
    @SuppressLint("CheckResult")
    private void bindAppInfo(AppInfoEntity info) {
        ImageLoader.loadImage(this, info.getApp().getIcon(),
                commentDetailAppIcon);
        commentDetailAppName.setText(info.getApp().getName());
        commentDetailAppSize.setText(info.getAndroidPackage().getSizeStr());
        AppInfo appInfo = AppInfoFactory.create(info.getAndroidPackage(),
                info.getApp().getName(), info.getApp().getIcon(), info.getApp().getStartMode());
        // Button taps are throttled to one per second before the download AppInfo is bound to the
        // button.
        RxView.clicks(commentDetailAppDown)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> AppInfoFactory.bind(this, appInfo, commentDetailAppDown));
        // A package found as installed by either check gets status 2 before the button text is set
        // from it.
        if (PackageUtils.isInstalled(this, appInfo.getApppackagename()) || AppInstallChecker.check(appInfo.getApppackagename())) {
            appInfo.setAppstatus(2);
        }
        commentDetailAppDown.setText(appInfo);
        // Counts of 10000 and above are shown in units of ten thousand with integer division.
        // 25000 gives "2万人在玩", and 9999 gives "9999人在玩".
        int downloadNum = info.getAppCount().getDownloadNum();
        int base = 10000;
        if (downloadNum >= base) {
            commentDetailAppPepole.setText(downloadNum / base + "万人在玩");
        } else {
            commentDetailAppPepole.setText(downloadNum + "人在玩");
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmptyState() {
    }

    /**
     * Load-more callback: moves to the next page and requests it. onReplyCommentsLoaded appends
     * that page, since pageNumber is no longer 1.
     */
    @Override
    public void loadNextPage() {
        pageNumber++;
        requestComments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Header clicks. The reply icon and the comment text reset the target to the main comment, the
     * app card opens its jump URL, and the add-image button opens the picker.
     */
    @OnClick({R.id.comment_detail_reply_img,
            R.id.comment_detail_addImg,
            R.id.comment_detail_app_item,
            R.id.comment_detail_content_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_detail_reply_img:
            case R.id.comment_detail_content_show:
                replyTarget = null;
                commentDetailContent.setHint(getString(R.string.saywhatwithme));
                break;
            case R.id.comment_detail_app_item:
                // Only jumps when the app info has loaded and has a non-empty jump URL; otherwise
                // the tap does nothing.
                if (appInfo != null && appInfo.getApp() != null
                        && !TextUtils.isEmpty(appInfo.getApp().getJumpUrl())) {
                    AppJumpUtil.jump(this, appInfo.getApp().getJumpUrl(),
                            String.valueOf(appInfo.getApp().getId()));
                }
                break;
            case R.id.comment_detail_addImg:
                // The picker opens only with both storage permissions. Otherwise they are
                // requested with request code 112 and the user has to tap again.
                if (EasyPermissions.hasPermissions(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    List<String> photos = getSelectedPhotos();
                    // Nine photos is the cap. The picker is not opened once nine are selected.
                    int max = 9;
                    if (photos != null && photos.size() == max) {
                        ToastUtils.show(this, "已选了9张图片");
                        return;
                    }
                    PhotoSelector.open(this, (ArrayList<String>) photos);
                } else {
                    EasyPermissions.requestPermissions(this,
                            "八门神器申请存储权限", 112,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the picker so a PhotoSelector result updates its photo list.
        commentDetailPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleResult(Object o) {
    }

    /**
     * Download progress callback. It updates the button only for a registered download whose app
     * id matches the loaded app, and always returns 0.
     */
    @Override
    public int handleProgress(Object o) {
        AppInfo appInfo = (AppInfo) o;
        if (DownloadRegistry.contains(appInfo.getAppid())) {
            if (this.appInfo != null && this.appInfo.getApp().getId() == appInfo.getAppid()) {
                commentDetailAppDown.setText(appInfo);
            }
        }
        return 0;
    }

    /**
     * Download event from EventBus. It updates the button when the event's app id matches the
     * loaded app, without checking the registry.
     */
    @Override
    @Subscribe
    public void onEvent(DownloadEvent event) {
        AppInfo appInfo = (AppInfo) event.appInfo;
        if (this.appInfo != null && this.appInfo.getApp().getId() == appInfo.getAppid()) {
            commentDetailAppDown.setText(appInfo);
        }
    }

    /**
     * Status callback with the same registry and app-id checks as handleProgress.
     */
    @Override
    public void handleStatus(Object o) {
        AppInfo appInfo = (AppInfo) o;
        if (DownloadRegistry.contains(appInfo.getAppid()) && this.appInfo != null && this.appInfo.getApp().getId() == appInfo.getAppid()) {
            commentDetailAppDown.setText(appInfo);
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

    //回复评论点赞
    @Subscribe
    public void goReplyCommentStar(ReplyCommentInfo entity) {
        // Reply praise result. On success, the row at the event's position is marked praised, gets
        // the server count and is redrawn.
        if (entity.isReqResult()) {
            replyComments.get(entity.getPosition()).setIsPraise(1);
            replyComments.get(entity.getPosition()).setPraiseNum(entity.getPraiseNum());
            commentAdapter.notifyItemChanged(entity.getPosition());
        }
    }

    /**
     * One step of the upload chain. Each finished upload either starts the next one or, after the
     * last, sends the post with all collected URLs.
     */
    @Override
    public void onFileUploaded(FileUpload fileUpload) {
        // Stops the chain and closes the dialog if the comment is not available.
        if (comment == null) {
            dismissLoadingDialog();
            return;
        }
        // With 3 photos: index 0 gives next 1 (3 > 1, upload photo 1), index 1 gives next 2
        // (upload photo 2), and index 2 gives next 3, so the branch falls to the send with three
        // URLs.
        int nextIndex = fileUpload.getIndex() + 1;
        if (selectedPhotoPaths.size() > nextIndex) {
            uploadedImageUrls.add(fileUpload.getFileUrl());
            UserManager.getInstance();
            presenter.uploadImage(CommentDetailActivity.this, selectedPhotoPaths.get(nextIndex), nextIndex);
        } else {
            // The upload dialog is swapped for a "sending" dialog before the submit request.
            dismissLoadingDialog();
            showLoadingDialog(getString(R.string.sending));
            uploadedImageUrls.add(fileUpload.getFileUrl());
            UserManager userManager = UserManager.getInstance();
            String content = commentDetailContent.getText().toString().trim();
            // Copies the collected URLs into an array in upload order, which matches the order of
            // the selected paths.
            String[] arrayStr = new String[uploadedImageUrls.size()];
            uploadedImageUrls.toArray(arrayStr);
            if (replyTarget == null) {
                commentType = "comment";
                presenter.submitComment(Integer.parseInt(appId), comment.getId(),
                        1, content, userManager.token, arrayStr);
            } else {
                commentType = "reply";
                presenter.submitReply(Integer.parseInt(appId), comment.getId(), 2,
                        content, userManager.token, replyTarget.getAuthor(),
                        replyTarget.getId(), arrayStr);
            }
        }
    }

    /**
     * 发表完评论
     */
    @Subscribe
    public void sendReplyComment(DataObject<ReplyCommentInfo> event) {
        // Success requires both the request result and status 1. On failure the server message is
        // shown and the input is kept.
        dismissLoadingDialog();
        if (event.isReqResult() && event.getStatus() == 1) {
            commentDetailContent.setText("");
            commentDetailContent.setHint(getString(R.string.saywhatwithme));
            //回复完评论还原
            replyTarget = null;
            commentDetailPhotoPicker.setPhotos(new ArrayList());
            // Marks that the reload below follows a submit, so onReplyCommentsLoaded applies its
            // post-submit rule to this response only.
            justSubmitted = true;
            requestComments();
            needsRefreshOnDestroy = true;
            // Posts the new item as a sticky event, so subscribers that register later still
            // receive it.
            EventBus.getDefault().postSticky(event.getContent());
            if (TextUtils.equals("comment", commentType)) {
                ToastUtils.show(this, R.string.comment_success);
            } else {
                ToastUtils.show(this, R.string.reply_success);
            }
        } else {
            ToastUtils.show(this, event.getMsg());
        }

    }

    /**
     * Merges one page of replies, records the total for the caller and updates load-more and the
     * end footer.
     */
    @Override
    public void onReplyCommentsLoaded(ReplyComments replyCommentsEntity) {
        if (commentDetailRefresh != null) {
            commentDetailRefresh.finishRefresh();
            commentDetailRefresh.finishLoadMore();
        }
        // The total is saved even when the page content is missing, so the caller's count matches
        // the last response.
        refreshEvent.addCommentSize = replyCommentsEntity.getTotal();
        if (replyCommentsEntity.getContent() != null && replyCommentsEntity.isReqResult()) {
            // Page 1 replaces the whole list. Later pages are appended.
            if (pageNumber == 1) {
                replyComments.clear();
            }
            // After a submit the list is refilled only if the current page is 1. On a later page
            // the response is dropped and the flag reset, so nothing is appended twice.
            if (justSubmitted) {
                if (pageNumber == 1) replyComments.addAll(replyCommentsEntity.getContent());
                justSubmitted = false;
            } else {
                replyComments.addAll(replyCommentsEntity.getContent());
            }
            if (replyCommentsEntity.isHasNextPage()) {
                commentDetailRefresh.setCanLoadMore(true);
                commentLoadver.setVisibility(View.GONE);
            } else {
                // With no next page, the footer is shown only for more than four replies; with
                // four or fewer it keeps its current visibility.
                int commentLoadVerSize = 4;
                if (replyComments.size() > commentLoadVerSize) {
                    commentLoadver.setVisibility(View.VISIBLE);
                }
                commentDetailRefresh.setCanLoadMore(false);
            }
            commentAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Main-comment praise result. The new count is compared with the stored count to decide which
     * icon to show.
     */
    @Override
    public void onPraiseResult(CommentContent commentContent) {
        if (commentContent.isReqResult()) {
            comment.setIsPraise(commentContent.getIsPraise());
            // With a stored count of 5, a response of 6 turns the icon on and shows 6. A response
            // of 5 or less turns it off and makes the overlay clickable again.
            if (commentContent.getPraiseNum() > comment.getPraiseNum()) {
                //返回比之前大就是成功 小或与原数相同就是恢复原数
                commentDetailStar.setText(String.valueOf(commentContent.getPraiseNum()));
                commentDetailStarImg.showShine();
                commentDetailStarImg.setImageResource(R.drawable.dianzan_on);
                commentDetailStarImg_iv.setClickable(false);
            } else {
                commentDetailStarImg.setImageResource(R.drawable.dianzan_off);
                commentDetailStarImg_iv.setClickable(true);
            }
            // Set on any successful response, even when the count did not rise, so the caller
            // refreshes in both cases.
            hostStarChanged = true;
            refreshEvent.isHostStar = hostStarChanged;
            needsRefreshOnDestroy = true;
        }
    }

    /**
     * Comment detail callback. It converts the payload, handles deleted comments, then binds the
     * header and starts loading replies.
     */
    @Override
    public void onCommentLoaded(BmMessageEntity.ExtendVoBean.CommentBean ext) {
        if (ext == null) {
            return;
        }
        if (commentDetailRefresh != null) {
            commentDetailRefresh.setVisibility(View.VISIBLE);
        }

        if (ext == null) {
            return;
        }
        // Converted into CommentContent so the same fields can be bound in bindCommentDetail.
        comment = toCommentContent(ext);
        if (comment != null) {
            // Sysflag 0 shows the empty-comment view and hides the input and list. It returns
            // before any reply request, so comment stays set but no replies load.
            if (comment.getSysflag() == 0) {
                mEmptyComment.setVisibility(View.VISIBLE);
                mSendBt.setVisibility(View.GONE);
                commentDetailRefresh.setVisibility(View.GONE);
                return;
            }
            if (needsFocus) {
                commentDetailContent.setFocusable(true);
                commentDetailContent.setFocusableInTouchMode(true);
                commentDetailContent.requestFocus();
                commentDetailContent.requestFocusFromTouch();
            }
            // Must come before bindCommentDetail and requestComments, because both lead to
            // setupImageGrid, which uses this decoration.
            itemDecoration = new ColorItemDecoration(this, 2, 0xFFFAFAFA);
            bindCommentDetail();
            requestComments();
        }
    }

    /**
     * App info callback. If the app, its package info or the whole entity is missing, the
     * empty-game view is shown and sending is hidden.
     */
    @Override
    public void onAppInfoLoaded(AppInfoEntity appInfo1) {
        if (appInfo1 == null || appInfo1.getApp() == null || appInfo1.getAndroidPackage() == null) {
            mEmptyGame.setVisibility(View.VISIBLE);
            mSendBt.setVisibility(View.GONE);
            commentDetailRefresh.setVisibility(View.GONE);
            return;
        }
        this.appInfo = appInfo1;
        // Falls back to the generic title string when the app name is empty.
        commentDetailActionBar.setTitle(TextUtils.isEmpty(appInfo1.getApp().getName()) ?
                getString(R.string.comment_detail) : appInfo1.getApp().getName(), "#fafafa");
        bindAppInfo(appInfo1);
    }

    /**
     * Copies the payload fields that this screen reads into a new CommentContent.
     */
    private CommentContent toCommentContent(BmMessageEntity.ExtendVoBean.CommentBean commentBean) {
        CommentContent commentContent = new CommentContent();
        commentContent.setId(commentBean.getId());
        commentContent.setOfficialReply(commentBean.getOfficialReply());
        commentContent.setAuthor(commentBean.getAuthor());
        commentContent.setTag(commentBean.getTag());
        commentContent.setSysflag(commentBean.getSysflag());
        commentContent.setPortrait(commentBean.getPortrait());
        commentContent.setPraiseNum(commentBean.getPraiseNum());
        commentContent.setContent(commentBean.getContent());
        commentContent.setIsPraise(commentBean.getIsPraise());
        commentContent.setFileList(commentBean.getFileList());
        commentContent.setHeadUrl(commentBean.getHeadUrl());
        commentContent.setRewardPoints(commentBean.getRewardPoints());
        return commentContent;
    }

    /**
     * True between a successful submit and the reply response that follows it;
     * onReplyCommentsLoaded reads it and clears it.
     */
    private boolean justSubmitted = false;
}
