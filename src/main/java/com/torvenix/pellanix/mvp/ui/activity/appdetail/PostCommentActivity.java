/*
 * Collects a star rating, comment text and photos picked in a MultiPickResultView, then sends them
 * through PostCommentPresenter as one flat parameter map. The boolean "type" extra picks the
 * target: true posts to addSpecialComment with specialId, false posts to addAppComment with appId.
 * A submit with no photos validates and sends the text at once. A submit with photos first calls
 * presenter.uploadImg, and the uploaded file addresses arrive later through the uploadImg
 * callback, which builds the same map plus indexed file entries. addSuccess and addFail close the
 * loading dialog that either submit path opened; on success the caller gets result code 3003.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.melvoto.mvp.bean.FileUploadBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.presenter.PostCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.widget.RatingBar;
import com.torvenix.basecommonres.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class PostCommentActivity extends SyvimexActivity implements EasyPermissions.PermissionCallbacks, PostCommentContract.View {

    @BindView(com.zhangkongapp.joke.pellanix.R.id.id_mprv_activity_postComment_photoPicker)
    MultiPickResultView photoPickerView;
    @BindView(com.torvenix.forum.R.id.app_icon)
    ImageView appIcon;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.post_comment_rating)
    RatingBar postCommentRating;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.post_comment_content)
    EditText postCommentContent;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.post_comment_commit)
    Button postCommentCommit;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.app_name)
    TextView appName;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    /**
     * Reassigned from the picker on every submit tap, so it can hold whatever getPhotos returns,
     * including null, which the submit handler checks for.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * True means the comment targets a special (specialId), false an app (appId); it stays false
     * when the intent has no extras.
     */
    private boolean mType;
    private int appId;
    private int specialId;
    private String icon;
    private String name;
    private String specialName;
    /**
     * Written as commentFileList[i].type for every uploaded file in uploadImg.
     */
    private final int IMG = 1;
    private final int VIDEO = IMG + 1;
    private PostCommentContract.Presenter presenter;


    @Override
    public int getLayoutId() {
        return com.zhangkongapp.joke.pellanix.R.layout.activity_post_comment;
    }

    /**
     * 获取已选中的图片地址
     */
    private List<String> getCheckedPhotoPathList() {
        return photoPickerView.getPhotos();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle("发表评论", com.torvenix.gamevideo.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

    }

    private void initPhotoPicker() {
        photoPickerView.init(this, 1, null, 9);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {

        // Created before the extras are read so the submit handler and the view callbacks below
        // always have a presenter to call.
        presenter = new PostCommentPresenter(this, this);
        Bundle extras = getIntent().getExtras();

        // Without extras, both ids stay 0 and mType stays false, so a submit would post an app
        // comment with targetId 0.
        if (extras != null) {
            mType = extras.getBoolean("type", false);
            if (mType) {
                specialId = extras.getInt("specialId");
                specialName = extras.getString("specialName");
                appName.setText(specialName);
                // No icon extra is read for a special, so the icon view is hidden instead of being
                // left empty.
                appIcon.setVisibility(View.GONE);
                postCommentContent.setHint(getString(com.zhangkongapp.joke.pellanix.R.string.app_special_comment));

            } else {
                appId = extras.getInt("appId");
                icon = extras.getString("icon");
                name = extras.getString("name");
                // the stars picked in the comment guide's pop-up (PostCommentDialog)
                if (extras.containsKey("starStep")) postCommentRating.setStar(extras.getFloat("starStep"));
                BmImageLoader.displayImage(this, icon, appIcon);
                appName.setText(name);
                postCommentContent.setHint(getString(com.zhangkongapp.joke.pellanix.R.string.app_game_comment));

            }

        }
        initActionBar();
        initPhotoPicker();

        // throttleFirst handles the first tap in each 3-second window and drops the rest, so a
        // double tap cannot post twice; taps at 0s, 1s and 3.5s give two submits.
        RxView.clicks(postCommentCommit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    pathList = getCheckedPhotoPathList();
                    // With photos, text checks are left to uploadImg; the presenter gets the whole
                    // list, its first path, index 0 and a fresh FileUploadBean.
                    if (pathList != null && pathList.size() > 0) {
                        showLoadingDialog(getString(com.zhangkongapp.joke.pellanix.R.string.bm_detail_comment_uploadImge));
                        presenter.uploadImg(pathList, pathList.get(0), 0, new FileUploadBean());
                    } else {
                        String content = postCommentContent.getText().toString();
                        // Text counts as empty once it is trimmed and its spaces are removed: "  a
                        // b " becomes "ab" and passes, "   " becomes "" and shows the
                        // empty-content toast.
                        String noSpace = content.trim().replace(" ", "");
                        if (TextUtils.isEmpty(noSpace)) {
                            BMToast.show(this, com.zhangkongapp.joke.pellanix.R.string.comment_content_null);
                            return;
                        }

                        // The text is normalised through StringUtils before the numeric check, and
                        // this normalised form is what gets sent.
                        String content1 = StringUtils.replaceLineBlanks(content);
                        content = StringUtils.stringTokenizer(content1);
                        if (StringUtils.isNumeric(content)) {
                            BMToast.show(this, "评论不能为纯数字");
                            return;
                        }
                        // The network check runs before the loading dialog opens, so a failed
                        // check leaves no dialog to close.
                        if (!BmNetWorkUtils.isConnected(this)) {
                            BMToast.show(this, "断网了，请检查网络");
                            return;
                        }

                        showLoadingDialog(getString(com.zhangkongapp.joke.pellanix.R.string.sending));
                        // The cast drops the fraction, so a 4.5-star rating is sent as score 4.
                        float step = postCommentRating.getStarStep();
                        Map<String, Object> paraMap = PublicParams.getPublicParams(this);
                        paraMap.put("content", content);
                        paraMap.put("score", (int) step);
                        if (mType) {
                            paraMap.put("targetId", specialId);
                            presenter.addSpecialComment(paraMap);
                        } else {
                            paraMap.put("targetId", appId);
                            presenter.addAppComment(paraMap);
                        }

                    }
                });
    }

    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_comment_post_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the photo picker once the base class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        photoPickerView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any grant makes the picker's adapter retry, whatever the requestCode or the granted
     * permissions are.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted

        photoPickerView.getPhotoAdapter().reTry();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hides the soft keyboard when the screen is destroyed; the null check covers a missing
        // input service.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {

            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    @Override
    public void onUploadImgFailure() {
        // Run on the main thread, so the toast and the dialog work whatever thread reports the
        // failure; the user can then tap submit again.
        runOnUiThread(() -> {

            BMToast.show(PostCommentActivity.this, "图片上传错误，请重新申请");
            dismissLoadingDialog();

        });
    }

    @Override
    public void uploadImg(List<String> objects) {
        String content = postCommentContent.getText().toString().trim();
        String noSpace = content.replace(" ", "");
        if (!TextUtils.isEmpty(noSpace)) {
            String content1 = StringUtils.replaceLineBlanks(content);
            content = StringUtils.stringTokenizer(content1);
            if (StringUtils.isNumeric(content)) {
                BMToast.show(this, "评论不能为纯数字");
                dismissLoadingDialog();
                return;
            }
        }
        float step = postCommentRating.getStarStep();
        Map<String, Object> paraMap = PublicParams.getPublicParams(this);
        paraMap.put("content", content);
        paraMap.put("score", (int) step);
        // Each address becomes an indexed pair: two URLs give commentFileList[0].type=1 and
        // commentFileList[0].url=first, then commentFileList[1].type=1 and
        // commentFileList[1].url=second.
        if (objects != null && objects.size() > 0) {
            for (int i = 0; i < objects.size(); i++) {
                paraMap.put("commentFileList[" + i + "].type", IMG);
                paraMap.put("commentFileList[" + i + "].url", objects.get(i));
            }
        }
        // Same target choice as the text-only path, so both paths end in the same presenter call.
        if (mType) {
            paraMap.put("targetId", specialId);
            presenter.addSpecialComment(paraMap);
        } else {
            paraMap.put("targetId", appId);
            presenter.addAppComment(paraMap);
        }
    }

    /**
     * Closes the dialog opened by either submit path, hands result code 3003 to the starting
     * screen and finishes.
     */
    @Override
    public void addSuccess() {
        dismissLoadingDialog();
        setResult(3003);
        BMToast.show(this, com.zhangkongapp.joke.pellanix.R.string.comment_success);
        finish();
    }

    /**
     * The screen stays open with the user's text and rating, so they can submit again after
     * reading the server message.
     */
    @Override
    public void addFail(String message) {
        dismissLoadingDialog();
        BMToast.show(this, message);
    }
}
