/*
 * Runs a detail screen for one themed collection: a header image and description, a collapsing app
 * bar that fades the toolbar to white, two pager tabs (games list and comments) with a count badge
 * on the comments tab, sharing through the UMeng share SDK, and a button that opens the
 * post-comment screen. initView wires the views, presenters and listeners. initData reads the
 * intent extras and requests the details. The specialDetails callback builds the tabs and
 * fragments and then requests the comment score. The specialTopic callback fills in the badge. The
 * parallel lists titles and number are shared by the tab adapter, the page listener and the
 * comment-count updates, with comments always at index 1.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.utils.DialogUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.syvimex.script.utils.ToolUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;
import com.torvenix.pellanix.mvp.presenter.ThematicDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment;
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicCommentFragment;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.utils.ShareUtils;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.fennonor.home.mvp.contract.MODShareContract;
import com.fennonor.home.mvp.presenter.MODSharePresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * Serves as the share SDK callback and as the view for two presenters: one that returns share data
 * and one that returns the collection details and the comment score.
 */
public class ThematicDetailsActivity extends BaseImmersiveActivity implements UMShareListener, MODShareContract.View, ThematicDetailsContract.View {

    private SyvimexActionBar mImgBack;
    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private ViewPager viewPager;
    /**
     * titles and number are parallel lists. Entry i holds the tab title and the badge text for tab
     * i. An empty or "0" badge text shows no badge.
     */
    private List<String> titles;
    private List<String> number;
    /**
     * Status bar height in pixels. It is used as the toolbar's top padding and, multiplied by
     * four, in the collapse threshold.
     */
    private int stateBarHeight;
    private ImageView ivThematicIcon;
    private TextView tvThematicContent;
    private MODShareContract.Presenter sharePresenter;
    private List<Fragment> fragments;
    private ThematicDetailsContract.Presenter thematicPresenter;
    private ThematicCommentFragment thematicCommentFragment;
    private Toolbar mToolbar;
    private String title;
    /**
     * Collection id parsed from the "specialId" extra, with -1 passed as the fallback. It goes
     * into both presenter requests, the share link, the comment fragment and the post-comment
     * screen.
     */
    private int detailsId;
    private String iconUrl;
    /**
     * Comment total. specialTopic sets it from the server, and updateCommentCount raises it by one
     * after each post.
     */
    private int mCommentCount;
    private Button mButton;
    /**
     * Starts from the intent extra and is replaced by the details response. It is passed to the
     * games list fragment and appended to the share link.
     */
    private int dataId;
    private String include;

    @Override
    protected int setLayout() {
        return com.zhangkongapp.joke.pellanix.R.layout.thematic_details_activity;
    }

    /**
     * The presenters are created here, before initData runs, so their callbacks have a view to
     * report to.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();
        sharePresenter = new MODSharePresenter(this);
        thematicPresenter = new ThematicDetailsPresenter(this);
        stateBarHeight = StatusCompatUtils.getStateBarHeight(this);
        ivThematicIcon = bindViewById(com.zhangkongapp.joke.pellanix.R.id.iv_thematic_icon);
        tvThematicContent = bindViewById(com.zhangkongapp.joke.pellanix.R.id.tv_thematic_content);
        AppBarLayout appBarLayout = bindViewById(com.zhangkongapp.joke.pellanix.R.id.appBarLayout);
        mImgBack = bindViewById(com.zhangkongapp.joke.pellanix.R.id.toolbar);

        mToolbar = bindViewById(com.torvenix.forum.R.id.common_toolbar);

        magicIndicator = bindViewById(com.zhangkongapp.joke.pellanix.R.id.thematic_details_magic);
        viewPager = bindViewById(com.zhangkongapp.joke.pellanix.R.id.thematic_detail_vp);
        mButton = bindViewById(com.zhangkongapp.joke.pellanix.R.id.id_special_bottom_comment);

        // Pads the toolbar down by the status bar height so its buttons sit below the immersive
        // status bar.
        mToolbar.setPadding(0, stateBarHeight, 0, 0);

        mImgBack.setActionBarBackgroundColor("#ffffff");
        mImgBack.setBackBtnResource(com.zhangkongapp.joke.pellanix.R.drawable.back_black_shadow);
        mImgBack.setRightBtnResource(com.zhangkongapp.joke.pellanix.R.drawable.ic_share_shadow);

        // Shows a loading dialog and requests share data. getShareInfo dismisses the dialog when
        // the data comes back.
        mImgBack.getRightBtn().setOnClickListener(v -> {
            DialogUtils.showDialog(this, "获取分享数据中");
            Map<String, Object> params = PublicParams.getPublicParams(this);
            params.put("type", 2);
            params.put("target", "specialShare");
            params.put("random", true);
            sharePresenter.getShareInfo(params);
        });

        mImgBack.getBackBtn().setOnClickListener(v -> finish());

        // i is the app bar's vertical offset. It is 0 when fully expanded and grows more negative
        // as the header scrolls away.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarView, i) -> {
            if (i == 0) {//展开模式
                StatusCompatUtils.removeTransparent(ThematicDetailsActivity.this);
                StatusCompatUtils.setImmersiveStatusBar(ThematicDetailsActivity.this,true);
                mImgBack.getMiddleTitle().setTextColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.zhangkongapp.joke.pellanix.R.color.translate));
                mImgBack.getParentView().setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.zhangkongapp.joke.pellanix.R.color.translate));
                mToolbar.setBackgroundColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.zhangkongapp.joke.pellanix.R.color.translate));
            } else {
                // Scroll distance at which the bar becomes fully opaque. Example: app bar 600,
                // action bar 120, status bar 60 gives 600 - 120 - 240 = 240 px.
                int scrollDistance = (appBarLayout.getHeight() - mImgBack.getHeight() - stateBarHeight*4);
                if (Math.abs(i) > scrollDistance) {

                    //折叠模式
                    StatusCompatUtils.setTranslucent(this, 255, 255, 255, 255);
                    mImgBack.getParentView().setBackgroundColor(ContextCompat.getColor(this,com.torvenix.forum.R.color.white));
                    mToolbar.setBackgroundColor(ContextCompat.getColor(this,com.torvenix.forum.R.color.white));
                    mImgBack.getMiddleTitle().setTextColor(ContextCompat.getColor(this,com.torvenix.gamevideo.R.color.black));
                } else if (Math.abs(i) <= scrollDistance) {
                    //刚开始折叠
                    int alpha = (int) (255 * (Math.abs(i) / (scrollDistance * 1.0)));
                    StatusCompatUtils.setTranslucent(this, 255, 255, 255, alpha);
                    mImgBack.getParentView().setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mToolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mImgBack.getMiddleTitle().setTextColor(Color.argb(alpha, 0, 0, 0));
                }
            }

        });

        // throttleFirst keeps only the first tap in each one-second window, so rapid taps open the
        // comment screen once.
        RxView.clicks(mButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> goComment());
    }

    /**
     * Formats a count for the badge. Values below 10000 are shown as they are, so 9999 gives
     * "9999". Larger values are divided by 10000, shown with one decimal, and given the 万+ suffix,
     * so 25000 gives "2.5万+".
     */
    private String getLongToString(long number) {
        String str = "";
        //一万以下的就直接返回
        if (number < 1E4) {
            str = number + "";
            return str;
        }
        //一万及以上按万显示
        DecimalFormat df = new DecimalFormat("0.0");
        double d = number;
        str = df.format(d * 1.0 / 1E4) + "万+";
        return str;
    }

    /**
     * The adapter reads titles and number lazily each time it is refreshed. It must be built after
     * both lists are filled, because the title view reads number at the same position as titles.
     */
    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles alone. number must therefore be at least as long as
                // titles, or getTitleView would go out of range.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at a fixed 30dp width instead of matching the
                // title width.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ThematicDetailsActivity.this, R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ThematicDetailsActivity.this, com.torvenix.forum.R.color.color_323232));

                TextPaint paint = simplePagerTitleView.getPaint();
                paint.setFakeBoldText(true);

                // Tapping a title switches the pager to that page. ViewPagerHelper handles the
                // reverse direction, moving the indicator when the pager changes.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(position));

                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // Both tabs start at "0", so no badge appears until specialTopic or
                // updateCommentCount writes a nonzero count.
                if (number != null && number.size() > 0 && !TextUtils.isEmpty(number.get(position)) && !TextUtils.equals("0",number.get(position))) {
                    TextView mBtnAnimator = (TextView) LayoutInflater.from(context).inflate(com.zhangkongapp.joke.pellanix.R.layout.elliptical_bubble_layout, null);
                    mBtnAnimator.setText(number.get(position));
                    badgeTitleView.setBadgeView(mBtnAnimator);
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3.0)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)));
                    // Keeps the badge visible after its tab is selected; otherwise the library
                    // would hide it on selection.
                    badgeTitleView.setAutoCancelBadge(false);
                }
                return badgeTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(this.magicIndicator, this.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The bottom comment button appears only on page 1, the comments tab, and is
                // hidden on the games tab.
                if (i == 1) {
                    mButton.setVisibility(View.VISIBLE);
                } else {
                    mButton.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_thematic_details_page);
    }

    @Override
    public void initData() {
        // Reads the launch extras and then requests the collection details. The response arrives
        // in specialDetails, which builds the tabs.
        dataId = getIntent().getIntExtra("manage_dataid", 0);
        include = getIntent().getStringExtra("jump_common_list_filter");
        title = getIntent().getStringExtra("title");
        detailsId = ToolUtils.getStringToInt(getIntent().getStringExtra("specialId"), -1);
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("id", detailsId);
        thematicPresenter.specialDetails(params);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ShareUtils.INSTANCE.showShareSuccessToast(this);
        TrackUtils.onEvent(this, "专题详情页-分享成功", title);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ShareUtils.checkShareInstalled(this, platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ShareUtils.INSTANCE.showShareCancelToast(this);
    }

    @Override
    public void getShareInfo(BmShareInfo mShareInfo) {
        // The dialog is dismissed before the empty check, so it also closes when no share data
        // comes back.
        DialogUtils.dismissDialog();
        if (!ObjectUtils.isEmpty(mShareInfo)) {
            try {
                // Builds the shared link from the server's base link plus the collection id and
                // data id, for example base + "?id=12&dataId=5".
                String content = mShareInfo.getLinkUrl() + "?id=" + detailsId+"&dataId="+dataId;
                UMWeb umWeb = new UMWeb(content);
                umWeb.setTitle(title);
                // Uses the icon URL as the thumbnail when one is set, and otherwise falls back to
                // the channel's logo.
                if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                    umWeb.setThumb(new UMImage(this, iconUrl));
                } else {
                    umWeb.setThumb(new UMImage(this, ChannelUtils.getLogoIcon(this)));
                }
                // Falls back to the collection title when the server gives no description text.
                if (TextUtils.isEmpty(mShareInfo.getContent())) {
                    umWeb.setDescription(title);
                } else {
                    umWeb.setDescription(mShareInfo.getContent());
                }
                // Opens the share panel for five platforms. Outcomes come back to onStart,
                // onResult, onError and onCancel on this activity.
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void checkArchive(int status, int fileBit, String type) {
    }

    @Override
    public void specialDetails(ThematicDetailsInfo thematicDetailsInfo) {
        // title and dataId are updated before the fragments are created, so both tabs receive the
        // server values. If the response is empty, the intent values remain and the tabs are still
        // built.
        if (!ObjectUtils.isEmpty(thematicDetailsInfo)) {
            title = thematicDetailsInfo.getName();
            dataId = thematicDetailsInfo.getDataId();
            //专题详情结果
            BmImageLoader.displayImage(this, thematicDetailsInfo.getBackgroundUrl(), ivThematicIcon, com.torvenix.forum.R.drawable.default_show);
            tvThematicContent.setText(thematicDetailsInfo.getDescribe());
            mImgBack.setMiddleTitle(thematicDetailsInfo.getName(), "#000000");
        }
        //设置类型
        titles.add("游戏");
        number.add(String.valueOf(0));
        Bundle gameListArgs = new Bundle();
        gameListArgs.putInt("manage_dataid", dataId);
        gameListArgs.putString("jump_common_list_filter", include);
        fragments.add(AppCommonListFragment.newInstance(gameListArgs));

        titles.add("评论");
        number.add(String.valueOf(0));
        thematicCommentFragment = ThematicCommentFragment.Companion.newInstance(detailsId, title);
        fragments.add(thematicCommentFragment);

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);

        // Built after both lists are filled so the navigator starts with two titles and two badge
        // entries.
        initMagicIndicator();

        // A limit of 1 keeps the neighbouring page alive, so with two tabs both fragments stay
        // created when switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        // The comment score is requested only after the tab lists exist, because specialTopic
        // writes index 1 and refreshes the adapter created just above.
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("id", detailsId);
        thematicPresenter.specialTopic(params);
    }


    /**
     * @param commentScore 专题下评论总数评分
     */
    @Override
    public void specialTopic(CommentScore commentScore) {
        // Stores the total for later local increments and replaces the comments badge text.
        // Example: a count of 15000 becomes "1.5万+".
        if (!ObjectUtils.isEmpty(commentScore)) {
            mCommentCount = commentScore.getCommentCount();
            number.set(1, getLongToString(commentScore.getCommentCount()));
            commonNavigatorAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Opens the post-comment screen for this collection with request code 3003, passing the
     * collection id and name.
     */
    public void goComment() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", true);
        bundle.putInt("specialId", detailsId);
        bundle.putString("specialName", title);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can finish platform callbacks that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode. The refresh runs whenever any returning screen sets
        // result code 3003.
        if (resultCode == 3003) {
            //发表评论
            thematicCommentFragment.refresh();
            updateCommentCount();
        }
    }

    /**
     * Adds one to the local total instead of asking the server again, then rewrites the badge text
     * of every tab whose title contains 评论. Example: 9999 becomes 10000, shown as "1.0万+".
     */
    public void updateCommentCount() {
        mCommentCount = mCommentCount + 1;
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).contains("评论")) {
                // Replacing an entry in place keeps titles and number the same length and in the
                // same order, so the tab index still maps to its badge.
                titles.remove(i);
                titles.add(i, "评论");
                number.remove(i);
                number.add(i, getLongToString(mCommentCount));

            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();

    }
}
