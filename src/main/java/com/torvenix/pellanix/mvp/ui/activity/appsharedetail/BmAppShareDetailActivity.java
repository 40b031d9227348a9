/*
 * Shows one shared app's detail screen: a collapsing header, an uploader strip, an intro text that
 * can expand, and a pager with a detail tab and a comment tab. Launch extras give the app id, and
 * loadShareData asks the presenter for app info and for peripheral counts. The answers return
 * through onAppInfoLoaded and onPeripheralInfo, which fill the header, the tabs and the collect
 * state. Bottom buttons switch between download and posting a comment, following download
 * callbacks, pager selection and install checks. EventBus events and activity results clear the
 * tab lists and reload, or update the comment badge in place.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.utils.EventBusUtils;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.utils.ParseUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.basecommons.utils.ShareUtils;
import com.torvenix.pellanix.utils.DialogUtil;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.contract.AppShareDetailContract;
import com.torvenix.pellanix.mvp.presenter.AppShareDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmModDialog;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailHeadFragment;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.AppDownloadUtils;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.DownloadStateUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.AppDeleteEvent;
import event.AppInfoEvent;
import event.DownloadStartEvent;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The ARouter route annotation lets other modules open this screen by path instead of by class
 * reference.
 */
@Route(path = "/app/BmAppShareDetailActivity")
public class BmAppShareDetailActivity extends BaseObserverFragmentActivity implements AppShareDetailContract.View, UMShareListener {

	/**
	 * The intro stays at this many lines until the user expands it; the posted line-count check in
	 * bindShareUser uses the same limit.
	 */
	private static final int TEXT_MAX_LINES = 3;
	/**
	 * Only these two values are ever stored in expandState, and the show-more click flips between
	 * them.
	 */
	private static final int EXPAND_STATE_COLLAPSED = 1;
	private static final int EXPAND_STATE_EXPANDED = 2;


	@BindView(R.id.home_detail_vp)
	ViewPager homeDetailVp;
	@BindView(R.id.home_details_magic)
	MagicIndicator homeDetailsMagic;
	@BindView(com.torvenix.forum.R.id.coordinator)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.id_detail_bottom_comment)
	Button bottomComment ;
	@BindView(R.id.id_v_divider)
	View idVDivider;
	@BindView(R.id.rtv_reward_number)
	RotateTextView rewardNumber;
	@BindView(R.id.toolbar_layout)
	CollapsingToolbarLayout toolbarLayout;
	@BindView(R.id.id_detail_bottom_down)
	public BmDetailProgressNewButton detailBottomDown;
	@BindView(R.id.detail_appbar)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.my_toolbar)
	Toolbar toolbar;
	@BindView(R.id.id_homepageDetail_headView)
	BmHomepageDetailHeaderView headerView;
	@BindView(R.id.home_detail_collection)
	ImageView collectView;
	@BindView(R.id.home_detail_share)
	ImageView homeDetailShare;
	@BindView(R.id.home_detail_title)
	GameDetailTitleView homeDetailTitle;
	@BindView(R.id.tv_appDetail_features)
	TextView appDetailFeatures;
	@BindView(R.id.iv_appDetail_text)
	TextView ivAppDetailText;
	@BindView(R.id.iv_appDetail_shrinkUp)
	ImageView ivAppDetailShrinkUp;
	@BindView(R.id.iv_appDetail_spread)
	ImageView ivAppDetailSpread;
	@BindView(R.id.relative_introduce)
	RelativeLayout appDetailShowMore;
	@BindView(R.id.id_tv_homepageDetail_editorRecommendContent)
	TextView editorRecommendContent;
	@BindView(R.id.linear_head)
	LinearLayout linearHead;
	@BindView(R.id.id_ll_homepageDetail_editorRecommendContainer)
	LinearLayout editorRecommendContainer;
	@BindView(R.id.share_user_icon)
	CircleImageView shareUserIcon;
	@BindView(R.id.share_user_name)
	TextView shareUserName;
	@BindView(R.id.txt_lower_reason)
	TextView txtLowerReason;
	@BindView(R.id.linear_lower_reason)
	LinearLayout llLowerReason;
	@BindView(R.id.linear_share_details)
	LinearLayout linearShareDetail;


	/**
	 * Wraps the coordinator layout so loading, error and content states can be swapped; it is
	 * created in registerLoadSir before the first request.
	 */
	private LoadService loadService;
	/**
	 * Created first in initView, because loadShareData, shareToApp and the reload callback all
	 * call through it.
	 */
	private AppShareDetailContract.Presenter presenter;
	/**
	 * collectedEntity is the stored row found for this app id, or null; collectedToSave is a
	 * prepared row that the collect click inserts.
	 */
	private CollectedEntity collectedEntity, collectedToSave;
	private CollectedEntityDao collectedDao;
	/**
	 * wasCollected keeps the collect state found on load, so onDestroy can tell whether the user
	 * removed a collection made before this visit.
	 */
	private boolean isCollected, wasCollected;
	/**
	 * All three come from the launch extras; appId is parsed to a number for requests, and the
	 * other two go only to the head fragment.
	 */
	private String gvPosition, appId, videoId;
	private BmDynamicPageAdapter pagerAdapter;
	private CommonNavigatorAdapter navigatorAdapter;
	/**
	 * The two lists run in parallel by tab index, and getTitleView reads both at the same index,
	 * so they must always be the same length.
	 */
	private List<String> tabTitles, countTexts;
	/**
	 * Holds the head fragment at index 0 and the comment fragment at index 1; onPeripheralInfo
	 * casts index 0 on that basis.
	 */
	private List<Fragment> tabFragments;
	private AppEntity appEntity;
	private BiuAppEntity biuAppEntity;
	private AppPackageEntity packageEntity;
	private PeripheralInformationEntity peripheralInfo;
	private CommentFragment commentFragment;
	private AppShareDetailHeadFragment headFragment;
	/**
	 * Formatted comment total from the latest peripheral info, in the form formatCount returns.
	 */
	private String commentCountText = "0";
	/**
	 * The expand state belongs to this instance and starts collapsed each time the screen opens.
	 */
	private int expandState = EXPAND_STATE_COLLAPSED;

	@Override
	public int getLayoutId() { return R.layout.bm_activity_appshare_details; }

	@Override
	public void initView() {
		// BaseObserverFragmentActivity registers this screen on the default bus right after
		// initView, so a second register here would throw.
		presenter = new AppShareDetailPresenter(this);
		// The "blue" type is set before any status update, so the first updateStatus call already
		// uses that style.
		detailBottomDown.setType("blue");
		// Without extras, appId stays null and loadShareData sends no request, so the loading
		// state remains on screen.
		if (getIntent().getExtras() != null) {
			appId = getIntent().getExtras().getString("appId");
			gvPosition = getIntent().getExtras().getString("gvPosition");
			videoId = getIntent().getExtras().getString("videoId");
		}

		// The tab lists must exist before data arrives, because bindAppInfo and the comment events
		// append to them.
		initViews();//初始化控件
		registerLoadSir();//注册界面
		// Loading is shown before the request starts; onAppInfoLoaded replaces it with content or
		// an error callback.
		loadService.showCallback(LoadingCallback.class);
		refreshData(); //加载数据
		initSwipePanel();//初始化控件事件
	}

	/**
	 * Reloads triggered from a LoadSir error callback go to onReload, which shows loading again
	 * and repeats both requests.
	 */
	private void registerLoadSir() {
		loadService = LoadSir.getDefault().register(coordinatorLayout,
				(Callback.OnReloadListener) this::onReload);
	}

	//加载失败回调
	private void onReload(View v) {
		loadService.showCallback(LoadingCallback.class);
		loadShareData();

	}

	/**
	 * Sends two independent requests through the presenter, each with its own public-parameter
	 * map. A missing appId sends neither.
	 */
	private void  loadShareData(){
		if (!TextUtils.isEmpty(appId)) {
			Map<String, Object> map = PublicParams.getPublicParams(this);
			// A non-numeric appId becomes 0 instead of throwing.
			map.put("appId", ParseUtils.parseLong(appId, 0L));
			// The current time in milliseconds goes along, so each call sends a different value.
			map.put("resultVersion", System.currentTimeMillis());
			presenter.loadAppInfo(map);
			Map<String, Object> commentMap= PublicParams.getPublicParams(this);
			commentMap.put("appId", ParseUtils.parseLong(appId,0L));
			presenter.loadPeripheralInfo(commentMap);
		}
	}

	//初始化控件
	private void initViews() {
		// Fresh empty lists; each bindAppInfo appends one title and one count per tab.
		tabTitles = new ArrayList<>();
		countTexts = new ArrayList<>();
		tabFragments = new ArrayList<>();
		homeDetailTitle.setBackBtnResource(R.drawable.back);
		homeDetailTitle.setTitle(getString(R.string.gamedetail), com.torvenix.forum.R.color.color_white);
	}

	//刷新界面
	private void refreshData() {
		// Every caller that rebuilds the tabs must clear tabTitles and countTexts first, because
		// the bind appends to them.
		loadShareData();
	}


	//分享
	@Override
	public void showShare(ShareInfo shareUrl) {
		// Runs for success and failure, closing the dialog that shareToApp opened.
		dismissLoadingDialog();
		// On a failed response the dialog closes and nothing else happens.
		if (shareUrl.isRequestSuccess()) {
			try {
			ShareInfo.ContentBean.ShareInfoBean shareInfo = shareUrl.getContent().getShareInfo();
				String jumpUrl = shareInfo.getLinkUrl();
				LogUtils.log("linekUrl",jumpUrl);
				// The app id goes on the end as a query parameter; a link ending in /share with
				// appId "42" becomes /share?id=42.
				jumpUrl = jumpUrl + "?id=" +appId;
				LogUtils.log("linekUrl1111",jumpUrl);
				UMWeb umWeb = new UMWeb(jumpUrl);
				umWeb.setTitle(appEntity.getName());
				UMImage image = new UMImage(BmAppShareDetailActivity.this, appEntity.getIcon());
				umWeb.setThumb(image);
				// The server's share text wins; when it is empty, the app summary is used.
				if (TextUtils.isEmpty(shareInfo.getContent())){
					umWeb.setDescription(appEntity.getSummary());
				}else {
					umWeb.setDescription(shareInfo.getContent());
				}
				ShareAction shareAction = new ShareAction(this);
				shareAction.withMedia(umWeb).setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE
						,SHARE_MEDIA.SINA).setCallback(this).open();
				return;
			} catch (NullPointerException e) {
				ToastUtils.show(BmAppShareDetailActivity.this, "分享失败");
				return;
			}
		}
	}


	@Override
	public void onAppInfoLoaded(AppInfoEntity appInfoEntity) {
		// showSuccess runs first even for a null entity; the branch below then puts an error
		// callback back over it.
		loadService.showSuccess();
		if (null != appInfoEntity) {
			bindAppInfo(appInfoEntity);
		} else {
			// Error style 2 is used when there is no network and style 1 otherwise, so the error
			// page reflects the cause.
			if (!NetworkUtils.isNetworkAvailable()) {
				LoadSirUtils.showBackCallback(BmAppShareDetailActivity.this, loadService, 2, true);
			} else {
				LoadSirUtils.showBackCallback(BmAppShareDetailActivity.this, loadService, 1, true);
			}
		}
		// Only a launch that carries a non-empty "sign" extra, with a share whose state is 1,
		// shows the one-button review notice.
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("sign"))) {
			if (null != biuAppEntity) {
				if (biuAppEntity.getState() == 1) {
					BmModDialog.create(BmAppShareDetailActivity.this, true).setContentText(getString(R.string.share_examine))
							.setSwitchVisible(true)
							.setRightButtonText("好的")
							.setRightButtonListener((dialog, which) -> dialog.dismiss()).show();
				}
			}
		}
		// Runs whether or not the entity was null, so the title's download marker always reflects
		// the current task list.
		refreshDownloadBadge();
	}



	/**
	 * 绑定数据
	 * @param appInfoEntity
	 */
	public void bindAppInfo(AppInfoEntity appInfoEntity) {
		// Each missing part is replaced by an empty entity, so later code and click handlers can
		// dereference packageEntity, appEntity and biuAppEntity without null checks.
		packageEntity = appInfoEntity.getAndroidPackage();
		if (null == packageEntity) {
			packageEntity = new AppPackageEntity();
		}
		appEntity = appInfoEntity.getApp();
		if (null == appEntity) {
			appEntity = new AppEntity();
		}
		biuAppEntity = appInfoEntity.getBiuApp();
		if (null == biuAppEntity) {
			biuAppEntity = new BiuAppEntity();
		}

		// Status bar colour, visible toolbar and a 43dp top margin on the head area are applied on
		// every bind.
		initStatusBar();
		toolbar.setVisibility(View.VISIBLE);
		CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.dp_43), 0, 0);
		linearHead.setLayoutParams(layoutParams);
		updateDownloadButton();
		bindHeader(appEntity, appInfoEntity.getAppCornerMarks(), packageEntity,appInfoEntity.getAppCount(),appInfoEntity.getAppKeywords(),biuAppEntity);
		bindShareUser(biuAppEntity,appInfoEntity.getUserDetail());
		loadCollectState(appInfoEntity.getApp(), appInfoEntity.getAndroidPackage());
		if (null != appInfoEntity.getAppDetail()) {
			if (!TextUtils.isEmpty(appInfoEntity.getAppDetail().getRecommend())) {
				editorRecommendContainer.setVisibility(View.VISIBLE);
				editorRecommendContent.setText(appInfoEntity.getAppDetail().getRecommend());
			}
			if (!TextUtils.isEmpty(appInfoEntity.getAppDetail().getFeatures())) {
				appDetailFeatures.setText(Html.fromHtml(appInfoEntity.getAppDetail().getFeatures()));
			}
		}

		// Appends one title and one zero count for the detail tab; refreshes clear these lists
		// first, so repeated binds don't grow them.
		tabTitles.add("详情");
		countTexts.add("0");
		// Fragments are created once per activity instance, so a rebind rebuilds titles and the
		// adapter but reuses the same two fragments.
		if (headFragment == null) {
			headFragment = AppShareDetailHeadFragment.newInstance(gvPosition, videoId);
			tabFragments.add(headFragment);
		}
		tabTitles.add("评论");
		// If peripheral info arrived before this bind, its comment total is used now; otherwise
		// onPeripheralInfo fills it in later.
		countTexts.add(peripheralInfo  == null ? "0" : formatCount(peripheralInfo.getCommentReplyCount()));

		// Like the head fragment, the comment tab is created on the first bind only.
		if (commentFragment == null) {
			commentFragment = (CommentFragment) CommentFragment.newInstance(ParseUtils.parseInt(appId, 0), "appShareDetails");
			tabFragments.add(commentFragment);
		}
		// A new adapter over the same fragment list is made on every bind, and initTabs rebuilds
		// the navigator to match.
		pagerAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), tabFragments);
		initTabs();
		// A limit of 2 keeps both tabs alive off screen, so switching tabs doesn't recreate the
		// head or comment fragment.
		homeDetailVp.setOffscreenPageLimit(2);
		homeDetailVp.setAdapter(pagerAdapter);
		// The head fragment receives the full entity, plus the peripheral info when that is
		// already stored.
		headFragment.setAppInfo(appInfoEntity);
		if (null != peripheralInfo) {
			headFragment.bindPeripheralInfo(peripheralInfo);
		}
	}

	/**
	 * Shortens large totals with one decimal: 9999 gives "9999", 15000 gives 1.5 and then "1.5万",
	 * and 12345 gives 1.2345, which DecimalFormat rounds to "1.2万".
	 */
	private String formatCount(long commentReplyCount) {
		if (commentReplyCount >= 10000) {
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			return decimalFormat.format((commentReplyCount * 1.0) / 10000) + "万";
		}
		return String.valueOf(commentReplyCount);
	}

	@Override
	public void onPeripheralInfo(PeripheralInformationEntity peripheralInformationEntity) {
		// A null result is ignored, keeping any earlier peripheral info and count.
		if (peripheralInformationEntity != null) {
			peripheralInfo = peripheralInformationEntity;
			commentCountText = formatCount(peripheralInfo.getCommentReplyCount());
			// Before the first bind the tabs don't exist yet; the info is only stored, and
			// bindAppInfo reads it later.
			if (tabFragments.size() == 0 || countTexts.size() == 0) {
				return;
			}
			// Index 1 is the comment tab, set by the order in bindAppInfo.
			if (countTexts.size() > 1) {
				countTexts.set(1, commentCountText);
			}
			// The navigator redraws its title views, so getTitleView shows the new badge text.
			navigatorAdapter.notifyDataSetChanged();
			((AppShareDetailHeadFragment)tabFragments.get(0)).bindPeripheralInfo(peripheralInformationEntity);
		}
	}




	/**
	 * Fills the uploader row only when both the share record and user info exist; the intro line
	 * check at the end runs either way.
	 */
	@SuppressLint("SetTextI18n")
	public void bindShareUser(BiuAppEntity biuAppEntity, UserInfoEntity userInfo){
		// Without a nickname the label is the suffix alone; otherwise the nickname comes before
		// the suffix.
		if(null != biuAppEntity && null != userInfo ){
			linearShareDetail.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(this,userInfo.getAvatar(),shareUserIcon);
			shareUserName.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "的分享" : userInfo.getNickname() + "的分享");
			if(!TextUtils.isEmpty(biuAppEntity.getAuditReason())){
				// A reason is shown only when neither share state is 2 or 1 and the app state
				// isn't 2. A share state of 4 uses the first label and every other remaining state
				// uses the second.
				if( biuAppEntity.getState() == 2 || biuAppEntity.getState() == 1 || appEntity.getState() == 2){
					llLowerReason.setVisibility(View.GONE);
				}else {
					if(biuAppEntity.getState() == 4){
						txtLowerReason.setText("打回原因：" + biuAppEntity.getAuditReason());
					}else {
						txtLowerReason.setText("下架原因：" + biuAppEntity.getAuditReason());
					}
					llLowerReason.setVisibility(View.VISIBLE);
				}
			}else{
				llLowerReason.setVisibility(View.GONE);
			}
			// Zero points hide the rotated reward tag; any other value shows it with the points
			// count.
			if(biuAppEntity.getGainPoints() == 0){
				rewardNumber.setVisibility(View.GONE);
			}else{
				rewardNumber.setVisibility(View.VISIBLE);
				rewardNumber.setText(biuAppEntity.getGainPoints() + "八门豆");
			}
		}
		//简介超过三行时折叠并显示展开按钮
		appDetailFeatures.post(()->{
			// getLineCount is only valid after layout, so the check runs in a posted runnable. A
			// 5-line intro is cut to 3 with an ellipsis and shows the expand controls; 3 lines or
			// fewer hide them.
			int numberLine = appDetailFeatures.getLineCount();
			if (numberLine <= TEXT_MAX_LINES) {
				ivAppDetailText.setVisibility(View.GONE);
				ivAppDetailSpread.setVisibility(View.GONE);
				ivAppDetailShrinkUp.setVisibility(View.GONE);
			} else {
				appDetailFeatures.setEllipsize(TextUtils.TruncateAt.END);
				appDetailFeatures.setMaxLines(TEXT_MAX_LINES);
				ivAppDetailSpread.setVisibility(View.VISIBLE);
				ivAppDetailText.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Each part is checked for null on its own, so a response missing some sections still fills
	 * the rest of the header.
	 */
	public void bindHeader(AppEntity appEntity, List<AppCornerMarkEntity> cornerList, AppPackageEntity appPackageEntity,AppCountEntity appCountEntity,List<AppKeywordsEntity> appkeywordsEntity,BiuAppEntity biuAppEntity) {
		idVDivider.setVisibility(View.VISIBLE);
		headerView.setVisibility(View.VISIBLE);
		if (appEntity != null) {
			headerView.setAppIcon(appEntity.getIcon(), cornerList);
			headerView.setAppName(appEntity.getName());
		}
		if(appPackageEntity !=null){
			headerView.setAppSize(appPackageEntity.getSizeStr());
		}
		if (appCountEntity != null) {
			int downloadNum = appCountEntity.getDownloadNum();
			// Counts from 10000 up are shown in units of 10000 with one decimal: 25000 becomes
			// "2.5万人在玩", while 9999 stays a plain number.
			if (downloadNum >= 10000) {
				DecimalFormat decimalFormat=new DecimalFormat("0.0");
				headerView.getDownCount().setText(decimalFormat.format((double)downloadNum * 1.0 / 10000) + "万人在玩");
			}else {
				headerView.getDownCount().setText(downloadNum + "人在玩");
			}
		}
		if (appkeywordsEntity != null && appkeywordsEntity.size() > 0) {
			headerView.inflateKeyWord(appkeywordsEntity);
		}
		// Share state, app state and uploader id are all passed, so the header can pick the status
		// label.
		if (appEntity != null && biuAppEntity != null){
			headerView.setShareStatus(biuAppEntity.getState(),biuAppEntity.getStateStr(),appEntity.getState(),biuAppEntity.getUserId(),true);
		}
	}

	//加载收藏状态
	public void loadCollectState(AppEntity appEntity, AppPackageEntity appPackageEntity) {
		// Either part missing leaves the collect state untouched, and the DAO unset.
		if (appEntity == null || appPackageEntity == null)
			return;
		collectedDao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
		// unique() expects at most one stored row per app id.
		collectedEntity = collectedDao.queryBuilder().where(CollectedEntityDao.Properties.Appid.eq(appEntity.getId())).unique();
		isCollected = (collectedEntity != null);
		// Snapshot of the state on entry, compared with isCollected in onDestroy.
		wasCollected = isCollected;
		collectView.setImageResource(isCollected ? R.drawable.yishoucang : R.drawable.weishoucang);
		// The row is built ahead of time with model id 2 and the package's download details, so a
		// collect tap only has to insert it.
		collectedToSave = new CollectedEntity();
		collectedToSave.setAppid(appEntity.getId());
		collectedToSave.setModelId(2);
		collectedToSave.setAppname(appEntity.getName());
		collectedToSave.setIcon(appEntity.getIcon());
		collectedToSave.setDownadress(appPackageEntity.getDownloadUrl());
		collectedToSave.setContentlength(appPackageEntity.getSizeStr());
		collectedToSave.setApppackagename(appPackageEntity.getPackageName());
		collectedToSave.setBreif(appEntity.getSummary());
		collectedToSave.setDownloadCount(appPackageEntity.getDownloadCount());
		collectedToSave.setVersionCode(appPackageEntity.getVersionCode());
	}

	//设置点击事件（评论、返回、分享、收藏、下载、标题栏折叠、简介展开）
	@SuppressLint("CheckResult")
	public void initSwipePanel() {
		// throttleFirst lets one tap through per second, so a double tap can't open two dialogs or
		// two comment screens.
		RxView.clicks(bottomComment)
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {
					if (null != packageEntity) {
						// An app counts as installed if it is on the device or in the MOD sandbox;
						// otherwise the user is asked to get it first.
						if (!AppUtil.isAppInstalled(this, packageEntity.getPackageName()) && !MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName())) { //手机未安装该应用
							AppInfo appInfo = buildAppInfo();
							// An app that is in the download cache and not at state 5 is still
							// downloading, so only a hint toast is shown.
							if (appInfo.getState() != 5 && AppCache.hasApp(packageEntity.getId())) { //判断应用是否在下载中
								ToastUtils.show(this, R.string.downloadhint);
								return;
							}
							// State 5 gets the install prompt and any other state gets the
							// download prompt; both pass the bottom button so the dialog can start
							// the task.
							if (appInfo.getState() == 5) { //需要安装
								DialogUtil.showDownloadDialog("发表评论需要安装该应用，是否立即安装?", this, appInfo, detailBottomDown);
							} else { //需要下载
								DialogUtil.showDownloadDialog("发表评论需要安装该应用，是否立即下载?", this, appInfo, detailBottomDown);
							}
							return;
						}
						// Posting needs either the share or the app to be at state 2; anything
						// else shows the not-yet-approved toast.
						if (biuAppEntity.getState() != 2 && appEntity.getState() != 2) {
							ToastUtils.show(BmAppShareDetailActivity.this, "还未审核通过，暂不支持评论");
							return;
						}
						Intent intent = new Intent(BmAppShareDetailActivity.this, PostCommentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("appId", (int) appEntity.getId());
						bundle.putString("icon", appEntity.getIcon());
						bundle.putString("name", appEntity.getName());
						intent.putExtras(bundle);
						// Request code 3003 starts the comment editor for a result;
						// onActivityResult refreshes the comment list when a result code of 3003
						// comes back.
						startActivityForResult(intent, 3003);
					}
				});
		// The back button logs an analytics event with the app name, if loaded, before closing.
		RxView.clicks(homeDetailTitle.getBackBtn())
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> {
					if (appEntity != null) {
						TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-返回", appEntity.getName());
					}
					finish();
				});

		// Sharing first checks the network in shareToApp, then waits for showShare to open the
		// share panel.
		RxView.clicks(homeDetailShare)
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {
					shareToApp();
					TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-分享", appEntity.getName());
				});
		// Each tap asks the database again instead of trusting isCollected, so the icon follows
		// the stored row.
		collectView.setOnClickListener(view -> {
			if (collectedDao == null) {
				return;
			}
			// Found means remove it, not found means insert the prepared row; isCollected then
			// records the new state for onDestroy.
			collectedEntity = collectedDao.queryBuilder().where(CollectedEntityDao.Properties.Appid.eq(appEntity.getId())).unique();
			if (collectedEntity == null) {
				collectedDao.insert(collectedToSave);
				isCollected = true;
				ToastUtils.show(BmAppShareDetailActivity.this, getString(R.string.collected));
				TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-收藏", appEntity.getName());
			} else {
				collectedDao.delete(collectedEntity);
				isCollected = false;
				ToastUtils.show(BmAppShareDetailActivity.this, getString(R.string.canceled));
				TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-取消收藏", appEntity.getName());
			}
			collectView.setImageResource(isCollected ? R.drawable.yishoucang : R.drawable.weishoucang);
		});

		// The AppInfo is rebuilt on each tap, so the download decision uses current install and
		// task state.
		detailBottomDown.setOnButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppInfo appInfo = buildAppInfo();
				onDownloadClick(appInfo);
			}
		});
		// verticalOffset goes from 0 down to negative values as the bar collapses. With a 300px
		// header, an offset of -300 or less shows the app name; anything above shows the generic
		// title.
		mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

			if (verticalOffset <= - headerView.getHeight()) {
				if (appEntity != null) {
					homeDetailTitle.setTitle(appEntity.getName(), com.torvenix.forum.R.color.color_white);
				} else {
					homeDetailTitle.setTitle(getString(R.string.gamedetail), com.torvenix.forum.R.color.color_white);
				}
			} else {
				homeDetailTitle.setTitle(getString(R.string.gamedetail), com.torvenix.forum.R.color.color_white);

			}
		});
		// Each tap switches between the full intro and the 3-line view, swaps the arrow icons and
		// the label, then relays out the text.
		RxView.clicks(appDetailShowMore)
				.throttleFirst(0, TimeUnit.MILLISECONDS)
				.subscribe(o -> {
					// A re-layout is requested after changing maxLines, so the new height takes
					// effect right away.
					if (expandState == EXPAND_STATE_EXPANDED) {
						appDetailFeatures.setMaxLines(TEXT_MAX_LINES);
						appDetailFeatures.requestLayout();
						ivAppDetailShrinkUp.setVisibility(View.GONE);
						ivAppDetailSpread.setVisibility(View.VISIBLE);
						expandState = EXPAND_STATE_COLLAPSED;
						ivAppDetailText.setText(getString(R.string.open));
					} else if (expandState == EXPAND_STATE_COLLAPSED) {
						appDetailFeatures.setMaxLines(Integer.MAX_VALUE);
						appDetailFeatures.requestLayout();
						ivAppDetailShrinkUp.setVisibility(View.VISIBLE);
						ivAppDetailSpread.setVisibility(View.GONE);
						expandState = EXPAND_STATE_EXPANDED;
						ivAppDetailText.setText(getString(R.string.packup));
					}
		});
	}

	//点击下载
	public void onDownloadClick(AppInfo appInfo) {
		// Storage permission is needed before any download; without it, a dialog leads to system
		// settings with request code 125.
		if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// Appstatus 2 is the branch where the task is recorded as installed, and the install
			// is checked again against the device and the sandbox.
			if (appInfo.getAppstatus() == 2) { //已安装
				boolean isInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
				// 记录为已安装但实际已被卸载时，重置状态
				if (!AppUtil.isAppInstalled(this, appInfo.getApppackagename()) && !isInstalled) {
					// The package is gone from both places, so the status is reset to 0 and posted
					// as a sticky event for other screens; no download starts on this tap.
					ToastUtils.show(this, "发现您已经卸载该应用，请重新安装");
					appInfo.setAppstatus(0);
					EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
					return;
				}
			}
			// Download starts with the bottom button attached, so the button can show progress for
			// this task.
			AppDownloadUtils.startDownload(this, appInfo, detailBottomDown);
			TCAgent.onEvent(BmAppShareDetailActivity.this, "点击下载", appInfo.getAppname());
		} else {
			new AppSettingsDialog.Builder(this).setRationale("如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
					.setTitle("权限要求")
					.setPositiveButton(getString(com.torvenix.basecommonres.R.string.setting))
					.setNegativeButton(getString(com.torvenix.basecommonres.R.string.no))
					.setRequestCode(125)
					.build()
					.show();
		}
	}

	/**
	 * Builds the download framework's view of this app from the package and app entities, then
	 * updates its status with the sandbox install flag.
	 */
	private AppInfo buildAppInfo() {
		if (packageEntity != null) {
			AppInfo appInfo = BuildAppInfoBiz.buildEntityAppInfo(packageEntity, appEntity.getName(), appEntity.getIcon(), appEntity.getStartMode());
			GetAppListUtils.updateAppStatus(BmAppShareDetailActivity.this, appInfo, MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName()));
			return appInfo;
		}
		// Before the first bind packageEntity is null, and callers get an empty AppInfo instead of
		// null.
		return new AppInfo();
	}

	/**
	 * With no network, a toast is shown and no loading dialog opens, since no showShare call will
	 * follow to close it.
	 */
	private void shareToApp() {
		if(!NetworkUtils.isNetworkAvailable()){
			ToastUtils.show(BmAppShareDetailActivity.this, com.torvenix.basecommonres.R.string.network_err);
			return;
		}
		showLoadingDialog(resources.getString(com.torvenix.forum.R.string.loading));
		// The request's type string, the value 1 and the app id go to the presenter; the answer
		// arrives in showShare.
		presenter.loadShareInfo("appNewShare", 1, appEntity.getId()); // 请求分享信息
	}


	/**
	 * Nothing is needed when the share starts; only the result, error and cancel callbacks give
	 * feedback.
	 */
	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	/**
	 * Success shows a toast and logs an analytics event with the app name.
	 */
	@Override
	public void onResult(SHARE_MEDIA share_media) {
		ShareUtils.INSTANCE.showShareSuccessToast(BmAppShareDetailActivity.this);
		TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-分享成功", appEntity.getName());
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		// An error hands the chosen platform to ShareUtils, which checks whether that platform's
		// app is installed.
		ShareUtils.checkShareInstalled(BmAppShareDetailActivity.this, share_media);
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		ShareUtils.INSTANCE.showShareCancelToast(BmAppShareDetailActivity.this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share SDK gets every result first, so its listener callbacks fire after returning
		// from a share platform.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, with the request code checked only inside the RESULT_OK case.
		switch (resultCode){
			case RESULT_OK:
				switch (requestCode) {
					case 200:
						// A successful result for request 200 clears both tab lists before
						// reloading, because the bind appends to them.
						tabTitles.clear();
						countTexts.clear();
						refreshData();
						break;
				}
				break;
			// A result code of 3003 reloads the comment list in place without rebinding the
			// screen.
			case 3003:
				commentFragment.refresh();
				break;
		}
	}


	/**
	 * Builds the tab strip from tabTitles and countTexts, then links it to the pager; bindAppInfo
	 * calls it on every bind, after the adapter is made.
	 */
	private void initTabs() {
		navigatorAdapter = new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// The tab count comes from the titles, so countTexts must hold at least as many
				// entries.
				return tabTitles == null ? 0 : tabTitles.size();
			}

			@Override
			public IPagerTitleView getTitleView(final Context context, final int index) {
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				int padding;
				// Padding narrows to 23dp when there are 4 or more tabs; with the current two tabs
				// it is 30dp on each side.
				if (tabTitles.size() >= 4) {
					padding = UIUtil.dip2px(context, 23);
				} else {
					padding = UIUtil.dip2px(context, 30);
				}
				simplePagerTitleView.setPadding(padding, 0, padding, 0);
				simplePagerTitleView.setText(tabTitles.get(index));
				simplePagerTitleView.setNormalColor(ContextCompat.getColor(BmAppShareDetailActivity.this, com.torvenix.basecommonres.R.color.color_909090));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BmAppShareDetailActivity.this, com.melvoto.R.color.color_323232));
				simplePagerTitleView.getPaint().setFakeBoldText(true);

				// A title tap logs the app and tab name, then moves the pager to that index.
				simplePagerTitleView.setOnClickListener(view -> {
					TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-切换页点击", appEntity.getName() + "-" + tabTitles.get(index));
					homeDetailVp.setCurrentItem(index);
				});
				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
				// No badge is drawn for an empty or "0" count, so the detail tab, always stored as
				// "0", never gets one.
				if (countTexts != null && !TextUtils.isEmpty(countTexts.get(index)) && !TextUtils.equals("0", countTexts.get(index))) {
					TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null);
					badgeView.setText(countTexts.get(index));
					badgePagerTitleView.setBadgeView(badgeView);
					// The badge sits 3dp to the left of the text's right edge and 5dp below its
					// top, and stays after the tab is selected.
					badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3)));
					badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
					badgePagerTitleView.setAutoCancelBadge(false);
				}
				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// A rounded line exactly 30dp wide is used, not one matching the title width.
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setRoundRadius(10);
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineWidth(UIUtil.dip2px(context, 30));
				indicator.setColors(ContextCompat.getColor(BmAppShareDetailActivity.this, R.color.color_00b6ec));
				return indicator;
			}
		};
		// A new navigator is created for each rebuild and replaces the old one on the indicator.
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(navigatorAdapter);
		// Only page selection matters; the listener swaps the bottom buttons to suit the selected
		// tab.
		homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Only the comment tab can show the comment button; the detail tab always gets the
				// download button.
				if (tabFragments.get(position) instanceof CommentFragment) {
					AppInfo appInfo = buildAppInfo();
					// Installed means on the device or in the sandbox. An installed app shows the
					// comment button unless its task is at a state below 5 with appstatus 3, which
					// keeps the download button.
					if (AppUtil.isAppInstalled(BmAppShareDetailActivity.this, packageEntity.getPackageName()) || (MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName()))) { //手机已安装该应用
						bottomComment.setText(R.string.want_comment);
						if (appInfo.getState() < 5 && appInfo.getAppstatus() == 3) { //正在下载中
							bottomComment.setVisibility(View.GONE);
							detailBottomDown.setVisibility(View.VISIBLE);
							return;
						}
					} else { //未安装
						// For an app that isn't installed, state 5 or no cached task shows the
						// comment button; an active cached download shows the download button.
						if (appInfo.getState() == 5 || !AppCache.hasApp(appEntity.getId())) { //不是下载中
							detailBottomDown.setVisibility(View.GONE);
							bottomComment.setVisibility(View.VISIBLE);
							return;
						}
						bottomComment.setVisibility(View.GONE);
						detailBottomDown.setVisibility(View.VISIBLE);
						return;
					}
					// Installed with no active task falls through to here and shows the comment
					// button.
					detailBottomDown.setVisibility(View.GONE);
					bottomComment.setVisibility(View.VISIBLE);
					return;
				}
				// The detail tab shows the download button and hides the comment button.
				detailBottomDown.setVisibility(View.VISIBLE);
				bottomComment.setVisibility(View.GONE);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The navigator is attached before its title container is read, since the container is
		// created when the navigator is attached.
		homeDetailsMagic.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		// Divider padding of 15dp above and below each middle divider.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
		// Binding links pager scrolls and indicator movement in both directions.
		ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);

	}

	//初始化状态栏
	private void initStatusBar() {
		// The status bar and toolbar take the same main colour, so the collapsed header reads as
		// one bar.
		StatusBarUtils.setColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
		toolbar.setBackgroundColor(ContextCompat.getColor(this, com.torvenix.downloadframework.R.color.main_color));
	}

	/**
	 * 更新下载状态按钮状态以及应用按钮状态
	 */
	public void updateDownloadButton() {
		// Status is set before progress, so the button shows the correct mode when the progress
		// value is drawn.
		AppInfo data = buildAppInfo();
		detailBottomDown.updateStatus(data);                    //更新下载状态
		detailBottomDown.updateProgress(data.getProgress());    //更新下载进度

		int state = data.getState();
		int appstatus = data.getAppstatus();
		// At state 5 or appstatus 3 the comment button text changes; other states keep the layout
		// text.
		if (state == 5 || data.getAppstatus() == 3) {
			bottomComment.setText(getString(R.string.want_comment));
		}

		//根据下载状态决定是否显示底部进度条
		if (DownloadStateUtils.isProgressVisible(state, appstatus)) {
			// DownloadStateUtils decides from state and appstatus whether the progress bar shows.
			detailBottomDown.setProgressBarVisibility(View.VISIBLE);
		} else {
			detailBottomDown.setProgressBarVisibility(View.GONE);
		}
	}

	// 下载进度回调
	@Override
	public int handleProgress(Object object) {
		// Called for every task's progress, so the app id check below drops updates for other
		// apps.
		AppInfo appInfo = (AppInfo) object;
		if (null != appEntity) {
			// Before the first bind appEntity is null and every update is ignored.
			if (appEntity.getId() == appInfo.getAppid()) {
				updateDownloadViews(appInfo);
				// Appstatus 2 means installation finished, so on the comment tab the buttons swap
				// back after updateDownloadViews hid the comment button.
				if (appInfo.getAppstatus() == 2) {//安装完成且当前在评论页时展示评论发布按钮
					// Bounds check on the current index before reading the fragment list.
					if (homeDetailVp != null && tabFragments != null && homeDetailVp.getCurrentItem() < tabFragments.size()) {
						Fragment fragment = tabFragments.get(homeDetailVp.getCurrentItem());
						if (fragment instanceof CommentFragment) {
							detailBottomDown.setVisibility(View.GONE);
							bottomComment.setVisibility(View.VISIBLE);//安装完成隐藏下载按钮,展示评论发布按钮
							bottomComment.setText(getString(R.string.want_comment)); //给评论按钮设置文字
						}
					}
				}
			}
		}
		// Always returns 0; the result carries no information here.
		return 0;
	}


	@Override
	public void handleStatus(Object object) {
		// The same id filter as handleProgress keeps other apps' status changes off this screen.
		AppInfo appInfo = (AppInfo) object;
		if (null != appEntity && appInfo.getAppid() == appEntity.getId()) {
			detailBottomDown.updateStatus(appInfo);
			// A status change swaps in the download-and-install comment text and shows the
			// download button.
			bottomComment.setText(getString(R.string.download_install_comment));
			detailBottomDown.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新下载状态视图
	 */
	public void updateDownloadViews(AppInfo appInfo) {
		//根据下载状态决定是否显示底部进度条
		if (DownloadStateUtils.isProgressVisible(appInfo.getState(), appInfo.getAppstatus())) {
			// Same visibility rule as updateDownloadButton, applied to a progress update.
			detailBottomDown.setProgressBarVisibility(View.VISIBLE);
		} else {
			detailBottomDown.setProgressBarVisibility(View.GONE);
		}
		// Every progress update shows the download button and hides the comment button;
		// handleProgress reverts this for an installed app on the comment tab.
		detailBottomDown.setVisibility(View.VISIBLE);
		bottomComment.setVisibility(View.GONE);

		detailBottomDown.setProgress(appInfo.getProgress());    //更新下载进度
		detailBottomDown.updateStatus(appInfo);                 //更新下载状态
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cancelled result is set only if the app was collected on entry and is no longer
		// collected.
		if (!isCollected && wasCollected) {
			setResult(RESULT_CANCELED);
		}
		// Unregisters from the bus, paired with the registration done by the base activity.
		EventBusUtils.getInstance().unregister(this);
	}

	//领取奖励后刷新页面
	@Subscribe
	@SuppressWarnings("unused")
	public void rewardSuccess(RewardSuccess rewardSuccess) {
		// The bind appends tab entries, so both lists are emptied before reloading.
		tabTitles.clear();
		countTexts.clear();
		loadShareData();
	}

	//发送评论后更新评论个数
	@Subscribe(sticky = true)
	@SuppressWarnings("unused")
	public void onEvent(CommitCommentResult commentInfo) {
		// The sticky event is removed at once, so it isn't delivered again when a screen next
		// registers.
		EventBus.getDefault().removeStickyEvent(commentInfo);
		try {
			int commenTotal = commentInfo.getTotal();
			// Each title containing the comment word is replaced in place, and its count at the
			// same index is updated.
			for (int i = 0; i < tabTitles.size(); i++) {
				if (tabTitles.get(i).contains("评论")) {
					tabTitles.remove(i);
					tabTitles.add(i, "评论");
					countTexts.remove(i);
					// Integer division keeps no decimal here: 15000 gives "1万", while formatCount
					// would give "1.5万"; 9999 gives "9999".
					countTexts.add(i, commenTotal >= 10000 ? commenTotal / 10000 + "万" : commenTotal + "");
				}
			}
			// Redraws the title views so the new badge shows; any exception in this handler is
			// swallowed.
			navigatorAdapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	//回复评论后更新个数
	@Subscribe(sticky = true)
	@SuppressWarnings("unused")
	public void onEvent(ReplyCommentInfo replyCommentInfo) {
		// Same in-place count update as the commit handler, using the total carried by the reply
		// event.
		EventBus.getDefault().removeStickyEvent(replyCommentInfo);
		try {
			int commenTotal = replyCommentInfo.getCommenTotal();
			for (int i = 0; i < tabTitles.size(); i++) {
				if (tabTitles.get(i).contains("评论")) {
					tabTitles.remove(i);
					tabTitles.add(i, "评论");
					countTexts.remove(i);
					countTexts.add(i, commenTotal >= 10000 ? commenTotal / 10000 + "万" : commenTotal + "");
				}
			}
			navigatorAdapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	//应用主线程调度事件
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DownloadStartEvent event) {
		// A started download can change whether any task is active, so the title marker is checked
		// again.
		refreshDownloadBadge();
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AppDeleteEvent event) {
		refreshDownloadBadge();
	}

	/**
	 * Scans every task from the download service and marks the title if any is active.
	 */
	private void refreshDownloadBadge() {
		BMDownloadService server = BMDownloadService.getInstance(getApplicationContext());
		List<AppInfo> appInfos = server.getDownloadList();
		boolean isDownloading = false;
		if (appInfos != null) {
			for (int i = 0; i < appInfos.size(); i++) { //判断全部任务中是否有下载中、请求下载的任务
				int state = appInfos.get(i).getState();
				// && binds tighter than ||, so a task counts when its state is from 0 to 4 or its
				// appstatus is 3. States 5 and 2 give true because of the 2.
				if (state < 5 && state >= 0 || appInfos.get(i).getAppstatus() == 3) {
					isDownloading = true;
				}
			}
		}
		// Both branches set the title flag, so a marker from an earlier check is cleared when
		// nothing is active.
		if (isDownloading) {
			homeDetailTitle.setHasDownload(true);
		} else {
			homeDetailTitle.setHasDownload(false);
		}
	}

}
