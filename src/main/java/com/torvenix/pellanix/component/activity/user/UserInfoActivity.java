/*
 * Shows and edits the logged-in user's profile: username, nickname, sex, birthday and avatar. Each
 * onResume rereads the UserSession singleton and redraws the items. Clicks start
 * UpdateUserInfoActivity for a result, open a date picker, or open an avatar dialog. Birthday and
 * default-avatar changes go through commonClient.updateUserInfo. selectedHeadIndex and
 * selectedBirthday hold the pending choice until onResponse receives a SimpleSysUserEvent.
 * Uploaded photos go through pick, crop and uploadImg, and updateUserHead handles the FileUpload
 * result. Each success posts UpdateInfo on the default EventBus.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.account.UserSession;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.CustomAvatarDialog;
import com.torvenix.pellanix.component.dialog.HeadIconSelectorDialog;
import com.torvenix.pellanix.data.cashflow.UpdateInfo;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.util.ActivityRouter;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.TimerPicker.TimePickerDialog;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoActivity extends InjectActivity {

    /**
     * Request codes for startActivityForResult. onActivityResult acts only on the pick, crop and
     * username codes.
     */
    public static final int REQUEST_SEX = 1001;
    public static final int REQUEST_USERNAME = 1002;
    public static final int REQUEST_NICKNAME = 1003;
    protected static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_CROP_IMAGE = 2;
    @BindView(R.id.id_bab_activity_userInfo_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_uit_activity_userInfo_updateUsername)
    UserInfoItem updateUsernameItem;
    @BindView(R.id.id_uit_activity_userInfo_updateNickname)
    UserInfoItem updateNicknameItem;
    @BindView(R.id.id_uit_activity_userInfo_updateSex)
    UserInfoItem updateSexItem;
    @BindView(R.id.id_uit_activity_userInfo_updateBirthday)
    UserInfoItem updateBirthdayItem;
    @BindView(R.id.id_iv_activity_userInfo_headIcon)
    ImageView headIconIv;
    @BindView(R.id.id_ll_activity_userInfo_userInfoContainer)
    LinearLayout userInfoContainer;
    /**
     * -1 means no default avatar is pending. Otherwise it is the selector's zero-based index,
     * which is sent and stored as index + 1.
     */
    private int selectedHeadIndex = -1;
    /**
     * yyyy-MM-dd birthday waiting for the server to confirm it. It is null when none has been
     * chosen or after a failure with status 0.
     */
    private String selectedBirthday;
    /**
     * Reassigned in every onResume. Its id, token and sign are sent by showHeadIconSelector and
     * uploadAvatar.
     */
    private UserSession userManager;
    private CustomAvatarDialog avatarDialog; //自定义头像dialog
    /**
     * Content Uri of the cropped bitmap after it is inserted into MediaStore. uploadAvatar reads
     * it back to get a file path.
     */
    private Uri imageUri;
    /**
     * Path of the picked image, set only when that file exists on disk. It is the upload fallback
     * when the crop returns no Intent, and it is cleared after every crop result.
     */
    private String picturePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        // Only the action bar is set up here. Profile values are drawn in onResume so that edits
        // made in other screens appear when the user returns.
        initActionBar();
    }


    private void initGraph() {

        // This local shadows the field, so initGraph always reads the current singleton.
        UserSession userManager = UserSession.getInstance();
        // A usernameLocked value of 1 disables the item. onClick checks the same flag again.
        if (userManager.usernameLocked == 1) {
            updateUsernameItem.disable();
        }
        updateUsernameItem.setContent(getString(R.string.username), userManager.username);
        updateNicknameItem.setContent(getString(R.string.nickname), userManager.nickname);
        // The sex value "1" shows male and "0" shows female. Any other value, including null,
        // shows an empty value.
        if ("1".equals(userManager.sex)) {
            updateSexItem.setContent(getString(R.string.sex), getString(R.string.male));
        } else if ("0".equals(userManager.sex)) {
            updateSexItem.setContent(getString(R.string.sex), getString(R.string.female));
        } else {
            updateSexItem.setContent(getString(R.string.sex), "");
        }
        updateBirthdayItem.setContent(getString(R.string.birthday), userManager.birthday);

        // A non-empty remote headUrl takes priority; otherwise the built-in avatar chosen by
        // headIndex is shown.
        if (!TextUtils.isEmpty(userManager.headUrl)) {
            ImageLoader.displayWithPlaceholder(this, headIconIv, userManager.headUrl, R.drawable.weidenglu_touxiang);
        } else {
            ImageLoader.display(this, headIconIv, userManager.headIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        userManager = UserSession.getInstance();
        initGraph();
    }

    private void initActionBar() {
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setTitle(R.string.user_info, "#fafafa");
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.id_uit_activity_userInfo_updateUsername, R.id.id_uit_activity_userInfo_updateNickname,
            R.id.id_uit_activity_userInfo_updateSex, R.id.id_uit_activity_userInfo_updateBirthday,
            R.id.id_ll_activity_userInfo_userInfoContainer})
    public void onClick(View v) {
        // Every branch logs a TCAgent event before it acts.
        switch (v.getId()) {
            case R.id.id_ll_activity_userInfo_userInfoContainer:////头像点击

                TCAgent.onEvent(this, "我的-头像", "头像");
                avatarDialog = new CustomAvatarDialog(this, avatarDialogListener);
                avatarDialog.show();
                break;
            case R.id.id_uit_activity_userInfo_updateUsername:  ////用户名点击
                TCAgent.onEvent(this, "我的-头像", "用户名");
                // 用户名不可编辑
                if (UserSession.getInstance().usernameLocked == 1) {
                    break;
                }

                Intent nickNameIntent = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
                // All three edits open the same activity. The fragment_flag value (4, 5 or 6) is
                // what tells the edits apart.
                nickNameIntent.putExtra("fragment_flag", 4);
                startActivityForResult(nickNameIntent, REQUEST_USERNAME);
                break;
            case R.id.id_uit_activity_userInfo_updateNickname:  ////昵称点击
                TCAgent.onEvent(this, "我的-头像", "昵称");
                Intent nickNameIntent1 = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
                nickNameIntent1.putExtra("fragment_flag", 5);
                startActivityForResult(nickNameIntent1, REQUEST_NICKNAME);
                break;
            case R.id.id_uit_activity_userInfo_updateSex:// 性别点击
                TCAgent.onEvent(this, "我的-头像", "性别");
                Intent sexIntent = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
                sexIntent.putExtra("fragment_flag", 6);
                startActivityForResult(sexIntent, REQUEST_SEX);
                break;
            case R.id.id_uit_activity_userInfo_updateBirthday:      ////生日点击

                TCAgent.onEvent(this, "我的-头像", "生日");
                showBirthdayPicker();
                break;
        }
    }


    private void showHeadIconSelector() {
        HeadIconSelectorDialog dialog = new HeadIconSelectorDialog(this);
        dialog.setOnHeadIconSelectedListener(new HeadIconSelectorDialog.OnHeadIconSelectedListener() {
            @Override
            public void onHeadIconSelected(int index) {
                // Remembered so that onResponse can show and store this avatar once the server
                // answers with success.
                selectedHeadIndex = index;
                Map<String, String> params = new HashMap<>();
                // The server numbering starts at 1, so selector index 0 is sent as "1".
                params.put("headPortrait", String.valueOf(index + 1));
                commonClient.updateUserInfo(userManager.userId, userManager.accessToken, userManager.sign, params);
            }
        });
        dialog.show();

    }

    private void showBirthdayPicker() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this, new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // For example, a date of 7 May 1990 is formatted as 1990-05-07.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

                Map<String, String> params = new HashMap<>();

                // Stored before the request so that onResponse can write it into the session and
                // the item on success.
                selectedBirthday = sf.format(date);
                UserSession userSession = UserSession.getInstance();
                params.put("birthday", selectedBirthday);

                commonClient.updateUserInfo(userSession.userId, userSession.accessToken, userSession.sign, params);
                // Unlike the avatar path, this path shows a loading indicator. onResponse hides it
                // first.
                showLoading(context.getString(com.chad.library.R.string.loading));

            }
        });
        // The picker offers year, month and day only, in the same colour as the action bar.
        TimePickerDialog pvTime = builder.setCancelColor(Color.parseColor("#00b6ec"))
                .setSubmitColor(Color.parseColor("#00b6ec"))
                .setType(TimePickerDialog.TimeType.YEAR_MONTH_DAY)
                .build();
        pvTime.show();
    }

    @Subscribe
    public void onResponse(SimpleSysUserEvent event) {
        hideLoading();
        switch (event.status) {
            // Status 0 shows the server's message.
            case 0:
                // Drop the pending avatar and birthday so a later success does not apply them.
                selectedHeadIndex = -1;
                selectedBirthday = null;
                ToastUtils.show(this, event.msg);
                break;
            case 1: //成功
                // This block applies only when a default avatar was chosen. It draws that avatar
                // and saves its 1-based number in the session.
                if (selectedHeadIndex != -1) {
                    ImageLoader.display(this, headIconIv, String.valueOf(selectedHeadIndex + 1));
                    UserSession.setHeadIndex(String.valueOf(selectedHeadIndex + 1));
                    // When the server returns a head URL, it replaces the session's URL. initGraph
                    // would prefer that URL over the index.
                    if (event.simpleUser != null && event.simpleUser.getHeadUrl() != null) {
                        UserSession.setHeadUrl(event.simpleUser.getHeadUrl());
                    }
                }
                // The statements below still run after backToPrevious returns.
                ActivityRouter.backToPrevious(this);

                ToastUtils.show(this, "修改成功");
                // When no birthday is pending, such as after an avatar-only change, the item is
                // redrawn from userManager.birthday.
                if (selectedBirthday != null && !selectedBirthday.isEmpty()) {
                    UserSession.setBirthday(selectedBirthday);
                    updateBirthdayItem.setContent(getString(R.string.birthday), selectedBirthday);
                } else {
                    updateBirthdayItem.setContent(getString(R.string.birthday), userManager.birthday);
                }
                EventBus.getDefault().post(new UpdateInfo());

                selectedHeadIndex = -1;

                break;
            // Statuses -1 and 2 both show the network error and discard any pending avatar.
            case -1:
            case 2:
                selectedHeadIndex = -1;
                ToastUtils.show(this, R.string.network_err);
                break;
        }

    }

    /***
     * 自定义头像Dialog回调接口
     */
    private View.OnClickListener avatarDialogListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Handles the avatar dialog's three buttons.
            switch(view.getId()){
                case R.id.dialog_close: //关闭
                    avatarDialog.dismiss();
                    break;
                case R.id.upload_head_dialog: //上传头像
                    TCAgent.onEvent(UserInfoActivity.this, "我的-更改头像", "上传头像");
                    avatarDialog.dismiss();
                    // Opens the image picker on external storage. Its result returns under
                    // REQUEST_PICK_IMAGE.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    break;
                case R.id.select_default_dialog: //选择默认头像
                    TCAgent.onEvent(UserInfoActivity.this, "我的-更改头像", "选择默认头像");
                    avatarDialog.dismiss();
                    showHeadIconSelector();
                    break;
            }
        }
    };

    /**
     * 跳转结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only when the returned Intent carries what that step needs.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (data != null) {
                    startCrop(data);
                }
                break;
            case REQUEST_CROP_IMAGE:
                if (data != null) {
                    // Because the crop asked for return-data, the cropped bitmap comes back inline
                    // under "data".
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap != null) {
                        // Inserting the bitmap into MediaStore gives it a content Uri.
                        // uploadAvatar("") then resolves that Uri to a file path.
                        imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                        uploadAvatar("");
                    }
                }else if (!TextUtils.isEmpty(picturePath)){
                    uploadAvatar(picturePath);
                }
                // Cleared so that a later crop result cannot reuse a stale path.
                picturePath = null;
                break;

            case REQUEST_USERNAME:
                // Only a non-empty updateName is shown.
                if (null != data && !TextUtils.isEmpty(data.getStringExtra("updateName"))) {
                    String updateName = data.getStringExtra("updateName");
                    updateUsernameItem.setContent(getString(R.string.username), updateName);
                }
                break;
        }
    }

    /***
     * 上传头像
     */
    private void uploadAvatar(String imageUrl) {
        // An empty argument means the path must be looked up from imageUri.
        if(TextUtils.isEmpty(imageUrl)){
            // MediaStore.Audio.Media.DATA is the shared MediaColumns DATA column, so it also holds
            // the file path of image rows.
            Cursor cursor = this.getContentResolver().query(imageUri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            assert cursor != null;
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            // Only the first row is read.
            cursor.moveToFirst();
            final String path = cursor.getString(column_index);
            cursor.close();
            commonClient.uploadImg(this, path, String.valueOf(userManager.userId), userManager.headUrl, "1", userManager.accessToken, userManager.sign);
        }else{
            commonClient.uploadImg(this, imageUrl, String.valueOf(userManager.userId), userManager.headUrl, "1", userManager.accessToken, userManager.sign);
        }
    }

    protected void startCrop(Intent data) {
        Uri originalUri = data.getData();
        if (originalUri != null) {
            Bitmap photo = data.getParcelableExtra("data");
            // A "/raw/" segment is removed, so a path such as /raw//storage/x.jpg becomes
            // /storage/x.jpg before the existence check.
            String filePath = originalUri.getPath();
            if (filePath.contains("/raw/")) {
                filePath = filePath.replace("/raw/", "");
            }
            File file = new File(filePath);
            // Only a path that exists on disk is kept as the fallback.
            if (file.exists()) {
                picturePath = filePath;
            }

            // Asks for a square crop scaled to 240 by 240 pixels, returned inline with
            // REQUEST_CROP_IMAGE.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(data.getData(), "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 240);
            cropIntent.putExtra("outputY", 240);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);

        }
    }

    @Subscribe
    public void updateUserHead(FileUpload fileUpload) {
        // On success, the new URL is stored first so that initGraph, which prefers headUrl, draws
        // the uploaded image.
        if (fileUpload.isReqResult()) {
            UserSession.setHeadUrl(fileUpload.getFileUrl());
            initGraph();
            ToastUtils.show(this, "修改成功");
            // 发送EventBus刷新
            EventBus.getDefault().post(new UpdateInfo());
        } else {
            // On failure, the network error is shown when offline; otherwise the server's message
            // is shown.
            if (!NetworkUtils.isNetworkConnected(this)) {
                ToastUtils.show(this, R.string.network_err);
            } else {
                ToastUtils.show(this, fileUpload.getMsg());
            }
        }

    }
}
