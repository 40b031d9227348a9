package com.torvenix.pellanix.component.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenHistoryShow;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 八门币明细: one tab of BmAssetsActivity. The argument "requestParams" picks the entries shown:
 * ALL, INCOME (type 0) or DISBURSE (any other type).
 */
public class CoinDetailFragment extends Fragment {

	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bm_fragment_coin_detail, container, false);
		ListView listView = (ListView) view.findViewById(R.id.id_lv_fragment_coinDetail);
		listView.setEmptyView(view.findViewById(R.id.id_tv_fragment_coinDetail_empty));
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		new CoinDetailLoadTask().execute(BmCache.User.getUid(getActivity()));
		return view;
	}

	class CoinDetailLoadTask extends AsyncTask<String, Void, ResponseEntity> {

		@Override
		protected ResponseEntity doInBackground(String... params) {
			return IntegralMallBusiness.postSyvimexCoinsExchangeLists(getActivity(), params[0], 1);
		}

		@Override
		protected void onPostExecute(ResponseEntity result) {
			if (result == null || result.getStatus() != 1 || TextUtils.isEmpty(result.getResult()) || !isAdded()) {
				return;
			}
			List<JifenHistoryShow> list = new Gson().fromJson(result.getResult(),
					new TypeToken<List<JifenHistoryShow>>() {}.getType());
			String requestParams = getArguments().getString("requestParams");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			List<String> rows = new ArrayList<String>();
			for (JifenHistoryShow entry : list) {
				boolean income = entry.getType() == 0;
				if (("INCOME".equals(requestParams) && !income) || ("DISBURSE".equals(requestParams) && income)) {
					continue;
				}
				String date = entry.getJdate() == null ? "" : format.format(entry.getJdate());
				rows.add(entry.getJname() + "  " + date + "  " + (income ? "+" : "-") + entry.getJifen());
			}
			adapter.clear();
			adapter.addAll(rows);
		}
	}
}
