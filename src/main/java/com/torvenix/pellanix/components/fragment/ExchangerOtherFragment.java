/*
 * Collects a name, phone and address and, once all three are non-empty, sends them as one exchange
 * request for the item passed in the fragment arguments. As in the QQ form, the arguments supply
 * "type" plus a JifenGoods or JifenUserGoods object, and "type" picks the goods or gift call. All
 * three values are cached through BmCache and filled back in the next time the view is created. A
 * server response shows its message, starts LoadingService and closes the host activity, while
 * analytics page timing runs from onResume to onPause.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.service.LoadingService;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

public class ExchangerOtherFragment extends Fragment implements View.OnClickListener {
	private EditText nameView;
	private EditText phoneView;
	private EditText addressView;
	private Button exchangeButton;
	JifenGoods jifenGoods;
	JifenUserGoods jifenUserGoods;
	String type;

	/**
	 * fragment或Activity启动时，统计时长
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same resource string, so the page duration is
		// recorded.
		MobclickAgent.onPageStart(getActivity()
				.getResources()
				.getString(
						R.string.bm_umeng_mobclick_agent_exchange_other));
	}

	/**
	 * fragment或Activity结束时，统计时长
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent
				.onPageEnd(getActivity()
						.getResources()
						.getString(
								R.string.bm_umeng_mobclick_agent_exchange_other));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_exchange_other, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must not be null; any "type" other than the two checked in doInBackground
		// sends nothing.
		type = bundle.getString("type");
		jifenGoods = (JifenGoods) bundle.get("JifenGoods");
		jifenUserGoods = (JifenUserGoods) bundle.get("JifenUserGoods");

		this.nameView = (EditText) getView().findViewById(
				R.id.id_et_exchange_other_name);
		this.phoneView = (EditText) getView().findViewById(
				R.id.id_et_exchange_other_phone);
		this.addressView = (EditText) getView().findViewById(
				R.id.id_et_exchange_other_address);
		String cacheName = BmCache.User.getExchangeOtherName(getActivity());
		String cachePhone = BmCache.User.getExchangeOtherPhone(getActivity());
		String cacheAddress = BmCache.User.getExchangeOtherAddress(getActivity());
		// Each cached value is applied on its own, so an empty cached field leaves its view blank.
		if (!TextUtils.isEmpty(cacheName)) {
			nameView.setText(cacheName);
		}
		if (!TextUtils.isEmpty(cachePhone)) {
			phoneView.setText(cachePhone);
		}
		if (!TextUtils.isEmpty(cacheAddress)) {
			addressView.setText(cacheAddress);
		}
		this.exchangeButton = (Button) getView().findViewById(
				R.id.id_btn_exchange_exchange_other);
		this.exchangeButton.setOnClickListener(this);
	}

	private void submit() {
		String name = this.nameView.getText().toString().trim();
		String phone = this.phoneView.getText().toString().trim();
		String address = this.addressView.getText().toString().trim();
		// validate
		if (this.nameView.getText() == null || TextUtils.isEmpty(name)) {
			this.nameView.setError("姓名不能为空");
			return;
		}
		if (this.phoneView.getText() == null || TextUtils.isEmpty(phone)) {
			this.phoneView.setError("电话不能为空");
			return;
		}
		
		if(this.addressView.getText() == null || TextUtils.isEmpty(address)){
              this.addressView.setError("地址不能为空");
		      return;
		}

		// Parameter order matters: doInBackground reads name as params[0], phone as params[1] and
		// address as params[2].
		new UpdateTask().execute(name,phone,address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_btn_exchange_exchange_other:
			submit();
			break;
		default:
			break;
		}
	}

	UpdateTask task;

	class UpdateTask extends AsyncTask<String, String, ResponseEntity> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new Dialog(getActivity());
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View view = View.inflate(getActivity(), R.layout.alert_progress,
					null);
			builder.setView(view);
			dialog = builder.create();
			dialog.show();
		}

		@Override
		protected ResponseEntity doInBackground(String... params) {
			LogUtil.i("本次请求数据为： " + params[0]);

			ResponseEntity responseEntity = null;
			// Only the name is checked here; submit has already rejected an empty phone or
			// address.
			if (!TextUtils.isEmpty(params[0])) {
				String uid = SharePreferenceUtils.getStringSharePreference(
						getActivity(), "pref_jifen", "jifen_uid");
				LogUtil.v("uid=" + uid + "   getJgoodsId=" + jifenGoods
						+ "    phone" + params[0]);
				LogUtil.v("uid=" + uid + "   getJugoodsId=" + jifenUserGoods
						+ "    phone" + params[0]);
				// 设置缓存
				BmCache.User.setExchangePhone(getActivity(), params[1]);
				BmCache.User.setExchangeOtherName(getActivity(), params[0]);
				BmCache.User.setExchangeOtherPhone(getActivity(), params[1]);
				// Cached before the request, so the details are kept even if the exchange fails.
				BmCache.User.setExchangeOtherAddress(getActivity(), params[2]);
				
				
				
				if ("JifenGoods".equals(type)) {
					// The three fields are sent as one string joined by "|", e.g. name "n", phone
					// "p", address "a" give "n|p|a".
					responseEntity = IntegralMallBusiness.postExchangeGoods(
							getActivity(), uid, "" + jifenGoods.getJgoodsId(),
							params[0]+"|"+params[1]+"|"+params[2]);
				} else if ("JifenUserGoods".equals(type)) {
					responseEntity = IntegralMallBusiness.postExchangeGift(
							getActivity(), uid,
							"" + jifenUserGoods.getJugoodsId(), params[0]+"|"+params[1]+"|"+params[2]);
				}
			}
			return responseEntity;
		}

		@Override
		protected void onPostExecute(ResponseEntity responseEntity) {
			// Closed first so the dialog goes away on every outcome, including a null response.
			dialog.dismiss();
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			// A null response or a detached fragment leaves the form open with its text in place.
			if (responseEntity != null && getActivity() != null) {
				String errorMsg = responseEntity.getMessage();
				Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG)
						.show();
				getActivity().startService(
						new Intent(getActivity(), LoadingService.class));// 开启service 更新数据
				getActivity().finish();
			}
		}
	}

}
