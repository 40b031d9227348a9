/*
 * Collects a phone number for a points-mall exchange and submits it. onViewCreated reads "type"
 * and the goods from the arguments and prefills the first field with the last number used. A
 * button click runs submit, which checks the two fields and starts UpdateTask. The task saves the
 * number, posts a goods or gift exchange depending on type, then shows the server's message,
 * starts LoadingService and closes the activity.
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

/**
 * 兑换页面2
 * 
 */
public class ExchangePhoneFragment extends Fragment implements View.OnClickListener {
	private EditText phoneView, phone2View;
	private Button exchangeButton;
	UpdateTask task;
	JifenGoods jifenGoods;
	JifenUserGoods jifenUserGoods;
	String type;
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_phone)); 
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_phone)); 
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exchange_phone,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments are read once, here. type later decides which exchange request UpdateTask
		// sends.
		Bundle bundle = getArguments();
		this.type=bundle.getString("type");
		this.jifenGoods = (JifenGoods) bundle.get("JifenGoods");
		this.jifenUserGoods = (JifenUserGoods) bundle.get("JifenUserGoods");
		// The number saved by the last submit, shown so the user need not type it again.
		String cachePhone = BmCache.User.getExchangePhone(getActivity());
		
		phoneView = (EditText) getView().findViewById(R.id.id_et_exchange_phone);
		if(!TextUtils.isEmpty(cachePhone))phoneView.setText(cachePhone);
		phone2View = (EditText) getView().findViewById(R.id.id_et_exchange_phone2);
		
		exchangeButton = (Button) getView().findViewById(R.id.id_btn_exchange_exchange_phone);
		exchangeButton.setOnClickListener(this);
	}

	
	/**
	 * Both fields are trimmed before checking, so "138 " and "138" count as equal. The first
	 * failing rule puts its error on its field and stops, in this order: first field empty, second
	 * field empty, numbers differ.
	 */
	private void submit(){
		String phone =phoneView.getText().toString().trim();
		String phone2=phone2View.getText().toString().trim();
	
		if(phoneView.getText()==null || TextUtils.isEmpty(phone)){
		      phoneView.setError("电话号码不能为空");
		      return;
		}
		if(phone2View.getText()==null || TextUtils.isEmpty(phone2)){
			phone2View.setError("确认电话不能为空");
			return;
		}
		if(!phone2.equals(phone)){
			phone2View.setError("确认电话不符");
			return;
		}
		// Only reached when both trimmed numbers match, so sending phone2 is the same as sending
		// phone.
		new UpdateTask().execute(new String[] {phone2});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_btn_exchange_exchange_phone:
			submit();
			break;
		}
	}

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
			ResponseEntity entity=null;
			LogUtil.i("本次请求数据为： " +params[0]);
			// An empty number yields null, which leaves the screen open after the dialog closes.
			if (TextUtils.isEmpty(params[0]))
				return entity;
			
			// The user id comes from the "jifen_uid" entry of the "pref_jifen" preferences and
			// goes with the exchange request.
			String uid = SharePreferenceUtils.getStringSharePreference(getActivity(), "pref_jifen", "jifen_uid");
			LogUtil.v("uid="+uid+"   getJgoodsId="+jifenGoods+"    phone"+params[0]);
			LogUtil.v("uid="+uid+"   getJugoodsId="+jifenUserGoods+"    phone"+params[0]);
			
			// The number is saved before the request, so it is prefilled next time even if the
			// exchange fails.
			BmCache.User.setExchangePhone(getActivity(), params[0]);
			// "JifenGoods" posts a goods exchange with getJgoodsId. "JifenUserGoods" posts a gift
			// exchange with getJugoodsId. Any other type sends nothing and returns null.
			if("JifenGoods".equals(type)){
				entity = IntegralMallBusiness.postExchangeGoods(getActivity(),uid ,jifenGoods.getJgoodsId()+"", params[0]);
			}else if("JifenUserGoods".equals(type)){
				entity = IntegralMallBusiness.postExchangeGift(getActivity(),uid ,jifenUserGoods.getJugoodsId()+"", params[0]);
			}
			return entity;
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			dialog.dismiss();
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			String msg = null;
			// Any response, successful or not, shows its message, starts LoadingService and closes
			// the activity. A null response or a detached fragment leaves the form open for
			// another try.
			if (result != null && getActivity() != null) {
				msg = result.getMessage();
				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				getActivity().startService(new Intent(getActivity(),LoadingService.class));
				getActivity().finish();
			}
		}
	}
}
