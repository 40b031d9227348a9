/*
 * Runs the app's main screen: a bottom radio-button bar over a view pager of fragments with paging
 * turned off, a side menu with a fading shadow, a red-dot badge on the manager entry, and a popup
 * with extra entries. initView starts SDKs and push, opens a notice carried by the launch intent,
 * reads the tab configuration and calls setupMainViews, which builds the fragment list through
 * initTabs and hands it to the pager. Tab state flows both ways: checking a button moves the pager
 * in onCheckedChanged, and a page change checks the matching button in onPageSelected. EventBus
 * events rebuild tabs, store exit-dialog data, refresh the badge and switch pages, while onDestroy
 * stops services and clears session state.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.k_2;
import b.a.l_2;
import b.a.m_2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.i;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.dalongtech.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.pellanix.basecommonlib.AppConstants;
import com.torvenix.pellanix.common.AppSubscriber;
import com.torvenix.pellanix.common.UserSession;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.component.adapter.MainTabAdapter;
import com.torvenix.pellanix.component.fragment.ExitDialogFragment;
import com.torvenix.pellanix.component.fragment.SelectedFragment;
import com.torvenix.pellanix.component.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.component.fragment.home.BmSlidingFragment;
import com.torvenix.pellanix.component.fragment.home.ManageFragment;
import com.torvenix.pellanix.component.fragment.home.ModifierFragment;
import com.torvenix.pellanix.component.fragment.home.TapTapFragment;
import com.torvenix.pellanix.component.fragment.tops.BmRankFragment;
import com.torvenix.pellanix.component.service.CheckRootService;
import com.torvenix.pellanix.component.service.KeepPushAliveService;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.component.service.PushIntentService;
import com.torvenix.pellanix.component.service.ScanTaskService;
import com.torvenix.pellanix.component.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.course.Choose;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.db.MessageInfoDao;
import com.torvenix.pellanix.util.ActivityCheckUtil;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.AppInitializer;
import com.torvenix.pellanix.util.AppStatusHelper;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.util.TimerSubscriber;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.widget.AutoScrollScheduler;
import com.torvenix.pellanix.widget.leftmenu.CustomSideMenu;
import com.torvenix.downframework.util.PreferenceUtil;
import com.fennonor.home.HomeActivity;
import com.tendcloud.tenddata.TCAgent;
import com.uc.channelsdk.adhost.b.b_2;
import com.umeng.socialize.UMShareAPI;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both listeners so the tab group and the pager can keep each other in step.
 */
public class MainActivity extends InjectActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * The only message code MessageHandler handles; it shows msg.obj as a toast.
	 */
	private static final int MSG_SHOW_TOAST = 3;
	
	/**
	 * Assigned in initView and returned by getInstance so other code can reach the most recent
	 * main screen.
	 */
	private static MainActivity instance;
	
	/**
	 * Kept current by onWindowFocusChanged; onCheckedChanged moves the pager only while this is
	 * true.
	 */
	private boolean hasWindowFocus;
	
	/**
	 * When true, onBackPressed ignores the back key entirely.
	 */
	private boolean exitBlocked;
	
	public boolean isExitBlocked() {
		return exitBlocked;
	}

	public void setExitBlocked(boolean exitBlocked) {
		this.exitBlocked = exitBlocked;
	}

	@BindView(a = R.id.main_root)
	RelativeLayout mainRoot;
	@BindView(a = R.id.shadow)
	View shadow;					// 侧滑阴影
	@BindView(a = R.id.side_menu_layout)
	CustomSideMenu sideMenuLayout;	// 侧滑
	
	// 管理的消息提示
	@BindView(a = R.id.id_iv_activity_main_managerHasRedPoint)
	ImageView managerHasRedPointIv;
	@BindView(a = R.id.id_iv_activity_main_managerHasRedMsgNum)
	TextView managerHasRedMsgNumTv;

	@BindView(a = R.id.id_ib_activity_Main_newUser)
	ImageButton newUser;
	@BindView(a = R.id.id_ib_activity_Main_oldUser)
	ImageButton oldUser;
	@BindView(a = R.id.id_ll_activity_Main_noviceGuideContainer)
	LinearLayout noviceGuideContainer;
	@BindView(a = R.id.tag_modifier)
	TextView tagModifier;
	@BindView(a = R.id.tag_0)
	RadioButton tag_0;
	@BindView(a = R.id.tag_1)
	RadioButton tag_1;
	@BindView(a = R.id.tag_2)
	RadioButton tag_2;
	@BindView(a = R.id.tag_3)
	RadioButton tag_3;
	@BindView(a = R.id.tab_content)
	AutoScrollViewPager mFragmentContainer;
	/**
	 * Used by refreshHomeFragment, reloadHomeFragment and the 3001 result branch; it stays null
	 * when the tab configuration has no home entry.
	 */
	private BmHomeFragment homeFragment;
	private ModifierFragment modifierFragment;
	
	
	RadioGroup tabRadioGroup;
	private MainTabAdapter tabAdapter;
	private MessageHandler messageHandler;
	private List<Fragment> fragments = new ArrayList<>();
	private ExitDialogInfo exitDialogInfo;
	/**
	 * Starts true so onResume skips refreshRedPoint until the first explicit refresh clears it.
	 */
	private boolean redPointDirty = true;
	/**
	 * Count from the last RedPointEvent; when positive, refreshRedPoint shows it as a number
	 * instead of the plain dot.
	 */
	private int redPointMsgNum;
	private int defaultTabIndex = 2;
	/**
	 * Comes from the launch intent or a HomeTabConfig event; null makes initTabs fall back to the
	 * five default fragments.
	 */
	private List<HomeTabConfig> tabConfigs;
	
	@Override public int getLayoutId(){return R.layout.main;}
	
	
	/**
	 * Startup runs in a fixed order: SDK and app init, push registration, routing of a notice from
	 * the intent, reading the tab config, then view setup, with instance assigned just before
	 * setupMainViews.
	 */
	@Override
	public void initView() {
		CloudpcSdkProvider.onCreate(this);
		messageHandler = new MessageHandler(this);
		AppInitializer.init();
		registerUcDownloadListener();
		// Marks the app as running; onDestroy writes true to the same key.
		PreferenceUtil.putBoolean("isAppExit", false);
		PushManager.getInstance().initialize(this.getApplicationContext(), KeepPushAliveService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
		Intent intent = getIntent();
		NoticeEntity messageInfo = getNoticeFromIntent(intent);
		// A notice in the launch intent opens its detail screen on top of this one, and setup
		// below still continues.
		if (messageInfo != null) {
			intent = new Intent(MainActivity.this, MsgDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("messageInfo", messageInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		// The launching intent must carry extras, because getExtras() is dereferenced here and
		// again in setupMainViews without a null check.
		tabConfigs = (List<HomeTabConfig>) getIntent().getExtras().getSerializable("tabConfigs");
		setGuideButtonsEnabled(false);
		noviceGuideContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 消费点击事件，避免穿透到下层
			}
		});
		instance = this;
		setupMainViews();
	}
	
	/**
	 * Returns the serializable messageInfo extra, or null when the intent or its extras are
	 * missing.
	 */
	private NoticeEntity getNoticeFromIntent(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			return (NoticeEntity) intent.getExtras().getSerializable("messageInfo");
		}
		return null;
	}

	/**
	 * Started here and stopped again in onDestroy.
	 */
	private void startBackgroundServices(){
		Intent checkRootService = new Intent(MainActivity.this, CheckRootService.class);
		startService(checkRootService);
		Intent scanTaskService = new Intent(MainActivity.this, ScanTaskService.class);
		startService(scanTaskService);
	}
	/*添加Fragment
	 */
	private void initTabs() {
		// Walks the config in order and appends at most one fragment per entry. Entries with ui
		// code home, chosen or bangdan take tag_0 when at index 0 and tag_1 otherwise. Entries
		// with no ui code are placed only by index: 2 goes to the modifier slot, 3 to tag_2 and 4
		// to tag_3. Any other entry adds nothing. An entry with isSelected == 1 sets
		// selectedTabIndex, and when several are flagged the last one wins.
		if (null != tabConfigs) {
			int size = tabConfigs.size();
			for (int i = 0; i < size; i++) {
				String uiCode = tabConfigs.get(i).getUiCode();
				HomeTabConfig homeTabConfig = tabConfigs.get(i);
				if(tabConfigs.get(i).getIsSelected()==1){
					selectedTabIndex = i;
				}
				if(!TextUtils.isEmpty(uiCode)){
					switch (uiCode) {
						case "home":
							homeFragment = new BmHomeFragment();
							fragments.add(homeFragment);
							RadioButton homeTag;
							// Example: home at index 0 uses tag_0 and sets homeTabIndex to 0,
							// while home at index 3 uses tag_1 and sets it to 1; the same value is
							// saved under homeFragmentIndex.
							if (i == 0) {
								homeTabIndex = 0;
								homeTag = tag_0;
								PreferenceUtil.putInt("homeFragmentIndex", 0);
							} else {
								homeTabIndex = 1;
								PreferenceUtil.putInt("homeFragmentIndex", 1);
								homeTag = tag_1;
							}
							Drawable drawable = getResources().getDrawable(R.drawable.bottom_tab_one_icon);
							// setCompoundDrawables draws nothing without bounds, so the drawable
							// is sized to its minimum width and height before being placed above
							// the text.
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							homeTag.setCompoundDrawables(null, drawable, null, null);
							homeTag.setText(homeTabConfig.getName());


							break;

						case "chosen":
							//精选
							fragments.add(TapTapFragment.newInstance(false));
							RadioButton chosenTag;
							if (i == 0) {
								chosenTabIndex = 0;
								chosenTag = tag_0;
							} else {
								chosenTabIndex = 1;
								chosenTag = tag_1;
							}
							Drawable drawable1 = getResources().getDrawable(R.drawable.bottom_tab_chosen_icon);
							drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
							chosenTag.setCompoundDrawables(null, drawable1, null, null);
							chosenTag.setText(homeTabConfig.getName());


							break;

						case "bangdan":
							fragments.add(BmRankFragment.newInstance());
							RadioButton bangdanTag;
							if (i == 0) {
								rankTabIndex = 0;
								bangdanTag = tag_0;
							} else {
								rankTabIndex = 1;
								bangdanTag = tag_1;
							}
							Drawable drawable2 = getResources().getDrawable(R.drawable.bottom_tab_two_icon);
							drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
							bangdanTag.setCompoundDrawables(null, drawable2, null, null);
							bangdanTag.setText(homeTabConfig.getName());


							break;
					}
				} else {
					switch (i) {
						case 2:
							modifierFragment = new ModifierFragment();
							fragments.add(modifierFragment);
							tagModifier.setText(homeTabConfig.getName());
							break;

						case 3:
							fragments.add(new SelectedFragment());
							tag_2.setText(homeTabConfig.getName());

							break;
						case 4:
							fragments.add(new ManageFragment());
							tag_3.setText(homeTabConfig.getName());

							break;
					}
				}
			}
		} else {
			// Without a config the five fragments keep the layout's own labels, and the
			// homeTabIndex, chosenTabIndex and rankTabIndex fields stay at -1.
			homeFragment = new BmHomeFragment();
			fragments.add(homeFragment);
			fragments.add(TapTapFragment.newInstance(false));
			modifierFragment = new ModifierFragment();
			fragments.add(modifierFragment);
			fragments.add(new SelectedFragment());
			fragments.add(new ManageFragment());
		}
	}
	
	/**
	 * Order matters here: initTabs must fill fragments before the adapter gets them, and both
	 * listeners are attached before the first tab is chosen so that choice flows through them.
	 */
	private void setupMainViews() {
		startBackgroundServices();

		// The shadow starts fully transparent; the listener below then feeds the menu's slide
		// value straight into Drawable.setAlpha, whose range is 0 to 255.
		shadow.getBackground().setAlpha(0);
		shadow.bringToFront();

		sideMenuLayout.bringToFront();
		sideMenuLayout.setMainActivity(this);
		sideMenuLayout.setSideMenuListen(new CustomSideMenu.SideMenuListener() {
			@Override
			public void onMenuSlide(int scrollY) {
				shadow.getBackground().setAlpha(scrollY);
			}
		});
		
		commonClient.getExitDialog();
		commonClient.getSyvimexBall(1);
		initTabs();
		tabRadioGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		// clearCheck leaves no button checked, so the setChecked below is a real change and
		// reaches onCheckedChanged.
		tabRadioGroup.clearCheck();
		tabRadioGroup.setOnCheckedChangeListener(this);
		mFragmentContainer.addOnPageChangeListener(this);
		mFragmentContainer.setPagingEnabled(false);
		AutoScrollScheduler scheduler = new AutoScrollScheduler(this);
		scheduler.setInterval(1000);
		scheduler.attachTo(mFragmentContainer);

		tabAdapter = new MainTabAdapter(getSupportFragmentManager());
		mFragmentContainer.setAdapter(tabAdapter);
		tabAdapter.setFragments(fragments);
		// With four offscreen pages and the five default fragments, every page stays alive from
		// any position, so switching tabs does not recreate fragments.
		mFragmentContainer.setOffscreenPageLimit(4);

		// A new pager already shows page 0, so tab 0 only needs its button checked; any other
		// index jumps the pager, and onPageSelected then checks the button.
		if (selectedTabIndex == 0) {
			RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(0);
			tab.setChecked(true);
		} else {
			mFragmentContainer.setCurrentItem((selectedTabIndex), false);
		}

		// A selectStatus of forum overrides the configured tab and selects tab 3.
		String selectStatus = getIntent().getExtras().getString("selectStatus");
		if(TextUtils.equals("forum",selectStatus)){
			selectTab(3);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.hasWindowFocus = hasFocus;
	}

	public int selectedTabIndex;
	public int currentTabIndex;
	int chosenTabIndex=-1;
	int homeTabIndex=-1;
	int rankTabIndex=-1;

	/**
	 * Finds the checked button's child position and moves the pager there without animation. While
	 * the window has focus, position 2 is skipped and the page stays. Without focus nothing moves,
	 * and currentTabIndex keeps its old value.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		int count = tabRadioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View rb = tabRadioGroup.getChildAt(i);
			if (rb.getId() == checkedId) {
				if ((i == 2) && hasWindowFocus) {
					continue;
				}				
				if (hasWindowFocus) {
					currentTabIndex = i;
					mFragmentContainer.setCurrentItem(i, false);
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Checks the button whose child position equals the page, so the bar follows pages changed
	 * from code such as selectTab, chooseTab or the delayed result jump; pages and buttons must
	 * line up one to one.
	 */
	@Override
	public void onPageSelected(int position) {
		RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(position);
		tab.setChecked(true);
		
		if(i.c() != null){
	        JZVideoPlayer jzPlayer = i.c();
	    	if ((jzPlayer.I != 2) && ((jzPlayer.H == 3) || 
	    					(jzPlayer.H == 1))) {
	    		JZVideoPlayerStandard.e();
	    	}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	/**
	 * Returns the activity stored by initView, or null if none has run.
	 */
	public static MainActivity getInstance(){
		return instance;
	}
	
	/**
	 * index is both the button's child position and the pager page; the pager is set directly, so
	 * this works even while onCheckedChanged would skip the move.
	 */
	public void selectTab(int index) {
		RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(index);
		tab.setChecked(true);
		mFragmentContainer.setCurrentItem(index,false);
	}
	
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @OnClick(a = {R.id.tag_modifier, R.id.tag_0, R.id.tag_1, R.id.tag_2, R.id.tag_3, R.id.main_modifier_icon})
    public void onForumClick(View curTabView) {
		// Page switching happens in onCheckedChanged; this handler logs analytics and opens the
		// popup for the two modifier entries. For tag_0 and tag_1 the logged label comes from the
		// indices initTabs stored: with bangdan at config index 1, rankTabIndex is 1, so a tag_1
		// click logs the rank label.
		switch (curTabView.getId()) {
			case R.id.tag_modifier:
				showTipPopupWindow(mainRoot);
				TCAgent.onEvent(this, "底部导航栏点击", "神器集");
				break;
			case R.id.tag_0:
				if (rankTabIndex == 0) {
					TCAgent.onEvent(this, "底部导航栏点击", "榜单");
				} else if (chosenTabIndex == 0) {
					TCAgent.onEvent(this, "底部导航栏点击", "精选");
				} else {
					TCAgent.onEvent(this, "底部导航栏点击", "首页");
				}
				break;
			case R.id.tag_1:
				if (rankTabIndex == 1) {
					TCAgent.onEvent(this, "底部导航栏点击", "榜单");
				} else if (homeTabIndex == 1) {
					TCAgent.onEvent(this, "底部导航栏点击", "首页");
				} else {
					TCAgent.onEvent(this, "底部导航栏点击", "精选");
				}
				break;
			case R.id.tag_2:
				TCAgent.onEvent(this, "底部导航栏点击", "社区");
				break;
			case R.id.tag_3:
				// After the block below sleeps 300 ms, onNext casts the last entry of fragments to
				// ManageFragment and refreshes its unread count, so the management fragment must
				// stay last in the list.
				k_2.a(new m_2<String>() {
					@Override
					public void a(l_2<String> e) throws Exception {
						Thread.sleep(300);
						e.a("");
					}
				}, b.a.b_2.BUFFER)
				.c(b.a.m.a_2.d())
				.a(b.a.a.b.a_2.a()) // ui线程中进行控件更新
				.d(new AppSubscriber() {
					@Override
					public void onNext(Object o) {
						String aa = (String) o;
						onResult(aa);
	}
					public void onResult(String s) {
						ManageFragment mf = (ManageFragment) fragments.get(fragments.size()-1);
						mf.refreshUnreadCount();
					}
	});
				TCAgent.onEvent(this, "底部导航栏点击", "管理");
				break;
			case R.id.main_modifier_icon:
				showTipPopupWindow(this.mainRoot);
				TCAgent.onEvent(this, "底部导航栏点击", "神器集");
				break;
		}
    }

	/**
	 * Registered in initView; when called it shows a toast, opens a download page through an
	 * ACTION_VIEW intent and returns true.
	 */
	private b_2.a_2 ucDownloadListener = new b_2.a_2() {

		@Override
		public boolean a(com.uc.channelsdk.adhost.b.a_2 arg0) {
			ToastUtils.showMessage(MainActivity.this, "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse("http://down2.uc.cn/ucbrowser/v2/down.php?pub=YOUR_PUB_ID&id=145&model=androidv8&brand=android&fr=index");
			intent2.setData(uri);
			startActivity(intent2);
			return true;
		}
	};

	private void registerUcDownloadListener() {
		b_2.a().a(ucDownloadListener);
	}

    /**
     * The new-user and old-user guide buttons are always switched together.
     */
    public void setGuideButtonsEnabled(boolean enabled){
    	newUser.setEnabled(enabled);
    	oldUser.setEnabled(enabled);
    }

	/**
	 * Opening the menu also requests fresh menu data, passing the default EventBus and the current
	 * session's user id, token and session id.
	 */
	public void toggleSideMenu() {
		if(sideMenuLayout.opened) {
			sideMenuLayout.close();
		} else {
			// 打开时重新加载数据
			sideMenuLayout.open();
			UserSession session = UserSession.get();
			commonClient.getSyvimexPeas(EventBus.getDefault(), session.userId, session.token, session.sessionId);
			BmSlidingFragment menu = (BmSlidingFragment) getSupportFragmentManager().findFragmentById(R.id.sliding_fragment);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.c_2.b(this);
		// Once refreshRedPoint has run once, every resume recomputes the badge.
		if (!redPointDirty) {
			refreshRedPoint();
		}
	}
	
	/**
	 * Shows either a number or a dot on the manager entry, never both. A positive redPointMsgNum
	 * wins, so 5 shows "5" and hides the dot. Otherwise the dot appears when the unread count,
	 * unread rows in the message table, or either session flag is set. When logged out, only the
	 * dot is hidden.
	 */
	public void refreshRedPoint() {
		redPointDirty = false;
		if (UserSession.get().loggedIn) {
			boolean unreadMsg = (UserSession.get().unreadCount > 0);
			// Counts message rows whose IsRead is 0; any count above zero counts as a system
			// message.
			boolean systemMsg = (DatabaseManager.getInstance().getDaoSession().getMessageInfoDao().queryBuilder()
					.where(MessageInfoDao.Properties.IsRead.eq(0)).count() > 0);
			boolean myReplyPost = (UserSession.get().hasRedDot);
			boolean myPostReport = UserSession.get().dotDismissed;

			// The number view is hidden first so that it reappears only in the positive-count
			// branch.
			managerHasRedMsgNumTv.setVisibility(View.GONE);

			if (redPointMsgNum > 0) {
				managerHasRedMsgNumTv.setText(String.valueOf(redPointMsgNum));
				managerHasRedMsgNumTv.setVisibility(View.VISIBLE);
				managerHasRedPointIv.setVisibility(View.GONE);
			} else {
				if (systemMsg || myReplyPost || unreadMsg || myPostReport) {
					// 有系统消息或未读消息等提示时显示消息图标
					managerHasRedPointIv.setVisibility(View.VISIBLE);
				} else {
					// 其他情况不显示
					managerHasRedPointIv.setVisibility(View.GONE);
				}
			}
		} else {
			managerHasRedPointIv.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.c_2.a(this);
		JZVideoPlayer.a();
	}
	
	/**
	 * Both methods delegate to homeFragment, so they need a config that created the home tab.
	 */
	public void refreshHomeFragment() {
		homeFragment.suspendRegisterDialog();
	}
	
	public void reloadHomeFragment() {
		homeFragment.resumeRegisterDialog();
	}
	
	/**
	 * A new window is built on each showTipPopupWindow call; onBackPressed dismisses it first when
	 * it is showing.
	 */
	private PopupWindow tipPopupWindow;
	
	/**
	 * Back is handled by the first step that applies: dismiss the popup, then the check on i.c(),
	 * then do nothing when exit is blocked or suppressed, then close an open side menu, and
	 * finally show the exit dialog.
	 */
	@Override
	public void onBackPressed() {
		if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
			tipPopupWindow.dismiss();
			return;
		}
		if (i.c() != null &&
    			i.c().I == 2) {
			JZVideoPlayer.b();
			return;
		}
		
		if (isExitBlocked() || ActivityCheckUtil.isSuppressed(this)) {
			return;
		} else {
			if(sideMenuLayout.opened) {
				sideMenuLayout.close();
				return;
			} else {
				// exitDialogInfo is still null here unless a successful ExitDialogInfo event or
				// setExitDialogInfo has supplied it.
				ExitDialogFragment dialog = ExitDialogFragment.newInstance(exitDialogInfo);
				if (!dialog.isAdded()) {
					dialog.show(getSupportFragmentManager(), "exit");
				}
				return;
			}
		}
	}
	
	@Override
	public
	void onDestroy() {
		// Tears down app-wide state, not just this screen: user id, image memory caches, the exit
		// flag, login, three services, handler messages, all activities through ActivityRouter,
		// and the session.
		super.onDestroy();
		
		AppConstants.currentUserId = "";
		
		EventBus.getDefault().unregister(this);
		Fresco.getImagePipeline().clearMemoryCaches();
		PreferenceUtil.putBoolean("isAppExit", true);

		loginClient.logout();
		Intent intent = new Intent(MainActivity.this, CheckRootService.class);
		stopService(intent);
		Intent loginService = new Intent(MainActivity.this, LoginService.class);
		stopService(loginService);
		Intent scanTaskService = new Intent(MainActivity.this, ScanTaskService.class);
		stopService(scanTaskService);
		if (messageHandler != null) {
			// Removing all callbacks also cancels a page jump still pending from onActivityResult.
			messageHandler.removeCallbacksAndMessages(null);
			messageHandler = null;
		}
		new BmHomeRankItem(this).stopRotation();
		LoadingActivity.miniGameInfo = null;
		ActivityRouter.finishAll(getApplicationContext());
		CloudpcSdkProvider.onDestroy(this);
		UserSession.clear();
	}
	
	/**
	 * Static, so it holds no hidden reference to the outer class; it keeps the activity passed to
	 * its constructor instead.
	 */
	static class MessageHandler extends Handler {
		
		private Activity activity;
		
		private MessageHandler(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
            
            case MSG_SHOW_TOAST:
                String message = (String) msg.obj;
                ToastUtils.showToast(activity, message);
                break;
			}
		}
	}
	

	/**
	 * Runs on the main thread: the fragment list is cleared and refilled by initTabs from the new
	 * config, which also relabels the buttons, and then the adapter is told its data changed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void homeTabConfigEvent(HomeTabConfig homeTabConfig){
		tabConfigs = homeTabConfig.getContent();
		fragments.clear();
		initTabs();
		tabAdapter.notifyDataSetChanged();
	}

	
	/**
	 * Sticky, so a result posted before registration still arrives. It is removed at once so it is
	 * not delivered again, and it is kept only when getResult() is true.
	 */
	@Subscribe(sticky = true)
	public void onEventGetExitDialog(ExitDialogInfo exitDialogInfo) {
		eventBus.removeStickyEvent(exitDialogInfo);
		if (exitDialogInfo.getResult()) {
			this.exitDialogInfo = exitDialogInfo;
		}
	}
	
	@Subscribe
	public void onEvent(ExitEvent event) {
		if (event.exit) {
			this.finish();
		}
	}
	/**
	 * Sends the push client id once per user. The stored pushId is the user id followed by "true",
	 * so user 42 stores "42true" and a later event for user 42 skips the send. A userId of -1
	 * never sends.
	 */
	@Subscribe
	public void onEventPushService(PushInfo pushInfo) {
		String aa = PreferenceUtil.getString("pushId", "false");
		long userId = UserSession.get().userId;
		if (!aa.equals(userId + "true") && userId != -1) {
			PreferenceUtil.putString("pushId", UserSession.get().userId + "true");
			commonClient.sendPushClientId(String.valueOf(UserSession.get().userId), pushInfo.pushClientId);
		}
	}
	
	@Subscribe
	public void onEvent(RedPointEvent redPoint) {
		redPointMsgNum = redPoint.msgNum;
		refreshRedPoint();
	}
	
	
	/**
	 * Jumps the pager without animation; onPageSelected then checks the matching button.
	 */
	@Subscribe
	public void chooseTab(Choose choose){

		mFragmentContainer.setCurrentItem(choose.getIndex(),false);

	}
	
	/**
	 * Branches on resultCode, not requestCode. Under 1001, the topic in the topicBud bundle is
	 * reposted on EventBus when its style matches the watering or recommend style. Under 3001, a
	 * chooseIndex other than -1 switches the page after 500 ms; otherwise a true qiandao hides the
	 * home sign view. Both branches read data directly, so these codes must arrive with an intent.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case 1001:
                Bundle topicBud = data.getBundleExtra("topicBud");
                ForumTempsInfo topicInfo = (ForumTempsInfo) topicBud.getSerializable("topic");
                if (null != topicInfo && topicInfo.getModelStyle().equals(WateringFragment.WATERING_STYLE)) {
                    EventBus.getDefault().post(topicInfo);//把最新话题发送给灌水区
                }else if(null != topicInfo && topicInfo.getModelStyle().equals(RecommendFragment.RECOMMEND_STYLE)){
                    EventBus.getDefault().post(topicInfo);//把最新话题发送给推荐区
                }
                break;
			case 3001:
				Intent intent = data;
				boolean qiandao = intent.getBooleanExtra("qiandao", false);
				int chooseIndex = intent.getIntExtra("chooseIndex",-1);
				if (-1 != chooseIndex) {
					messageHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mFragmentContainer.setCurrentItem(intent.getIntExtra("chooseIndex",0),false);
						}
					},500);

				} else {
					if (qiandao) {
						homeFragment.getSignView().setVisibility(View.GONE);
					}
				}

				break;
        }
        // Every result, handled above or not, still goes to the superclass and to the share SDK.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

	public void setExitDialogInfo(ExitDialogInfo exitDialogInfo) {
		this.exitDialogInfo = exitDialogInfo;
	}			


	/**
	 * 显示更多PopupWindow选择
	 * @param target
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void showTipPopupWindow(View target) {
		// 一个自定义的布局，作为显示的内容
		View contentV = LayoutInflater.from(target.getContext()).inflate(R.layout.main_popuw_layout, null);
		// Measuring with unspecified specs gives the content its natural size for the constructor;
		// the width and height are replaced below with match-parent and wrap-content.
		contentV.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
		tipPopupWindow = new PopupWindow(contentV, contentV.getMeasuredWidth(),
				contentV.getMeasuredHeight(),false);

		final View noRootView = contentV.findViewById(R.id.main_pup_noroot);
		final View cloudView = contentV.findViewById(R.id.main_pup_cloud);
		View colseV =  contentV.findViewById(R.id.main_pup_close);

		// Closing re-checks the button at currentTabIndex so the bar shows the tab still on
		// screen.
		colseV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipPopupWindow.dismiss();
				RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(currentTabIndex);
				tab.setChecked(true);
			}
		});

		noRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(MainActivity.this, "底部导航栏点击", "修改器");

				// Both popup entries start their screen with request code 3004 and then close the
				// popup.
				Intent intent = new Intent(MainActivity.this,HomeActivity.class);
				startActivityForResult(intent, 3004);
				tipPopupWindow.dismiss();

			}
		});
		cloudView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the cloud SDK is not logged in, the login screen opens, and the cloud
				// activity is still started right after.
				if (!CloudpcSdkProvider.isLogin()) {
					//去登陆
					ActivityRouter.openLogin(getApplicationContext());
				}
				TCAgent.onEvent(MainActivity.this, "底部导航栏点击", "云电脑");

				Intent intent = new Intent(MainActivity.this, CloudActivity.class);
				startActivityForResult(intent, 3004);
				tipPopupWindow.dismiss();

			}
		});

		// 设置宽度
		tipPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置高
		tipPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 动画效果
		tipPopupWindow.setAnimationStyle(R.style.AnimBottom);
		//点击外边消失
		tipPopupWindow.setBackgroundDrawable(new ColorDrawable());
		tipPopupWindow.setOutsideTouchable(true);
		//设置可触摸
		tipPopupWindow.setTouchable(true);
		//获取焦点
		tipPopupWindow.setFocusable(true);
		//消失时恢复选中的tab
		tipPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// Every way of closing the popup ends here, including back, outside touch, the close
			// button and both entries, so the current tab's button is re-checked each time.
			@Override
			public void onDismiss() {

				tipPopupWindow.dismiss();
				RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(currentTabIndex);
				tab.setChecked(true);


			}
		});

		AppStatusHelper.animateIn(noRootView,400);
		AppStatusHelper.animateIn(cloudView,400);


		k_2.b(200L,TimeUnit.MILLISECONDS).a(b.a.a.b.a_2.a()).d(new TimerSubscriber() {
			@Override
			public void onNext(Object o) {
				// 延时200毫秒后播放抖动动画
				Long tick = (Long) o;
				shakeViews(tick);
			}
			public void shakeViews(Long tick) {
				// One Animation instance is shared by both entries so they shake in step; reset
				// rewinds it, and fillAfter keeps the final frame.
				Animation shake = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake_y); //加载动画资源文件
				shake.reset();
				shake.setFillAfter(true);
				noRootView.startAnimation(shake); //给组件播放动画效果
				cloudView.startAnimation(shake); //给组件播放动画效果
			}
		});
		// The popup is shown at the bottom centre with no offset.
		tipPopupWindow.showAtLocation(noRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

    
}
