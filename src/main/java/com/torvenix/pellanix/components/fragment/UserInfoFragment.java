/*
 * Shows the signed-in user's profile from BmCache.User.cacheUser and lets the user change avatar,
 * nickname, sex, birthdate and password, or log out. reset fills the views from that cache each
 * time the fragment resumes. onClick builds one AlertDialog for each tapped view, and its confirm
 * action starts an AsyncTask that calls IntegralMallBusiness off the main thread. On a successful
 * reply the task parses the returned user JSON into the cache and refreshes the views, so the
 * cache is the state shared by the dialogs, the tasks and reset. initViews must run before reset;
 * the lifecycle gives this order because the view is created before the fragment resumes.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.AESUtils;
import com.meg7.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles clicks on the six tappable profile views and tells them apart by view id in onClick.
 */
public class UserInfoFragment extends Fragment implements View.OnClickListener {

	private TextView usernameView;
	private TextView emailView;
	private CircleImageView iconView;
	private TextView nicknameView;
	private TextView sexView;
	private TextView birthdateView;
	private TextView updatePasswordView;
	private TextView logoutView;
	private LinearLayout loginBodyView;

	/**
	 * Read again from BmCache on each reset; it decides whether the editable profile rows are
	 * shown.
	 */
	private boolean isLogin = false;

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, which uses the same string resource.
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_user_info));
		// Runs on every resume, so the views always reflect the cached user when the page comes
		// back.
		reset();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_user_info));
	}

	/**
	 * Both AVATARS_RESOURCES lookups here index by a stored image id, so that id must lie within
	 * the array; a guest always gets entry 0.
	 */
	private void reset() {
		isLogin = BmCache.User.getLoginStatus(getActivity());
		// Keeps the dialog field non-null until onClick replaces it with the dialog it builds.
		dialog = new Dialog(getActivity());
		if (isLogin) {
			iconView.setImageResource(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);
			loginBodyView.setVisibility(View.VISIBLE);
			usernameView.setText(BmCache.User.cacheUser.getUsername());
			emailView.setText(BmCache.User.cacheUser.getUseremail());
			// A null or empty nickname shows the prompt text instead.
			nicknameView.setText(TextUtils.isEmpty(BmCache.User.cacheUser.getNickname()) ? "请设置" : BmCache.User.cacheUser.getNickname());
			Integer sex = BmCache.User.cacheUser.getSex();
			if (sex == null) {
				sexView.setText("请设置");
			} else {
				// Only 0 and 1 are mapped; any other value leaves the view's previous text
				// unchanged.
				switch (sex) {
				case 0:
					sexView.setText("女");
					break;
				case 1:
					sexView.setText("男");
					break;
				}
			}
			String dateString = "请设置";
			Date birthday = BmCache.User.cacheUser.getBirthdate();
			if (birthday != null) {
				// Output is zero-padded, e.g. 2000-03-05, unlike the unpadded string that the
				// birthdate dialog sends.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				dateString = dateFormat.format(birthday);
			}
			birthdateView.setText(dateString);
		} else {
			iconView.setImageResource(BmCache.User.AVATARS_RESOURCES[0]);
			// Guests see only the default avatar and the guest label; the editable rows are
			// hidden.
			loginBodyView.setVisibility(View.GONE);
			usernameView.setText("游客");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_use_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	/**
	 * Every tappable view registers this fragment as its listener, which is why onClick switches
	 * on the id; the username and email views only display text.
	 */
	private void initViews() {
		usernameView = (TextView) getView().findViewById(R.id.id_userInfo_name);
		emailView = (TextView) getView().findViewById(R.id.id_userInfo_email);

		iconView = (CircleImageView) getView().findViewById(R.id.id_userInfo_icon);
		iconView.setOnClickListener(this);

		nicknameView = (TextView) getView().findViewById(R.id.id_userInfo_nickname);
		nicknameView.setOnClickListener(this);

		sexView = (TextView) getView().findViewById(R.id.id_userInfo_sex);
		sexView.setOnClickListener(this);

		birthdateView = (TextView) getView().findViewById(R.id.id_userInfo_birthdate);
		birthdateView.setOnClickListener(this);

		updatePasswordView = (TextView) getView().findViewById(R.id.id_userInfo_update_password);
		updatePasswordView.setOnClickListener(this);

		logoutView = (TextView) getView().findViewById(R.id.id_userInfo_logout);
		logoutView.setOnClickListener(this);

		loginBodyView = (LinearLayout) getView().findViewById(R.id.login_body);
	}

	/**
	 * Holds the dialog most recently shown by onClick. The avatar grid and the password buttons
	 * dismiss it through this field, which works because onClick assigns it before the user can
	 * tap them.
	 */
	Dialog dialog;
	/**
	 * Static, so the last choice carries over between dialogs and fragment instances. Each
	 * dialog sets them from what it shows, so confirm sends the choice on screen.
	 */
	private static String selectDate;
	private static int sex;

	@Override
	public void onClick(View v) {

		// One builder for each tap. Each case configures it, and the shared code after the switch
		// creates and shows it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		switch (v.getId()) {
		case R.id.id_userInfo_icon:
			// 修改头像
			if (BmCache.User.getLoginStatus(getActivity())) {
				View view = View.inflate(getActivity(), R.layout.fragment_user_avatar_selector, null);
				GridView gridview = (GridView) view.findViewById(R.id.id_avatar_selector_gridview);
				
				// A grid position equals an index into AVATARS_RESOURCES, and UpdateImgTask sends
				// that index as the image id, so reset later shows the same picture.
				GridAdapter adapter = new GridAdapter();
				gridview.setAdapter(adapter);
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						new UpdateImgTask(position).execute();
						// Here dialog is the fragment field holding the avatar dialog, not a
						// listener parameter.
						dialog.dismiss();
					}
				});
				builder.setTitle("选择头像");
				builder.setView(view);
				// This positive button only closes the dialog.
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			} else {
				return;
			}
			break;
		case R.id.id_userInfo_nickname:
			View viewNick = View.inflate(getActivity(), R.layout.alert_update_nickname, null);
			builder.setView(viewNick);
			final EditText editText = (EditText) viewNick.findViewById(R.id.id_alert_nickname);

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Sent as typed; an empty field sends an empty string.
					String params = editText.getText().toString();
					task = new UpdateTask("nickname");
					task.execute(params);
					dialog.dismiss();
				}
			});
			break;
		case R.id.id_userInfo_sex:
			View viewSex = View.inflate(getActivity(), R.layout.alert_update_sex, null);
			builder.setView(viewSex);
			final RadioGroup sexGroup = (RadioGroup) viewSex.findViewById(R.id.sex);
			RadioButton button = (RadioButton) viewSex.findViewById(R.id.male);
			RadioButton button1 = (RadioButton) viewSex.findViewById(R.id.female);
			// Tracks the radio choice in the static sex field; the confirm handler recomputes it
			// from the checked button, so both agree.
			sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.male:
						sex = 1;
						break;
					case R.id.female:
						sex = 0;
						break;
					}
				}

			});
			// Done after the listener is set, so preselecting also updates sex. If the value is
			// null or any other number, no button is checked and confirming sends nothing.
			Integer currentSex = BmCache.User.cacheUser.getSex();
			if (currentSex != null && currentSex == 1) {
				button.setChecked(true);
			} else if (currentSex != null && currentSex == 0) {
				button1.setChecked(true);
			}
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					int checkedId = sexGroup.getCheckedRadioButtonId();
					if (checkedId == R.id.male || checkedId == R.id.female) {
						sex = checkedId == R.id.male ? 1 : 0;
						task = new UpdateTask("sex");
						task.execute(sex + "");
					}
					dialog.dismiss();
				}
			});
			break;
		case R.id.id_userInfo_birthdate:
			View viewBirth = View.inflate(getActivity(), R.layout.alert_update_birthdate, null);
			builder.setView(viewBirth);
			DatePicker datePicker = (DatePicker) viewBirth.findViewById(R.id.datePicker1);
			// Starts from today when no birthdate is cached.
			Calendar calendar = Calendar.getInstance();
			if (BmCache.User.cacheUser.getBirthdate() != null) {
				calendar.setTime(BmCache.User.cacheUser.getBirthdate());
			}
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Calendar months run from 0 to 11, hence the +1: picking 5 March 2000 gives
					// month 2 and the string 2000-3-5, with no zero padding.
					selectDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				}
			});
			// The listener fires only on a change, so this seeds selectDate with the starting
			// date; confirming without touching the picker sends that date.
			selectDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					task = new UpdateTask("birthdate");
					task.execute(selectDate);
					dialog.dismiss();
				}
			});
			break;
		case R.id.id_userInfo_update_password:

			View resetPasswordView = View.inflate(getActivity(), R.layout.alert_update_password, null);
			builder.setView(resetPasswordView);
			final EditText oldPasswordView = (EditText) resetPasswordView.findViewById(R.id.id_alert_oldpassword);
			final EditText newPasswordView = (EditText) resetPasswordView.findViewById(R.id.id_alert_newpassword);
			final EditText newPassword2View = (EditText) resetPasswordView.findViewById(R.id.id_alert_newpassword2);
			// The layout's own buttons are used instead of the builder's, so the dialog stays open
			// when validation fails and closes only on success or cancel.
			Button confirmBtn = (Button) resetPasswordView.findViewById(R.id.id_alert_updatePassword_confim);
			Button cancelBtn = (Button) resetPasswordView.findViewById(R.id.id_alert_updatePassword_cancel);
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final String oldPassword = oldPasswordView.getText().toString();
					final String newPassword = newPasswordView.getText().toString();
					String confirmPassword = newPassword2View.getText().toString();
					// Checks in order and stops at the first problem: each empty field, then a
					// mismatch, which also clears the confirm field.
					if (TextUtils.isEmpty(oldPassword)) {
						oldPasswordView.setError("原密码不能为空");
					} else if (TextUtils.isEmpty(newPassword)) {
						newPasswordView.setError("密码不能为空");
					} else if (TextUtils.isEmpty(confirmPassword)) {
						newPassword2View.setError("确认密码不能为空");
					} else if (!newPassword.equals(confirmPassword)) {
						newPassword2View.setText("");
						newPassword2View.setError("确认密码与密码不符");
					} else {
						// Order matters: UpdateTask reads the old password at index 0 and the new
						// one at index 1.
						String[] params = { oldPassword, newPassword };
						task = new UpdateTask("password");
						task.execute(params);
						dialog.dismiss();
					}
				}
			});
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			break;
		case R.id.id_userInfo_logout:
			builder.setTitle("注销");
			builder.setMessage("是否确认注销?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// For logout, doInBackground ignores the argument.
					task = new UpdateTask("logout");
					task.execute("");
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			break;
		}
		// Reached by every case except the guest avatar tap.
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Feeds the avatar grid straight from AVATARS_RESOURCES; getItem returns the drawable resource
	 * id and getItemId returns the position.
	 */
	class GridAdapter extends BaseAdapter {

		int[] resourses = BmCache.User.AVATARS_RESOURCES;

		@Override
		public int getCount() {
			return resourses.length;
		}

		@Override
		public Object getItem(int position) {
			return resourses[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup ViewGroup) {

			// A new CircleImageView is inflated on each call; converView is not used.
			CircleImageView view = (CircleImageView) View.inflate(getActivity(), R.layout.item_avatar, null);
			view.setImageResource(resourses[position]);
			return view;
		}

	}

	/**
	 * Each confirm action overwrites this with the task it starts.
	 */
	UpdateTask task;

	/**
	 * Runs one profile request chosen by type. params holds the single value, or the old and new
	 * passwords for a password change.
	 */
	class UpdateTask extends AsyncTask<String, String, ResponseEntity> {

		/**
		 * The task's own progress dialog; inside this class it shadows the fragment's dialog
		 * field.
		 */
		Dialog dialog;
		/**
		 * Encoded new password, kept from doInBackground so that onPostExecute can store it
		 * locally once the server accepts the change.
		 */
		String password;
		String type;

		public UpdateTask(String type) {
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			dialog = new Dialog(getActivity());
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View view = View.inflate(getActivity(), R.layout.alert_progress, null);
			builder.setView(view);
			dialog = builder.create();
			dialog.show();
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {

			// An unknown type returns null, which onPostExecute treats as no reply, so it only
			// closes the progress dialog.
			if ("nickname".equals(type)) {
				return IntegralMallBusiness.postUpdateNicknameResponse(getActivity(), params[0]);
			} else if ("sex".equals(type)) {
				return IntegralMallBusiness.postUpdateSexResponse(getActivity(), params[0]);
			} else if ("birthdate".equals(type)) {
				return IntegralMallBusiness.postUpdateBirthDateResponse(getActivity(), params[0]);
			} else if ("logout".equals(type)) {
				// Logout requests a uid with an empty argument; on success onPostExecute saves the
				// returned value as the new uid.
				return IntegralMallBusiness.getUid(getActivity(), "");
			} else if ("password".equals(type)) {
				// Both passwords go through AESUtils.encode with the stored uid as the first
				// argument, and the encoded new password is also kept in the field.
				password = AESUtils.encode(BmCache.User.getUid(getActivity()), params[1]);
				return IntegralMallBusiness.postUpdatePasswordResponse(getActivity(), AESUtils.encode(BmCache.User.getUid(getActivity()), params[0]), AESUtils.encode(BmCache.User.getUid(getActivity()), params[1]));
			}

			return null;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			// Dismissed first, so the progress dialog closes on every outcome, including a null
			// result.
			dialog.dismiss();
			// Clears the shared reference only while it still points to this task. Calling cancel
			// on a task that has already finished has no effect.
			if (task == this) {
				task.cancel(true);
				task = null;
			}

			if (result != null) {

				if ("password".equals(type)) {
					if (result.getStatus() == 1) {
						BmCache.User.saveNewPassword(getActivity(), password);
						Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} else if ("logout".equals(type)) {
					// Status 1 with a non-empty result counts as success: caches are cleared
					// first, then the returned value is saved as the uid.
					if (result.getStatus() == 1 && !TextUtils.isEmpty(result.getResult())) {
						clearCaches();
						BmCache.User.saveUid(getActivity(), result.getResult());
					} else {
						Toast.makeText(getActivity(), "注销失败", Toast.LENGTH_SHORT).show();
					}
					// The activity finishes whether or not logout succeeded.
					getActivity().finish();
				} else {
					// Same success rule. The result body is user JSON, which replaces the whole
					// cached user before reset redraws every field.
					if (result.getStatus() == 1 && !TextUtils.isEmpty(result.getResult())) {
						String msg = result.getResult();
						if (!TextUtils.isEmpty(result.getResult())) {
							Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
							// 解析user
							Gson gson = new Gson();
							// This local type shadows the task's type field within this block.
							Type type = new TypeToken<SyvimexUser>() {
							}.getType();
							SyvimexUser user = gson.fromJson(msg, type);
							BmCache.User.cacheUser = user; // 把用户放到cache中
							reset();
						}
					} else {
						Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Sends the chosen avatar index; on success it replaces the cached user with the one in the
	 * reply.
	 */
	class UpdateImgTask extends AsyncTask<String, String, ResponseEntity> {

		Dialog dialog;
		int imgid;

		public UpdateImgTask(int imgid) {
			this.imgid = imgid;
		}

		@Override
		protected void onPreExecute() {
			dialog = new Dialog(getActivity());
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View view = View.inflate(getActivity(), R.layout.alert_progress, null);
			builder.setView(view);
			dialog = builder.create();
			dialog.show();
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {

			// The index is sent as its decimal string, e.g. position 3 becomes "3".
			return IntegralMallBusiness.postUpdateImgResponse(getActivity(), imgid + "");
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			dialog.dismiss();
			if (result != null && result.getStatus() == 1 && !TextUtils.isEmpty(result.getResult())) {
				String msg = result.getResult();
				if (null != result && !TextUtils.isEmpty(result.getResult())) {
					// 解析user
					Gson gson = new Gson();
					Type type = new TypeToken<SyvimexUser>() {
					}.getType();
					SyvimexUser user = gson.fromJson(msg, type);
					BmCache.User.cacheUser = user; // 把用户放到cache中
					// Only the icon is refreshed here, not the other fields.
					iconView.setImageResource(BmCache.User.AVATARS_RESOURCES[BmCache.User.cacheUser.getImgid()]);
				}
			}
		}
	}

	/**
	 * Replaces the cached user with an empty one whose image id is 0, so later avatar lookups stay
	 * in range, then clears the stored user and exchange data.
	 */
	private void clearCaches() {
		BmCache.User.cacheUser = new SyvimexUser();
		BmCache.User.cacheUser.setImgid(0);
		iconView.setImageResource(BmCache.User.AVATARS_RESOURCES[0]);
		BmCache.User.clear(getActivity()); // 注销
		BmCache.User.clearExchange(getActivity());
	}

}
