/*
 * Hosts the main screen, which has four tabs: a home page, a games pager, the community SDK's feed
 * and a fourth pager, switched by a radio group through FragmentTabAdapter. onCreate initialises
 * the community SDK, runs an update check, registers a receiver for the "action.exit" broadcast
 * and starts ExitTask, whose result later decorates the exit dialog shown from onBackPressed. The
 * header layout is held in a static field so the static refreshHeadIcon can update the avatar from
 * elsewhere, and it refers to whichever instance ran onCreate last. Both the exit broadcast and
 * the dialog's exit button end in exit(), which records a normal exit and kills the process.
 */
package com.torvenix.pellanix.components.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvenix.pellanix.business.BmRecommendBusiness;
import com.torvenix.pellanix.components.adapter.FragmentTabAdapter;
import com.torvenix.pellanix.components.fragment.BmGameKillerDialogFragment;
import com.torvenix.pellanix.components.fragment.BmHomeFragment;
import com.torvenix.pellanix.components.fragment.GamePagerFragment;
import com.torvenix.pellanix.components.fragment.OtherPagerFragment;
import com.torvenix.pellanix.components.views.HeaderManagerLayout;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.torvenix.pellanix.utils.MyAsyncTask;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.DpPxUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update_util.UmengTool;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity {

    public static int HEADER_HEIGHT = 0;
    CommunityMainFragment communityMainFragment;
    BmHomeFragment homeFragment;
    GamePagerFragment gamePagerFragment;
    OtherPagerFragment otherPagerFragment;
    private static final String EXITACTION = "action.exit";

    private TextView tabMiddleBtn;
    private BmGameKillerDialogFragment dialogFragment;
    /**
     * Static so refreshHeadIcon can reach it without an instance; it stays null until some
     * MainActivity has run onCreate, so refreshHeadIcon must not be called before that.
     */
    private static HeaderManagerLayout headerManagerLayout;
    /**
     * 消息接收器
     */
    private ExitReceiver exitReceiver = new ExitReceiver();

    CommunitySDK mCommSDK = null;

    private RadioGroup rgs;
    /**
     * Order matters: a fragment's position in this list is the tab index that FragmentTabAdapter
     * reports to OnRgsExtraCheckedChanged, so 0 is home, 1 games, 2 community and 3 the other
     * pager.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Null until ExitTask finishes and also when getViewExit returns null; onBackPressed checks
     * for null and shows the dialog without a banner in that case.
     */
    ViewFlowEntity mEntity;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd and onPause in onPause; both read the page name from the same
        // string resource so the start and end events match.
        MobclickAgent.onPageStart(getResources().getString(R.string.bm_umeng_mobclick_main));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.bm_umeng_mobclick_main));
        MobclickAgent.onPause(this);
    }

    private void checkVersion() {
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengTool.update(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The community SDK is fetched and initialised with the application context before
        // super.onCreate, so it is ready before FragmentActivity recreates any saved fragments,
        // including CommunityMainFragment.
        mCommSDK = CommunityFactory.getCommSDK(getApplicationContext());
        mCommSDK.initSDK(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        checkVersion();
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXITACTION);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(exitReceiver, filter);

        // The banner is fetched in the background; if back is pressed before the task completes,
        // mEntity is still null and the dialog has no image.
        new ExitTask().execute();

        imageLoader = ImageLoader.getInstance();
        // The same placeholder drawable is used for an empty URI, a failed load and a load in
        // progress; a corner radius of 0 draws square corners, and images are cached in memory and
        // on disk.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_show)
                .showImageOnFail(R.drawable.default_show)
                .showImageOnLoading(R.drawable.default_show)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        headerManagerLayout = (HeaderManagerLayout) findViewById(R.id.header_manager_layout);
        // Only for a logged-in user is the avatar chosen, by using the cached user's image id as
        // an index into AVATARS_RESOURCES; for example, id 2 selects the third resource.
        if (BmCache.User.getLoginStatus(getApplicationContext())) {
            headerManagerLayout.setHeadLoginIconIv(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);
        }
        HEADER_HEIGHT = headerManagerLayout.getHeight();

        communityMainFragment = new CommunityMainFragment();
        communityMainFragment.setBackButtonVisibility(View.INVISIBLE);
        homeFragment = new BmHomeFragment();
        gamePagerFragment = new GamePagerFragment();
        otherPagerFragment = new OtherPagerFragment();

        fragments.add(homeFragment);
        fragments.add(gamePagerFragment);
        fragments.add(communityMainFragment);
        fragments.add(otherPagerFragment);

        rgs = (RadioGroup) findViewById(R.id.tabs_rg);
        // The adapter shows the fragments in the R.id.tab_content container; the extra listener
        // below receives the checked button's id together with its index in fragments.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this, fragments, R.id.tab_content, rgs);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                // Every one of the four indexes hides the header; an index outside 0 to 3 leaves
                // its visibility unchanged.
                switch (index) {
                    case 0: {//首页
                        headerManagerLayout.setVisibility(View.GONE);
                    } break;
                    case 1: {//游戏
                        headerManagerLayout.setVisibility(View.GONE);
                    } break;
                    case 2: {//论坛
                        headerManagerLayout.setVisibility(View.GONE);
                    } break;
                    case 3: {
                        headerManagerLayout.setVisibility(View.GONE);
                    } break;
                }
            }
        });
        headerManagerLayout.setHeadLoginClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request codes 1024 here, 2048 for downloads and 2046 for the banner detail are
                // only logged in onActivityResult; no result is acted on.
                startActivityForResult(new Intent(MainActivity.this, UserInfoActivity.class), 1024);
            }
        });
        headerManagerLayout.setHeadDownClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, DownloadManagerActivity.class), 2048);
            }
        });

        tabMiddleBtn = (TextView) findViewById(R.id.tab_middle_btn);
        tabMiddleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showSearchDialog();
            }
        });
    }

    /**
     * One dialog fragment is reused across clicks; its style is set again before each show under
     * the tag "dialog".
     */
    protected void showSearchDialog() {
        if(dialogFragment==null){
            dialogFragment = new BmGameKillerDialogFragment();
        }
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.Format.e(this, "requestCode is %d, resultCode is %d", requestCode, resultCode);
        // Calling super lets FragmentActivity pass results on to fragments that started activities
        // themselves.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the user is logged out nothing changes, so a previously set avatar stays in the header.
     */
    public static void refreshHeadIcon(Context c){
        LogUtil.e("重置图标 isLogin：" + BmCache.User.getLoginStatus(c));
        if (BmCache.User.getLoginStatus(c)) {// 若用户已经登录

            LogUtil.e("重置图标ID为：" + BmCache.User.cacheUser.getImgid());

            headerManagerLayout.setHeadLoginIconIv(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);

        }
    }

    @Override
    public void onBackPressed() {
        // The exit confirmation dialog. When a banner entity exists, the view_exit layout, whose
        // root must be an ImageView because of the cast, shows the banner image, and tapping it
        // opens ContentDetailActivity with the banner action as "id".
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("是否退出八门神器?");
        //判断 入口的对象mEntity是否为空  不为空的话把展示在设定Extendview中
        if (mEntity != null) {
            ImageView imageView = (ImageView) View.inflate(getApplicationContext(), R.layout.view_exit, null);
            //这是图片的地址
            imageLoader.displayImage(mEntity.getBannerUrl(), imageView, displayImageOptions);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ContentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    //这是入口的Id
                    bundle.putString("id", mEntity.getBannerAction());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2046);
                    builder.create().dismiss();
                }
            });
            builder.setView(imageView);
        }
        // Only the negative ("exit now") button ends the app; the positive ("keep playing") button
        // does nothing beyond the dialog's default dismissal.
        builder.setNegativeButton("现在退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit();
            }
        });
        builder.setPositiveButton("还要玩会", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
        // Called after show() so the size applies to the window that is on screen; 300 by 260 dp
        // are converted to pixels for the current density.
        dialog.getWindow().setLayout(DpPxUtil.dip2px(getApplicationContext(), 300), DpPxUtil.dip2px(getApplicationContext(), 260));
    }


    /**
     * 退出应用
     */
    private void exit() {
        // The normal-exit flag is written to the "EXIT" preferences before the process is killed,
        // since nothing after killProcess can be counted on to run.
        SharePreferenceUtils.setBooleanSharePreference(MainActivity.this, "EXIT", "isNormalExit", true);
        this.finish();
        MobclickAgent.onKillProcess(getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        ActivityManager activityMgr = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        activityMgr.killBackgroundProcesses(getApplicationContext().getPackageName());
    }

    /**
     * 销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is released here; once unregistered, this instance
        // no longer reacts to "action.exit".
        unregisterReceiver(exitReceiver);
    }

    /**
     * 退出消息接收器
     *
     */
    public class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(MainActivity.this, "退出接收器");
            exit();
        }
    }

    /**
     * Loads the exit-dialog banner; onPostExecute stores the result in mEntity, which
     * onBackPressed reads.
     */
    class ExitTask extends MyAsyncTask<String, String, ViewFlowEntity>{

        @Override
        protected ViewFlowEntity doInBackground(String... params) {
            return BmRecommendBusiness.getViewExit(MainActivity.this.getApplicationContext());
        }

        @Override
        protected void onPostExecute(ViewFlowEntity result) {
            mEntity = result;
        }
    }
}
