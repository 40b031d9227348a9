/*
 * Fills the top part of an app detail page from an app record passed in the fragment's arguments,
 * and from a second record of surrounding information that is delivered separately. newInstance
 * packs the record and two strings into arguments. onViewCreated reads them back, looks up every
 * view in initView, then binds screenshots, tags and the main info; that last step ends by wiring
 * the click handlers and collapsing long texts. bindPeripheralInfo may run before or after the
 * views exist: it caches its argument, and whichever of it and onViewCreated runs second binds the
 * server openings, short videos and notices. Clicks open other screens, QQ contacts or an image
 * viewer, or flip the per-section expanded flags kept in fields.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melvoto.utils.ShapeUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.basecommons.utils.TextViewUtils;
import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.resource.Provider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.pellanix.data.appdetails.AnnouncementsEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.ShortVideosEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.mvp.ui.view.item.appdetail.AppDetailVideoItem;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsNoticeViewHolder;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.gamevideo.mvp.view.activity.GameVideoActivity;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppDetailHeadFragment extends BaseObserverFragment {
    /**
     * The app record read back from the arguments in onViewCreated. Every bind method and most
     * click handlers read it, so it must be set before any of them runs.
     */
    private AppInfoEntity appInfo;
    /**
     * Holds the last record given to bindPeripheralInfo. onViewCreated uses it to bind late, and
     * toggleNotice uses it to know how many notice rows exist.
     */
    private PeripheralInformationEntity peripheralInfo;
    /**
     * The four section states below belong to each instance of this fragment, so a new one starts
     * with every section collapsed. The toggles read them and flip them.
     */
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_EXPANDED = 2;
    // 各区块的展开/收起状态
    private int descState = STATE_COLLAPSED;
    private int introState = STATE_COLLAPSED;
    private int welfareState = STATE_COLLAPSED;
    private int rechargeState = STATE_COLLAPSED;
    /**
     * Tells whether notices after the third are showing. It starts false, which matches
     * bindPeripheralInfo hiding those rows, and only toggleNotice changes it.
     */
    private boolean noticeExpanded;
    /**
     * Both values come from the arguments and are only passed on to GameVideoActivity by
     * openGameVideo. The AppListInfo overload of newInstance leaves both null.
     */
    private String gvPosition;
    private String videoId;
    /**
     * The view fields from here down stay null until initView looks them up. No bind method can
     * work before onViewCreated has called it, which is why bindPeripheralInfo checks tvVideo
     * first.
     */
    ImageView ivMoreTag;
    LinearLayout imgContainer;
    LinearLayout kaifuContainer;
    LinearLayout addQqView;
    LinearLayout joinQqGroupView;
    LinearLayout appInfoContainer;
    LinearLayout videoContainer;
    LinearLayout noticeContainer;
    LinearLayout tagContainer;
    HorizontalScrollView imgScrollView;
    HorizontalScrollView kaifuScrollView;
    HorizontalScrollView videoScrollView;
    View lineHomepage2;
    View lineWelfare;
    View lineKaifu;
    View lineBulletin;
    View lineUpdate;
    View lineTag;
    RelativeLayout welfareContainer;
    RelativeLayout showMoreIntro;
    RelativeLayout showMoreWelfare;
    RelativeLayout kaifuLayout;
    RelativeLayout bulletinLayout;
    RelativeLayout bulletinShowMore;
    RelativeLayout videoOrImageLayout;
    RelativeLayout allVideoLayout;
    RelativeLayout showMoreUpdate;
    RelativeLayout updateLayout;
    RelativeLayout appDetailLayout;
    FlowLineLayout tagLayout;
    TextView tvIntroToggle;
    TextView tvQqName;
    TextView tvQqGroupName;
    TextView tvAppDetail;
    TextView tvWelfareContent;
    TextView tvWelfareToggle;
    TextView tvQq;
    TextView tvPlayerQq;
    TextView tvIntro;
    TextView tvContent;
    TextView tvBulletinRecharge;
    TextView tvBulletinToggle;
    TextView tvVideo;
    TextView tvImage;
    TextView tvRechargeUpdate;
    TextView tvUpdateContent;
    TextView tvUpdateToggle;
    TextView tvVersion;
    TextView tvFeedback;
    ImageView ivIntroShrinkUp;
    ImageView ivIntroSpread;
    ImageView ivWelfareSpread;
    ImageView ivWelfareShrinkUp;
    ImageView ivBulletinSpread;
    ImageView ivBulletinShrinkUp;
    ImageView ivUpdateSpread;
    ImageView ivUpdateShrinkUp;
    /**
     * The recharge views follow the same lookup rule. tvRechargeRebate takes the rebate click, and
     * rechargeLayout takes the expand/collapse click.
     */
    private RelativeLayout rechargeLayout;
    private View lineRecharge;
    private TextView tvRechargeRebate;
    private TextView tvRechargeToggle;
    private TextView tvRechargeContent;
    private RelativeLayout showMoreRecharge;
    private ImageView ivRechargeSpread;
    private ImageView ivRechargeShrinkUp;

    /**
     * The record is stored under the key "appListInfo" and the two strings under their own names.
     * onViewCreated reads the same three keys, so a renamed key must change in both places.
     * putSerializable requires the record type to be Serializable, so everything it holds must
     * serialize too.
     */
    public static AppDetailHeadFragment newInstance(AppInfoEntity appInfoEntity, String gvPosition, String videoId) {
        AppDetailHeadFragment appDetailHeadFragment = new AppDetailHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo",appInfoEntity);
        bundle.putString("gvPosition",gvPosition);
        bundle.putString("videoId",videoId);
        appDetailHeadFragment.setArguments(bundle);
        return appDetailHeadFragment;
    }

    /** The older detail page (AppDetailFragment) hands the app as an AppListInfo. */
    public static AppDetailHeadFragment newInstance(AppListInfo appListInfo) {
        // Passes null for gvPosition and videoId. openGameVideo later forwards them unchanged.
        return newInstance(toAppInfo(appListInfo), null, null);
    }

    /** The head's record of an AppListInfo: its id, name, icon, introduction and content. */
    public static AppInfoEntity toAppInfo(AppListInfo appListInfo) {
        // Category, tags, screenshots, version records and package are never set here. The bind
        // methods therefore see only what a fresh AppInfoEntity holds for them.
        AppEntity app = new AppEntity();
        app.setId(appListInfo.getId());
        app.setName(appListInfo.getName());
        app.setIcon(appListInfo.getIcon());
        AppDetailEntity detail = new AppDetailEntity();
        detail.setIntroduction(appListInfo.getIntroduction());
        detail.setContent(appListInfo.getContent());
        AppInfoEntity appInfo = new AppInfoEntity();
        appInfo.setApp(app);
        appInfo.setAppDetail(detail);
        return appInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.appdetail_head_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check. The fragment must therefore be created
        // through newInstance, or be given the same arguments some other way.
        appInfo = (AppInfoEntity) getArguments().getSerializable("appListInfo");
        gvPosition = getArguments().getString("gvPosition");
        videoId = getArguments().getString("videoId");

        // initView has to run first, because every bind call below reads the view fields it fills.
        initView();
        // appInfo is dereferenced here without a null check, so the argument must be present. A
        // null or empty screenshot list gets placeholders, and a null or empty tag list is
        // skipped.
        bindScreenshots(appInfo.getAppScreenshots());
        bindTags(appInfo.getTags());
        bindAppInfo();
        // the surrounding info may have come before the views were made
        if (peripheralInfo != null) {
            bindPeripheralInfo(peripheralInfo);
        }
    }

    public void bindPeripheralInfo(PeripheralInformationEntity peripheralInfo) {
        // The record is cached before the view check, so onViewCreated can replay this call after
        // initView has run.
        this.peripheralInfo = peripheralInfo;
        if (tvVideo == null) {
            return; // onViewCreated binds it once the views are looked up
        }
        // Server openings are bound only when the list is non-empty. Otherwise the scroller keeps
        // the visibility the layout gives it.
        if(peripheralInfo.getKaifus()!=null&&peripheralInfo.getKaifus().size()>0){
            bindKaifus(peripheralInfo.getKaifus());
        }

        // The video tab is switched on only when the app's shortVideoSwitch is exactly "on" and
        // the list is non-empty. Then the screenshot scroller is hidden and tvVideo gets the
        // color_f3f4f5 background. tvImage keeps its layout styling until a tab is clicked.
        if (appInfo != null && appInfo.getApp() != null && TextUtils.equals("on", appInfo.getApp().getShortVideoSwitch())&&
                peripheralInfo.getShortVideoVos() != null){
            if (peripheralInfo.getShortVideoVos().size() > 0){
                if (videoOrImageLayout != null){
                    videoOrImageLayout.setVisibility(View.VISIBLE);
                }
                imgScrollView.setVisibility(View.GONE);
                videoScrollView.setVisibility(View.VISIBLE);
                tvVideo.setBackground(ShapeUtils.createBackground(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
                bindShortVideos(peripheralInfo.getShortVideoVos());
            }
        }

        // A non-empty notice list shows the notice block and its divider. A null or empty list
        // hides both in the else branch.
        if(peripheralInfo.getAnnouncementVos()!=null&&peripheralInfo.getAnnouncementVos().size()>0){
            if (lineBulletin != null){
                lineBulletin.setVisibility(View.VISIBLE);
            }
            if (bulletinLayout != null){
                bulletinLayout.setVisibility(View.VISIBLE);
            }
            int size = peripheralInfo.getAnnouncementVos().size();
            if (bulletinShowMore != null){
                // With three notices or fewer, every row is visible from the start, so the
                // show-more row is hidden. With more, it keeps its layout visibility.
                if (size <= 3){
                    bulletinShowMore.setVisibility(View.GONE);
                }
            }
            if (noticeContainer != null){
                // The container is cleared first so that child indexes equal list indexes when
                // this runs again. toggleNotice relies on that match.
                noticeContainer.removeAllViews();
                for (int i = 0; i < size; i++) {
                    AnnouncementsEntity announcementsEntity = peripheralInfo.getAnnouncementVos().get(i);
                    // A row is built only while NetworkUtils reports the context as usable.
                    if(!NetworkUtils.isContextInvalid(getContext())){
                        BmDetailsNoticeViewHolder viewHolder = new BmDetailsNoticeViewHolder(getContext());
                        viewHolder.getTvNoticeTitle().setText(announcementsEntity.getTitle());
                        noticeContainer.addView(viewHolder);
                        // Rows 0 to 2 stay visible, and every later row starts hidden until
                        // toggleNotice expands it. For example, with five notices, rows 3 and 4
                        // start hidden and the show-more row stays.
                        if(i > 2){
                            viewHolder.setVisibility(View.GONE);
                        }
                        // The last row drops its divider so the list does not end with a line.
                        if(i == size  - 1){
                            viewHolder.getViewLine().setVisibility(View.GONE);
                        }
                        // The notice id is stored as the row's tag. onNoticeClicked unboxes it
                        // with an int cast, so the tag must be an Integer.
                        noticeContainer.getChildAt(i).setTag(announcementsEntity.getId());
                        noticeContainer.getChildAt(i).setOnClickListener(this::onNoticeClicked);
                    }
                }
            }
        }else{
            if (lineBulletin != null){
                lineBulletin.setVisibility(View.GONE);
            }
            if (bulletinLayout != null){
                bulletinLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onNoticeClicked(View view){
        // Reads back the id that bindPeripheralInfo put on the row's tag.
        int noticeId = (int) view.getTag();
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The page address is the value Provider holds for that key followed by a fixed path. The
        // notice id goes separately in the "id" extra, and the title extra reads "notice details".
        intent.putExtra("webUrl", Provider.getValue("SYVIMEX_H5_DOMAIN") + "syvimex/help/fanli/notice.html");
        intent.putExtra("id", noticeId);
        intent.putExtra("title", "公告详情");
        startActivity(intent);
    }

    private void initView(){
        // Each lookup is cast to its field's type. An id that the inflated layout lacks leaves its
        // field null, and the first use of that field then throws.
        tvIntroToggle = (TextView) rootView.findViewById(R.id.iv_appDetail_text);
        ivIntroShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_shrinkUp);
        ivIntroSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_spread);
        imgContainer = (LinearLayout) rootView.findViewById(R.id.ll_appDetail_imgContainer);
        imgScrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_appDetail_imgContainer);
        kaifuContainer = (LinearLayout) rootView.findViewById(R.id.ll_appDetail_kaifuMsg);
        kaifuScrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_appDetail_kaifuMsg);
        kaifuLayout = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_kaifumsg);
        lineKaifu = rootView.findViewById(R.id.line_appDetail_kaifumsg);
        tvQq = (TextView) rootView.findViewById(R.id.app_detail_qq);
        tvPlayerQq = (TextView) rootView.findViewById(R.id.app_detail_palyerqq);
        tvPlayerQq = (TextView) rootView.findViewById(R.id.app_detail_palyerqq);
        tvIntro = (TextView) rootView.findViewById(R.id.app_detail_showText);
        tvContent = (TextView) rootView.findViewById(R.id.app_detail_content);
        lineHomepage2 = rootView.findViewById(R.id.id_tv_homepageDetail_line2);
        tvQqName = (TextView) rootView.findViewById(R.id.tv_app_detail_qqName);
        tvQqGroupName = (TextView) rootView.findViewById(R.id.tv_app_detail_qqGroupName);
        tvAppDetail = (TextView) rootView.findViewById(R.id.tv_appDetail_appdetail);
        showMoreIntro = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_showMore);
        tvWelfareContent = (TextView) rootView.findViewById(R.id.tv_appDetail_vipContent);
        ivWelfareSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_vipSpread);
        ivWelfareShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_vipShrinkUp);
        welfareContainer = (RelativeLayout) rootView.findViewById(R.id.tv_appDetail_vipContainer);
        showMoreWelfare = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_vipShowMore);
        lineWelfare = rootView.findViewById(R.id.id_tv_homepageDetail_line);
        tvWelfareToggle = (TextView) rootView.findViewById(R.id.iv_appDetail_vipOpen);
        addQqView = (LinearLayout) rootView.findViewById(R.id.add_qq_view);
        joinQqGroupView = (LinearLayout) rootView.findViewById(R.id.join_qqGroup_view);
        appInfoContainer = (LinearLayout) rootView.findViewById(R.id.app_info_container);
        appDetailLayout = (RelativeLayout) rootView.findViewById(R.id.relat_appdetail);
        lineTag = rootView.findViewById(R.id.view_tag_line);
        lineRecharge = rootView.findViewById(R.id.id_tv_tv_recharge_line);
        rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_recharge);
        tvRechargeRebate = (TextView) rootView.findViewById(R.id.tv_recharge_rebate);
        tvRechargeContent = (TextView) rootView.findViewById(R.id.tv_appDetail_rechargeContent);
        showMoreRecharge = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_vipShowMore_recharge);
        tvRechargeToggle = (TextView) rootView.findViewById(R.id.iv_appDetail_rechargeOpen);
        ivRechargeSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_rechargeSpread);
        ivRechargeShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_rechargeShrinkUp);
        lineBulletin = rootView.findViewById(R.id.id_tv_bulletin_line);
        bulletinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bulletin_recharge);
        tvBulletinRecharge = (TextView) rootView.findViewById(R.id.tv_bulletin_recharge);
        noticeContainer = (LinearLayout) rootView.findViewById(R.id.linear_notice);
        bulletinShowMore = (RelativeLayout) rootView.findViewById(R.id.rl_bulletin_recharge_more);
        tvBulletinToggle = (TextView) rootView.findViewById(R.id.tv_bulletin_rechargeOpen);
        ivBulletinSpread = (ImageView) rootView.findViewById(R.id.iv_bulletin_rechargeSpread);
        ivBulletinShrinkUp = (ImageView) rootView.findViewById(R.id.iv_bulletin_rechargeShrinkUp);
        tvVideo = (TextView) rootView.findViewById(R.id.tv_appDetail_video);
        tvImage = (TextView) rootView.findViewById(R.id.tv_appDetail_image);
        allVideoLayout = (RelativeLayout) rootView.findViewById(R.id.relative_appDetail_AllVideo);
        videoScrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_appDetail_video);
        videoContainer = (LinearLayout) rootView.findViewById(R.id.ll_appDetail_video);
        videoOrImageLayout = (RelativeLayout) rootView.findViewById(R.id.relative_videoOrImage);
        tvRechargeUpdate = (TextView) rootView.findViewById(R.id.tv_recharge_update);
        updateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_update);
        tvUpdateContent = (TextView) rootView.findViewById(R.id.tv_appDetail_updateContent);
        showMoreUpdate = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_vipShowMore_update);
        tvUpdateToggle = (TextView) rootView.findViewById(R.id.iv_appDetail_updateOpen);
        ivUpdateSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_updateSpread);
        ivUpdateShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_updateShrinkUp);
        lineUpdate = rootView.findViewById(R.id.id_tv_update_line);
        tvVersion = (TextView) rootView.findViewById(R.id.tv_versionCode);
        tvFeedback = (TextView) rootView.findViewById(R.id.app_detail_feedback);
        tagContainer = (LinearLayout) rootView.findViewById(R.id.linear_tag);
        tagLayout = (FlowLineLayout) rootView.findViewById(R.id.tv_appDetail_tag_rlt);
        ivMoreTag = (ImageView) rootView.findViewById(R.id.iv_more_tag);
    }

    @SuppressLint("SetTextI18n")
    private void bindAppInfo(){
        // A null record leaves every view as the layout defines it. No click handlers are wired
        // either, since bindClickListeners is only reached at the end of this method.
        if (appInfo == null) {
            return;
        }

        // Having a category makes the contact block and its divider visible. Parts that have no
        // data are then hidden or detached one by one.
        if(appInfo.getCategory()!=null){
            lineTag.setVisibility(View.VISIBLE);
            appInfoContainer.setVisibility(View.VISIBLE);
            // The divider goes away only when both the customer-service QQ number and the QQ URL
            // are empty. The check below has the same condition and also detaches the row from
            // appInfoContainer so it takes no space.
            if(TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())
                    && TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())){
                lineTag.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())
                    && TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())){
                addQqView.setVisibility(View.GONE);
                appInfoContainer.removeView(addQqView);
            }
            // For the "normal" type, a non-empty number is shown and a click opens a chat with it.
            // For the "enterprise" type, a URL is required; the number is shown and a click opens
            // the URL. Any other type leaves the text and click handling as the layout sets them.
            if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())){
                    tvQq.setText(appInfo.getCategory().getCustomerServiceQq());
                    tvQq.setOnClickListener(this::onQqServiceClicked);
                }
            } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType())
                    && !TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                tvQq.setText(appInfo.getCategory().getCustomerServiceQq());
                tvQq.setOnClickListener(this::onEnterpriseQqClicked);
            }
            // With no player group, the row is detached. With a group but no group key, the number
            // is shown without a click handler.
            if(TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroup())){
                joinQqGroupView.setVisibility(View.GONE);
                appInfoContainer.removeView(joinQqGroupView);
            }else{
                tvPlayerQq.setText(appInfo.getCategory().getPlayerQqGroup());
                if(!TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroupKey())){
                    tvPlayerQq.setOnClickListener(this::onPlayerQqClicked);
                }
            }
        }else{
            // Without a category, every child of the contact block is removed.
            addQqView.setVisibility(View.GONE);
            joinQqGroupView.setVisibility(View.GONE);
            appInfoContainer.removeAllViews();
        }

        if(appInfo.getAppDetail()!=null){
            // Introduction, content, welfare and rebate text are all treated as HTML and rendered
            // through Html.fromHtml.
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                tvIntro.setText(Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
            }
            if(TextUtils.isEmpty(appInfo.getAppDetail().getContent())){
                appDetailLayout.setVisibility(View.GONE);
            }else {
                // Five fixed label-plus-line-break markers are cut out before rendering: the
                // labels for network requirement, language, update version, author and update
                // time. Any other text in the content is kept.
                String content = appInfo.getAppDetail().getContent().replace("联网要求：<br>","")
                        .replace("语言：<br>","")
                        .replace("更新版本：<br>","")
                        .replace("作者：<br>","")
                        .replace("更新时间：<br>","");
                tvContent.setText(Html.fromHtml(content));
            }

            // An empty welfare text, and below it an empty rebate text, hides that section
            // together with its divider.
            if(TextUtils.isEmpty(appInfo.getAppDetail().getWelfare())){
                lineWelfare.setVisibility(View.GONE);
                welfareContainer.setVisibility(View.GONE);
            }else{
                tvWelfareContent.setText(Html.fromHtml(appInfo.getAppDetail().getWelfare()));
            }
            if(TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())){
                lineRecharge.setVisibility(View.GONE);
                rechargeLayout.setVisibility(View.GONE);
            }else{
                tvRechargeContent.setText(Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));
            }
        }

        // Only the first version record is shown here. The whole list reaches
        // RecentUpdatesActivity through onUpdateClicked.
        if(appInfo.getAppVersionRecords()!=null&&appInfo.getAppVersionRecords().size()>0){
            // The publish time is cut at its first space, and only the part before it is kept.
            // Without a publish time, only the word for version and the version number are shown.
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getPublishTime())) {
                tvVersion.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion() + "   " + appInfo.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
            } else {
                tvVersion.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion());
            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getContent())) {
                tvUpdateContent.setText(Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
            }
        }else{
            updateLayout.setVisibility(View.GONE);
            lineUpdate.setVisibility(View.GONE);
        }

        // Both calls must come after the texts above are set, because adjustTextLayout measures
        // those texts.
        bindClickListeners();
        adjustTextLayout();
    }

    private void onEnterpriseQqClicked(View view){
        // The URL is read from the category at click time. bindAppInfo attaches this handler only
        // for the enterprise type with a non-empty URL.
        PhoneUtils.openQqUrl(activity, appInfo.getCategory().getCustomerQqUrl());
    }

    private void onPlayerQqClicked(View view){
        // bindAppInfo attaches this handler only when the group key is non-empty.
        PhoneUtils.joinQqGroup(activity, appInfo.getCategory().getPlayerQqGroupKey());
    }

    private void onQqServiceClicked(View view){
        // Attached only for the normal type with a non-empty service number.
        PhoneUtils.openQqChat(activity, appInfo.getCategory().getCustomerServiceQq());
    }

    @SuppressLint("SetTextI18n")
    private void bindKaifus(List<KaifusEntity> kaifus){
        // The scroller is made visible before the items are added. bindPeripheralInfo calls this
        // only for a non-empty list.
        if(kaifuScrollView!=null){
            kaifuScrollView.setVisibility(View.VISIBLE);
        }

        try {
            for (int i = 0; i < kaifus.size(); i++) {
                KaifusEntity kaifu = kaifus.get(i);
                // Stops adding items if the fragment loses its activity partway through the loop.
                if(getActivity()==null){
                    return;
                }
                View kaifuMsg = getActivity().getLayoutInflater().inflate(R.layout.kaifumsg, null);
                TextView gameName = (TextView) kaifuMsg.findViewById(R.id.kaifumsg_gameName);
                // Shows the area name alone, or "name[area]" when an area value is present.
                if(TextUtils.isEmpty( kaifu.getArea())){
                    gameName.setText(kaifu.getAreaName());
                }else{
                    gameName.setText(kaifu.getAreaName()+"["+kaifu.getArea()+"]");
                }
                TextView timeName = (TextView) kaifuMsg.findViewById(R.id.kaifumsg_gameTime);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first item gets the dp_30 left margin and the last item the dp_30 right
                // margin; inner sides use dp_15. Two neighbours are therefore two dp_15 margins
                // apart. A single item gets dp_30 on both sides.
                if (i == 0) {
                    params.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_30);
                }
                else {
                    params.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
                }
                if (i == kaifus.size() - 1) {
                    params.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_30);
                }
                else {
                    params.rightMargin =	getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
                }
                kaifuMsg.setLayoutParams(params);
                // Drops the first five and last three characters; for a value shaped like
                // yyyy-MM-dd HH:mm:ss this leaves MM-dd HH:mm. The start time must be at least
                // eight characters long for substring to work, and the catch below only handles
                // Resources.NotFoundException.
                timeName.setText(kaifu.getStartTime().substring(5,kaifu.getStartTime().length()-3));
                // Items are appended to the container without clearing it first.
                kaifuContainer.addView(kaifuMsg);
            }
            // Posted so it runs after the container has been laid out with its new children and
            // getWidth reports their full width.
            kaifuContainer.post(() -> adjustKaifuLayout());
        }catch (Resources.NotFoundException e){
        }
    }

    private void adjustKaifuLayout(){
        DisplayMetrics metrics = new DisplayMetrics();
        if(getActivity()!=null){
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width;
            // Uses the larger of the screen width and the container width, so the divider and the
            // block span at least the screen. For example, a 1080-pixel screen and a 1500-pixel
            // row give 1500.
            if(kaifuContainer.getWidth() < metrics.widthPixels){
                width =  metrics.widthPixels;
            }else{
                width = kaifuContainer.getWidth();
            }
            // The divider is dp_1 tall and sits dp42 below the top of its parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_1));
            params.topMargin = getResources().getDimensionPixelOffset(com.melvoto.R.dimen.dp42);
            lineKaifu.setLayoutParams(params);

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            kaifuLayout.setLayoutParams(frameParams);
        }
    }

    public void bindScreenshots(List<AppScreenshotsEntity> screenshots) {
        // imgList receives URLs in the same order the thumbnails are added, so one index from a
        // view's tag addresses both.
        List<String> imgList = new ArrayList<>();
        // With no screenshots, four empty entities stand in. Their null URL makes each one show
        // the default drawable, and imgList then holds four nulls.
        if (screenshots == null || screenshots.size() == 0) {
            screenshots = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                screenshots.add(new AppScreenshotsEntity());
            }
        }
        // After the fallback above the list always has entries, so the scroller always gets these
        // margins.
        if(screenshots.size() > 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            params.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            imgScrollView.setLayoutParams(params);
        }
        for (int i = 0; i < screenshots.size(); i++) {
            AppScreenshotsEntity screenshot = screenshots.get(i);
            imgList.add(screenshot.getUrl());
            Context context = getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A non-null URL is trimmed of surrounding whitespace and loaded with the default
            // drawable as placeholder. A null URL shows that drawable directly.
            if (screenshots.get(i).getUrl() != null) {
                ShapeUtils.loadImage(activity, imageView, com.torvenix.forum.R.drawable.default_show_v, screenshot.getUrl().trim());
            } else {
                imageView.setImageResource(com.torvenix.forum.R.drawable.default_show_v);
            }

            // A "horizontal" attribute gives a 227 by 132 dp landscape thumbnail. Any other value,
            // including null, gives a 140 by 220 dp portrait one.
            if(TextUtils.equals("horizontal",screenshot.getAttribute())){
                int width = DensityUtils.dp2px(getContext(),227f);
                int height = DensityUtils.dp2px(getContext(),132f);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }else{
                int width = DensityUtils.dp2px(getContext(),140f);
                int height = DensityUtils.dp2px(getContext(),220f);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }

            imgContainer.addView(imageView);
            // Tag i and getChildAt(i) match this screenshot only if imgContainer was empty before
            // the call, since views are appended and never cleared here.
            imgContainer.getChildAt(i).setTag(i);
            imgContainer.getChildAt(i).setOnClickListener((view) -> openImagePreview(imageView,imgList,view));
        }
    }
    /**
     * 打开图片预览
     */
    private void openImagePreview(ImageView imageView, List imgList , View view){
        // The clicked view's tag gives the page the viewer opens on. The thumbnail passed in is
        // where the viewer starts from.
        int currentIndex = (int) view.getTag();
        new XPopup.Builder(getContext())
                .asImageViewer(imageView,
                        currentIndex,
                        imgList,
                        this::setImageViewerSource,
                        new SmartGlideImageLoader())
                .show();
    }

    /**
     * 设置图片预览
     */
    private void setImageViewerSource(ImageViewerPopupView jzvd, int position){
        // While paging, the viewer asks for the view matching a position. The child at that index
        // is returned, which relies on thumbnail order matching imgList.
        jzvd.updateSrcView( (ImageView) imgContainer.getChildAt(position));
    }

    /**
     * 绑定短视频信息
     */
    public void bindShortVideos(List<ShortVideosEntity> list) {
        // Gives the video scroller the same dp_15 top and dp_10 bottom margins as the screenshot
        // scroller.
        if(list.size() > 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_10);
            params.topMargin = getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp_15);
            videoScrollView.setLayoutParams(params);
        }
        // Cleared first so that child i matches list entry i when this runs again. The click
        // handler reads the position from the tag.
        videoContainer.removeAllViews();

        for (int i = 0;i<list.size();i++){
            ShortVideosEntity video = list.get(i);

            AppDetailVideoItem item = new AppDetailVideoItem(getContext());
            item.setVideoIcon(video.getVideoCoverImg());
            item.setVideoIntroduction(video.getTitle());
            videoContainer.addView(item);

            videoContainer.getChildAt(i).setTag(i);
            // Each listener captures the whole list and looks up its own entry by the tag on
            // click.
            videoContainer.getChildAt(i).setOnClickListener((view)->onShortVideoClicked(list,view));
        }
    }

    private void onShortVideoClicked(List<ShortVideosEntity> list,View view){
        // Reads the tapped entry from the tag. Only its id, as a string, is passed on through
        // ARouterUtils to the route path below.
        int pos = (int) view.getTag();
        String width = list.get(pos).getWidth();
        String height = list.get(pos).getHeight();

        // The older in-page player stands in no file: the built video page loads the video by id and plays it.
        Bundle videoBundle = new Bundle();
        videoBundle.putString("videoId", String.valueOf(list.get(pos).getId()));
        ARouterUtils.navigate(videoBundle, "/gameVideo/VideoFromCommentActivity", getActivity());
    }

    /**
     * 绑定标签信息
     */
    public void bindTags(List<TagsEntity> list) {
        // A null or empty list returns before tagContainer is made visible, so it keeps its layout
        // visibility.
        if(list == null || list.size() <= 0){
            return;
        }

        tagContainer.setVisibility(View.VISIBLE);
        // Cleared first, so calling this again replaces the tags instead of adding to them.
        tagLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each tag is 27 dp tall, has dp16 padding on the left and right, and a right margin
            // of 18 raw pixels rather than dp.
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);
            int  height  = DensityUtils.dp2px(getContext(),27.0f);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.leftMargin = 0;
            params.bottomMargin = 0;
            params.topMargin = 0;
            params.rightMargin = 18;
            view.setLayoutParams(params);
            view.setPadding(getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16),0,getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp16),0);
            // A null or empty name shows as blank text.
            view.setText(!TextUtils.isEmpty(list.get(i).getName()) ? list.get(i).getName() : "");
            // View ids run from 1 up to the list size.
            view.setId(i+1);
            view.setGravity(Gravity.CENTER);
            TagsEntity entity = list.get(i);
            // The entity is captured per loop pass, so each tag opens its own entry.
            view.setOnClickListener((clicked)->onTagClicked(entity,clicked));
            tagLayout.addView(view);
        }
    }

    private void onTagClicked(TagsEntity entity,View view){
        // Passes the tag name as the title, its id, and the page code "tagname".
        Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
        intent.putExtra("title", entity.getName() );
        intent.putExtra("jump_common_list_detaid", entity.getId());
        intent.putExtra("pageCode", "tagname");
        getContext().startActivity(intent);
    }


    @SuppressLint("CheckResult")
    public void bindClickListeners(){
        // Each view feeds an RxView click stream. A one-second throttleFirst lets through only the
        // first click in any second, so a quick double tap opens one screen. The three toggles
        // below use a zero-second window. Every view here must already be looked up by initView.
        RxView.clicks(tvRechargeUpdate).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onUpdateClicked);
        RxView.clicks(ivMoreTag).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onTagMoreClicked);
        RxView.clicks(showMoreUpdate).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::toggleUpdate);
        RxView.clicks(showMoreIntro).throttleFirst(0,TimeUnit.SECONDS).subscribe(this::toggleIntro);
        RxView.clicks(showMoreWelfare).throttleFirst(0,TimeUnit.SECONDS).subscribe(this::toggleWelfare);
        RxView.clicks(rechargeLayout).throttleFirst(0,TimeUnit.SECONDS).subscribe(this::toggleRecharge);
        RxView.clicks(tvVideo).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::showVideoTab);
        RxView.clicks(tvImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::showImageTab);
        RxView.clicks(allVideoLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::openGameVideo);
        RxView.clicks(tvRechargeRebate).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRebateClicked);
        RxView.clicks(bulletinShowMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::toggleNotice);
        RxView.clicks(tvFeedback).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onFeedbackClicked);
    }

    private void onUpdateClicked(Object object)throws Exception{
        Intent intent = new Intent(getContext(), RecentUpdatesActivity.class);
        // The version list is cast to Serializable for the extra, so the list type must be
        // serializable.
        intent.putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords());
        startActivity(intent);
    }

    private void onTagMoreClicked(Object object)throws Exception{
        Intent intent = new Intent(getContext(), GameLabelActivity.class);
        // appInfo.getApp() must be non-null, because the name is read from it.
        intent.putExtra("title", appInfo.getApp().getName());
        intent.putExtra("tagList", (Serializable) appInfo.getTags());
        startActivity(intent);
    }

    private void toggleUpdate(Object object)throws Exception{
        // The update section keeps its expanded flag in descState. Collapsing returns to three
        // lines, the same limit adjustTextLayout applies, and the arrows and label swap to match.
        if (descState == STATE_EXPANDED) {
            tvUpdateContent.setMaxLines(3);
            tvUpdateContent.requestLayout();
            ivUpdateShrinkUp.setVisibility(View.GONE);
            ivUpdateSpread.setVisibility(View.VISIBLE);
            descState = STATE_COLLAPSED;
            tvUpdateToggle.setText(activity.getString(R.string.open));
        } else if (descState == STATE_COLLAPSED) {
            tvUpdateContent.setMaxLines(Integer.MAX_VALUE);
            tvUpdateContent.requestLayout();
            ivUpdateShrinkUp.setVisibility(View.VISIBLE);
            ivUpdateSpread.setVisibility(View.GONE);
            descState = STATE_EXPANDED;
            tvUpdateToggle.setText(activity.getString(R.string.packup));
        }
    }

    private void toggleIntro(Object object)throws Exception{
        // Collapsing returns the introduction to three lines and swaps the arrows and label.
        // Expanding lifts the line limit.
        if (introState == STATE_EXPANDED) {
            tvIntro.setMaxLines(3);
            tvIntro.requestLayout();
            ivIntroShrinkUp.setVisibility(View.GONE);
            ivIntroSpread.setVisibility(View.VISIBLE);
            introState = STATE_COLLAPSED;
            tvIntroToggle.setText(activity.getString(R.string.open));
        } else if (introState == STATE_COLLAPSED) {
            tvIntro.setMaxLines(Integer.MAX_VALUE);
            tvIntro.requestLayout();
            ivIntroShrinkUp.setVisibility(View.VISIBLE);
            ivIntroSpread.setVisibility(View.GONE);
            introState = STATE_EXPANDED;
            tvIntroToggle.setText(activity.getString(R.string.packup));
        }
    }

    private void toggleWelfare(Object object)throws Exception{
        // Welfare collapses to five lines, the same threshold adjustTextLayout uses to show its
        // show-more row.
        if (welfareState == STATE_EXPANDED) {
            tvWelfareContent.setMaxLines(5);
            tvWelfareContent.requestLayout();
            ivWelfareShrinkUp.setVisibility(View.GONE);
            ivWelfareSpread.setVisibility(View.VISIBLE);
            welfareState = STATE_COLLAPSED;
            tvWelfareToggle.setText(activity.getString(R.string.open));
        } else if (welfareState == STATE_COLLAPSED) {
            tvWelfareContent.setMaxLines(Integer.MAX_VALUE);
            tvWelfareContent.requestLayout();
            ivWelfareShrinkUp.setVisibility(View.VISIBLE);
            ivWelfareSpread.setVisibility(View.GONE);
            welfareState = STATE_EXPANDED;
            tvWelfareToggle.setText(activity.getString(R.string.packup));
        }
    }

    private void toggleRecharge(Object object)throws Exception{
        // Recharge text also collapses to five lines, matching its threshold in adjustTextLayout.
        if (rechargeState == STATE_EXPANDED) {
            tvRechargeContent.setMaxLines(5);
            tvRechargeContent.requestLayout();
            ivRechargeShrinkUp.setVisibility(View.GONE);
            ivRechargeSpread.setVisibility(View.VISIBLE);
            rechargeState = STATE_COLLAPSED;
            tvRechargeToggle.setText(activity.getString(R.string.open));
        } else if (rechargeState == STATE_COLLAPSED) {
            tvRechargeContent.setMaxLines(Integer.MAX_VALUE);
            tvRechargeContent.requestLayout();
            ivRechargeShrinkUp.setVisibility(View.VISIBLE);
            ivRechargeSpread.setVisibility(View.GONE);
            rechargeState = STATE_EXPANDED;
            tvRechargeToggle.setText(activity.getString(R.string.packup));
        }
    }

    private void showVideoTab(Object object)throws Exception{
        //显示视频，隐藏图片
        imgScrollView.setVisibility(View.GONE);
        videoScrollView.setVisibility(View.VISIBLE);
        // The all-videos link is shown only with the video tab and hidden again by showImageTab.
        allVideoLayout.setVisibility(View.VISIBLE);
        tvVideo.setTextColor(getResources().getColor(com.melvoto.R.color.color_323232));
        tvVideo.setBackground(ShapeUtils.createBackground(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
        tvImage.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
        tvImage.setBackground(null);
    }

    private void showImageTab(Object object)throws Exception{
        //显示图片，隐藏视频
        imgScrollView.setVisibility(View.VISIBLE);
        videoScrollView.setVisibility(View.GONE);
        allVideoLayout.setVisibility(View.GONE);
        // The two tabs swap text colour and background, so exactly one of them is highlighted.
        tvVideo.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
        tvVideo.setBackground(null);
        tvImage.setTextColor(getResources().getColor(com.melvoto.R.color.color_323232));
        tvImage.setBackground(ShapeUtils.createBackground(getContext(), getResources().getColor(com.torvenix.forum.R.color.color_f3f4f5)));
    }

    private void openGameVideo(Object object)throws Exception{
        // The app id goes as a string. gvPosition and videoId are passed as received, and may be
        // null.
        startActivity(new Intent(getActivity(), GameVideoActivity.class)
                .putExtra("gameId", String.valueOf(appInfo.getApp().getId()))
                .putExtra("gameName", appInfo.getApp().getName())
                .putExtra("gvPosition",gvPosition)
                .putExtra("videoId",videoId));
    }

    private void onRebateClicked(Object object)throws Exception{
        // getCategory() is read without a null check, so a category must be present for this
        // click.
        if(appInfo.getCategory().getCustomerServiceQq()!=null){
            if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())){
                    tvQq.setText(appInfo.getCategory().getCustomerServiceQq());
                    PhoneUtils.openQqChat(activity, appInfo.getCategory().getCustomerServiceQq());
                }
            } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType()) && !TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                tvQq.setText(appInfo.getCategory().getCustomerServiceQq());
                PhoneUtils.openQqUrl(activity, appInfo.getCategory().getCustomerQqUrl());
            }
            // The analytics event, named "app detail - apply for rebate", fires whenever the
            // service number is non-null, even when neither QQ type matched.
            TCAgent.onEvent(getContext(), "应用详情-申请返利", appInfo.getApp().getName());
        }
    }

    private void toggleNotice(Object object)throws Exception{
        // Nothing happens until bindPeripheralInfo has supplied a notice list.
        if(peripheralInfo == null || peripheralInfo.getAnnouncementVos() == null){
            return;
        }
        if(noticeExpanded){
            noticeExpanded = false;
            // Rows from index 3 onward are hidden or shown. getChildAt(i) assumes there is one row
            // per notice, as bindPeripheralInfo builds them.
            if(peripheralInfo.getAnnouncementVos().size() > 3){
                for (int i = 3;i<peripheralInfo.getAnnouncementVos().size();i++){
                    noticeContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }
            ivBulletinShrinkUp.setVisibility(View.GONE);
            ivBulletinSpread.setVisibility(View.VISIBLE);
            tvBulletinToggle.setText(activity.getString(R.string.open));
        }else{
            noticeExpanded = true;
            if(peripheralInfo.getAnnouncementVos().size() > 3){
                for (int i = 3;i<peripheralInfo.getAnnouncementVos().size();i++){
                    noticeContainer.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            ivBulletinShrinkUp.setVisibility(View.VISIBLE);
            ivBulletinSpread.setVisibility(View.GONE);
            tvBulletinToggle.setText(activity.getString(R.string.packup));
        }
    }

    /**
     * Needs getApp() to be non-null.
     */
    private void onFeedbackClicked(Object object)throws Exception{
        // Logs an analytics event named "app detail - feedback" with the app name before opening
        // the report screen.
        TCAgent.onEvent(getContext(), "应用详情-反馈", appInfo.getApp().getName());
        Intent intent = new Intent(getActivity(), AppReportActivity.class);
        intent.putExtra("gameIcon", appInfo.getApp().getIcon());
        intent.putExtra("gameName", appInfo.getApp().getName());
        // Download count and size are sent only when a package record exists. Otherwise those
        // extras are absent.
        if (appInfo.getAndroidPackage() != null) {
            intent.putExtra("gameDownloads", appInfo.getAndroidPackage().getDownloadCount());
            intent.putExtra("gameSize", appInfo.getAndroidPackage().getSizeStr());
        }
        intent.putExtra("userIcon", "");
        // The app id is widened to long for the extra. The user id is read from UserManager.
        intent.putExtra("targetId", (long) appInfo.getApp().getId());
        intent.putExtra("userId", UserManager.getInstance().userId);
        intent.putExtra("targetUserId",  2L);
        intent.putExtra("appDetails", "appDetails");
        startActivity(intent);
    }

    public void adjustTextLayout() {
        // getActivity() is used without a null check, so the fragment must be attached when this
        // runs.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The width available to the text is the screen width minus 30 dp. For example, if dp2px
        // gives 90 pixels for 30 dp, a 1080-pixel screen leaves 990.
        int showWidth = dm.widthPixels - DensityUtils.dp2px(getContext(), 30f);

        // Welfare text counted at more than five lines is cut to five with an ellipsis, and its
        // show-more row appears. At five lines or fewer the row is hidden.
        int welfareLines =  TextViewUtils.INSTANCE.computeLimitedLineCount(tvWelfareContent, showWidth);
        if (welfareLines <= 5) {
            showMoreWelfare.setVisibility(View.GONE);
        }else{
            tvWelfareContent.setEllipsize(TextUtils.TruncateAt.END);
            tvWelfareContent.setMaxLines(5);
            showMoreWelfare.setVisibility(View.VISIBLE);
        }

        // An introduction over three lines is cut to three with an ellipsis and shows the spread
        // arrow and label. At three or fewer, the label and both arrows are hidden.
        int introLines =  TextViewUtils.INSTANCE.computeLimitedLineCount(tvIntro, showWidth);
        if (introLines <= 3) {
            tvIntroToggle.setVisibility(View.GONE);
            ivIntroSpread.setVisibility(View.GONE);
            ivIntroShrinkUp.setVisibility(View.GONE);
        }else{
            tvIntro.setEllipsize(TextUtils.TruncateAt.END);
            tvIntro.setMaxLines(3);
            ivIntroSpread.setVisibility(View.VISIBLE);
            tvIntroToggle.setVisibility(View.VISIBLE);
        }

        // Update notes use the same three-line rule as the introduction, matching the limit
        // toggleUpdate restores.
        int updateLines =  TextViewUtils.INSTANCE.computeLimitedLineCount(tvUpdateContent, showWidth);
        if (updateLines <= 3) {
            tvUpdateToggle.setVisibility(View.GONE);
            ivUpdateSpread.setVisibility(View.GONE);
            ivUpdateShrinkUp.setVisibility(View.GONE);
        }else{
            tvUpdateContent.setEllipsize(TextUtils.TruncateAt.END);
            tvUpdateContent.setMaxLines(3);
            ivUpdateSpread.setVisibility(View.VISIBLE);
            tvUpdateToggle.setVisibility(View.VISIBLE);
        }

        // Rebate text uses the five-line rule, matching toggleRecharge.
        int rechargeLines =  TextViewUtils.INSTANCE.computeLimitedLineCount(tvRechargeContent, showWidth);
        if (rechargeLines <= 5) {
            showMoreRecharge.setVisibility(View.GONE);
        }else{
            tvRechargeContent.setEllipsize(TextUtils.TruncateAt.END);
            tvRechargeContent.setMaxLines(5);
            showMoreRecharge.setVisibility(View.VISIBLE);
        }
    }
}
