/*
 * Shows and edits the signed-in user's profile: username, nickname, sex, birthday and avatar.
 * Every row is refilled from the UserManager singleton on each resume. Username, nickname and sex
 * edits open UpdateUserInfoActivity for a result. Birthday and default-icon choices go to the
 * presenter as one-entry parameter maps, and a picked photo is uploaded through the presenter.
 * Results come back through onUserUpdateEvent and onFileUploaded, which update UserManager, redraw
 * rows, may complete tasks and post UpdateInfo on EventBus, while the fields selectedHeadIcon and
 * birthday carry what was requested across to those callbacks.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.utils.TransactionUserUtils;
import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.forum.matisse.MediaMimeType;
import com.pellanix.forum.matisse.MediaPicker;
import com.pellanix.forum.matisse.engine.impl.PickerImageEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureConfig;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.TaskManager;
import com.torvenix.pellanix.mvp.ui.dialog.CustomAvatarDialog;
import com.torvenix.pellanix.mvp.ui.dialog.HeadIconSelectorDialog;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.TimerPicker.TimePickerPopup;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends SyvimexActivity implements UserInfoContract.UserInfoView {

	@BindView(R.id.id_bab_activity_userInfo_actionBar)
	SyvimexActionBar actionBar;

	@BindView(R.id.id_iv_activity_userInfo_headIcon)
	ImageView headIconIv;
	@BindView(R.id.id_uit_activity_userInfo_updateUsername)
	UserInfoItem updateUsernameItem;
	@BindView(R.id.id_uit_activity_userInfo_updateNickname)
	UserInfoItem updateNicknameItem;
	@BindView(R.id.id_uit_activity_userInfo_updateSex)
	UserInfoItem updateSexItem;
	@BindView(R.id.id_uit_activity_userInfo_updateBirthday)
	UserInfoItem updateBirthdayItem;
	@BindView(R.id.id_ll_activity_userInfo_userInfoContainer)
	LinearLayout userInfoContainer;

	/**
	 * Created in initView with this activity as its view, and used for both profile updates and
	 * the avatar upload.
	 */
	private UserInfoContract.Presenter presenter;
	/**
	 * Request codes for the edit screens. Only REQUEST_CODE_USERNAME has its own branch in
	 * onActivityResult, so nickname and sex changes appear when onResume redraws the rows from
	 * UserManager.
	 */
	public static final int REQUEST_CODE_SEX = 1001;
	public static final int REQUEST_CODE_USERNAME = 1002;
	public static final int REQUEST_CODE_NICKNAME = 1003;
	/**
	 * Refreshed from UserManager.getInstance() in every onResume, so it is set before any click or
	 * activity result reads its userId, headUrl or birthday.
	 */
	private UserManager userInfo;
	private CustomAvatarDialog avatarDialog;
	/**
	 * Must match the forResult(0) call on the media picker, so that the chosen image path reaches
	 * the first case of onActivityResult.
	 */
	protected static final int REQUEST_CODE_PICK_IMAGE = 0;
	/**
	 * Zero-based index of the default icon sent to the server, or -1 when none is pending. Every
	 * status handled in onUserUpdateEvent resets it to -1.
	 */
	private int selectedHeadIcon = -1;  // 用户选中的默认头像
	/**
	 * Last birthday sent, in yyyy-MM-dd form. It is never cleared, so every later successful
	 * update also runs the birthday branch of onUserUpdateEvent.
	 */
	private String birthday;

	@Override
	public void initView() {
		initActionBar();
		presenter = new UserInfoPresenter(this);
	}

	/**
	 * Fills every row and the avatar from the UserManager singleton. It is called on resume and
	 * again after a successful photo upload.
	 */
	private void initSwipePanel() {
		UserManager user = UserManager.getInstance();
		// userType 2 locks the username row, and onClick also ignores taps on that row for this
		// user type.
		if(user.userType == 2) {// 三方用户
			updateUsernameItem.disableEdit();
		}
		updateUsernameItem.setInfo(getString(R.string.username), user.username);
		updateNicknameItem.setInfo(getString(R.string.nickname), user.nickname);
		// sex is kept as a string: "1" shows male, "0" shows female, and anything else, including
		// null, leaves the value empty.
		if("1".equals(user.sex)) {
			updateSexItem.setInfo(getString(R.string.sex), getString(R.string.male));
		} else if("0".equals(user.sex)) {
			updateSexItem.setInfo(getString(R.string.sex), getString(R.string.female));
		} else {
			updateSexItem.setInfo(getString(R.string.sex), "");
		}
		updateBirthdayItem.setInfo(getString(R.string.birthday), user.birthday);

		// A non-empty headUrl takes priority over the headPortrait value, with the placeholder
		// drawable passed for the remote load.
		if(!TextUtils.isEmpty(user.headUrl)) {
			ImageLoader.loadHeadUrl(this, user.headUrl, headIconIv, com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
		} else {
			ImageLoader.loadHeadPortrait(this, user.headPortrait, headIconIv);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		userInfo = UserManager.getInstance();
		initSwipePanel();
	}

	private void initActionBar() {
		actionBar.setActionBarBackgroundColor("#00b6ec");
		actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
		actionBar.setMiddleTitle(R.string.user_info, "#fafafa");
		actionBar.getBackBtn().setOnClickListener(this:: onBackClicked);
	}

	private void onBackClicked(View view) {
		finish();
	}

	@OnClick({R.id.id_uit_activity_userInfo_updateUsername,
			R.id.id_uit_activity_userInfo_updateNickname,
			R.id.id_uit_activity_userInfo_updateSex,
			R.id.id_uit_activity_userInfo_updateBirthday,
			R.id.id_ll_activity_userInfo_userInfoContainer})
	public void onClick(View view) {
		Intent intent;
		// Username, nickname and sex open UpdateUserInfoActivity with fragment_flag 4, 5 or 6 and
		// a matching request code. Birthday and avatar are handled on this screen.
		switch (view.getId()) {
			case R.id.id_uit_activity_userInfo_updateUsername:// 修改用户名
				TCAgent.onEvent(this, "我的-头像", "用户名");
				// For userType 2 the TCAgent call above still runs, but break skips opening the
				// editor.
				if(UserManager.getInstance().userType == 2) { // 第三方登录不允许修改用户名
					break;
				}
				intent = new Intent(this, UpdateUserInfoActivity.class);
				intent.putExtra("fragment_flag", 4);
				startActivityForResult(intent, REQUEST_CODE_USERNAME);
				break;
			case R.id.id_uit_activity_userInfo_updateNickname: // 修改昵称
				TCAgent.onEvent(this, "我的-头像", "昵称");
				intent = new Intent(this, UpdateUserInfoActivity.class);
				intent.putExtra("fragment_flag", 5);
				startActivityForResult(intent, REQUEST_CODE_NICKNAME);
				break;
			case R.id.id_uit_activity_userInfo_updateSex: // 修改性别
				TCAgent.onEvent(this, "我的-头像", "性别");
				intent = new Intent(this, UpdateUserInfoActivity.class);
				intent.putExtra("fragment_flag", 6);
				startActivityForResult(intent, REQUEST_CODE_SEX);
				break;
			case R.id.id_uit_activity_userInfo_updateBirthday: // 修改出生日期
				TCAgent.onEvent(this, "我的-头像", "生日");
				showBirthdayPicker();
				break;
			case R.id.id_ll_activity_userInfo_userInfoContainer: // 修改头像
				TCAgent.onEvent(this, "我的-头像", "头像");
				// 先弹窗提示
				avatarDialog = new CustomAvatarDialog(this, avatarDialogListener);
				avatarDialog.show();
				break;
		}
	}

	private View.OnClickListener avatarDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.dialog_close:
					avatarDialog.dismiss();
					break;
				case R.id.upload_head_dialog:
					TCAgent.onEvent(UserInfoActivity.this, "我的-更改头像", "上传头像");
					avatarDialog.dismiss();
					// With storage access, the picker opens for one image with camera capture
					// through the app's .MyFileProvider authority. Otherwise the permissions are
					// requested with code 112, and the picker is not opened on this tap.
					if (EasyPermissions.hasPermissions(UserInfoActivity.this,
							new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
							"android.permission.READ_EXTERNAL_STORAGE"})) {
						MediaPicker
								.from(UserInfoActivity.this)
								.choose(MediaMimeType.images(), true)
								.countable(true)
								.capture(true)
								.captureStrategy(new CaptureConfig(true, getPackageName() + ".MyFileProvider"))
								.maxSelectable(1)
								.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
								.restrictOrientation(1)
								.thumbnailScale(0.85f)
								.imageEngine(new PickerImageEngine())
								.forResult(0);
					} else {
						EasyPermissions.requestPermissions(UserInfoActivity.this, "八门神器申请存储权限", 112,
								new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
								"android.permission.READ_EXTERNAL_STORAGE"});
					}
					break;
				case R.id.select_default_dialog:
					TCAgent.onEvent(UserInfoActivity.this, "我的-更改头像", "选择默认头像");
					avatarDialog.dismiss();
					showHeadIconSelector();
					break;
			}
		}
	};

	private void showHeadIconSelector() {
		HeadIconSelectorDialog dialog = new HeadIconSelectorDialog(this);
		dialog.setOnIconSelectListener((index) -> {
			uploadHeadIcon(index);
		});
		dialog.show();
	}

	/**
	 * headPortrait is sent one-based, so index 0 becomes "1". The index is kept so
	 * onUserUpdateEvent can apply it once the update succeeds.
	 */
	private void uploadHeadIcon(int headIconIndex) {
		selectedHeadIcon = headIconIndex;
		Map<String , String> urlParams = new HashMap<>();
		urlParams.put("headPortrait", String.valueOf(headIconIndex + 1));
		presenter.updateUserInfo(userInfo.userId, urlParams);
	}

	private void showBirthdayPicker() {
		//时间选择器
		new TimePickerPopup.Builder(this, (date, v) ->onBirthdaySelected(date, v))
				// 设置标题字体颜色
				.setTitleColor(Color.parseColor("#00b6ec"))
				// 设置完成字体颜色
				.setSubmitColor(Color.parseColor("#00b6ec"))
				.setType(TimePickerPopup.Type.YEAR_MONTH_DAY)
				.build().show();
	}

	/**
	 * 选择生日回调
	 */
	private void onBirthdaySelected(Date date, View view) { //选中事件回调
		// Example: a date of 5 March 1990 formats to "1990-03-05", which is stored in birthday and
		// sent as the only parameter.
		SimpleDateFormat userBirthDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, String> urlParams = new HashMap<>();
		//获取当前选择日期
		birthday = userBirthDateFormat.format(date);
		UserManager user = UserManager.getInstance();
		urlParams.put("birthday", birthday);
		//提交数据到服务器
		presenter.updateUserInfo(user.userId, urlParams);
		// Only this path shows the loading dialog, while onUserUpdateEvent dismisses it whatever
		// the status.
		showLoadingDialog(resources.getString(com.torvenix.forum.R.string.loading));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_PICK_IMAGE: // 从相册中选择图片
				if (data != null) {
					// Only the first path is used, which matches maxSelectable(1). The current
					// headUrl and "1" are passed along with the user id.
					List<String> mList = MediaPicker.obtainPathResult(data);
					if (mList != null && mList.size() > 0) {
						presenter.uploadAvatar(this, mList.get(0), String.valueOf(userInfo.userId), userInfo.headUrl, "1");
					}
				}
				break;
			case REQUEST_CODE_USERNAME: // 更新用户名
				if (data != null) {
					// The extra is read twice. An empty or missing updateName leaves the row
					// unchanged.
					if (!TextUtils.isEmpty(data.getStringExtra("updateName"))) { // 用户名不为空
						String username = data.getStringExtra("updateName");
						updateUsernameItem.setInfo(getString(R.string.username), username);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onUserUpdateEvent(SimpleSysUserEvent event) {
		dismissLoadingDialog();
		// Status -1 and 2 show the generic network error, 0 shows the event's message, and 1
		// applies the change. Any other value only closes the loading dialog.
		switch(event.status) {
			case -1:
			case 2:
				selectedHeadIcon = -1;
				ToastUtils.show(this, com.torvenix.basecommonres.R.string.network_err);
				break;
			case 0:
				selectedHeadIcon = -1;
				ToastUtils.show(this, event.msg);
				break;
			case 1:
				// 修改用户头像信息
				if(selectedHeadIcon != -1) {
					ImageLoader.loadHeadPortrait(this, String.valueOf(selectedHeadIcon + 1), headIconIv);
					UserManager.setHeadPortrait(String.valueOf(selectedHeadIcon + 1));
					if(event.simpleUser != null && event.simpleUser.getHeadUrl() != null) {
						UserManager.setHeadUrl(event.simpleUser.getHeadUrl());
					}
				}
				if (!TextUtils.isEmpty(birthday)) {//判断时间是否为空
					//完善个人资料任务赋值
					AppConstants.birthdayPerfected = true;
					// Both flags are cleared before completeTask, so the profile task is completed
					// once for each time perfectInfoTaskReady is found true here.
					if (AppConstants.perfectInfoTaskReady && AppConstants.birthdayPerfected) {
						AppConstants.perfectInfoTaskReady = false;
						AppConstants.birthdayPerfected = false;
						TaskManager.completeTask(UserInfoActivity.this, "task_user_perfecting_personal");
					}
					//更新本地记录
					UserManager.setBirthday(birthday);
					updateBirthdayItem.setInfo(getString(R.string.birthday), birthday);
				} else {
					// Without a chosen birthday, the row is redrawn from the UserManager copy
					// taken on resume.
					updateBirthdayItem.setInfo(getString(R.string.birthday), userInfo.birthday);
				}
				// UpdateInfo is posted after every successful status so that EventBus subscribers
				// can refresh.
				EventBus.getDefault().post(new UpdateInfo());
				selectedHeadIcon = -1;
				break;
		}
	}

	@Override
	public void onFileUploaded(FileUpload fileUpload) {
		// On success, the new URL is stored in both UserManager and TransactionUserUtils before
		// initSwipePanel redraws, because the redraw reads headUrl from UserManager.
		if(fileUpload.isReqResult()) {
			// 图片上传成功
			UserManager.setHeadUrl(fileUpload.getFileUrl());
			TransactionUserUtils.setHeadUrl(fileUpload.getFileUrl());
			initSwipePanel();
			TaskManager.completeTask(this, "task_custom_user_avatar");
			EventBus.getDefault().post(new UpdateInfo());
		} else {
			// A failed upload shows the network error when no network is available, and otherwise
			// the message carried by fileUpload.
			if(!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtils.show(this, com.torvenix.basecommonres.R.string.network_err);
			} else {
				ToastUtils.show(this, fileUpload.getMsg());
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_info;
	}
}
