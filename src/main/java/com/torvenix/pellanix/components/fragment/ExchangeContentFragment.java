/*
 * Shows the details of one points-mall item and leads to the exchange screen. On every resume it
 * reads "type" and one of two goods objects from the arguments, then runs UpdateTask with that
 * item's id behind a progress dialog. A successful response fills the HTML description and the
 * price on the button. The button opens ExchangeActivity with the goods and closes the current
 * activity. onPause cancels any running task and closes its dialog.
 */
package com.torvenix.pellanix.components.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.activity.ExchangeActivity;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 兑换页面1
 * 
 */
public class ExchangeContentFragment extends Fragment {
	private TextView exchangeContentView;
	private Button exchangeButton;
	/**
	 * Set in onResume and cleared by onPause or when the task finishes, so onPause acts only on a
	 * task that is still running.
	 */
	UpdateTask task;
	JifenGoods jifenGoods;
	JifenUserGoods jifenUserGoods;
	String type;
	/**
	 * Holds whichever goods object the arguments carried; the button forwards it to
	 * ExchangeActivity.
	 */
	Serializable goods;
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_detail)); 
		// Runs on every resume, so coming back to this screen fetches the detail again.
		Bundle bundle = getArguments();
		this.type=bundle.getString("type");
		this.jifenGoods = (JifenGoods) bundle.get("JifenGoods");
		this.jifenUserGoods = (JifenUserGoods) bundle.get("JifenUserGoods");
		int goodsId=0;
		// JifenGoods wins when both are present. When neither is present, no request is made and
		// the view stays empty.
		if(jifenGoods!=null){
			goodsId=jifenGoods.getJgoodsId();
			this.goods=jifenGoods;
		}else if(jifenUserGoods!=null){
			goodsId=jifenUserGoods.getJgoodsId();
			this.goods=jifenUserGoods;
		}else{
			return;
		}
		task = new UpdateTask();
		task.execute(new String[] {goodsId+""});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_detail)); 
		// cancel(true) may interrupt the request. A cancelled AsyncTask gets onCancelled instead
		// of onPostExecute, so its dialog has to be dismissed here.
		if (task != null) {
			task.cancel(true);
			if (task.dialog != null) {
				task.dialog.dismiss();
			}
			task = null;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exchange_detail,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		exchangeContentView = (TextView) getView().findViewById(
				R.id.id_tv_exchange_detail_content);
		exchangeButton = (Button) getView().findViewById(
				R.id.id_btn_exchange_detail_exchange);
	}

	class UpdateTask extends AsyncTask<String, String, ResponseEntity> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			// This Dialog is replaced two lines down. The dialog actually shown is the AlertDialog
			// built around the alert_progress layout.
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
			// An empty id yields null, and onPostExecute then only closes the dialog.
			if (TextUtils.isEmpty(params[0]))
				return null;
			return IntegralMallBusiness.getExchangeDetail(
					getActivity(), params[0]);
		}

		@Override
		protected void onPostExecute(final ResponseEntity entity) {
			dialog.dismiss();
			// Drops the fragment's reference to this finished task so onPause has nothing left to
			// cancel.
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			// The fragment may already be detached when the response arrives; without an activity
			// there is nothing to update.
			if (getActivity() == null) {
				return;
			}
			if (entity != null) {
				String msg = null;
				// Success means status 1 with a non-empty result. Anything else shows the server's
				// message as a long toast.
				if (entity == null || entity.getStatus() != 1
						|| TextUtils.isEmpty(entity.getResult())) {
					msg = entity.getMessage();
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
							.show();
				} else {
					String result = entity.getResult();
					Gson gson = new Gson();
					// On success the result string is a JSON object that Gson maps to a
					// JifenGoods.
					Type gsontype = new TypeToken<JifenGoods>() {}.getType();
					JifenGoods t = gson.fromJson(result, gsontype);
					if (t != null) {
						exchangeContentView.setText(Html.fromHtml(t.getJgoodsContent()));
						// The item's point price fills the placeholder in the button's format
						// string.
						exchangeButton.setText(String.format(getActivity().getResources().getString(R.string.bm_string_exchange_exchange), t.getJgoodsJifen()));
						
						exchangeButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(),ExchangeActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("type",type);
								// The goods are stored under a key equal to type, alongside "type"
								// itself. Example: type "JifenGoods" puts the object under the key
								// "JifenGoods". finish() then closes the detail screen.
								bundle.putSerializable(type, goods);
								intent.putExtras(bundle);
								startActivity(intent);
								getActivity().finish();
							}
						});
					}
				}
			}
		}
	}
}
