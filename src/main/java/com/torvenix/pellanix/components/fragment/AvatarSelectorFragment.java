/*
 * A dialog that shows the avatar images from BmCache.User.AVATARS_RESOURCES in a grid. When one is
 * tapped, its grid position is sent to IntegralMallBusiness.postUpdateImgResponse on an AsyncTask,
 * with a progress dialog shown meanwhile. If the reply has status 1 and a non-empty result, that
 * JSON is parsed into a SyvimexUser and stored as BmCache.User.cacheUser. Page start and end are
 * reported to MobclickAgent in onResume and onPause.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.downframework.utils.LogUtil;
import com.meg7.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;

public class AvatarSelectorFragment extends DialogFragment {

	GridView gridview;
	GridAdapter adapter;
	Context context;

	public AvatarSelectorFragment() {
	}

	public AvatarSelectorFragment(Context context) {
		this.context = context;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_avatar_selector));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_avatar_selector));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.fragment_user_avatar_selector,
				null);
		gridview = (GridView) view.findViewById(R.id.id_avatar_selector_gridview);
		GridAdapter adapter = new GridAdapter();
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped grid position, not a resource id, is what gets sent. The selector
				// closes right away while the task runs.
				task = new UpdateTask(position);
				task.execute();
				getDialog().dismiss();
			}
		});
		builder.setTitle("选择头像");
		builder.setView(view);
		// The positive button carries the cancel label and only closes the dialog.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}

	class GridAdapter extends BaseAdapter {

		/**
		 * Grid position i shows resourses[i], so the position sent on tap indexes this array.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call; convertView is not reused.
			CircleImageView view = (CircleImageView) View.inflate(
					getActivity(), R.layout.item_avatar, null);
			view.setImageResource(resourses[position]);
			return view;
		}

	}

	/**
	 * Holds the update task started by the latest tap; onPostExecute sets it back to null.
	 */
	UpdateTask task;

	class UpdateTask extends AsyncTask<String, String, ResponseEntity> {

		int imgid;
		Dialog dialog;

		public UpdateTask(int position) {
			super();
			imgid = position;
		}

		@Override
		protected void onPreExecute() {
			// The dialog actually shown is the builder's dialog, with the alert_progress layout.
			// onPostExecute closes it.
			dialog = new Dialog(getActivity());
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View view = View.inflate(getActivity(), R.layout.alert_progress, null);
			builder.setView(view);
			dialog = builder.create();
			dialog.show();
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			ResponseEntity result;
			// The position is sent as a decimal string: position 3 becomes "3".
			LogUtil.i(AvatarSelectorFragment.this, "" + imgid);
			result = IntegralMallBusiness.postUpdateImgResponse(
					getActivity(), "" + imgid);

			return result;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			dialog.dismiss();
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			// A null reply, any status other than 1, or an empty result leaves the cached user
			// unchanged.
			if (result != null && result.getStatus() == 1 && !TextUtils.isEmpty(result.getResult())) {
				String msg = result.getResult();

				// 将json数据变成实体类对象
				Gson gson = new Gson();
				Type type = new TypeToken<SyvimexUser>() {
				}.getType();
				// The returned JSON replaces the cached user as a whole.
				SyvimexUser user = gson.fromJson(msg, type);
				// 将对象添加到缓存中
				BmCache.User.cacheUser = user;
			}

		}

	}
}
