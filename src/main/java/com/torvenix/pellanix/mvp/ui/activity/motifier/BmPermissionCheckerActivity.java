/*
 * Shows whether the device has root and the floating-window (overlay) permission, and offers help
 * entries plus up to three server-supplied recommendation items. onCreate registers the page with
 * EventBus and asks the presenter to load page info, and the view callback onAppInfoLoaded turns
 * the returned modules into recommendation items. Permission state arrives only as EventBus
 * messages: a CheckRootStatus with status 1 starts the spinning "checking" rings through
 * showChecking, and a PermissionCheckerMessage replaces them with one of four result layouts
 * through updateRootFloatStatus. onResume posts CheckControl(true) and refreshes the phone-model
 * label on every resume, and onDestroy unregisters before it clears the ring animations.
 */
package com.torvenix.pellanix.mvp.ui.activity.motifier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.component.activity.CourseWebViewActivity;
import com.torvenix.pellanix.component.activity.homepage.BmAllCourseWebActivity;
import com.torvenix.pellanix.component.activity.homepage.BmChangePhoneModelActivity;
import com.torvenix.pellanix.component.activity.homepage.BmCourseWebActivity;
import com.torvenix.pellanix.component.activity.homepage.BmRequiredActivity;
import com.torvenix.pellanix.utils.JsonConverter;
import com.torvenix.pellanix.utils.JumpUtils;
import com.torvenix.pellanix.utils.OverlayPermissionChecker;
import com.torvenix.pellanix.utils.RomChecker;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.data.eventbus.CheckControl;
import com.torvenix.pellanix.data.eventbus.CheckRootStatus;
import com.torvenix.pellanix.data.eventbus.PermissionCheckerMessage;
import com.torvenix.pellanix.data.model.appinfo.RootPermissionData;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeModules;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;
import com.torvenix.pellanix.mvp.contract.PermissionCheckerContract;
import com.torvenix.pellanix.mvp.presenter.PermissionCheckerPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.component.view.item.BmPermissionCheckHelpAndRecommendItem;
import com.torvenix.downframework.utils.DownloadLogger;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

/**
 * 权限检测页面
 */

public class BmPermissionCheckerActivity extends SyvimexActivity implements View.OnClickListener, PermissionCheckerContract.PermissionCheckerView {

    private ImageButton changePhoneModelButton;
    private TextView phoneModelText;
    private ImageButton backButton;
    private ImageView outerRing;
    private ImageView innerRing;
    private TextView goPermissionText;
    /**
     * Built in onCreate with this activity passed in as its view.
     */
    private PermissionCheckerContract.Presenter presenter;
    /**
     * Same object as this; the anonymous click listeners use it as the context for analytics
     * events, where a plain this would be the listener itself.
     */
    private Activity activity;
    private LinearLayout recommendTable;
    /**
     * Request code for the phone-model page and the only code onActivityResult acts on. The help
     * pages are started with codes 1, 2 and 3, and their results are not read.
     */
    private final static int PHONE_MODEL_REQUEST_CODE = 8080;
    /**
     * tipsItem, questionItem and videoItem are fixed help entries set up in initView. crackItem,
     * btItem and placeholderItem are filled from server data in onAppInfoLoaded.
     */
    private BmPermissionCheckHelpAndRecommendItem tipsItem;
    private BmPermissionCheckHelpAndRecommendItem questionItem;
    private BmPermissionCheckHelpAndRecommendItem videoItem;
    private BmPermissionCheckHelpAndRecommendItem crackItem;
    private BmPermissionCheckHelpAndRecommendItem btItem;
    private BmPermissionCheckHelpAndRecommendItem placeholderItem;
    /**
     * Re-read from preferences on each onResume, falling back to Build.BRAND.
     */
    private String phoneModelName;
    private TextView innerTip;
    private View bottomDivider;
    private View topDivider;
    private TextView goRootCourseText;
    private TextView goFloatCourseText;
    /**
     * Overwritten once per module inside the stream in onAppInfoLoaded, so afterwards it holds the
     * last module's list, or an empty list if that module had none.
     */
    private List<BmHomeTemplates> templates;
    /**
     * Overwritten once per template in onAppInfoLoaded; after the stream it holds the last
     * template's converted data.
     */
    private List<RootPermissionData> rootPermissions;
    private Handler handler = new Handler();
    /**
     * Sent with "modifier" to the presenter's load call in onCreate.
     */
    private int pageMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registering before the load starts means any CheckRootStatus or PermissionCheckerMessage
        // posted from here on reaches the onEvent handlers. EventBus drops non-sticky events
        // posted before a subscriber registers.
        EventBus.getDefault().register(this);
        presenter = new PermissionCheckerPresenter(this);
        // 设置沉浸式状态栏

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.permission_checker_bgcolor), 0);

        // initView (run by the base's onCreate) has to come first, because setClickListeners and
        // the status handlers dereference the fields it sets.
        setClickListeners();
        // Starts the load whose result comes back through onAppInfoLoaded.
        presenter.loadPermissionInfo("modifier",pageMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only the first, so coming back from the settings page or a
        // course page sends it again; whatever subscribes to it decides what follows.
        EventBus.getDefault().post(new CheckControl(true));
        phoneModelName = SharePreferenceUtils.getStringSharePreference(this, BmChangePhoneModelActivity.PREFS_NAME, BmChangePhoneModelActivity.EXTRA_MODEL_NAME);
        // TextUtils.isEmpty covers both null and "", so a model name that was never saved and one
        // saved empty both fall back to the build brand.
        if (TextUtils.isEmpty(phoneModelName)) {
            phoneModelName = Build.BRAND;
        }
        // This overwrites any text onActivityResult set just before.
        phoneModelText.setText("您的机型：" + phoneModelName);
    }

    @Subscribe
    public void onEvent(PermissionCheckerMessage msg) {
        DownloadLogger.log("gl", "onEvent PermissionCheckerMessage" + msg);
        updateRootFloatStatus(msg.rootStatus, msg.floatStatus);
    }

    @Subscribe
    public void onEvent(CheckRootStatus status) {
        DownloadLogger.log("gl", "onEvent CheckRootStatus" + status);
        // Only status 1 switches to the checking animation; any other value leaves the current
        // layout as it is.
        if (status.status == 1) {
            showChecking();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Looks up every view this page uses and configures the three fixed help entries.
     * setClickListeners, showChecking and updateRootFloatStatus all read the fields set here.
     */
    @Override
    public void initView() {
        changePhoneModelButton = (ImageButton) findViewById(R.id.iv_activityPermissionChecker_changePhoneModel);
        phoneModelText = (TextView) findViewById(R.id.tv_activityPermissionChecker_showPhoneModel);
        backButton = (ImageButton) findViewById(R.id.ib_activityPermissionChecker_back);

        outerRing = (ImageView) findViewById(R.id.iv_activityPermissionChecker_outerRing);
        innerRing = (ImageView) findViewById(R.id.iv_activityPermissionChecker_innerRing);
        goPermissionText = (TextView) findViewById(R.id.tv_activityPermissionChecker_goPermission);
        goRootCourseText = (TextView) findViewById(R.id.tv_activityPermissionChecker_goRootCourse);
        goFloatCourseText = (TextView) findViewById(R.id.tv_activityPermissionChecker_goFloatCourse);
        innerTip = (TextView) findViewById(R.id.tv_activityPermissionChecker_innerTip);

        tipsItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_tips);
        tipsItem.setFlag(R.drawable.bm_shape_permissioncheck_help_and_recommend_yellow, "帮助", false);
        tipsItem.setArrowVisible(false);
        tipsItem.setImg(R.drawable.helpandrecommend_xinshou);
        tipsItem.setTitle("新手必读");

        questionItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_question);
        // Passes a zero drawable and empty text where tipsItem passes its yellow badge.
        questionItem.setFlag(0, "", false);
        questionItem.setArrowVisible(false);
        questionItem.setImg(R.drawable.helpandrecommend_question);
        questionItem.setTitle("常见问题");


        videoItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_video);
        videoItem.setFlag(0, "", false);
        videoItem.setArrowVisible(false);
        videoItem.setImg(R.drawable.helpandrecommend_video);
        videoItem.setTitle("视频教程");

        crackItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_pojie);
        // crackItem and btItem show their arrow from the start. placeholderItem hides it until
        // bindRecommendItem binds data to it.
        crackItem.setArrowVisible(true);
        btItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_bt);
        btItem.setArrowVisible(true);
        placeholderItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_placeholder);
        placeholderItem.setArrowVisible(false);

        recommendTable = (LinearLayout) findViewById(R.id.ll_activityPermissionChecker_recommendTable);

        // Both dividers are shown and hidden together with the recommendation table by
        // setRecommendVisible.
        bottomDivider = findViewById(R.id.recommend_bottom_divider);
        topDivider = findViewById(R.id.recommend_top_divider);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_checker;
    }


    /**
     * Sends all these clicks to the shared onClick switch. A View holds one click listener, so
     * bindRecommendItem later replaces the ones set here on crackItem and btItem. The rings and
     * the two course links get their listeners in updateRootFloatStatus instead.
     */
    private void setClickListeners() {
        goPermissionText.setOnClickListener(this);
        tipsItem.setOnClickListener(this);
        questionItem.setOnClickListener(this);
        videoItem.setOnClickListener(this);
        crackItem.setOnClickListener(this);
        btItem.setOnClickListener(this);
        changePhoneModelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void setRecommendVisible(boolean isVisible) {
        // GONE, not INVISIBLE, so the hidden table and dividers take no space in the layout.
        if (isVisible) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            recommendTable.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
            recommendTable.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);

        }
    }

    /**
     * Resizes the item's icon to a centred 40dp square with a 20dp top margin, loads the server
     * icon with a default fallback, sets the title and badge, and points the click at the item's
     * jump URL.
     */
    private void bindRecommendItem(BmPermissionCheckHelpAndRecommendItem item, boolean isRecommended, final RootPermissionData permission) {
        // If anything in binding throws, for example a null permission at getIcon, the catch hides
        // the whole item so it is not left half bound.
        try {
            ImageView img = item.getImg();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 40f), DensityUtils.dpToPx(this, 40f));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = DensityUtils.dpToPx(this, 20f);
            img.setLayoutParams(layoutParams);
            item.setVisibility(View.VISIBLE);
            item.setArrowVisible(true);
            ImageLoader.loadImage(this, permission.getIcon(), img, 0, R.drawable.default_icon);
            item.setTitle(permission.getName());
            if (isRecommended)
                item.setFlag(R.drawable.bm_shape_permissioncheck_help_and_recommend_red, "推荐", true);
            else
                item.setFlag(0, "", false);
            // Replaces the listener from setClickListeners, so a bound item opens its own jump URL
            // instead of going through the onClick switch. The final permission parameter is what
            // the listener captures.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(activity, "root页", permission.getName());
                    JumpUtils.jump(BmPermissionCheckerActivity.this, permission.getJumpUrl(),permission.getName());
                }
            });
        } catch (Exception e) {
            //bindRecommendItem异常，设置不可见
            item.setVisibility(View.GONE);
        }
    }

    /**
     * 权限设置跳转
     */
    private void openPermissionSettings() {
        // The ROM checks run in this fixed order and the first match wins. A device that matches
        // none gets the default settings screen.
        if (RomChecker.isXiaomi()) {
            OverlayPermissionChecker.openXiaomiSettings(BmPermissionCheckerActivity.this);
        } else if (RomChecker.isHuawei()) {
            OverlayPermissionChecker.openHuaweiSettings(BmPermissionCheckerActivity.this);
        } else if (RomChecker.isMeizu()) {
            OverlayPermissionChecker.openMeizuSettings(BmPermissionCheckerActivity.this);
        } else if (RomChecker.isOppo()) {
            OverlayPermissionChecker.openOppoSettings(BmPermissionCheckerActivity.this);
        } else if (RomChecker.isSmartisan()) {
            OverlayPermissionChecker.openSmartisanSettings(BmPermissionCheckerActivity.this);
        } else if (RomChecker.isVivo()) {
            OverlayPermissionChecker.openVivoSettings(BmPermissionCheckerActivity.this);
        } else {
            OverlayPermissionChecker.openDefaultSettings(BmPermissionCheckerActivity.this);
        }

    }

    /**
     * 根据权限检测结果更新界面
     */
    private void updateRootFloatStatus(boolean hasRoot, boolean hasFloat) {
        // If any of these views is null, for example the rings after onDestroy sets them to null,
        // the method returns without changing anything.
        if (outerRing != null && innerTip != null && innerRing != null
                && goRootCourseText != null && goFloatCourseText != null && goPermissionText != null) {
            // Stops any checking spin and removes the launch listener left by an earlier
            // all-granted result before one of the four states is drawn.
            outerRing.clearAnimation();
            innerRing.clearAnimation();
            innerRing.setOnClickListener(null);
            // The four branches cover every pair of flags: both granted shows the launch state,
            // root missing shows the root course link, overlay missing shows the settings button
            // and overlay course link, and both missing shows all three.
            if (hasRoot && hasFloat) {
                outerRing.setImageResource(R.drawable.start_gamekiller_outer);
                innerRing.setImageResource(R.drawable.start_gamekiller_inner);
                innerTip.setText("您已获取相关权限\n启动修改器");

                innerRing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (innerRing != null && outerRing != null) {
                            // Disables the inner ring right away so repeated taps do not restart
                            // the launch spin.
                            innerRing.setEnabled(false);
                            outerRing.clearAnimation();

                            // 3600 degrees over 10000 ms is ten turns in ten seconds, which is one
                            // clockwise turn per second about the ring's centre, repeated without
                            // end.
                            RotateAnimation outerRingAnimation = new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            outerRingAnimation.setDuration(10000);
                            outerRingAnimation.setInterpolator(new LinearInterpolator());
                            outerRingAnimation.setRepeatMode(Animation.RESTART);
                            outerRingAnimation.setRepeatCount(Animation.INFINITE);
                            outerRing.startAnimation(outerRingAnimation);
                        }
                        if (innerTip != null) {
                            innerTip.setText("正在启动...");
                        }

                    }
                });
                // In the launch state all three links are hidden, so the only thing to tap is the
                // inner ring.
                goRootCourseText.setVisibility(View.INVISIBLE);
                goFloatCourseText.setVisibility(View.INVISIBLE);
                goPermissionText.setVisibility(View.INVISIBLE);
            } else if (!hasRoot && hasFloat) {
                outerRing.setImageResource(R.drawable.no_permission_outer);
                innerRing.setImageResource(R.drawable.no_permission_inner);
                innerTip.setText("Root权限不足");
                // This branch and the overlay-missing branch set innerTip visible; the other two
                // branches leave its visibility as it was.
                innerTip.setVisibility(View.VISIBLE);
                goPermissionText.setVisibility(View.INVISIBLE);
                goRootCourseText.setVisibility(View.INVISIBLE);
                // The floating-window link is reused here to carry the root-course text and extra
                // 1, while the separate root link stays hidden.
                goFloatCourseText.setText("Root教程及工具＞＞");
                goFloatCourseText.setVisibility(View.VISIBLE);
                goFloatCourseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                        // Every root-course link in this file sends 1 and every overlay-course
                        // link sends 2.
                        intent.putExtra("isRootOrFloat", 1);
                        startActivity(intent);
                    }
                });
            } else if (hasRoot && !hasFloat) {
                outerRing.setImageResource(R.drawable.no_permission_outer);
                innerRing.setImageResource(R.drawable.no_permission_inner);
                innerTip.setText("悬浮窗未开启");
                innerTip.setVisibility(View.VISIBLE);
                // Shows the button that goes through onClick to openPermissionSettings.
                goPermissionText.setVisibility(View.VISIBLE);
                goRootCourseText.setVisibility(View.INVISIBLE);
                goFloatCourseText.setText("如何开启悬浮窗＞＞");
                goFloatCourseText.setVisibility(View.VISIBLE);
                goFloatCourseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                        intent.putExtra("isRootOrFloat", 2);
                        startActivity(intent);
                    }
                });
            } else {
                // Only this branch logs analytics events for the two course links.
                outerRing.setImageResource(R.drawable.no_permission_outer);
                innerRing.setImageResource(R.drawable.no_permission_inner);
                innerTip.setText("Root权限不足\n悬浮窗未开启");
                goPermissionText.setVisibility(View.VISIBLE);
                goFloatCourseText.setVisibility(View.VISIBLE);
                goFloatCourseText.setText("如何开启悬浮窗＞＞");
                goRootCourseText.setText("Root教程及工具＞＞");
                goRootCourseText.setVisibility(View.VISIBLE);
                goRootCourseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TCAgent.onEvent(activity,"root页","Root教程和工具");
                        Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                        intent.putExtra("isRootOrFloat", 1);
                        startActivity(intent);
                    }
                });
                goFloatCourseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TCAgent.onEvent(activity,"root页","如何开启悬浮窗");
                        Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
                        intent.putExtra("isRootOrFloat", 2);
                        startActivity(intent);
                    }
                });
            }
        }


    }

    /**
     * 显示等待检测动画
     */
    private void showChecking() {
        // Unlike updateRootFloatStatus, this does not null-check the views. It relies on initView
        // having run and onDestroy not yet having cleared the rings.
        innerTip.setText("权限检测中...");
        // Resets both rings to the checking images and hides every link, so nothing on the page
        // can be tapped while the check runs.
        outerRing.setImageResource(R.drawable.permissioncheck_outer_ring);
        innerRing.setImageResource(R.drawable.permissioncheck_inner_ring);
        goRootCourseText.setVisibility(View.INVISIBLE);
        goFloatCourseText.setVisibility(View.INVISIBLE);
        goPermissionText.setVisibility(View.INVISIBLE);

        // The outer ring turns counter-clockwise (-3600 degrees) and the inner ring clockwise,
        // each at one turn per second. Both keep spinning until updateRootFloatStatus clears them.
        RotateAnimation outerRingAnimation = new RotateAnimation(0f, -3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outerRingAnimation.setDuration(10000);
        outerRingAnimation.setInterpolator(new LinearInterpolator());
        outerRingAnimation.setRepeatMode(Animation.RESTART);
        outerRingAnimation.setRepeatCount(Animation.INFINITE);
        outerRing.startAnimation(outerRingAnimation);

        RotateAnimation animation = new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(10000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        innerRing.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        DownloadLogger.log("gl", "onDestroy");
        // Unregistering comes before the rings are nulled, so neither onEvent handler can reach
        // showChecking once the rings are null, which it does not guard against.
        EventBus.getDefault().unregister(this);
        // Clears the infinite rotations before dropping the view references.
        if (innerRing != null && outerRing != null) {
            innerRing.clearAnimation();
            outerRing.clearAnimation();
            innerRing = null;
            outerRing = null;
            DownloadLogger.log("gl", "clearAnimation");
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Bound recommendation items have their own listeners, and any
        // other id falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_activityPermissionChecker_changePhoneModel:
                TCAgent.onEvent(activity,"root页","修改设备");
                Intent intent1 = new Intent(BmPermissionCheckerActivity.this, BmChangePhoneModelActivity.class);
                // The phone-model page's result comes back to onActivityResult through
                // PHONE_MODEL_REQUEST_CODE.
                intent1.putExtra("query_params", 0);
                startActivityForResult(intent1, PHONE_MODEL_REQUEST_CODE);
                break;
            case R.id.ib_activityPermissionChecker_back:
                TCAgent.onEvent(activity,"root页","顶部返回");
                finish();
                break;
            case R.id.tv_activityPermissionChecker_goPermission:
                TCAgent.onEvent(activity,"root页","开启悬浮窗");
                // Picks the settings screen for the detected ROM.
                openPermissionSettings();
                break;
            case R.id.item_activityPermissionCheck_tips:
                TCAgent.onEvent(activity,"root页","新手必读");
                // Codes 1, 2 and 3 have no case in onActivityResult, so the results of these help
                // pages are ignored.
                startActivityForResult(new Intent(BmPermissionCheckerActivity.this, BmRequiredActivity.class), 1);
                break;
            case R.id.item_activityPermissionCheck_question:
                TCAgent.onEvent(activity,"root页","常见问题");
                Intent intent = new Intent(BmPermissionCheckerActivity.this, BmAllCourseWebActivity.class);
                // Sends type_name 3 to the course list page.
                intent.putExtra("type_name", 3);
                startActivityForResult(intent, 2);
                break;
            case R.id.item_activityPermissionCheck_video:
                TCAgent.onEvent(activity,"root页","视频教程");
                Intent intent3 = new Intent(BmPermissionCheckerActivity.this, CourseWebViewActivity.class);
                intent3.putExtra("video_url", "http://tutorial.example/video/video.html");
                startActivityForResult(intent3, 3);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. With RESULT_OK, the phone-model page is
        // expected to return a non-null Intent, because data is read without a check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHONE_MODEL_REQUEST_CODE:
                    String phone = data.getStringExtra(BmChangePhoneModelActivity.EXTRA_MODEL_NAME);
                    // onActivityResult runs before onResume, and onResume then rewrites this text
                    // with the "您的机型：" prefix, using the model name the phone-model page saved, or
                    // Build.BRAND when that is empty.
                    if (phoneModelText != null) {
                        phoneModelText.setText(phone);
                    }
                    break;
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onAppInfoLoaded(BmAppInfo appInfo) {
        // A failed request hides the table and both dividers. A successful request with null or
        // empty modules changes nothing and leaves them as the layout set them.
        if(appInfo.isReqResult()){
            if (appInfo.getContent().getModules() != null && appInfo.getContent().getModules().size() > 0) {

                // The stream unpacks the module list into modules, each module into its templates,
                // with null replaced by an empty list, and each template into the consumer. No
                // scheduler is set, so it all runs on the calling thread before subscribe returns.
                Flowable.just(appInfo.getContent().getModules())
                        .flatMap(new Function<List<BmHomeModules>, Publisher<BmHomeModules>>() {
                            @Override
                            public Publisher<BmHomeModules> apply(List<BmHomeModules> modules) throws Exception {
                                return Flowable.fromIterable(modules);
                            }
                        })
                        .map(new Function<BmHomeModules, List<BmHomeTemplates>>() {
                            @Override
                            public List<BmHomeTemplates> apply(BmHomeModules bmHomeModules) throws Exception {
                                // A module without templates yields an empty list, which the next
                                // flatMap turns into no items at all.
                                if (bmHomeModules.getTemplates() != null) {
                                    templates = bmHomeModules.getTemplates();
                                } else {
                                    //防止为NullPointerException;
                                    templates = new ArrayList<>();
                                }
                                return templates;
                            }
                        })
                        .flatMap(new Function<List<BmHomeTemplates>, Publisher<BmHomeTemplates>>() {
                            @Override
                            public Publisher<BmHomeTemplates> apply(List<BmHomeTemplates> bmHomeTemplates) throws Exception {
                                return Flowable.fromIterable(bmHomeTemplates);
                            }
                        })
                        .subscribe(new Consumer<BmHomeTemplates>() {
                            @Override
                            public void accept(BmHomeTemplates bmHomeTemplates) throws Exception {
                                // Each template rebinds the same three items, so the last template
                                // with data wins. For example, [a, b, c] followed by [d] leaves
                                // btItem showing d while crackItem and placeholderItem keep b and
                                // c.
                                rootPermissions = bmHomeTemplates.getData();
                                if (rootPermissions != null && rootPermissions.size() > 0) {
                                    Type type = new TypeToken<List<RootPermissionData>>() {
                                    }.getType();
                                    // Re-reads the list through Gson's type token as
                                    // List<RootPermissionData> before any element is bound.
                                    rootPermissions = JsonConverter.convert(rootPermissions, type);
                                    // Called once for every template that has data, so the table
                                    // becomes visible as soon as one non-empty template arrives.
                                    setRecommendVisible(true);
                                    // Only indexes 0 to 2 are bound, to btItem, crackItem and
                                    // placeholderItem in that order. A list of five binds three
                                    // and ignores the rest; a list of two leaves placeholderItem
                                    // as initView set it.
                                    for (int i = 0; i < rootPermissions.size(); i++) {
                                        if (i == 0) {
                                            bindRecommendItem(btItem, false, rootPermissions.get(0));
                                        } else if (i == 1) {
                                            bindRecommendItem(crackItem, false, rootPermissions.get(1));
                                        } else if (i == 2) {
                                            bindRecommendItem(placeholderItem, false, rootPermissions.get(2));
                                        }
                                    }
                                }
                            }
                        });
            }
        }else{
            // Only a failed request hides the recommendations.
            setRecommendVisible(false);
        }

    }
}
