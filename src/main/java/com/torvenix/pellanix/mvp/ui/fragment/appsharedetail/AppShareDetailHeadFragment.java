/*
 * Fills the head of a shared-app detail page: the introduction with a three-line collapse toggle,
 * the detail content, tag chips, a screenshot strip with a full-screen viewer, a short-video strip
 * and a reward-record list. It also wires buttons that open the report, reward, edit, tag,
 * reward-history and video screens. Data arrives through setAppInfo and bindPeripheralInfo, which
 * may be called before the view exists. Each stores its argument in a field and returns while
 * rootView is null, and onViewCreated replays the stored values. Click handlers read the appInfo
 * field when the click happens, so they use the latest object set.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melvoto.utils.ShapeUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.adapter.recyclerview.CommonAdapter;
import com.pellanix.basecommonlib.adapter.recyclerview.ViewHolder;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.RewardRecirdsEntity;
import com.torvenix.pellanix.data.appdetails.ShortVideosEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog;
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.item.appdetail.AppDetailVideoItem;
import com.torvenix.pellanix.basecommons.utils.XppImageLoader;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.gamevideo.mvp.view.activity.GameVideoActivity;
import com.lxj.xpopup.XPopup;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * rootView and activity are not declared here; they come from BaseObserverFragment, and the early
 * returns and isAdded checks below depend on them.
 */
public class AppShareDetailHeadFragment extends BaseObserverFragment{

    @BindView(R.id.relat_appdetail)
    RelativeLayout relatAppDetail;
    @BindView(R.id.tv_topic_reward)
    TextView topicReward;
    @BindView(R.id.app_detail_report)
    TextView detailReport;
    @BindView(R.id.relative_edit)
    RelativeLayout relativeEdit;
    @BindView(R.id.topic_test)
    RecyclerView topicTest;
    @BindView(R.id.ll_reward_more)
    LinearLayout llRewardMore;
    @BindView(R.id.id_tv_homepageDetail_line)
    View vipDivider;

    /**
     * Read from the arguments in onViewCreated and passed on only to GameVideoActivity from the
     * all-videos link; the AppListInfo factory leaves both null.
     */
    private String gvPosition;
    private String videoId;
    /**
     * Starts empty and is replaced by the peripheral's record list; the adapter wraps whichever
     * list object this field holds when initRewardList runs.
     */
    private List<RewardRecirdsEntity> rewardList = new ArrayList<>();
    private CommonAdapter<RewardRecirdsEntity> rewardAdapter;

    /**
     * The two values go into the arguments Bundle under the same keys onViewCreated reads back, so
     * they survive the fragment being recreated by the system.
     */
    public static AppShareDetailHeadFragment newInstance(String gvPosition, String videoId) {
        AppShareDetailHeadFragment appShareDetailHeadFragment = new AppShareDetailHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gvPosition", gvPosition);
        bundle.putString("videoId", videoId);
        appShareDetailHeadFragment.setArguments(bundle);
        return appShareDetailHeadFragment;
    }

    /**
     * The older share page (AppShareDetailFragment) hands the app as an AppListInfo: its id, name,
     * icon, introduction and content fill the same head.
     */
    public static AppShareDetailHeadFragment newInstance(AppListInfo appListInfo) {
        // Going through the two-string factory guarantees an arguments Bundle, which onViewCreated
        // needs. setAppInfo runs here with no view yet, so it only stores the entity.
        AppShareDetailHeadFragment fragment = newInstance(null, null);
        fragment.setAppInfo(AppDetailHeadFragment.toAppInfo(appListInfo));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.appsharedetail_head_view;
    }

    /**
     * Null until setAppInfo is called; bindAppDetail and every click handler dereference it, so
     * the handlers are only wired once it is set.
     */
    private AppInfoEntity appInfo;

    /**
     * The order matters: screenshots and tags are built first, then bindAppDetail fills the text,
     * registers the click handlers and posts the line-count check. A null or empty screenshot list
     * still yields placeholder thumbnails.
     */
    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
        // The pager may create this tab's view later; onViewCreated then binds what came.
        if (rootView == null) return;
        setScreenshots(appInfo.getAppScreenshots());
        setTags(appInfo.getTags());
        bindAppDetail(appInfo);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both factories set arguments, so getArguments() is non-null here for any instance
        // created through them.
        gvPosition = getArguments().getString("gvPosition");
        videoId = getArguments().getString("videoId");
        // appInfo is replayed before the peripheral data because bindPeripheralInfo decides on the
        // video strip by reading appInfo's short-video switch.
        if (appInfo != null) setAppInfo(appInfo);
        if (peripheral != null) bindPeripheralInfo(peripheral);
    }

    /**
     * Kept so data delivered before the view exists can be bound from onViewCreated.
     */
    private PeripheralInformationEntity peripheral;

    /**
     * The video strip is shown only when the app's short-video switch is "on" and the list holds
     * at least one video. For example, "on" with three videos hides the screenshot strip, shows
     * the video strip and highlights the video tab; "off" or an empty list hides the whole
     * image/video switch container.
     */
    public void bindPeripheralInfo(PeripheralInformationEntity peripheral) {
        this.peripheral = peripheral;
        if (rootView == null) return;
        if (appInfo != null && appInfo.getApp() != null
                && TextUtils.equals("on", appInfo.getApp().getShortVideoSwitch())
                && peripheral.getShortVideoVos() != null && peripheral.getShortVideoVos().size() > 0) {
            rlVideoOrImage.setVisibility(View.VISIBLE);
            hsvAppDetailImgContainer.setVisibility(View.GONE);
            hsvAppDetailVideo.setVisibility(View.VISIBLE);
            tvAppDetailVideo.setBackground(ShapeUtils.createBackground(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
            setShortVideos(peripheral.getShortVideoVos());
        } else if (rlVideoOrImage != null) rlVideoOrImage.setVisibility(View.GONE);
        // The more-records button appears when there are over two records: three records make it
        // visible. With two or fewer it is not changed here and keeps its current visibility; a
        // null list hides it and keeps the previous rewardList.
        if (peripheral.getRewardRecordVos() != null) {
            rewardList = peripheral.getRewardRecordVos();
            if (llRewardMore != null && peripheral.getRewardRecordVos().size() > 2) {
                llRewardMore.setVisibility(View.VISIBLE);
            }
        } else {
            if (llRewardMore != null)
                llRewardMore.setVisibility(View.GONE);
        }
        // Runs on every call, so each delivery of peripheral data builds a fresh adapter around
        // the current rewardList.
        initRewardList();

    }

    @SuppressLint("CheckResult")
    private void initRewardList() {
        // The RecyclerView is looked up again from rootView, so it does not rely on the bound
        // field.
        topicTest = (RecyclerView) rootView.findViewById(R.id.topic_test);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        topicTest.setLayoutManager(manager);
        // The adapter is built only when NetworkUtils.isContextInvalid reports the context usable;
        // otherwise the list keeps whatever adapter it had.
        if (!NetworkUtils.isContextInvalid(getContext())){
            // The adapter receives the list object rewardList refers to at this moment; a later
            // reassignment of the field reaches the screen only through another initRewardList
            // call.
            rewardAdapter = new CommonAdapter<RewardRecirdsEntity>(getContext(),R.layout.layout_share_reward,rewardList) {
                @Override
                protected void bindItem(ViewHolder holder, RewardRecirdsEntity topicData, int position) {
                    TextView bmBeanTv = (TextView) holder.getView(R.id.tv_item_reward_bmbeans);
                    TextView reply = (TextView) holder.getView(R.id.tv_item_reward_reply);
                    TextView nickName = (TextView) holder.getView(R.id.tv_item_reward_name);
                    TextView date = (TextView) holder.getView(R.id.tv_item_reward_time);
                    CircleImageView headPhoto = (CircleImageView) holder.getView(R.id.hv_item_reward_headphoto);
                    View line = holder.getView(com.torvenix.forum.R.id.view_line);
                    // The row divider is hidden for every reward row.
                    line.setVisibility(View.GONE);
                    // The amount gets a plus prefix and the fixed unit text, so an amount of 50
                    // shows as "+50" followed by that unit.
                    bmBeanTv.setText("+" + topicData.getAmount() + "八门豆");
                    reply.setText(topicData.getComment());
                    nickName.setText(topicData.getNickname());
                    date.setText(topicData.getRewardDateStr());
                    // The default icon shows while the avatar loads or when the URL gives nothing.
                    ImageLoader.loadImage(getActivity(), topicData.getHeadUrl(), headPhoto, R.drawable.bm_default_icon);
                }
            };
            topicTest.setAdapter(rewardAdapter);
        }
    }

    /**
     * The report button hides when the shared app's uploader id equals the logged-in user's id.
     * For that owner, the edit block is visible only in states 2 and 4. For anyone else, report is
     * shown and the edit block keeps its layout visibility.
     */
    private void bindAppDetail(final AppInfoEntity appInfo){

        if (appInfo.getBiuApp() != null && appInfo.getBiuApp().getUserId() == UserManager.getInstance().userId) {
            if (detailReport!=null)
                detailReport.setVisibility(View.GONE);
            if (appInfo.getBiuApp().getState() == 2 || appInfo.getBiuApp().getState() == 4) {
                if (relativeEdit!=null)
                    relativeEdit.setVisibility(View.VISIBLE);
            } else {
                if (relativeEdit!=null)
                    relativeEdit.setVisibility(View.GONE);
            }

        } else {
            if (detailReport!=null)
                detailReport.setVisibility(View.VISIBLE);

        }
        // An empty introduction leaves the text view as it was, so earlier text stays if the
        // entity is set again.
        if (appInfo.getAppDetail()!=null){
            //显示简介
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                if (appDetailShowText != null){
                    appDetailShowText.setText(Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
                }
            }

            // Empty content hides both the detail block and the divider above it.
            if (TextUtils.isEmpty(appInfo.getAppDetail().getContent())) {
                if (relatAppDetail != null)
                    relatAppDetail.setVisibility(View.GONE);
                if (vipDivider != null)
                    vipDivider.setVisibility(View.GONE);
            } else {
                // Five fixed label texts, each followed by <br>, are removed before HTML parsing,
                // so a segment made of a label, <br> and a value keeps only the value.
                String content = appInfo.getAppDetail().getContent().replace("联网要求：<br>", "").replace("语言：<br>", "").replace("更新版本：<br>", "").replace("作者：<br>", "").replace("更新时间：<br>", "");
                if (appDetailContent != null)
                    appDetailContent.setText(Html.fromHtml(content));
            }
        }

        // The line-count check comes after the introduction text is set, so getLineCount measures
        // the new text.
        bindClickEvents();
        checkDescriptionLines();
    }


    /**
     * Reused buffers for the edit click: both are cleared at its start. ids is passed as an
     * ArrayList, which works because the field holds one.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<String> ids = new ArrayList<>();

    /**
     * Each handler uses throttleFirst: the first click in a window passes and later clicks in that
     * window are dropped. Windows are one second for most, two seconds for the reward button, and
     * one millisecond for show-more. All handlers read the appInfo field at click time.
     */
    @SuppressLint("CheckResult")
    public void bindClickEvents() {

        RxView.clicks(moreTag)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(getContext(), GameLabelActivity.class);
                    intent.putExtra("title", appInfo.getApp().getName());
                    // The tag list is cast to Serializable, so this works only while the list from
                    // the entity is a serializable implementation.
                    intent.putExtra("tagList", (Serializable) appInfo.getTags());
                    startActivity(intent);
                });
        RxView.clicks(relativeAppDetailAllVideo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The game id goes as a String, and the position and video id from the
                    // arguments go along unchanged, null when created from AppListInfo.
                    Intent intent = new Intent(getActivity(), GameVideoActivity.class)
                            .putExtra("gameId", String.valueOf(appInfo.getApp().getId()))
                            .putExtra("gameName", appInfo.getApp().getName())
                            .putExtra("gvPosition", gvPosition)
                            .putExtra("videoId", videoId);
                    startActivity(intent);
                });

        // Video tab: shows the video strip and the all-videos link, hides the screenshots and
        // moves the highlight background and dark text colour from the image tab to the video tab.
        RxView.clicks(tvAppDetailVideo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    hsvAppDetailImgContainer.setVisibility(View.GONE);
                    hsvAppDetailVideo.setVisibility(View.VISIBLE);
                    relativeAppDetailAllVideo.setVisibility(View.VISIBLE);
                    tvAppDetailVideo.setTextColor(getResources().getColor(com.melvoto.R.color.color_323232));
                    tvAppDetailVideo.setBackground(ShapeUtils.createBackground(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
                    tvAppDetailImage.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    tvAppDetailImage.setBackground(null);
                });
        // Image tab: the mirror of the video tab, showing screenshots and hiding the video strip
        // and the all-videos link.
        RxView.clicks(tvAppDetailImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    hsvAppDetailImgContainer.setVisibility(View.VISIBLE);
                    hsvAppDetailVideo.setVisibility(View.GONE);
                    relativeAppDetailAllVideo.setVisibility(View.GONE);
                    tvAppDetailVideo.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    tvAppDetailVideo.setBackground(null);
                    tvAppDetailImage.setTextColor(getResources().getColor(com.melvoto.R.color.color_323232));
                    tvAppDetailImage.setBackground(ShapeUtils.createBackground(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
                });

        RxView.clicks(rlAppDetailShowMore)
                .throttleFirst(1, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    // Traced from the collapsed state: max lines become Integer.MAX_VALUE, the
                    // shrink icon shows, the spread icon hides and the label switches to the
                    // pack-up text. A second click clamps back to three lines.
                    if (expandState == STATE_EXPANDED) {
                        appDetailShowText.setMaxLines(MAX_COLLAPSED_LINES);
                        appDetailShowText.requestLayout();
                        ivAppDetailShrinkUp.setVisibility(View.GONE);
                        ivAppDetailSpread.setVisibility(View.VISIBLE);
                        expandState = STATE_COLLAPSED;
                        ivAppDetailText.setText(activity.getString(R.string.open));
                    } else if (expandState == STATE_COLLAPSED) {
                        appDetailShowText.setMaxLines(Integer.MAX_VALUE);
                        appDetailShowText.requestLayout();
                        ivAppDetailShrinkUp.setVisibility(View.VISIBLE);
                        ivAppDetailSpread.setVisibility(View.GONE);
                        expandState = STATE_EXPANDED;
                        ivAppDetailText.setText(activity.getString(R.string.packup));
                    }
                });

        RxView.clicks(topicReward)
                .throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The click is ignored without uploader details or share data; targetId is
                    // widened to long for the receiving screen.
                    if (appInfo.getUserDetail() == null || appInfo.getBiuApp() == null) return;
                    Intent intent = new Intent(getActivity(), BmShareRewardDialog.class);
                    intent.putExtra("headUrl", appInfo.getUserDetail().getAvatar());
                    intent.putExtra("nikeName", appInfo.getUserDetail().getNickname());
                    intent.putExtra("targetId", (long) appInfo.getApp().getId());
                    intent.putExtra("targetUserId", appInfo.getBiuApp().getUserId());
                    startActivity(intent);
                });

        RxView.clicks(detailReport)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // The report screen opens only when app, package and uploader details are all
                    // present. Otherwise the click does nothing, and no analytics event is sent.
                    AppEntity app = appInfo.getApp();
                    AppPackageEntity appPackage = appInfo.getAndroidPackage();
                    UserInfoEntity user = appInfo.getUserDetail();
                    if (app != null && appPackage != null && user != null) {
                        // TCAgent records the report click with the app name as the event label.
                        TCAgent.onEvent(getContext(), "应用详情-举报", app.getName());
                        Intent intent = new Intent(getActivity(), AppReportActivity.class);
                        intent.putExtra("gameIcon", app.getIcon());
                        intent.putExtra("gameName", app.getName());
                        intent.putExtra("gameDownloads", appPackage.getDownloadCount());
                        intent.putExtra("gameSize", appPackage.getSizeStr());
                        intent.putExtra("userIcon",user.getAvatar());
                        intent.putExtra("nikeName", user.getNickname());
                        intent.putExtra("targetId", (long) app.getId());
                        intent.putExtra("userId", UserManager.getInstance().userId);
                        intent.putExtra("targetUserId", user.getUserId());
                        startActivity(intent);
                    }

                });

        RxView.clicks(llRewardMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // Only the app id goes to the record screen, widened to long.
                    Intent intent = new Intent(getActivity(), RewardRecordActivity.class);
                    intent.putExtra("targetId", (long) appInfo.getApp().getId());
                    startActivity(intent);
                });

        RxView.clicks(txtEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // The buffers are cleared first so repeated clicks do not append duplicates.
                    // URLs and ids are added in the same loop, so index i in both lists is the
                    // same screenshot.
                    imagePaths.clear();
                    ids.clear();
                    if (appInfo.getAppScreenshots() != null && appInfo.getAppScreenshots().size() > 0) {
                        for (int i = 0; i < appInfo.getAppScreenshots().size(); i++) {
                            imagePaths.add(appInfo.getAppScreenshots().get(i).getUrl());
                            ids.add(String.valueOf(appInfo.getAppScreenshots().get(i).getId()));
                        }
                    }
                    // appDetail, biuApp and androidPackage are dereferenced without checks, so
                    // this handler requires all three in the entity. The size is narrowed to int.
                    AppShareInfo appShareInfo = new AppShareInfo();
                    appShareInfo.setIntroduction(appInfo.getAppDetail().getIntroduction());
                    appShareInfo.setFeatures(appInfo.getAppDetail().getFeatures());
                    appShareInfo.setIdentification(appInfo.getBiuApp().getIdentification());
                    appShareInfo.setUploadImgIcon(appInfo.getApp().getIcon());
                    appShareInfo.setName(appInfo.getApp().getName());
                    appShareInfo.setSize((int) appInfo.getAndroidPackage().getSize());
                    appShareInfo.setPackageName(appInfo.getAndroidPackage().getPackageName());
                    appShareInfo.setLocalImgPaths(imagePaths);
                    appShareInfo.setAppId(String.valueOf(appInfo.getApp().getId()));
                    Intent intent = new Intent(getActivity(), SharingApplicationActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("shareInfo", appShareInfo);
                    // "status" set to "shareDetail" tells SharingApplicationActivity it is opened
                    // from this page; the screenshot ids travel beside the serialized share info.
                    intent.putExtra("status", "shareDetail");
                    intent.putStringArrayListExtra("idList", (ArrayList<String>) ids);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                });


    }

    //简介
    @BindView(R.id.app_detail_showText)
    TextView appDetailShowText;
    //扩展、收起
    @BindView(R.id.rl_appDetail_showMore)
    RelativeLayout rlAppDetailShowMore;
    //详细信息内容
    @BindView(R.id.app_detail_content)
    TextView appDetailContent;
    //扩展
    @BindView(R.id.iv_appDetail_spread)
    ImageView ivAppDetailSpread;
    //收起
    @BindView(R.id.iv_appDetail_shrinkUp)
    ImageView ivAppDetailShrinkUp;
    //扩展、收起描述
    @BindView(R.id.iv_appDetail_text)
    TextView ivAppDetailText;
    //应用标签
    @BindView(R.id.tv_appDetail_tag_rlt)
    FlowLineLayout appDetailTag;
    //截图视频容器
    @BindView(R.id.hsv_appDetail_imgContainer)
    HorizontalScrollView hsvAppDetailImgContainer;
    /**
     * Holds the screenshot thumbnails that setScreenshots rebuilds inside the horizontal scroller.
     */
    @BindView(R.id.ll_appDetail_imgContainer)
    LinearLayout llAppDetailImgContainer;
    //详情更多标签
    @BindView(R.id.iv_more_tag)
    ImageView moreTag;
    //全部视频
    @BindView(R.id.relative_appDetail_AllVideo)
    RelativeLayout relativeAppDetailAllVideo;
    /**
     * Parent of the image/video tab switch; bindPeripheralInfo hides it unless short videos are
     * shown.
     */
    @BindView(R.id.relative_videoOrImage)
    RelativeLayout rlVideoOrImage;
    @BindView(R.id.tv_appDetail_appdetail)
    TextView tvAppDetailAppdetail;
    @BindView(R.id.tv_appDetail_image)
    TextView tvAppDetailImage;
    @BindView(R.id.tv_appDetail_video)
    TextView tvAppDetailVideo;
    @BindView(R.id.hsv_appDetail_video)
    HorizontalScrollView hsvAppDetailVideo;
    /**
     * Holds the video items that setShortVideos rebuilds inside the video scroller.
     */
    @BindView(R.id.ll_appDetail_video)
    LinearLayout llAppDetailVideo;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    /**
     * Wrapper of the tag chips; setTags makes it visible only when there is at least one tag.
     */
    @BindView(R.id.linear_tag)
    LinearLayout linearTag;
    /**
     * Introductions longer than this are clamped with an ellipsis until expanded.
     */
    private static final int MAX_COLLAPSED_LINES = 3; // 默认最大行数
    private static final int STATE_COLLAPSED = 1; // 收起状态
    private static final int STATE_EXPANDED = 2; // 展开状态
    /**
     * Belongs to each instance of this fragment, so a new one starts collapsed. The show-more
     * handler both reads and writes it.
     */
    private int expandState = STATE_COLLAPSED; // 默认收起状态
    /**
     * The post runs updateDescriptionToggle after the current layout pass. Before a TextView is
     * laid out, getLineCount returns 0, which would always hide the toggle.
     */
    public void checkDescriptionLines() {
        // 使用Post避免布局未初始化的问题
        appDetailShowText.post(() -> updateDescriptionToggle());
    }

    /**
     * With five lines the text is clamped to three, ending with an ellipsis, and the spread icon
     * and label show. With two lines all three toggle views hide. expandState is not changed here.
     */
    private void updateDescriptionToggle() {
        // 如果总行数未超过显示行数，则隐藏切换按钮
        if (appDetailShowText.getLineCount() > MAX_COLLAPSED_LINES) {
            appDetailShowText.setEllipsize(TextUtils.TruncateAt.END);
            appDetailShowText.setMaxLines(MAX_COLLAPSED_LINES);
            ivAppDetailSpread.setVisibility(View.VISIBLE);
            ivAppDetailText.setVisibility(View.VISIBLE);
        } else {
            ivAppDetailText.setVisibility(View.GONE);
            ivAppDetailSpread.setVisibility(View.GONE);
            ivAppDetailShrinkUp.setVisibility(View.GONE);
        }
    }

    //屏幕截图
    public void setScreenshots(List<AppScreenshotsEntity> screenshots) {
        // One list shared by every thumbnail click from this call; it holds the URLs in thumbnail
        // order for the viewer, including nulls for placeholders.
        final ArrayList<Object> imageUrls = new ArrayList<>();
        // With no screenshots, four empty entities are added; their null URLs make each thumbnail
        // show the default image.
        if (screenshots == null || screenshots.size() == 0) {
            screenshots = new ArrayList<>();
            for (int i = 0; i < 4; i += 1) {
                screenshots.add(new AppScreenshotsEntity());
            }
        }

        // The placeholders are built before this check, but nothing is drawn unless the fragment
        // is attached and has its activity.
        if (activity == null || !isAdded()) return;
        // Always true at this point, since the list has real items or four placeholders, so the
        // strip always gets its margins.
        if (screenshots.size() > 0) {
            final LinearLayout.LayoutParams mImgGalleryLyLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mImgGalleryLyLp.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            mImgGalleryLyLp.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            hsvAppDetailImgContainer.setLayoutParams(mImgGalleryLyLp);
        }
        // Clearing first keeps child indexes equal to list indexes, which the tags and getChildAt
        // below rely on.
        llAppDetailImgContainer.removeAllViews();
        for (int s = 0; s < screenshots.size(); s += 1) {
            final AppScreenshotsEntity screenshotInfo = screenshots.get(s);
            imageUrls.add(screenshots.get(s).getUrl());
            final ImageView appImg = new ImageView(getContext());
            appImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (screenshotInfo.getUrl() != null) {
                ImageLoader.loadRoundedImage(activity, screenshotInfo.getUrl().trim(), appImg, 4, com.torvenix.forum.R.drawable.default_show_v);
            } else {
                appImg.setImageResource(com.torvenix.forum.R.drawable.default_show_v);
            }
            // Each thumbnail is a fixed 140 by 220 dp, converted to pixels for this screen.
            final LinearLayout.LayoutParams mImgLp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 140.00f), DensityUtils.dpToPx(getContext(), 220.00f));
            appImg.setLayoutParams(mImgLp);
            llAppDetailImgContainer.addView(appImg);
            // The tag stores the thumbnail's index so the click handler can open the viewer at
            // that position. getChildAt(s) is the view just added, as the container is emptied
            // before this loop.
            llAppDetailImgContainer.getChildAt(s).setTag(s);
            llAppDetailImgContainer.getChildAt(s).setOnClickListener(view -> {
                int position = (Integer) view.getTag();
                // The viewer opens at the tapped index with the tapped thumbnail as its source
                // view, and loads images through XppImageLoader.
                new XPopup.Builder(getContext())
                        .asImageViewer(
                                appImg,
                                position,
                                imageUrls,
                                (popupView, position1) -> {
                            // When the viewer pages, the source view becomes the thumbnail at the
                            // new index, so closing animates back to the image being shown.
                            popupView.updateSrcView((ImageView) llAppDetailImgContainer.getChildAt(position1));
                        },
                        new XppImageLoader()
                ).show();

            });
        }
    }

    /**
     * Without tags it returns before touching the chips or the wrapper, so earlier chips and
     * wrapper visibility stay as they were.
     */
    public void setTags(final List<TagsEntity> tags) {
        if (activity == null || !isAdded()) return;
        if (tags == null || tags.size() <= 0) return;
        ViewGroup.MarginLayoutParams layoutParams;
        linearTag.setVisibility(View.VISIBLE);
        appDetailTag.removeAllViews();
        for (int i = 0; i < tags.size(); i += 1) {
            // 再在布局中布局显示关键字
            @SuppressLint("ResourceType") final TextView tagView = (TextView)
                    LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);
            // Each chip is 27 dp tall, but the right margin of 18 is raw pixels, so the gap
            // changes with screen density.
            layoutParams= new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 27.00f));
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 18;
            tagView.setLayoutParams(layoutParams);
            tagView.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0, getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16), 0);
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            tagView.setText(!TextUtils.isEmpty(tags.get(i).getName()) ? tags.get(i).getName() : "");
            // View ids run from 1 to the tag count in list order.
            tagView.setId(i + 1);
            tagView.setGravity(Gravity.CENTER);
            // Each listener captures its own tag, so a tap opens the list for that chip.
            final TagsEntity tag = tags.get(i);
            tagView.setOnClickListener(v -> startInfoTagList(tag, v));
            appDetailTag.addView(tagView);
        }
    }

    /**
     * Opens the shared list screen in tag mode, passing the tag's name as title and its id under
     * the detail key.
     */
    private void startInfoTagList(TagsEntity tag, View view) {
        Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
        intent.putExtra("title",tag.getName());
        intent.putExtra("jump_common_list_detaid",tag.getId());
        intent.putExtra("pageCode","tagname");
        getContext().startActivity(intent);
    }

    /**
     * Its only caller here invokes it after checking that the list is non-null and non-empty; the
     * size check still guards the margin setup.
     */
    public void setShortVideos(List<ShortVideosEntity> shortVideos) {
        if (activity == null || !isAdded()) return;
        if (shortVideos.size() > 0) {
            LinearLayout.LayoutParams videoListLyLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoListLyLp.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            videoListLyLp.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            hsvAppDetailVideo.setLayoutParams(videoListLyLp);
        }
        // Rebuilding from empty keeps child index v matching list index v for the tags set below.
        llAppDetailVideo.removeAllViews();
        for (int v = 0; v < shortVideos.size(); v++) {
            ShortVideosEntity video = shortVideos.get(v);
            AppDetailVideoItem videoItem = new AppDetailVideoItem(getContext());
            videoItem.setVideoIcon(video.getVideoCoverImg());
            videoItem.setVideoIntroduction(video.getTitle());
            llAppDetailVideo.addView(videoItem);
            llAppDetailVideo.getChildAt(v).setTag(v);
            llAppDetailVideo.getChildAt(v).setOnClickListener(view -> {
                // The index stored in the tag selects the video from the list captured when this
                // strip was built.
                int postion = (int) view.getTag();
                String width = shortVideos.get(postion).getWidth();
                String height = shortVideos.get(postion).getHeight();
                // The older in-page player stands in no file: the built video page loads the video by id and plays it.
                Bundle videoBundle = new Bundle();
                // Only the id travels, as a String, to the routed page.
                videoBundle.putString("videoId", String.valueOf(shortVideos.get(postion).getId()));
                ARouterUtils.navigate(videoBundle, "/gameVideo/VideoFromCommentActivity", getActivity());

            });
        }
    }

}
