/*
 * Lets a user pick an installed app, or reopen a saved draft or a published share, and upload its
 * APK, icon and screenshots to OSS storage before submitting the share through the presenter.
 * Upload progress, completion and failure come back as EventBus events (UploadMessage,
 * AppShareInfo, UploadFailEvent). The presenter answers through onUploadInfo and onShareResult.
 * The OSS client exists only after onUploadInfo delivers the upload configuration, so upload paths
 * check uploadContent first, and a release pressed too early is parked in waitingUpload. Drafts
 * live in a local greenDAO table keyed by package name and user id; they are read on release and
 * updated or deleted when the user leaves.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.widget.photoSelector.event.DeletePhotoEvent;
import com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.forum.widget.photoSelector.widget.PhotoAdapter;
import com.torvenix.resource.Provider;
import com.torvenix.pellanix.rx.BaseSubscriber;
import com.torvenix.pellanix.utils.ImageUtils;
import com.torvenix.pellanix.business.ShareBusiness;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.data.model.appinfo.UpdateDraftsInfo;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.mvp.contract.ShareContract;
import com.torvenix.pellanix.mvp.presenter.SharePresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.appcenter.ui.dialog.ShareAppDialog;
import com.torvenix.pellanix.mvp.ui.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.zhangkongapp.joke.pellanix.R;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Two modes run through the class. An empty status extra means a new share or a resumed draft,
 * submitted with shareApp from the stored draft row. A non-empty status means editing a published
 * share, submitted with updateShareApp together with the ids of removed screenshots.
 */
public class SharingApplicationActivity extends SyvimexActivity implements ShareContract.ShareView, EasyPermissions.PermissionCallbacks {

    /**
     * Created in initView before initSwipePanel, which already calls getUploadInfo on it.
     */
    private ShareContract.SharePresenter presenter;


    @BindView(R.id.linear_loading)
    LinearLayout linearLodding;
    @BindView(R.id.share_app_icon)
    ImageView shareAppIcon;
    @BindView(R.id.share_app_size)
    TextView shareAppSize;
    @BindView(R.id.share_app_name)
    TextView shareAppName;
    @BindView(R.id.share_app_characteristic)
    EditText shareAppCharacteristic;
    @BindView(R.id.id_share_progressBar)
    ProgressBar shareProgressBar;
    @BindView(R.id.id_share_button)
    TextView shareButton;
    @BindView(R.id.share_app_introduction)
    EditText shareAppIntroduction;
    @BindView(R.id.linear_app_info)
    LinearLayout linearAppInfo;
    @BindView(R.id.ll_add_apk)
    LinearLayout llAddApk;
    @BindView(R.id.id_share_photoPicker)
    MultiPickResultView photoPickerView;
    @BindView(R.id.view_closeUpload)
    View closeUpload;
    @BindView(R.id.sharing_release)
    TextView sharingRelease;
    @BindView(com.torvenix.forum.R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.share_loading)
    CircleProgressBar shareLoading;

    /**
     * Stays null until onUploadInfo calls initOssClient. Uploads are started only when
     * uploadContent is set, and uploadContent is set in that same step.
     */
    private OSS ossClient;

    private String features;
    private String introduction;
    private String sourceTag;
    /**
     * Filled from the "shareInfo" intent extra when a draft or published share is reopened. It
     * stays null when the user picks an app from the list, and the close-upload dialog clears it.
     */
    AppShareInfo shareInfo;
    /**
     * Passed to every image upload started in startUpload as the shared result holder.
     */
    FileUpload fileUpload = new FileUpload();
    /**
     * Draft rows are always looked up by package name plus current user id; unique() yields null
     * when no row matches.
     */
    AppShareInfoDao appShareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    /**
     * Server ids of screenshots that were already uploaded, read from the "idList" extra. It is
     * kept index-aligned with localImgPaths so a removed photo can be mapped to its id.
     */
    private List<String> idList;
    /**
     * Identification stored with a reopened share. When it is empty, the submit paths recompute it
     * as the MD5 described in uploadProgress.
     */
    private String identification;

    /**
     * True once the APK counts as uploaded. It is set by showShareInfo for reopened shares, by
     * release in edit mode, and from the completion event in uploadOver.
     */
    private boolean apkUploadOver;
    /**
     * Set by uploadApk, so startUpload does not launch a second APK upload after getApkInfo
     * already began one.
     */
    private boolean apkUploadStarted;
    /**
     * Starts true and is replaced by the value carried in each completion event.
     */
    private boolean imgUploadOver = true;
    /**
     * The "status" intent extra. Only its emptiness is ever tested, and that choice selects the
     * new-share path or the edit path.
     */
    private String status;
    /**
     * Bucket names and upload paths from getUploadInfo; null until the presenter answers
     * successfully.
     */
    private UploadInfo.ContentBean uploadContent;
    //本地图片路径
    private List<String> localImgPaths = new ArrayList<>();
    /**
     * Ids of previously uploaded screenshots that the user deleted, sent with updateShareApp.
     */
    private List<String> removedIds = new ArrayList<>();
    //检测emoji表情的正则表达式
    Pattern emojiPattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Set when release is pressed before upload info has arrived. onUploadInfo clears it and calls
     * startUpload.
     */
    private boolean waitingUpload;//是否等待上传
    /**
     * Cleared while progress events report under 100 percent, and set again at 100 or on a
     * completion event. Release is refused while it is false.
     */
    private boolean uploadFinished = true;//是否上传完成

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initView so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上传结束 无论 未 上传成功 和 上传成功都走
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadOver(AppShareInfo appShareInfo) {
        //1.上传中 2.上传失败 3.上传成功
        switch (appShareInfo.getStatus()) {
            // On failure only the label changes. Tapping the share button afterwards restarts the
            // APK upload through the id_share_button case.
            case 2://上传失败
                shareButton.setText("继续");
                break;

            case 3://上传成功
                // Both flags are taken from the event, and the submission below happens only when
                // both are true.
                apkUploadOver = appShareInfo.getApkUploadOver();
                imgUploadOver = appShareInfo.getImgUploadOver();

                uploadFinished = true;
                if (apkUploadOver) {
                    shareButton.setText(R.string.uploadsuccess);
                    shareProgressBar.setProgress(100);
                    // Integer division gives whole megabytes, so 15,728,640 bytes shows as
                    // "15M/15M" and anything under 1 MiB shows as "0M".
                    shareAppSize.setText(appShareInfo.getSize() / 1024 / 1024 + "M" + "/" + appShareInfo.getSize() / 1024 / 1024 + "M");
                }
                if (apkUploadOver && imgUploadOver) {
                    //apk和图片都上传完成，提交分享信息
                    String introduction = shareAppIntroduction.getText().toString().trim();
                    // The text is read again from the fields here, so edits made while the upload
                    // was running are the ones submitted.
                    String characteristic = shareAppCharacteristic.getText().toString().trim();
                    if (TextUtils.isEmpty(status)) {
                        // New-share path: the stored draft row for the event's package is
                        // submitted with the current text. Nothing is submitted when no row
                        // exists.
                        com.pellanix.greendaolib.bean.AppShareInfo show = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(appShareInfo.getPackageName()),
                                AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                        // The nickname is the source tag, with the username used when the nickname
                        // is empty.
                        sourceTag = UserManager.getInstance().nickname;
                        if (TextUtils.isEmpty(sourceTag)) {
                            sourceTag = UserManager.getInstance().username;
                        }
                        if (show != null) {
                            show.setIntroduction(introduction);
                            show.setFeatures(characteristic);
                            presenter.shareApp(this, sourceTag, show);
                        }
                    } else {
                        // Edit path: a fresh object carries only the app id, the text, the
                        // identification and the image keys reported by the event.
                        AppShareInfo showData = new AppShareInfo();
                        showData.setAppId(shareInfo.getAppId());
                        showData.setIntroduction(introduction);
                        showData.setFeatures(characteristic);
                        if (TextUtils.isEmpty(identification)) {
                            // Example: package "com.a", version code 3, size 2097152 and user id 7
                            // are concatenated as "com.a320971527" and then hashed.
                            showData.setIdentification(Md5Utils.md5((apkInfo == null ? shareInfo.getPackageName() : apkInfo.getPackageName()) +
                                    (apkInfo == null ? shareInfo.getVersionCode() : apkInfo.getAppVersionCode())
                                    + (apkInfo == null ? shareInfo.getSize() : apkInfo.getAppSize()) + UserManager.getInstance().userId));
                        } else {
                            showData.setIdentification(identification);
                        }
                        showData.setUploadImgKeys(appShareInfo.getUploadImgKeys());
                        presenter.updateShareApp(this, showData, removedIds);
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every status, so a lost connection overrides any label set above with the
        // retry text.
        if (!NetworkUtils.isNetworkAvailable()) {
            shareButton.setText("重试");
            ToastUtils.show(SharingApplicationActivity.this, "网断了，请检查网络");
        }
    }

    /**
     * 上传过程中的进度获取
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(UploadMessage uploadMessage) {
        // Recomputes the identification of the app on screen, either picked or reopened. Progress
        // messages carrying any other identification are ignored, so only this app's upload moves
        // the bar.
        String packageName = apkInfo == null ? shareInfo.getPackageName() : apkInfo.getPackageName();
        String versionCode = String.valueOf(apkInfo == null ? shareInfo.getVersionCode() : apkInfo.getAppVersionCode());
        long size = apkInfo == null ? shareInfo.getSize() : apkInfo.getAppSize();
        String currentIdentification = Md5Utils.md5(packageName + versionCode + size + UserManager.getInstance().userId);

        if (currentIdentification.equals(uploadMessage.getIdentification())) {
            // Example: progress 40, current size 4,194,304 bytes and total 10,485,760 bytes show
            // "4M/10M" and "40%".
            shareProgressBar.setProgress(uploadMessage.getProgress());
            if (uploadMessage.getProgress() < 100) {
                shareAppSize.setText(uploadMessage.getCurrentSize() / 1024 / 1024 + "M" + "/" + size / 1024 / 1024 + "M");
                shareButton.setText(uploadMessage.getProgress() + "%");
                // Marks the upload as running, so release is refused until a message reports 100.
                uploadFinished = false;
            } else {
                if (currentIdentification.equals(uploadMessage.getIdentification())) {
                    shareProgressBar.setProgress(100);
                    shareButton.setText(R.string.uploadsuccess);
                    uploadFinished = true;
                }
            }
        }
    }

    /**
     * Order matters: the presenter must exist before initSwipePanel uses it, and the EventBus
     * registration comes before any upload event can be posted.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        presenter = new SharePresenterImpl(this);
        EventBus.getDefault().register(this);
        StatusBarUtils.setColor(this, getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        initPhotoPicker();
        initSwipePanel();
        // Read before showShareInfo, which hides the close-upload icon when status is set.
        status = getIntent().getStringExtra("status");
        //详情返回来源
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("shareInfo") != null) {
            // Only present when a draft or published share is reopened; the form is then filled
            // and the APK is treated as already uploaded.
            shareInfo = (AppShareInfo) getIntent().getExtras().getSerializable("shareInfo");
            showShareInfo(shareInfo);
        }
        shareAppCharacteristic.setOnTouchListener((v, event) -> {
            // Lets the multi-line field scroll its own text inside the scrolling parent. Returning
            // false leaves the EditText's normal touch handling in place.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                //一定要记得在抬起的时候再次将父控件的滑动事件拦截状态改回false，否则
                //父控件会一直得不到拦截事件，会造成滑动焦灼，轮到父控件滑动不了的结果。
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        shareAppIntroduction.setOnTouchListener((view, event) -> {
            // Same scroll handling for the introduction field.
            view.getParent().requestDisallowInterceptTouchEvent(true);

            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                //一定要记得在抬起的时候再次将父控件的滑动事件拦截状态改回false，否则
                //父控件会一直得不到拦截事件，会造成滑动焦灼，轮到父控件滑动不了的结果。
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

    }


    @SuppressLint("SetTextI18n")
    private void showShareInfo(AppShareInfo appShareInfo) {
        shareAppIntroduction.setText(appShareInfo.getIntroduction());
        shareAppCharacteristic.setText(appShareInfo.getFeatures());
        identification = appShareInfo.getIdentification();
        // A locally stored icon is converted to a drawable; otherwise the uploaded icon is loaded
        // through ImageLoader.
        if (appShareInfo.getIcon() != null) {
            shareAppIcon.setImageDrawable(ImageUtils.toDrawable(appShareInfo.getIcon()));
        } else {
            ImageLoader.load(this, appShareInfo.getUploadImgIcon(), shareAppIcon);
        }
        shareAppName.setText(appShareInfo.getName());
        shareAppSize.setText(appShareInfo.getSize() / 1024 / 1024 + "M" + "/" + appShareInfo.getSize() / 1024 / 1024 + "M");
        // Replaces the tracked list with the share's own list, which may be null. When that list
        // has entries, the matching server ids are read from the intent so removals can be
        // tracked.
        localImgPaths = appShareInfo.getLocalImgPaths();
        if (localImgPaths != null && localImgPaths.size() > 0) {
            photoPickerView.showPhotos(localImgPaths);
            idList = getIntent().getStringArrayListExtra("idList");
        }
        // In edit mode the close-upload icon is hidden, so the cancel dialog cannot be opened.
        if (!TextUtils.isEmpty(status)) closeUpload.setVisibility(View.GONE);
        shareButton.setText(R.string.uploadsuccess);
        shareProgressBar.setProgress(100);
        apkUploadOver = true;
        linearAppInfo.setVisibility(View.VISIBLE);
        llAddApk.setVisibility(View.GONE);
    }

    /**
     * Requests upload info early so it is usually ready before release. The release button is
     * wired through RxView, and throttleFirst drops repeated taps within one second.
     */
    @SuppressLint("CheckResult")
    public void initSwipePanel() {
        UserManager userManager = UserManager.getInstance();
        presenter.getUploadInfo(userManager.userId, "APP_SHARE");
        RxView.clicks(sharingRelease)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // Analytics event recorded on every tap that passes the throttle, before any
                    // validation.
                    TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "发布");

                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.show(SharingApplicationActivity.this, "网断了，请检查网络");
                            return;
                        }
                        // Stored in fields because startUpload submits these values later,
                        // possibly after onUploadInfo returns.
                        introduction = shareAppIntroduction.getText().toString().trim();
                        features = shareAppCharacteristic.getText().toString().trim();
                        // The pattern covers code points U+1F000 to U+1F7FF, written as surrogate
                        // pairs, and U+2600 to U+27FF. A match in either text blocks release.
                        Matcher introductionMatcher = emojiPattern.matcher(introduction);
                        Matcher featuresMatcher = emojiPattern.matcher(features);
                        //如果简介或特性包含表情，提示用户取消表情输入
                        if (introductionMatcher.find() || featuresMatcher.find()) {
                            ToastUtils.showRes(SharingApplicationActivity.this, R.string.emoji_is_unsupport);
                            return;
                        }
                        //特性
                        if (TextUtils.isEmpty(features)) {
                            ToastUtils.show(SharingApplicationActivity.this, "请输入修改特性");
                            return;
                        } else if (features.replace(" ", "").length() < 10) {
                            // Only spaces are removed before counting. "a b c d e f g h i" has 9
                            // characters left and fails, while 10 remaining characters pass.
                            ToastUtils.show(SharingApplicationActivity.this, "输入修改特性不能少于10字");
                            return;
                        }
                        //简介
                        if (TextUtils.isEmpty(introduction)) {
                            ToastUtils.show(SharingApplicationActivity.this, "请输入应用简介");
                            return;
                        } else if (introduction.replace(" ", "").length() < 10) {
                            ToastUtils.show(SharingApplicationActivity.this, "应用简介不能少于10字");
                            return;
                        }
                        // The share agreement box must be ticked before anything is uploaded.
                        if (!cbAgreement.isChecked()) {
                            ToastUtils.show(SharingApplicationActivity.this, "请勾选并同意分享协议");
                            return;
                        }
                        // At least one of a picked app or a reopened share is required; later
                        // steps dereference whichever is set.
                        if (apkInfo == null && shareInfo == null) {
                            ToastUtils.show(SharingApplicationActivity.this, "请选择要分享的应用");
                            return;
                        }

                        //上传apk和图片没有完成
                        if (!uploadFinished) {
                            ToastUtils.show(SharingApplicationActivity.this, "应用还在上传中，暂时不能发布，请耐心等待");
                            return;
                        }

                        // A fresh list from the picker; the loop below removes entries from it.
                        uploadImgPaths = getSelectedPhotos();
                        // && binds tighter than ||, so the check passes when the reopened share's
                        // list or the picker holds three or more entries. Otherwise the screenshot
                        // toast is shown.
                        if (localImgPaths != null && localImgPaths.size() >= 3 || uploadImgPaths.size() >= 3) {
                            //删除本地的路径(已经被上传了)
                            if (uploadImgPaths != null && uploadImgPaths.size() > 0) {
                                // Paths containing "share-app" are already on the server and are
                                // dropped from the upload list. The i-- re-checks the index that
                                // the next element moved into.
                                for (int i = 0; i < uploadImgPaths.size(); i++) {
                                    if (uploadImgPaths.get(i).contains("share-app")) {
                                        uploadImgPaths.remove(i);
                                        i--;
                                    }
                                }
                            }
                            // The loading overlay stays until onShareResult fails, onUploadInfo
                            // fails or uploadFail arrives; on success the activity finishes.
                            linearLodding.setVisibility(View.VISIBLE);
                            //1：初始化信息
                            if (TextUtils.isEmpty(status)) {
                                // New-share mode uses whichever app is set. Edit mode always uses
                                // the reopened share and marks its APK as done.
                                packageName = apkInfo != null ? apkInfo.getPackageName() : shareInfo.getPackageName();
                            } else {
                                packageName = shareInfo.getPackageName();
                                apkUploadOver = true;
                            }
                            //2:获取OSS上传信息
                            if (uploadContent != null) {
                                // Upload info is already known, so uploading or submission starts
                                // at once.
                                startUpload();
                            } else {
                                // Parked until onUploadInfo delivers the info; the request is sent
                                // again in case the first call from initSwipePanel failed.
                                waitingUpload = true;
                                presenter.getUploadInfo(UserManager.getInstance().userId, "APP_SHARE");
                            }
                        } else {
                            ToastUtils.show(SharingApplicationActivity.this, "应用截图不能少于3张");
                        }
                    }, SharingApplicationActivity::logError);
    }


    /**
     * 发布按钮点击事件出错时记录日志
     */
    private static void logError(Throwable throwable) throws Exception {
        // Error callback of the release subscription. It only logs the message.
        Log.i("test__", "accept: " + throwable.getMessage());
    }


    /**
     * sharing_release is bound here but has no case, so its taps are handled only by the Rx
     * subscription in initSwipePanel.
     */
    @OnClick({R.id.id_ib_view_actionBar_back, R.id.id_share_button, R.id.ll_add_apk, com.torvenix.forum.R.id.share_agreement, R.id.view_closeUpload, R.id.sharing_release})
    public void closeActivity(View view) {
        switch (view.getId()) {
            //退出当前页面
            case R.id.id_ib_view_actionBar_back:
                handleBack();
                break;
            //失败 继续显示 已经上传的文件大小  上传 重新开始
            case R.id.id_share_button:
                // Does nothing once the label shows the finished text.
                if (shareButton.getText().toString().equals("上传完成")) return;
                String packageName;
                if (apkInfo != null) {
                    packageName = apkInfo.getPackageName();
                } else {
                    packageName = shareInfo.getPackageName();
                }

                // Both branches above need apkInfo or shareInfo to be set when this button is
                // tapped.
                com.pellanix.greendaolib.bean.AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                // A stored row with status 1 (uploading) means the tap pauses the upload.
                // Otherwise, if upload info is known, the APK upload starts again.
                if (appShareInfo != null && appShareInfo.getStatus() == 1) {
                    ShareBusiness.getInstance().stopUpload(packageName);
                } else if (uploadContent != null) {
                    //没有上传完apk文件，从新上传apk
                    uploadApk();
                }
                break;
            case R.id.ll_add_apk:
                // Picking an app requires a bound phone number; without one a tips dialog is shown
                // instead.
                if (!TextUtils.isEmpty(UserManager.getInstance().tel)) {
                    startActivity(new Intent(this, AppListActivity.class));
                } else {
                    new ShowBindTelTipsDialog(this, getString(R.string.share_app_title), true).show();
                }
                break;
            case com.torvenix.forum.R.id.share_agreement:
                // Opens the share agreement in WebViewActivity with a fixed title.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://h5.appstore.example/xieyi/");
                intent.putExtra("title", "协议");
                startActivity(intent);
                break;
            case R.id.view_closeUpload:
                //展示关闭上传弹窗
                showCloseUploadDialog();
                break;
            default:
        }
    }

    /**
     * 点击 关闭上传图标
     */
    public void showCloseUploadDialog() {
        // The left button only closes the dialog. The right button confirms closing the upload.
        BmCommonDialog.create(this).setContent(getString(R.string.close_upload)).setLeftButtonText("不了").setRightButtonText("确认")
                .setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(BmCommonDialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(BmCommonDialog dialog, View v) {
                        // The upload is cancelled only when upload info exists, passing along the
                        // "sign" extra. Both app fields are cleared either way.
                        if (apkInfo != null && uploadContent != null) {
                            ShareBusiness.getInstance().cancelUpload(apkInfo.getPackageName(), getIntent().getStringExtra("sign"));
                        } else if (uploadContent != null) {
                            //主要是获取取消来源
                            ShareBusiness.getInstance().cancelUpload(shareInfo.getPackageName(), getIntent().getStringExtra("sign"));
                        }
                        // After this, release and draft saving report that no app is selected
                        // until a new app arrives through getApkInfo.
                        apkInfo = null;
                        shareInfo = null;
                        linearAppInfo.setVisibility(View.GONE);
                        llAddApk.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                }).show();
    }


    private List<String> uploadImgPaths;
    private String packageName;

    /**
     * 初始化图片选择控件
     */
    private void initPhotoPicker() {
        // Sets up the picker and listens for removals and replacements of photos.
        photoPickerView.init(this, 1, null, 5);
        photoPickerView.getPhotoAdapter().setListener(new PhotoAdapter.PhotoActionListener() {
            @Override
            public void onPhotoRemoved(int position) {
                // Keeps idList aligned with localImgPaths. Removing a photo that is already
                // uploaded (its path contains "share-app") records its id in removedIds for
                // updateShareApp.
                if (localImgPaths != null && localImgPaths.size() > position) {
                    if (localImgPaths.get(position).contains("share-app")) {
                        removedIds.add(idList.get(position));
                        idList.remove(position);
                    }
                    localImgPaths.remove(position);
                }
            }

            @Override
            public void onPhotosSet(ArrayList<String> photos) {
                // Replaces the tracked list only when it is not null; showShareInfo may have set
                // it to null from a share without local paths.
                if (localImgPaths != null) {
                    localImgPaths = photos;
                }
            }
        });
    }

    /**
     * Same bookkeeping as onPhotoRemoved, driven by a DeletePhotoEvent. With no thread mode given,
     * it runs on the posting thread.
     */
    @Subscribe
    public void delPosition(DeletePhotoEvent delPhoto) {
        if (localImgPaths != null && localImgPaths.size() > delPhoto.position) {
            //保存被删除Id
            if (localImgPaths.get(delPhoto.position).contains("share-app")) {
                removedIds.add(idList.get(delPhoto.position));
                idList.remove(delPhoto.position);
            }
            localImgPaths.remove(delPhoto.position);
        }
    }

    /**
     * 获取已选图片列表
     */
    private List<String> getSelectedPhotos() {
        // Returns the picker's current list. Callers treat a list holding a single empty string as
        // having no photos.
        return photoPickerView.getPhotos();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker receives the result of its own photo selection.
        photoPickerView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int permsRequestCode, List<String> perms) {
        // Calls the adapter's reTry once permission is granted.
        photoPickerView.getPhotoAdapter().reTry();
    }

    /**
     * Denial is ignored; the picker simply does not retry.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    public void initOssClient() {
        // Credentials come from the server endpoint for the current user and the APP_SHARE module;
        // the provider fetches them when the SDK needs them.
        OSSAuthCredentialsProvider stsServer = new OSSAuthCredentialsProvider(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + UserManager.getInstance().userId + "&systemModule=" + "APP_SHARE");
        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        // 15-second connect and socket timeouts, at most 5 parallel requests and 2 retries for a
        // failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(getApplicationContext(), Provider.getValue("OSS_ENDPOINT"), stsServer, conf);
    }


    /**
     * Set by getApkInfo when an app is picked. uploadApk also builds one from shareInfo for a
     * resumed draft.
     */
    private ApkListBean apkInfo;

    /**
     * 获取APP信息
     * 此时才有资格进入上传接口的请求逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getApkInfo(ApkListBean apkInfo) {
        // A null event is ignored. Otherwise the form switches to the picked app and, when upload
        // info is known, the APK upload starts immediately. Without upload info nothing is
        // uploaded here; release later reaches startUpload, which calls uploadApk because
        // apkUploadStarted is still false.
        if (apkInfo != null) {
            this.apkInfo = apkInfo;
            llAddApk.setVisibility(View.GONE);
            shareAppIcon.setImageDrawable(apkInfo.getIcon());
            shareAppName.setText(apkInfo.getName());
            // Shows "0M/<size>M" until progress events arrive.
            shareAppSize.setText("0" + "M" + "/" + apkInfo.getAppSize() / 1024 / 1024 + "M");
            linearAppInfo.setVisibility(View.VISIBLE);
            //开始上传apk和图标
            if (uploadContent != null) {
                //1:上传apk
                uploadApk();
                //2:上传应用图标
                com.pellanix.greendaolib.bean.AppShareInfo imgShareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                        AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                // The icon is uploaded only when a stored row exists and has no icon key yet.
                if (imgShareInfo != null && TextUtils.isEmpty(imgShareInfo.getUploadImgIcon())) {
                    ShareBusiness.getInstance().uploadIcon(uploadContent.getImagesBucket(), uploadContent.getImagesUploadPath(), ossClient, apkInfo.getIcon(), apkInfo.getPackageName());
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void saveApkIcon(final Drawable drawable, final String packageName) {
        final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/apkicon/";
        // 保存到sd卡
        File finalFile = new File(root);
        if (!finalFile.exists()) {
            finalFile.mkdirs();
        }
        Flowable.create((FlowableOnSubscribe<String>) e -> {
            InputStream inputStream = ImageUtils.toInputStream(drawable);
            File file = new File(root + packageName + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }
            try {
                byte[] b = new byte[1024];
                int len;
                FileOutputStream fos = new FileOutputStream(file);
                while ((len = inputStream.read(b)) != -1) {
                    fos.write(b, 0, len);
                }
                fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.onNext("test");
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String str = (String) o;
                        handleIconPath(str);
                    }

                    public void handleIconPath(String str) {

                    }
                });
    }


    /**
     * 开始上传apk
     */
    private void uploadApk() {
        // A picked app, or any app whose name is set, gets apkUploadPath + "/" + MD5(userId +
        // name) + ".apk"; for example user 7 and name "Foo" hash "7Foo". A resumed draft reuses
        // its stored key. The key is chosen before apkInfo is rebuilt below.
        String apkObjectKey = apkInfo != null && (shareInfo == null || apkInfo.getName() != null) ?
                uploadContent.getApkUploadPath() + "/" + Md5Utils.md5(String.valueOf(UserManager.getInstance().userId) + apkInfo.getName()) + ".apk" : shareInfo.getApkObjectKey();
        // Builds an ApkListBean from the draft so progress matching and the upload have one
        // source. The stored version code must parse as an int, or parseInt throws.
        if (apkInfo == null && shareInfo != null) {
            apkInfo = new ApkListBean();
            apkInfo.setPackageName(shareInfo.getPackageName());
            apkInfo.setPath(shareInfo.getApkLocalFile());
            apkInfo.setAppVersionCode(Integer.parseInt(shareInfo.getVersionCode()));
            apkInfo.setAppSize(shareInfo.getSize());
        }
        // Set before the call, so startUpload will not start the APK upload a second time.
        apkUploadStarted = true;
        // The current introduction and features are sent along with the APK.
        ShareBusiness.getInstance().uploadApk(this, uploadContent.getApkBucket(), apkObjectKey, ossClient, apkInfo,
                shareAppIntroduction.getText().toString().trim(), shareAppCharacteristic.getText().toString().trim());
    }


    public void deleteTempObject() {
        com.alibaba.sdk.android.oss.model.DeleteObjectRequest request = new com.alibaba.sdk.android.oss.model.DeleteObjectRequest("<bucketName>", "<objectKey>");
        ossClient.asyncDeleteObject(request, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.DeleteObjectRequest, com.alibaba.sdk.android.oss.model.DeleteObjectResult>() {
            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.DeleteObjectRequest request, com.alibaba.sdk.android.oss.model.DeleteObjectResult result) {
                Log.d("asyncCopyAndDelObject", "success!");
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.DeleteObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientException, com.alibaba.sdk.android.oss.ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.sharing_application_activity;
    }

    /**
     * 监听返回键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode keys are handled normally and no draft dialog appears.
        if (TextUtils.isEmpty(status)) {
            String characteristic = shareAppCharacteristic.getText().toString().trim();
            String introduction = shareAppIntroduction.getText().toString().trim();
            List<String> imgPaths = getSelectedPhotos();
            // The picker's placeholder entry counts as no photos.
            if (imgPaths.size() == 1 && imgPaths.get(0).equals("")) {
                imgPaths.clear();
            }
            String shareInfoPackageName = null;
            if (apkInfo != null) {
                shareInfoPackageName = apkInfo.getPackageName();
            } else if (shareInfo != null) {
                shareInfoPackageName = shareInfo.getPackageName();
            }
            // This local shareInfo is the stored draft row and shadows the field of the same name.
            com.pellanix.greendaolib.bean.AppShareInfo shareInfo = TextUtils.isEmpty(shareInfoPackageName) ? null : appShareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(shareInfoPackageName),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
            // A stored row, any text or any photo triggers the save dialog. Other keys and empty
            // forms fall through to the default handling.
            if (shareInfo != null || !TextUtils.isEmpty(characteristic) || !TextUtils.isEmpty(introduction) || (imgPaths != null && imgPaths.size() > 0)) {
                //按下的是BACK键时弹出保存提示
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The texts and photos are captured now and used when a dialog button is
                    // pressed.
                    View.OnClickListener itemsOnClick = view -> onExitDialogClick(characteristic, introduction, imgPaths, view);
                    shareDialog = new ShareAppDialog(SharingApplicationActivity.this, itemsOnClick);
                    shareDialog.show();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private ShareAppDialog shareDialog;

    /**
     * 分享应用  返回并保存
     */
    private void onExitDialogClick(String characteristic, String introduction, List<String> imgPaths, View v) {
        // Handles the dialog opened by the hardware BACK key.
        switch (v.getId()) {
            case R.id.dialog_close:
                shareDialog.dismiss();
                break;
            case R.id.ll_save_draft:
                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "保存草稿");
                // Saving needs an app; without one the toast is shown and the dialog stays open.
                if (apkInfo == null && shareInfo == null) {
                    ToastUtils.show(SharingApplicationActivity.this, "请选择要分享的应用");
                    return;
                }
                String packageName = apkInfo != null ? apkInfo.getPackageName() : shareInfo.getPackageName();
                com.pellanix.greendaolib.bean.AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                // Only an existing row is updated; none is created here. The activity finishes
                // even when no row exists.
                if (appShareInfo != null) {
                    appShareInfo.setFeatures(characteristic);
                    appShareInfo.setIntroduction(introduction);
                    // An empty selection stores null rather than an empty list.
                    if (imgPaths.size() > 0) {
                        appShareInfo.setLocalImgPaths(imgPaths);
                    } else {
                        appShareInfo.setLocalImgPaths(null);
                    }
                    appShareInfoDao.update(appShareInfo);
                }
                shareDialog.dismiss();
                // Tells the drafts list to reload.
                EventBus.getDefault().post(new UpdateDraftsInfo());
                finish();
                break;
            case com.torvenix.forum.R.id.tv_cancel://取消
                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "取消");
                shareDialog.dismiss();
                break;
            case R.id.tv_not_preserved:
                //不保存
                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "不保存");
                // The row is deleted and the upload stopped only when apkInfo is set. Otherwise
                // the activity simply finishes.
                if (apkInfo != null) {
                    com.pellanix.greendaolib.bean.AppShareInfo shareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                    if (shareInfo != null) {
                        appShareInfoDao.delete(shareInfo);
                    }
                    ShareBusiness.getInstance().stopUpload(apkInfo.getPackageName());
                }
                shareDialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 接口返回发布结果 删除草稿
     *
     * @param result 发布结果
     */
    @Override
    public void onShareResult(AppShareResult result) {
        // Success removes or redirects; failure keeps the form so the user can retry release.
        if (result.isRequestSuccess()) {
            // In new-share mode the draft row for the returned package is deleted, since it is now
            // published.
            if (TextUtils.isEmpty(status)) {
                com.pellanix.greendaolib.bean.AppShareInfo info = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(result.getPackageName()),
                        AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                if (info != null) {
                    appShareInfoDao.delete(info);
                }
            }
            // Edit mode posts RewardSuccess. A new share opens the detail page for the returned
            // app id with the "userShare" sign.
            if (!TextUtils.isEmpty(status)) {
                EventBus.getDefault().post(new RewardSuccess("userShare"));
            } else {
                Intent intent = new Intent(SharingApplicationActivity.this, BmAppShareDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(result.getAppId()));
                bundle.putString("sign", "userShare");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            //通知草稿箱列表更新草稿
            EventBus.getDefault().post(new UpdateDraftsInfo());
            finish();
        } else {
            // Shows the server message, hides the overlay and shows localImgPaths in the picker
            // again.
            ToastUtils.show(this, result.getMsg());
            linearLodding.setVisibility(View.GONE);
            if (photoPickerView != null) {
                photoPickerView.showPhotos(localImgPaths);
            }
        }
    }

    @Override
    public void onUploadInfo(UploadInfo uploadInfo) {
        // Success stores the configuration and builds the OSS client before any waiting release is
        // resumed.
        if (uploadInfo.isRequestSuccess()) {
            uploadContent = uploadInfo.getContent();
            //初始化客户端
            initOssClient();
            //等待中的发布继续上传
            if (waitingUpload) {
                // Cleared first, so a later answer does not start the same upload twice.
                waitingUpload = false;
                startUpload();
            }
        } else {
            // On failure only the overlay is hidden. waitingUpload stays set, so a later
            // successful answer still starts the upload.
            if (linearLodding != null && linearLodding.getVisibility() == View.VISIBLE) {
                linearLodding.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 上传过程中网络超时/上传失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFail(UploadFailEvent uploadFail) {
        // Hides the overlay and reports a timeout for any upload failure; the form stays as it is.
        linearLodding.setVisibility(View.GONE);
        ToastUtils.show(this, getString(R.string.network_connected_timeout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击 返回图标
     */
    public void handleBack() {
        // Same check as onKeyDown for the toolbar back icon, but it finishes at once when there is
        // nothing to save, and in edit mode.
        if (TextUtils.isEmpty(status)) {
            //特性
            String characteristic = shareAppCharacteristic.getText().toString().trim();
            //简介
            String introduction = shareAppIntroduction.getText().toString().trim();
            //图片
            List<String> imgPaths = getSelectedPhotos();
            // The picker's placeholder entry counts as no photos.
            if (imgPaths.size() == 1 && imgPaths.get(0).equals("")) {
                imgPaths.clear();
            }
            String shareInfoPackageName = null;
            if (apkInfo != null) {
                shareInfoPackageName = apkInfo.getPackageName();
            } else if (shareInfo != null) {
                shareInfoPackageName = shareInfo.getPackageName();
            }
            // A local shadow of the field, holding the stored draft row for the current package or
            // null.
            com.pellanix.greendaolib.bean.AppShareInfo shareInfo = TextUtils.isEmpty(shareInfoPackageName) ? null : appShareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(shareInfoPackageName),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();

            //有草稿、输入内容或已选图片时弹出保存提示
            if (shareInfo != null || !TextUtils.isEmpty(characteristic) || !TextUtils.isEmpty(introduction) || (imgPaths != null && imgPaths.size() > 0)) {
                // Captured values go to onCloseDialogClick when a dialog button is pressed.
                View.OnClickListener itemsOnClick = view -> onCloseDialogClick(characteristic, introduction, imgPaths, view);
                shareDialog = new ShareAppDialog(SharingApplicationActivity.this, itemsOnClick);
                shareDialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 关闭 创建对话框
     */
    private void onCloseDialogClick(String characteristic, String introduction, List<String> imgPaths, View v) {
        // Same four actions as onExitDialogClick, for the dialog opened from the toolbar back
        // icon.
        switch (v.getId()) {
            case R.id.dialog_close:
                shareDialog.dismiss();
                break;
            case R.id.ll_save_draft:
                //保存草稿
                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "保存草稿");
                // Saving needs an app; without one the toast is shown and the dialog stays open.
                if (apkInfo == null && shareInfo == null) {
                    ToastUtils.show(SharingApplicationActivity.this, "请选择要分享的应用");
                    return;
                }
                String packageName = apkInfo != null ? apkInfo.getPackageName() : shareInfo.getPackageName();
                com.pellanix.greendaolib.bean.AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                // Only an existing row is updated; the activity finishes even when no row exists.
                if (appShareInfo != null) {
                    appShareInfo.setFeatures(characteristic);
                    appShareInfo.setIntroduction(introduction);
                    // An empty selection stores null rather than an empty list.
                    if (imgPaths.size() > 0) {
                        appShareInfo.setLocalImgPaths(imgPaths);
                    } else {
                        appShareInfo.setLocalImgPaths(null);
                    }
                    appShareInfoDao.update(appShareInfo);
                }
                shareDialog.dismiss();
                //通知草稿箱列表更新草稿
                EventBus.getDefault().post(new UpdateDraftsInfo());
                finish();
                break;
            case com.torvenix.forum.R.id.tv_cancel://取消
                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "取消");
                shareDialog.dismiss();
                break;
            case R.id.tv_not_preserved:
                //不保存
                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "不保存");
                // The row is deleted and the upload stopped only when apkInfo is set.
                if (apkInfo != null) {
                    com.pellanix.greendaolib.bean.AppShareInfo shareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                    if (shareInfo != null) {
                        appShareInfoDao.delete(shareInfo);
                    }
                    ShareBusiness.getInstance().stopUpload(apkInfo.getPackageName());
                }
                shareDialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 开始上传文件
     */
    public void startUpload() {
        // Starts the APK upload only if it has not finished, has not been started, and both an app
        // and upload info are present.
        if (!apkUploadOver && !apkUploadStarted && apkInfo != null && uploadContent != null) {
            uploadApk();
        }
        // New screenshots are uploaded in sequence starting at index 0 after the helper is reset.
        // Submission is then left to uploadOver, which submits when an event reports both the APK
        // and the images as uploaded.
        if (uploadImgPaths != null && uploadImgPaths.size() > 0 && uploadContent != null) {
            ShareBusiness.getInstance().reset();
            //上传图片
            ShareBusiness.getInstance().uploadImages(this, uploadContent.getImagesBucket(), uploadContent.getImagesUploadPath(), ossClient,
                    uploadImgPaths, uploadImgPaths.get(0), 0, fileUpload, packageName, status);
        } else if (apkUploadOver) {
            // With no new screenshots and the APK done, the share is submitted here. If neither
            // applies, nothing is submitted until uploadOver runs.
            if (TextUtils.isEmpty(status)) {
                com.pellanix.greendaolib.bean.AppShareInfo show = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                sourceTag = UserManager.getInstance().nickname;
                if (TextUtils.isEmpty(sourceTag)) {
                    sourceTag = UserManager.getInstance().username;
                }
                if (show != null) {
                    show.setIntroduction(introduction);
                    show.setFeatures(features);
                    appShareInfoDao.update(show);
                    presenter.shareApp(this, sourceTag, show);
                }
            } else {
                // Edit path: sends only the app id, text and identification, with removedIds; no
                // new image keys exist in this branch.
                AppShareInfo showData = new AppShareInfo();
                showData.setAppId(shareInfo.getAppId());
                showData.setIntroduction(introduction);
                showData.setFeatures(features);
                if (TextUtils.isEmpty(identification)) {
                    showData.setIdentification(Md5Utils.md5((apkInfo == null ? shareInfo.getPackageName() : apkInfo.getPackageName()) +
                            (apkInfo == null ? shareInfo.getVersionCode() : apkInfo.getAppVersionCode()) + (apkInfo == null ? shareInfo.getSize() : apkInfo.getAppSize()) + UserManager.getInstance().userId));
                } else {
                    showData.setIdentification(identification);
                }
                presenter.updateShareApp(this, showData, removedIds);
            }
        }
    }

}
