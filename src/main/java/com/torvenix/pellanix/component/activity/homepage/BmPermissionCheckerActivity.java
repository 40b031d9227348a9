package com.torvenix.pellanix.component.activity.homepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.torvenix.pellanix.utils.ActivityInitHelper;
import com.torvenix.pellanix.utils.PermissionSettingsUtils;
import com.torvenix.pellanix.utils.PreferenceUtils;
import com.torvenix.pellanix.utils.RomUtils;
import com.torvenix.pellanix.component.activity.CourseWebViewActivity;
import com.torvenix.pellanix.component.view.item.BmPermissionCheckHelpAndRecommendItem;
import com.torvenix.pellanix.data.eventbus.CheckControl;
import com.torvenix.pellanix.data.eventbus.CheckRootStatus;
import com.torvenix.pellanix.data.eventbus.PermissionCheckerMessage;
import com.torvenix.downframework.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.a.c_2;
import com.zhangkongapp.joke.pellanix.R;

import org.zenlavia.app.FrameworkFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.osgi.framework.StartCallback;

/**
 * 权限检测Activity
 */
public class BmPermissionCheckerActivity extends Activity implements View.OnClickListener {

    //启动修改器bundle后发送的广播action，用于finish MainActivity
    public static final String FINISH_MAIN_ACTIVITY_ACTION = "com.torvenix.pellanix.finish.main_activity";

    /**
     * The only request code whose result onActivityResult handles; results for codes 1 to 5 used
     * in onClick are ignored.
     */
    private static final int REQUEST_CODE_CHANGE_MODEL = 8080;
    /**
     * Always this activity; the install callbacks and the failure dialog read it and null-check
     * it.
     */
    private Activity contextActivity;
    private ImageView outerRing, innerRing;
    private TextView goPermissionText, innerTipText, rootCourseText, floatCourseText;
    private ImageButton changeModelButton, backButton;
    private TextView phoneModelText;
    private AssetManager assets;

    private BmPermissionCheckHelpAndRecommendItem
            tipsItem,//新手必读
            questionItem,//常见问题
            videoItem,//视频教程
            pojieItem,//破解游戏
            btItem;//bt游戏
    private String phoneModel;
    private String filesPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_permission_checker);

        // Registered in onCreate and unregistered in onDestroy, so check results still reach this
        // screen while it is paused under a settings or tutorial page.
        EventBus.getDefault().register(this);
        filesPath = this.getFilesDir().getPath();
        assets = this.getAssets();

        contextActivity = BmPermissionCheckerActivity.this;
        ActivityInitHelper.init(BmPermissionCheckerActivity.this);

        // initViews must run first, because bindClickListeners dereferences the views it looks up.
        initViews();
        bindClickListeners();

    }

    /**
     * Posts CheckControl(true) on every resume, so coming back from permission settings or a
     * tutorial runs the check again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //开始检测
        EventBus.getDefault().post(new CheckControl(true));
        //友盟统计
        c_2.a("修改器权限检测");
        //加入TD统计
        TCAgent.onPageStart(BmPermissionCheckerActivity.this, "修改器权限检测");
        //加入DataEye统计
        com.dataeye.f.b.a.a_2.a(this);
        com.dataeye.f.b.a.a.a_2.a("修改器权限检测");
        c_2.b(this);
        // A stored model name wins. TextUtils.isEmpty treats both null and "" as missing, and
        // Build.BRAND is used then.
        phoneModel = PreferenceUtils.getString(BmPermissionCheckerActivity.this, "SharedPreferences_Name", "model_name");
        if (TextUtils.isEmpty(phoneModel)) {
            phoneModel = Build.BRAND;
        }
        phoneModelText.setText("您的机型：" + phoneModel);
    }

    /**
     * EventBus delivers on the posting thread by default, and this updates views, so this event
     * must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(PermissionCheckerMessage event) {
        LogUtils.log("gl", "onEvent PermissionCheckerMessage" + event);
        //更新显示
        updateStatusUi(event.rootStatus, event.floatStatus);
    }

    @Subscribe
    public void onEvent(CheckRootStatus event) {
        LogUtils.log("gl", "onEvent CheckRootStatus" + event);
        // Only status 1 starts the spinning rings; the final state comes from
        // PermissionCheckerMessage.
        if (event.status == 1) {//    开启动画
            showCheckingAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These labels must equal the ones passed in onResume so each page start pairs with its
        // end.
        c_2.b("修改器权限检测");
        c_2.a(this);
        // 结束TD统计
        TCAgent.onPageEnd(BmPermissionCheckerActivity.this, "修改器权限检测");
        //结束DataEye统计
        com.dataeye.f.b.a.a_2.b(this);
        com.dataeye.f.b.a.a.a_2.b("修改器权限检测");
    }

    /**
     * 初始化布局View
     */
    private void initViews() {
        changeModelButton = (ImageButton) findViewById(R.id.iv_activityPermissionChecker_changePhoneModel);
        phoneModelText = (TextView) findViewById(R.id.tv_activityPermissionChecker_showPhoneModel);
        backButton = (ImageButton) findViewById(R.id.ib_activityPermissionChecker_back);

        outerRing = (ImageView) findViewById(R.id.iv_activityPermissionChecker_outerRing);
        innerRing = (ImageView) findViewById(R.id.iv_activityPermissionChecker_innerRing);
        goPermissionText = (TextView) findViewById(R.id.tv_activityPermissionChecker_goPermission);

        rootCourseText = (TextView) findViewById(R.id.tv_activityPermissionChecker_goRootCourse);
        floatCourseText = (TextView) findViewById(R.id.tv_activityPermissionChecker_goFloatCourse);
        innerTipText = (TextView) findViewById(R.id.tv_activityPermissionChecker_innerTip);

        tipsItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_tips);
        // Only tips and BT show a badge. The other items pass 0, "" and false. Only the two game
        // items pass true to isShowMianXiuGai.
        tipsItem.setFlag(R.drawable.bm_shape_permissioncheck_help_and_recommend_yellow, "帮助", true);
        tipsItem.isShowMianXiuGai(false);
        tipsItem.setImg(R.drawable.helpandrecommend_xinshou);
        tipsItem.setTitle("新手必读");

        questionItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_question);
        questionItem.setFlag(0, "", false);
        questionItem.isShowMianXiuGai(false);
        questionItem.setImg(R.drawable.helpandrecommend_question);
        questionItem.setTitle("常见问题");

        videoItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_video);
        videoItem.setFlag(0, "", false);
        videoItem.isShowMianXiuGai(false);
        videoItem.setImg(R.drawable.helpandrecommend_video);
        videoItem.setTitle("视频教程");

        pojieItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_pojie);
        pojieItem.setFlag(0, "", false);
        pojieItem.isShowMianXiuGai(true);
        pojieItem.setImg(R.drawable.helpandrecommend_pjgame);
        pojieItem.setTitle("破解游戏");


        btItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_bt);
        btItem.setFlag(R.drawable.bm_shape_permissioncheck_help_and_recommend_red, "推荐", true);
        btItem.isShowMianXiuGai(true);
        btItem.setImg(R.drawable.helpandrecommend_btgame);
        btItem.setTitle("BT游戏");

    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        goPermissionText.setOnClickListener(this);

        tipsItem.setOnClickListener(this);
        questionItem.setOnClickListener(this);
        videoItem.setOnClickListener(this);
        pojieItem.setOnClickListener(this);
        btItem.setOnClickListener(this);

        changeModelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    /**
     * 按机型跳转到权限设置
     */
    private void startPermissionCheck() {
        //检测功能权限手机适配
        if (RomUtils.isOnePlus()) {
            // The first matching ROM wins, so the order of these checks matters;
            // openDefaultPermissionSettings covers devices that match none.
            PermissionSettingsUtils.openOnePlusPermissionSettings(BmPermissionCheckerActivity.this);
        } else if (RomUtils.isXiaomi()) {
            PermissionSettingsUtils.openXiaomiPermissionSettings(BmPermissionCheckerActivity.this);
        } else if (RomUtils.isNewman()) {
            PermissionSettingsUtils.openNewmanPermissionSettings(BmPermissionCheckerActivity.this);
        } else if (RomUtils.isMeizu()) {
            PermissionSettingsUtils.openMeizuPermissionSettings(BmPermissionCheckerActivity.this);
        } else if (RomUtils.isSamsung()) {
            PermissionSettingsUtils.openSamsungPermissionSettings(BmPermissionCheckerActivity.this);
        } else if (RomUtils.isOtherSupportedRom()) {
            PermissionSettingsUtils.openOtherPermissionSettings(BmPermissionCheckerActivity.this);
        } else {
            PermissionSettingsUtils.openDefaultPermissionSettings(BmPermissionCheckerActivity.this);
        }
    }


    /**
     * 更新状态UI
     *
     * @param root        是否已获取root权限
     * @param floatWindow 是否已开启悬浮窗
     */
    private void updateStatusUi(boolean root, boolean floatWindow) {
        // onDestroy nulls innerRing and outerRing before unregistering, so an event arriving in
        // that gap returns here instead of throwing.
        if (outerRing == null || innerTipText == null || innerRing == null || rootCourseText == null || floatCourseText == null || goPermissionText == null)
            return;
        // Stops the checking spin before the result images replace the rings.
        outerRing.clearAnimation();
        innerRing.clearAnimation();
        innerRing.setOnClickListener(null);
        if (root && floatWindow) {
            //全部获取
            outerRing.setImageResource(R.drawable.start_gamekiller_outer);
            innerRing.setImageResource(R.drawable.start_gamekiller_inner);
            innerTipText.setText("您已获取相关权限\n启动修改器");

            //设置启动修改器点击监听
            innerRing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (innerRing != null && outerRing != null) {
                        // Disabled so repeated taps do not start a second install; launchBundle
                        // enables it again just before starting the bundle's activity.
                        innerRing.setEnabled(false);
                        outerRing.clearAnimation();
                        // 3600 degrees in 10000 ms is 10 turns, so one turn per second. Because
                        // 3600 is a multiple of 360, each restart shows no jump.
                        RotateAnimation animationOuter = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animationOuter.setDuration(10000);
                        animationOuter.setInterpolator(new LinearInterpolator());
                        animationOuter.setRepeatMode(Animation.RESTART);
                        animationOuter.setRepeatCount(Animation.INFINITE);
                        outerRing.startAnimation(animationOuter);
                    }
                    if (innerTipText != null) {
                        innerTipText.setText("正在启动...");
                    }
                    //安装并启动修改器
                    installMotifier(contextActivity);
                }
            });

            //隐藏课程及按钮
            rootCourseText.setVisibility(View.INVISIBLE);
            floatCourseText.setVisibility(View.INVISIBLE);
            goPermissionText.setVisibility(View.INVISIBLE);

        } else if (!root && floatWindow) {
            //root权限不足
            outerRing.setImageResource(R.drawable.no_permission_outer);
            innerRing.setImageResource(R.drawable.no_permission_inner);
            innerTipText.setText("Root权限不足");

            //设置课程并隐藏按钮
            goPermissionText.setVisibility(View.INVISIBLE);
            rootCourseText.setVisibility(View.INVISIBLE);

            floatCourseText.setText("Root教程及工具＞＞");
            floatCourseText.setVisibility(View.VISIBLE);
            //设置跳转root教程
            floatCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                    intent.putExtra("isRootOrFloat", 1);
                    startActivity(intent);
                }
            });

        } else if (root && !floatWindow) {
            //悬浮窗不足
            outerRing.setImageResource(R.drawable.no_permission_outer);
            innerRing.setImageResource(R.drawable.no_permission_inner);
            innerTipText.setText("悬浮窗未开启");

            //设置课程并显示按钮
            goPermissionText.setVisibility(View.VISIBLE);
            rootCourseText.setVisibility(View.INVISIBLE);
            floatCourseText.setText("如何开启悬浮窗＞＞");
            floatCourseText.setVisibility(View.VISIBLE);
            //设置跳转权限教程
            floatCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                    intent.putExtra("isRootOrFloat", 2);
                    startActivity(intent);
                }
            });

        } else {
            //全部不足
            outerRing.setImageResource(R.drawable.no_permission_outer);
            innerRing.setImageResource(R.drawable.no_permission_inner);
            innerTipText.setText("Root权限不足\n悬浮窗未开启");

            //设置课程并显示按钮
            goPermissionText.setVisibility(View.VISIBLE);
            // Both are missing, so each link gets its own listener and extra: 1 for root, 2 for
            // the floating window.
            floatCourseText.setVisibility(View.VISIBLE);
            floatCourseText.setText("如何开启悬浮窗＞＞");
            rootCourseText.setText("Root教程及工具＞＞");
            rootCourseText.setVisibility(View.VISIBLE);
            //设置跳转root教程
            rootCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                    intent.putExtra("isRootOrFloat", 1);
                    startActivity(intent);
                }
            });
            //设置跳转权限教程
            floatCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                    intent.putExtra("isRootOrFloat", 2);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * 显示检测中动画
     */
    private void showCheckingAnimation() {
        // Hides every link and the settings button while the check runs, so no stale action stays
        // visible.
        innerTipText.setText("权限检测中...");
        outerRing.setImageResource(R.drawable.permissioncheck_outer_ring);
        innerRing.setImageResource(R.drawable.permissioncheck_inner_ring);

        rootCourseText.setVisibility(View.INVISIBLE);
        floatCourseText.setVisibility(View.INVISIBLE);
        goPermissionText.setVisibility(View.INVISIBLE);

        // The outer ring turns counter-clockwise and the inner one clockwise, each at one turn per
        // second (plus or minus 3600 degrees over 10000 ms).
        RotateAnimation animationOuter = new RotateAnimation(0, -3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationOuter.setDuration(10000);
        animationOuter.setInterpolator(new LinearInterpolator());
        animationOuter.setRepeatMode(Animation.RESTART);
        animationOuter.setRepeatCount(Animation.INFINITE);
        outerRing.startAnimation(animationOuter);

        RotateAnimation animationInner = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationInner.setDuration(10000);
        animationInner.setInterpolator(new LinearInterpolator());
        animationInner.setRepeatMode(Animation.RESTART);
        animationInner.setRepeatCount(Animation.INFINITE);
        innerRing.startAnimation(animationInner);
    }

    @Override
    protected void onDestroy() {
        LogUtils.log("gl", "onDestroy");
        // Rings are cleared and nulled before unregistering, so events delivered in between hit
        // the null guard in updateStatusUi.
        if (innerRing != null && outerRing != null) {
            innerRing.clearAnimation();
            outerRing.clearAnimation();
            innerRing = null;
            outerRing = null;
            LogUtils.log("gl", "clearAnimation");
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Each target gets its own request code, but only REQUEST_CODE_CHANGE_MODEL results are
        // acted on.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ib_activityPermissionChecker_back:    //退出
                finish();
                break;
            case R.id.iv_activityPermissionChecker_changePhoneModel:    //修改型号
                intent = new Intent(BmPermissionCheckerActivity.this, BmChangePhoneModelActivity.class);
                intent.putExtra("query_params", 0);
                startActivityForResult(intent, REQUEST_CODE_CHANGE_MODEL);
                break;
            case R.id.tv_activityPermissionChecker_goPermission:    //去开启权限
                startPermissionCheck();
                break;
            case R.id.item_activityPermissionCheck_tips:    //点击新手必读
                intent = new Intent(BmPermissionCheckerActivity.this, BmRequiredActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.item_activityPermissionCheck_question://常见问题
                intent = new Intent(BmPermissionCheckerActivity.this, BmAllCourseWebActivity.class);
                // Type 3 is the same value BmRequiredActivity passes when it opens this course
                // list.
                intent.putExtra("type_name", 3);
                startActivityForResult(intent, 2);
                break;
            case R.id.item_activityPermissionCheck_video: //视频教程
                intent = new Intent(BmPermissionCheckerActivity.this, CourseWebViewActivity.class);
                intent.putExtra("video_url", "http://tutorial.vendor.example/video/video.html");
                startActivityForResult(intent, 3);
                break;
            case R.id.item_activityPermissionCheck_bt:    //点击BT游戏module
                TCAgent.onEvent(BmPermissionCheckerActivity.this, "修改器", "bt游戏被点击了");
                intent = new Intent(BmPermissionCheckerActivity.this, BmDataActivity.class);
                intent.putExtra("ChildId", 19);
                intent.putExtra("TitleName", "BT游戏");
                startActivityForResult(intent, 5);
                break;
            case R.id.item_activityPermissionCheck_pojie:    //点击破解游戏module
                TCAgent.onEvent(BmPermissionCheckerActivity.this, "修改器", "破解游戏被点击了");
                intent = new Intent(BmPermissionCheckerActivity.this, BmDataActivity.class);
                intent.putExtra("ChildId", 3);
                intent.putExtra("TitleName", "破解游戏");
                startActivityForResult(intent, 4);
                break;
        }
    }


    /**
     * 从assets安装并启动修改器模块
     */
    private void installMotifier(Activity contextActivity) {
        // Installs the APK bundled in assets under the given version string. The download
        // callbacks stay empty because the source is a local asset.
        PlugManager.getInstance().installAssets(contextActivity, "BmMotifier.apk", "120400", new OnInstallListener() {
            @Override
            public void onDownloadFailure(String msg) {

            }

            @Override
            public void onDownloadProgress(String apkUrl, String fileName, long progress, long total, PlugInfo info) {

            }

            @Override
            public void onInstallSuccess(org.osgi.framework.Bundle bundle, PlugInfo plugInfo) {
                // A freshly installed bundle is started first, and its activity is launched only
                // once start succeeds.
                bundle.start(new StartCallback() {
                    @Override
                    public void onSuccess(org.osgi.framework.Bundle bundle) {
                        launchBundle(bundle);
                    }

                    @Override
                    public void onFail(org.osgi.framework.Bundle arg0, Throwable arg1) {
                        handleLaunchFailed();
                    }
                });
            }

            @Override
            public void onInstallFailuer(int i, PlugInfo plugInfo, String s) {
                // If install fails, every installed bundle whose name equals "FloatWindownBundle"
                // (exact spelling) is started and launched instead.
                boolean found = false;
                for (org.osgi.framework.Bundle bundle : FrameworkFactory.getInstance()
                        .getFrame().getSystemBundleContext().getBundles()) {
                    //找到悬浮窗模块，并启动该模块
                    if ("FloatWindownBundle".equals(bundle.getName())) {
                        found = true;
                        bundle.start(new StartCallback() {
                            @Override
                            public void onSuccess(org.osgi.framework.Bundle bundle) {
                                launchBundle(bundle);
                            }

                            @Override
                            public void onFail(org.osgi.framework.Bundle bundle, Throwable e) {
                                handleLaunchFailed();
                            }
                        });
                    }
                }
                if (!found) {
                    handleLaunchFailed();
                }
            }
        });
    }

    /**
     * 修改器模块加载失败提示框
     */
    private void showLaunchFailedDialog() {
        // Nothing is shown when contextActivity is null. The positive button only dismisses the
        // dialog.
        if (contextActivity != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(contextActivity);
            dialog.setTitle("提示").setMessage("修改器启动失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        }
    }

    private void handleLaunchFailed() {
        if (innerRing != null) {
            innerRing.setEnabled(true);
        }
        if (outerRing != null) {
            outerRing.clearAnimation();
        }
        if (innerTipText != null) {
            innerTipText.setText("您已获取相关权限\n启动修改器");
        }
        showLaunchFailedDialog();
    }

    private void launchBundle(org.osgi.framework.Bundle activeBundle) {
        // Launches only when the bundle exists, its state is neither 8 nor 16, and contextActivity
        // is set; otherwise the failure dialog is shown.
        if (activeBundle != null && activeBundle.getState() != 8 && activeBundle.getState() != 16 && contextActivity != null) {

            //发送广播，finish mainActivity
            contextActivity.sendBroadcast(new Intent(FINISH_MAIN_ACTIVITY_ACTION));

            // 取bundle的第一个启动Activity
            Intent intent = new Intent();
            // getBundleActivity is a comma-separated list and only the first entry is used, e.g.
            // "a.B,a.C" gives "a.B".
            intent.setClassName(contextActivity, activeBundle.getBundleActivity().split(",")[0]);
            // NEW_TASK is set so the bundle's activity starts in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (innerRing != null) {
                innerRing.setEnabled(true);
            }

            contextActivity.startActivity(intent);
            //finish 自己
            contextActivity.finish();
        } else {
            handleLaunchFailed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //resultCode==-1 成功==0 失败
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_CODE_CHANGE_MODEL:
                    // onResume runs right after this and resets the label from the stored
                    // preference.
                    String modelName = data.getStringExtra("model_name");
                    if (phoneModelText != null) {
                        phoneModelText.setText(modelName);
                    }
                    break;
            }
        }
    }
}
