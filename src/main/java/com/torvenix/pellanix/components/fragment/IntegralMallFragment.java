/*
 * Shows the points mall: a balance line, a banner slideshow and a list of goods built as item
 * views. initViews binds the views and click handlers once the view exists. Each onResume with a
 * connection sets the balance from the cached user and starts two independent tasks: MyTask for
 * the goods and ViewFlowTask for the banners. Without a connection only the offline panel is
 * shown. Tapping a goods item opens the exchange screen for it, and the right header item opens a
 * rules web page.
 */
package com.torvenix.pellanix.components.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.activity.ExchangeContentActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.baseview.SlideShowView;
import com.torvenix.pellanix.components.views.items.BmIntegralMallItem;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.netbean.ViewFlowEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：IntegralMallFragment
 *
 * 类描述：积分商城模块
 */
public class IntegralMallFragment extends Fragment implements View.OnClickListener{
	private TextView topItemLeft;
	private TextView topItemRight;
	private TextView topItemMiddle;
	private LinearLayout viewContainer;
	private SlideShowView slideShowView;
	private LinearLayout mainLayout;
	
	private LinearLayout offlineView;
	private TextView setNetView;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_integral_mall));
		
		if (!ConnectionUtil.isConn(getActivity())) {
			offlineView.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			setNetView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ConnectionUtil.setNetworkMethod(getActivity());
				}
			});
		} else {
			// With no cached user the balance reads 0. Otherwise the jifen count is concatenated
			// into a string (a count of 120 becomes "120") and formatted into the balance
			// resource.
			String s = BmCache.User.cacheUser == null ? "0" : (BmCache.User.cacheUser.getJifencount() + "");
			topItemLeft.setText(String.format(getResources().getString(R.string.bm_string_bamencoins_overage), s));
			// Both tasks start on every resume, so the goods and the banners are fetched again
			// each time the fragment returns to the foreground.
			new MyTask().execute();
			new ViewFlowTask(getActivity()).execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_integral_mall));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.activity_integral_mall, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	/**
	 * Loads the banner entries in the background. The result is typed Object, so onPostExecute
	 * casts it back to a list of ViewFlowEntity.
	 */
	public class ViewFlowTask extends AsyncTask<String, Integer, Object> {
		Context mContext;

		public ViewFlowTask(Context context) {
			this.mContext = context;
		}

		@Override
		protected Object doInBackground(String... params) {
			return IntegralMallBusiness.getViewFlowLists(mContext);
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result shows an error toast and leaves the slideshow as it was.
			if (result == null) {
				Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_LONG).show();
			} else {
				@SuppressWarnings("unchecked")
				ArrayList<ViewFlowEntity> banners = (ArrayList<ViewFlowEntity>) result;
				slideShowView.setImageList(banners);
				// The listener is set to null, so banner taps start no action from this fragment.
				slideShowView.setOnItemClickedListener(null);
			}
		}
	}

	/**
	 * Loads the goods and rebuilds viewContainer with one BmIntegralMallItem per entry.
	 */
	class MyTask extends AsyncTask<String, String, List<JifenGoods>> {
		private LinearLayout loadingView;

		public MyTask() {
			// The loading view is looked up in the constructor. MyTask must therefore be created
			// after onViewCreated has run, when getView() returns the inflated layout.
			loadingView = (LinearLayout) (getView()
					.findViewById(R.id.id_loading_view));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
			// The main layout stays hidden until the load finishes. On a null result, the
			// loading view is hidden, the layout re-shown and an error toast shown.
			mainLayout.setVisibility(View.GONE);
		}

		@Override
		protected List<JifenGoods> doInBackground(String... params) {
			List<JifenGoods> lists = null;
			// Any exception from the request is caught and printed, leaving lists null so
			// onPostExecute takes the error branch.
			try {
				lists = IntegralMallBusiness.getGoodsLists(getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return lists;
		}

		@Override
		protected void onPostExecute(List<JifenGoods> result) {
			if (result != null) {
				offlineView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				// Old items are removed first, so repeated resumes do not append a second copy of
				// the goods.
				viewContainer.removeAllViews();
				for (int i = 0; i < result.size(); i++) {
					BmIntegralMallItem item = new BmIntegralMallItem(
							getActivity());
					// Declared final so the click listener below can capture it; each item's
					// listener opens its own goods.
					final JifenGoods entity = result.get(i);
					item.setIcon(entity.getJgoodsImg());
					item.setTitle(entity.getJgoodsName());
					// The count and the points are concatenated with fixed suffix text. For
					// example, a count of 5 gives "5" followed by the suffix.
					item.setTotalNum(entity.getJgoodsCount() + "个");
					item.setContent(entity.getJgoodsJifen() + "八门币兑换");
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent in = new Intent(getActivity(),
									ExchangeContentActivity.class);
							Bundle b = new Bundle();
							b.putString("type", "JifenGoods");
							// The goods travel as a Serializable extra under "JifenGoods", tagged
							// by the "type" extra, so JifenGoods has to implement Serializable.
							b.putSerializable("JifenGoods", entity);
							in.putExtras(b);
							startActivity(in);
						}
					});
					viewContainer.addView(item);
					viewContainer.invalidate();
				}
			} else {
				loadingView.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Only the right header item acts. Clicks on the left balance item fall to default and do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		// A transaction is begun for every click. It is added to the back stack and committed
		// only when it holds operations.
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.integralmall_top_item_right:
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			Bundle bundle = new Bundle();
			// The rules page URL constant and a title are put under the "webUrl" and "title"
			// extras.
			bundle.putString("webUrl",BmConstants.IntegralMallConstant.JIFEN_EXCHANGE_HTML);
			bundle.putString("title", "八门币规则");
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		default:
			break;
		}
		if (!fragmentTransaction.isEmpty()) {
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}
	}

	/**
	 * init view
	 */
	private void initViews() {
		mainLayout = (LinearLayout)(getView().findViewById(R.id.main_layout));
		
		offlineView = (LinearLayout)getView().findViewById(R.id.id_offline);
		setNetView = (TextView)getView().findViewById(R.id.id_set_network);
		// The offline panel starts hidden; onResume shows it when there is no connection.
		offlineView.setVisibility(View.GONE);
		
		topItemLeft = (TextView) (getView()
				.findViewById(R.id.integralmall_top_item_left));
		topItemLeft.setOnClickListener(this);
		topItemRight = (TextView) (getView()
				.findViewById(R.id.integralmall_top_item_right));
		topItemRight.setOnClickListener(this);
		viewContainer = (LinearLayout) (getView()
				.findViewById(R.id.integralmall_view_container));
		slideShowView = (SlideShowView) (getView()
				.findViewById(R.id.integralmall_view_slideshowView));
	}
}
