/*
 * Collects a QQ number typed twice and, once both entries match, runs a background exchange
 * request for the item passed in the fragment arguments. The arguments supply a "type" string
 * together with a JifenGoods or JifenUserGoods object, and "type" chooses which
 * IntegralMallBusiness call is made. The submitted number is saved through BmCache and filled back
 * into the first field the next time the view is created. A server response shows its message,
 * starts LoadingService and closes the host activity. Analytics page timing starts in onResume and
 * ends in onPause under the same string resource.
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

public class ExchangeQQFragment extends Fragment implements View.OnClickListener {
    private EditText                          qqView;
    private Button                            exchangeButton;
    /**
     * Set from the arguments in onViewCreated; only the one that matches "type" is read when the
     * request is sent.
     */
    JifenGoods                                jifenGoods;
    JifenUserGoods                            jifenUserGoods;
    String                                    type;
    private EditText qq2View;
    /**
     * fragment或Activity启动时，统计时长
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same resource string, so the analytics tool
        // can time this page.
        MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_qq));
	}
	/**
     * fragment或Activity结束时，统计时长
     */
	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_exchange_qq));
	}
	
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_qq, container, false);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must not be null here; "type" must be "JifenGoods" or "JifenUserGoods",
        // or doInBackground sends no request and returns null.
        type = bundle.getString("type");
        jifenGoods = (JifenGoods) bundle.get("JifenGoods");
        jifenUserGoods = (JifenUserGoods) bundle.get("JifenUserGoods");


        this.qqView = (EditText) getView().findViewById(R.id.id_et_exchange_qq);
        // Prefills only the first field, so the user still has to type the confirmation to pass
        // the match check.
        String cacheQQ = BmCache.User.getExchangeQQ(getActivity());
        if (!TextUtils.isEmpty(cacheQQ)) {
            qqView.setText(cacheQQ);
        }
        this.qq2View = (EditText) getView().findViewById(R.id.id_et_exchange_qq2);
        this.exchangeButton = (Button) getView().findViewById(R.id.id_btn_exchange_exchange_qq);
        this.exchangeButton.setOnClickListener(this);
    }

    private void submit() {
        String phone = this.qqView.getText().toString().trim();
        String phone2 = this.qq2View.getText().toString().trim();
        // validate
        if (this.qqView.getText() == null || TextUtils.isEmpty(phone)) {
            this.qqView.setError("qq号码不能为空");
            return;
        }
        if (this.qq2View.getText() == null || TextUtils.isEmpty(phone2)) {
            this.qq2View.setError("确认qq不能为空");
            return;
        }
        
        // Compares trimmed text, so " 12345" and "12345 " count as the same number.
        if(!phone2.equals(phone)){
            this.qq2View.setError("确认qq不符");
            return;
        }
        
        // The confirmed number becomes params[0] in doInBackground.
        new UpdateTask().execute(phone2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_exchange_exchange_qq:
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
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(getActivity());
            View view = View.inflate(
                    getActivity(),
                    R.layout.alert_progress, null);
            builder.setView(view);
            // The dialog that is shown and later dismissed is the one built from the
            // alert_progress layout.
            dialog = builder.create();
            dialog.show();
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {
            LogUtil.i("本次请求数据为： " + params[0]);
            ResponseEntity responseEntity = null;
            // Empty input skips the request and returns null, which onPostExecute treats as no
            // result.
            if (!TextUtils.isEmpty(params[0])) {
                String uid = SharePreferenceUtils.getStringSharePreference(
                        getActivity(),
                        "pref_jifen",
                        "jifen_uid");
                LogUtil.v("uid=" + uid + "   getJgoodsId=" + jifenGoods
                        + "    phone" + params[0]);
                LogUtil.v("uid=" + uid + "   getJugoodsId=" + jifenUserGoods
                        + "    phone" + params[0]);
                // 设置缓存
                BmCache.User.setExchangeQQ(getActivity(), params[0]);
                if ("JifenGoods".equals(type)) {
                    // The numeric goods id becomes a String by concatenation, e.g. 42 becomes
                    // "42".
                    responseEntity = IntegralMallBusiness.postExchangeGoods(getActivity(), uid, "" + jifenGoods.getJgoodsId(), params[0]);
                } else if ("JifenUserGoods".equals(type)) {
                    responseEntity = IntegralMallBusiness.postExchangeGift(getActivity(), uid, "" + jifenUserGoods.getJugoodsId(), params[0]);
                }
            }
            return responseEntity;
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            // Dismissed first so the progress dialog closes on every outcome, including a null
            // response.
            dialog.dismiss();

            if (task != null) {
                task.cancel(true);
                task = null;
            }
            // With a null response or a detached fragment, only the dialog closes and the form
            // stays open for another attempt.
            if (responseEntity != null && getActivity() != null) {
                String errorMsg = responseEntity.getMessage();
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                getActivity().startService(new Intent(getActivity(), LoadingService.class));//开启service 更新数据
                getActivity().finish();
            }
        }
    }

}
