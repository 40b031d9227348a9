/*
 * Builds the top part of an app detail page from one AppListInfo passed in the fragment arguments.
 * The page has a strip of screenshots, a horizontal strip of server-opening entries, contact
 * links, and three long text sections that fold and unfold. onViewCreated reads the argument, then
 * initViews looks up every view and registers the click streams; after that the image strip, the
 * server strip and the texts are filled. Each foldable section has a state field that only its own
 * click handler changes, while posted runnables decide after layout whether a section is long
 * enough to need folding. Taps on images open BmAppDetailBigImageActivity, and the comment link is
 * announced through EventBus.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.b.f;
import b.a.f.g;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailBigImageActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.CommentMoreEvent;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.data.model.appinfo.KaiFuMsg;
import com.torvenix.pellanix.util.ContactUtils;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The three expand states belong to each instance of this fragment, so a new detail page starts
 * collapsed. The post() steps in bindAppDetail set the line limit without changing these values.
 */
public class AppDetailHeadFragment extends InjectFragment{
    //折叠状态：
    private static final int COLLAPSED_STATE = 1 ;
    //展开状态：
    private static final int EXPANDED_STATE = 2 ;
    //折叠时显示行数的基准值：
    private static final int MAX_LINES_STATE = 2;
    //游戏详情折叠状态：
    private int introExpandState = COLLAPSED_STATE;
    //VIP宝石标签折叠状态：
    private int vipExpandState = COLLAPSED_STATE;
    //游戏详情——充值返利折叠状态：
    private int rechargeExpandState = COLLAPSED_STATE;

    /*--------------------横线布局------------------- */
    // 横线1:
    View line1;
    // 新服信息横线:
    View kaifuLine;
    // 最上面的横线
    View line2;

    /*-----------------区域布局------------------- */
    // 宝石标签父布局
    RelativeLayout vipContainer;
    // 游戏详情——展开查看更多
    RelativeLayout introShowMore;
    //宝石标签区域-显示更多
    RelativeLayout vipShowMore;
    //评论布局
    RelativeLayout commentLayout;
    // 开服布局
    RelativeLayout kaifuLayout;

    //游戏更多评论
    TextView commentMoreText;

    /**
     * Label under the intro text, switched between the open and packup strings by the intro toggle
     * and hidden when the intro fits in three lines.
     */
    TextView introToggleText;


    //宝石标签区域——打开以查看文字：
    TextView vipToggleText;
    //宝石标签区域：
    TextView vipText;
    //游戏详情区域——充值返现展开以查看文字：
    private TextView rechargeToggleText;
    //充值返利区域——展开时：
    private ImageView rechargeSpread;
    //充值返利区域——合起时：
    private ImageView rechargeShrinkUp;
    //游戏分类
    TextView gameTypeText;
    //游戏交流Q群
    TextView qqNameText;
    //游戏群名称
    TextView qqGroupNameText;
    //游戏详情
    TextView detailText;
    //游戏——开服布局
    LinearLayout kaifuContainer;
    /**
     * Row for the game type: hidden and detached from appInfoContainer when the type is empty, and
     * only hidden when appInfo is null.
     */
    LinearLayout gameStyleLayout;
    //游戏信息容器
    LinearLayout appInfoContainer;

    //中间开服信息模块——水平滚动视图
    HorizontalScrollView kaifuScroll;

    //图片布局
    LinearLayout imageContainer; HorizontalScrollView imageScroll;
    //充值返现
    private TextView rechargeRebateText;
    //游戏QQ
    TextView qqText;
    //游戏交流QQ群
    TextView qqGroupText;
    //添加QQ区
    LinearLayout addQqView;
    //添加QQ群区
    LinearLayout joinQqGroupView;
    //游戏信息的文字：
    TextView introText;
    //游戏信息：
    TextView contentText;
    TextView detailView;
    //游戏详情——收起图标:
    ImageView introShrinkUp;
    /**
     * Shown while the intro is folded and longer than three lines; each intro toggle swaps it with
     * introShrinkUp.
     */
    ImageView introSpread;
    //宝石标签区域——vip展开时：
    ImageView vipSpread;
    //宝石标签区域——vip合起时：
    ImageView vipShrinkUp;
    //充值返现区域：
    private RelativeLayout rechargeLayout;
    //游戏详情——充值返利
    private RelativeLayout rechargeShowMore;
    //游戏详情——充值返利文字
    private TextView rechargeText;
    /**
     * Divider above the rebate section, hidden together with rechargeLayout when there is no
     * rebate text.
     */
    private View rechargeLine;

    /**
     * Set from the arguments in onViewCreated; the click listeners read this field when they fire,
     * not when they are registered.
     */
    private AppListInfo appInfo;

    /**
     * Stores the info as a serializable argument under "appListInfo", the same key onViewCreated
     * reads back. Because it travels in the arguments Bundle, it is handed back to the fragment
     * when the framework recreates it.
     */
    public static AppDetailHeadFragment newInstance(AppListInfo paramInfo) {

        Bundle params = new Bundle();
        params.putSerializable("appListInfo", paramInfo);
        AppDetailHeadFragment fragment = new AppDetailHeadFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.appdetail_head_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initViews must run first because the three fill steps below use the
        // fields it sets, and the toggle handlers are in place before bindAppDetail applies the
        // initial line limits.
        appInfo = (AppListInfo) getArguments().getSerializable("appListInfo");
        initViews();
        loadImages(appInfo.getFileList());
        addKaifuMessages(appInfo.getCmsKaifus());
        bindAppDetail();
    }

    /**
     * Looks up all views kept in fields and subscribes the four click streams; the returned
     * subscriptions are not stored, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        //游戏详情——展开以查看中的文字：
        introToggleText = (TextView) rootView.findViewById(R.id.iv_appDetail_text);
        //游戏详情——收起图标:
        introShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_shrinkUp);
        //游戏详情——展开时：
        introSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_spread);
        //游戏详情——图片滚动的父布局
        imageContainer = (LinearLayout) rootView.findViewById(R.id.ll_appDetail_imgContainer);
        //图片的横向滚动视图
        imageScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_appDetail_imgContainer);
        // 开服滚动
        kaifuContainer = (LinearLayout) rootView.findViewById(R.id.ll_appDetail_kaifuMsg);
        // 开服滚动
        kaifuScroll = (HorizontalScrollView ) rootView.findViewById(R.id.hsv_appDetail_kaifuMsg);
        // 开服布局
        kaifuLayout = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_kaifumsg);
        // 开服横线
        kaifuLine = (View)rootView.findViewById(R.id.line_appDetail_kaifumsg);
        //游戏详情——游戏介绍----游戏交流QQ
        qqText = (TextView) rootView.findViewById(R.id.app_detail_qq);
        //游戏详情——游戏介绍---游戏交流QQ群
        qqGroupText = (TextView) rootView.findViewById(R.id.app_detail_palyerqq);
        //游戏详情——游戏介绍---游戏交流QQ群
        qqGroupText = (TextView) rootView.findViewById(R.id.app_detail_palyerqq);
        //游戏介绍——点击展开查看更多：
        introText = (TextView) rootView.findViewById(R.id.app_detail_showText);
        //游戏内容：
        contentText = (TextView) rootView.findViewById(R.id.app_detail_content);
        //游戏类型布局：
        gameStyleLayout = (LinearLayout) rootView.findViewById(R.id.tv_appDetail_gameStyle_llt);

        line2 = (View) rootView.findViewById(R.id.id_tv_homepageDetail_line2);
        gameTypeText = (TextView) rootView.findViewById(R.id.app_type);
        qqNameText = (TextView) rootView.findViewById(R.id.tv_app_detail_qqName);
        qqGroupNameText = (TextView) rootView.findViewById(R.id.tv_app_detail_qqGroupName);
        // detailText is only hidden, together with contentText, when the content string is empty.
        detailText = (TextView) rootView.findViewById(R.id.tv_appDetail_appdetail);
        //游戏详情——展开查看更多：
        introShowMore = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_showMore);
        //宝石标签布局的文字介绍：
        vipText = (TextView) rootView.findViewById(R.id.tv_appDetail_vipContent);
        //宝石标签区域——vip展开时：
        vipSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_vipSpread);
        //宝石标签区域——vip合起时：
        vipShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_vipShrinkUp);
        //宝石标签区域——父布局：
        vipContainer = (RelativeLayout) rootView.findViewById(R.id.tv_appDetail_vipContainer);
        //宝石标签区域——展开查看文本：
        vipShowMore = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_vipShowMore);
        // Divider above the VIP section, hidden together with vipContainer when the exclusive text
        // is empty.
        line1 = (View) rootView.findViewById(R.id.id_tv_homepageDetail_line);
        //宝石标签区域——打开以查看文字：
        vipToggleText = (TextView) rootView.findViewById(R.id.iv_appDetail_vipOpen);
        //游戏详情——更多评论
        commentMoreText = (TextView) rootView.findViewById(R.id.tv_appDetail_comment_more);
        //应用的评论：
        commentLayout = (RelativeLayout) rootView.findViewById(R.id.rv_appDetail_comment);

        // These two rows are detached from appInfoContainer by bindAppDetail when the QQ number or
        // group number is empty.
        addQqView = (LinearLayout) rootView.findViewById(R.id.add_qq_view);
        joinQqGroupView = (LinearLayout) rootView.findViewById(R.id.join_qqGroup_view);
        appInfoContainer = (LinearLayout) rootView.findViewById(R.id.app_info_container);
        rechargeLine = (View) rootView.findViewById(R.id.id_tv_tv_recharge_line);
        // rechargeLayout serves both as the click target for the rebate toggle and as the view
        // hidden when there is no rebate text.
        rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_recharge);
        rechargeRebateText = (TextView) rootView.findViewById(R.id.tv_recharge_rebate);
        rechargeText = (TextView) rootView.findViewById(R.id.tv_appDetail_rechargeContent);
        // Shown or hidden only by the post step in bindAppDetail; clicks for this section are
        // taken on rechargeLayout instead.
        rechargeShowMore = (RelativeLayout) rootView.findViewById(R.id.rl_appDetail_vipShowMore_recharge);
        rechargeToggleText = (TextView) rootView.findViewById(R.id.iv_appDetail_rechargeOpen);
        rechargeSpread = (ImageView) rootView.findViewById(R.id.iv_appDetail_rechargeSpread);
        rechargeShrinkUp = (ImageView) rootView.findViewById(R.id.iv_appDetail_rechargeShrinkUp);
        /**
         * 游戏详情点击更多的事件---查看更多游戏评论：
         */
        RxView.clicks(commentMoreText)
                .m(1L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {
                        // The fragment does nothing else for this tap; it only posts a new
                        // CommentMoreEvent to the default EventBus for its subscribers.
                        EventBus.getDefault().post(new CommentMoreEvent());
                    }
                });

        /**
         * 游戏详情中的点击更多事件 ---事件触发UI改变事件：
         */
        RxView.clicks(introShowMore)
                .m(1L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {
                        // Intro toggle. Collapsed goes to unlimited lines with the shrink icon and
                        // the packup label; expanded goes back to three lines (MAX_LINES_STATE 2
                        // plus 1) with the spread icon and the open label. A state other than
                        // these two constants changes nothing.
                        if (introExpandState == EXPANDED_STATE) {
                            //如果是展开的状态执行收缩功能：
                            introText.setMaxLines(MAX_LINES_STATE + 1);
                            introText.requestLayout();
                            introShrinkUp.setVisibility(View.GONE);
                            introSpread.setVisibility(View.VISIBLE);
                            introExpandState = COLLAPSED_STATE;
                            introToggleText.setText(context.getString(R.string.open));
                        } else if (introExpandState == COLLAPSED_STATE) {
                            //如果是收缩的状态执行展开功能：
                            introText.setMaxLines(Integer.MAX_VALUE);
                            introText.requestLayout();
                            introShrinkUp.setVisibility(View.VISIBLE);
                            introSpread.setVisibility(View.GONE);
                            introExpandState = EXPANDED_STATE;
                            introToggleText.setText(context.getString(R.string.packup));
                        }
                    }
                });
        //游戏详情中的宝石以下区域点击事件：
        RxView.clicks(vipShowMore)
                .m(2L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {
                        // Same toggle for the VIP text, but the folded height is five lines (2
                        // plus 3), matching the limit the post step in bindAppDetail applies.
                        if (vipExpandState == EXPANDED_STATE) {
                            vipText.setMaxLines(MAX_LINES_STATE + 3);
                            vipText.requestLayout();
                            //执行收缩功能：
                            vipShrinkUp.setVisibility(View.GONE);
                            vipSpread.setVisibility(View.VISIBLE);
                            vipExpandState = COLLAPSED_STATE;
                            vipToggleText.setText(context.getString(R.string.open));
                        } else if (vipExpandState == COLLAPSED_STATE) {
                            //执行展开功能：
                            vipText.setMaxLines(Integer.MAX_VALUE);
                            vipText.requestLayout();
                            vipShrinkUp.setVisibility(View.VISIBLE);
                            vipSpread.setVisibility(View.GONE);
                            vipExpandState = EXPANDED_STATE;
                            vipToggleText.setText(context.getString(R.string.packup));
                        }
                    }
                });
        //游戏详情——充值返利点击展开或收起：
        RxView.clicks(rechargeLayout)
                .m(1L, TimeUnit.SECONDS)
                .j(new g<Object>() {
                    @Override
                    public void a(@f Object o) throws Exception {
                        // The rebate toggle also folds to five lines. Clicks come from the whole
                        // rechargeLayout rather than from rechargeShowMore, so tapping anywhere in
                        // the section flips it.
                        if (rechargeExpandState == EXPANDED_STATE) {
                            //如果是展开的状态执行收缩功能：
                            rechargeText.setMaxLines(MAX_LINES_STATE + 3);
                            rechargeText.requestLayout();
                            rechargeShrinkUp.setVisibility(View.GONE);
                            rechargeSpread.setVisibility(View.VISIBLE);
                            rechargeExpandState = COLLAPSED_STATE;
                            rechargeToggleText.setText(context.getString(R.string.open));
                        } else if (rechargeExpandState == COLLAPSED_STATE) {
                            //如果是收缩的状态执行展开功能：
                            rechargeText.setMaxLines(Integer.MAX_VALUE);
                            rechargeText.requestLayout();
                            rechargeShrinkUp.setVisibility(View.VISIBLE);
                            rechargeSpread.setVisibility(View.GONE);
                            rechargeExpandState = EXPANDED_STATE;
                            rechargeToggleText.setText(context.getString(R.string.packup));
                        }
                    }
                });
    }
    /**
     * 绑定游戏详情数据：
     */
    private void bindAppDetail() {
                // With no info, the type, QQ and group rows are hidden and appInfoContainer is
                // emptied; nothing else is filled.
                if (appInfo == null) {
                    gameStyleLayout.setVisibility(View.GONE);
                    addQqView.setVisibility(View.GONE);
                    joinQqGroupView.setVisibility(View.GONE);
                    appInfoContainer.removeAllViews();
                } else {
                    // The comment block depends on the list, and the more-comments link depends on
                    // the total count, so the two checks are separate. A list with 3 entries and a
                    // total of 40 keeps the block and shows a link formatted with 40.
                    if (appInfo.getComments() == null || appInfo.getComments().size() <= 0) {
                        commentLayout.setVisibility(View.GONE);
                    }
                    if (appInfo.getComments() != null && appInfo.getCommenTotal() > 0) {
                        commentMoreText.setVisibility(View.VISIBLE);
                        commentMoreText.setText(String.format(getString(R.string.appdetail_commentsmore),
                                String.valueOf(appInfo.getCommenTotal())));
                    }
                    // Each empty field both hides its row and detaches it from appInfoContainer.
                    // Setting text on these views further down does not bring them back.
                    if (TextUtils.isEmpty(appInfo.getGameType())) {
                        gameStyleLayout.setVisibility(View.GONE);
                        appInfoContainer.removeView(gameStyleLayout);
                    }
                    if (TextUtils.isEmpty(appInfo.getQq())) {
                        addQqView.setVisibility(View.GONE);
                        appInfoContainer.removeView(addQqView);
                    }
                    if (TextUtils.isEmpty(appInfo.getQqGroup())) {
                        joinQqGroupView.setVisibility(View.GONE);
                        appInfoContainer.removeView(joinQqGroupView);
                    }
                    //游戏类型text：
                    gameTypeText.setText(appInfo.getGameType());
                    //设置游戏详情—游戏介绍—游戏交流QQ：
                    qqText.setText(appInfo.getQq());
                    // Reads appInfo.getQq() at click time, so the chat opens with the field's
                    // current value.
                    qqText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContactUtils.startQqChat(context, appInfo.getQq());
                        }
                    });
                    qqGroupText.setText(appInfo.getQqGroup());

                    // Only a non-empty group key makes the group number clickable. Without a key,
                    // all four compound drawables are cleared, so no icon sits beside the number.
                    if (!TextUtils.isEmpty(appInfo.getQqGroupKey())) {
                        qqGroupText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactUtils.joinQqGroup(context, appInfo.getQqGroupKey());
                            }
                        });
                    } else {
                        qqGroupText.setCompoundDrawables(null, null, null, null);
                    }
                    // The introduction, content, exclusive and rebate strings are treated as HTML
                    // and rendered with Html.fromHtml before their lines are counted.
                    introText.setText(Html.fromHtml(appInfo.getIntroduction()));
                    if (TextUtils.isEmpty(appInfo.getContent())) {
                        detailText.setVisibility(View.GONE);
                        contentText.setVisibility(View.GONE);
                    } else {
                        contentText.setText(Html.fromHtml(appInfo.getContent()));
                    }
                    //vip中的内容：
                    if (TextUtils.isEmpty(appInfo.getExclusive())) {
                        line1.setVisibility(View.GONE);
                        vipContainer.setVisibility(View.GONE);
                    } else {
                        vipText.setText(Html.fromHtml(appInfo.getExclusive()));
                    }
                    // Posted so that it runs after layout, when getLineCount reflects the real
                    // wrapped text. Five lines or fewer (MAX_LINES_STATE 2 plus 3) hide the
                    // show-more row; a 7-line text is cut to 5 with an end ellipsis and the row
                    // appears. It runs even when the VIP section was hidden above.
                    vipText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (vipText.getLineCount() <= MAX_LINES_STATE + 3) {
                                vipShowMore.setVisibility(View.GONE);
                            } else {
                                vipText.setEllipsize(TextUtils.TruncateAt.END);
                                vipText.setMaxLines(MAX_LINES_STATE + 3);
                                vipShowMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Same check for the intro with a threshold of 3 lines. A 3-line intro hides
                    // the label and both icons; a 4-line intro is cut to 3 and shows the spread
                    // icon and label, which matches the starting COLLAPSED_STATE.
                    introText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (introText.getLineCount() <= MAX_LINES_STATE + 1) {
                                introToggleText.setVisibility(View.GONE);
                                introSpread.setVisibility(View.GONE);
                                introShrinkUp.setVisibility(View.GONE);
                            } else {
                                introText.setEllipsize(TextUtils.TruncateAt.END);
                                introText.setMaxLines(MAX_LINES_STATE + 1);
                                introSpread.setVisibility(View.VISIBLE);
                                introToggleText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    //设置充值返现：
                    rechargeRebateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rebate label opens a QQ chat with the same number shown in
                            // qqText, but only when that number is non-null.
                            if (appInfo.getQq() != null) {
                                ContactUtils.startQqChat(context, appInfo.getQq());
                            }
                        }
                    });
                    // An empty rebate string hides both the section and its divider; the post step
                    // below still runs on the hidden text.
                    if (TextUtils.isEmpty(appInfo.getRechargeRebate())) {
                        rechargeLine.setVisibility(View.GONE);
                        rechargeLayout.setVisibility(View.GONE);
                    } else {
                        rechargeText.setText(Html.fromHtml(appInfo.getRechargeRebate()));
                    }
                    // Same five-line rule as the VIP text, deciding whether rechargeShowMore is
                    // offered.
                    rechargeText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rechargeText.getLineCount() <= MAX_LINES_STATE + 3) {
                                rechargeShowMore.setVisibility(View.GONE);
                            } else {
                                rechargeText.setEllipsize(TextUtils.TruncateAt.END);
                                rechargeText.setMaxLines(MAX_LINES_STATE + 3);
                                rechargeShowMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
    /**
     * 添加开服信息：
     */
    private void addKaifuMessages(List<KaiFuMsg> cmsKaifus) {
        try {
            // Inflates one item per server entry and appends it to kaifuContainer in list order.
            for (int i = 0; i < cmsKaifus.size(); i++) {
                KaiFuMsg kaifuMsg = cmsKaifus.get(i);
                // Inflating with a null parent drops the layout params of the item's root, which
                // is why explicit LinearLayout params are set below.
                View view = getActivity().getLayoutInflater().inflate(R.layout.kaifumsg, null);
                TextView kaifumsg_gameName = (TextView) view.findViewById(R.id.kaifumsg_gameName);
                // Shows the area followed by the server name in square brackets.
                kaifumsg_gameName.setText(kaifuMsg.getKaifuArea()+"["+kaifuMsg.getKaifuName()+"]");
                TextView kaifumsg_gameTime = (TextView) view.findViewById(R.id.kaifumsg_gameTime);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The outer ends use the dp_30 dimension and inner sides use dp_15, so neighbours
                // sit dp_15 plus dp_15 apart. A single entry gets dp_30 on both sides, since it is
                // both first and last.
                if (i == 0) {
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.downloadframework.R.dimen.dp_30);
                } else {
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.virtual.R.dimen.dp_15);
                }
                if (i == cmsKaifus.size() - 1) {
                    layoutParams.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.downloadframework.R.dimen.dp_30);
                } else {
                    layoutParams.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.virtual.R.dimen.dp_15);
                }
                view.setLayoutParams(layoutParams);
                // Drops the first five and the last three characters of the time string. A
                // 19-character value keeps characters 5 through 15, eleven in all, so the value
                // must be at least eight characters long.
                kaifumsg_gameTime.setText(kaifuMsg.getKaifuTime().substring(5, kaifuMsg.getKaifuTime().length() - 3));
                kaifuContainer.addView(view);
            }
        // Posted so that kaifuContainer has been measured; before layout its width would read as
        // 0.
        kaifuContainer.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = 0;
                // Takes the larger of the strip width and the screen width. A 800 px strip on a
                // 1080 px screen gives 1080, and a 1500 px strip gives 1500, so the divider and
                // the section always span at least the screen.
                if (kaifuContainer.getWidth() < dm.widthPixels) {
                    width = dm.widthPixels;
                } else {
                    width = kaifuContainer.getWidth();
                }
                // The divider is sized to that width with a dp_1 height and placed dp_41 from the
                // top of its RelativeLayout parent.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, getResources().getDimensionPixelOffset(com.torvenix.downloadframework.R.dimen.dp_1));
                layoutParams.topMargin = getResources().getDimensionPixelOffset(com.torvenix.downloadframework.R.dimen.dp_41);
                kaifuLine.setLayoutParams(layoutParams);
                // FrameLayout params are used here, which suits kaifuLayout sitting inside a
                // FrameLayout parent; the height stays wrap_content.
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
                kaifuLayout.setLayoutParams(frameLayoutParams);
            }
        });
        // An empty list hides the whole scroll strip, although the width step above is still
        // posted.
        if (cmsKaifus.size() <= 0) {
            kaifuScroll.setVisibility(View.GONE);
        }

        }catch (Resources.NotFoundException ex){
            
        }
    }
    /**
     * 加载详情图片：
     */
    public void loadImages(List<AppTag> fileList) {
        // Collects only the URLs of image entries, in order, and is shared by every click listener
        // created below.
        final ArrayList<String> urls = new ArrayList<>();
        // An empty list is filled in place with four default AppTag entries, so the caller's list
        // grows as well.
        if(fileList.size()==0){
            for (int i=0;i<4;i++){
                AppTag placeholder=new AppTag();
                fileList.add(placeholder);
            }
        }
        // Gives the image strip its top and bottom margins and full width; after the fill above,
        // the list is never empty at this point.
        if (fileList.size()>0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin=getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_10);
            params.topMargin=getResources().getDimensionPixelOffset(com.torvenix.virtual.R.dimen.dp_15);
            imageScroll.setLayoutParams(params);
        }
        for (int i = 0; i < fileList.size(); i++) {
            //fileType 为 1 时是图片
            if (fileList.get(i).getFileType()==1) {
                // The URL is added before the null check, so a null URL still takes a slot and
                // later positions stay aligned.
                urls.add(fileList.get(i).getUrl());
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // For a null URL no load is started, and the view stays empty.
                if (fileList.get(i).getUrl() != null) {
                    ImageLoader.loadImage(context, view, fileList.get(i).getUrl().trim(), R.drawable.default_show_v);
                }
                // Each thumbnail is 140 by 220 dp, converted to pixels for the current screen
                // density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 140), DensityUtils.dip2px(getContext(), 220));
                view.setLayoutParams(params);
                imageContainer.addView(view);
                // 以图片在 urls 中的下标作为位置，非图片条目不占位
                view.setTag(urls.size() - 1);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the index in urls, not in fileList. For file types 2, 1, 1
                        // the two images get positions 0 and 1.
                        int position = (int) v.getTag();
                        Intent intent = new Intent(getContext(), BmAppDetailBigImageActivity.class);
                        intent.putExtra("position", position);
                        // The viewer receives the complete list of image URLs plus the tapped
                        // position, so it can show every image starting from the tapped one.
                        intent.putStringArrayListExtra("urls", urls);
                        getContext().startActivity(intent);
                    }
                });
            }

        }

    }
    

}
